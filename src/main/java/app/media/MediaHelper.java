/*
 * Bundles stateless media-playback helpers: a retry and fallback policy for load errors, a
 * media-session callback that sets each added item's URI from its request metadata, a metadata
 * decoder factory with a matching format check over the same five MIME types, bitmap creation and
 * recycling, and registration of encoder pairs into a configurator. Its message, confirm and leave
 * methods share the static activeDialog, so while one of their dialogs is showing, a further show
 * request from any of the three is dropped. A Retrofit converter closes and discards the response
 * body.
 */
package app.media;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;

import app.chat.ActionCallback;
import app.chat.ButtonClickListener;
import app.chat.DismissListener;

import b6.j2_2;
import b6.l2_2;

import com.google.android.gms.internal.measurement.a7_2;
import com.google.android.gms.internal.measurement.y6;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import androidx.appcompat.app.AlertDialog;
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import androidx.media3.exoplayer.upstream.Loader;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.ptsc.mypage.R;

import androidx.media3.common.MediaItem;
import androidx.media3.common.C;
import androidx.media3.common.ParserException;
import androidx.media3.common.PlaybackException;

import androidx.media3.session.MediaSession;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import androidx.media3.datasource.DataSourceException;
import androidx.media3.datasource.HttpDataSource;

import r7.a1_2;
import r7.b0_2;
import r7.b1_2;
import r7.c0_2;
import r7.c1_2;
import r7.d0_2;
import r7.d1_2;
import r7.e1_2;
import r7.f0_2;
import r7.f1_2;
import r7.g0_2;
import r7.g1_2;
import r7.h0_2;
import r7.h1_2;
import r7.i0_2;
import r7.i1_2;
import r7.j0_2;
import r7.j1_2;
import r7.k1_2;
import r7.k_2;
import r7.l0_2;
import r7.l1_2;
import r7.l_2;
import r7.m0_2;
import r7.m1_2;
import r7.n0_2;
import r7.n1_2;
import r7.n_2;
import r7.o0_2;
import r7.o1_2;
import r7.o_2;
import r7.p0_2;
import r7.p1_2;
import r7.p_2;
import r7.q0_2;
import r7.q1_2;
import r7.q_2;
import r7.r0_2;
import r7.r_2;
import r7.w0_2;
import r7.w_2;
import r7.x0_2;
import r7.y0_2;
import r7.y_2;
import r7.z0_2;
import r7.z_2;

public class MediaHelper implements a1.a_2, j2_2, d4.d_2,
		kotlinx.coroutines.scheduling.i_2, MediaSession.Callback, retrofit2.Converter<okhttp3.ResponseBody, Object> {
	public static final MediaHelper bitmapFactory
			= new MediaHelper();
	public static final MediaHelper mediaItemProvider
			= new MediaHelper();
	public static final MediaHelper decoderFactory
			= new MediaHelper();
	public static final MediaHelper errorHandler
			= new MediaHelper();
	public static final MediaHelper dialogOwner
			= new MediaHelper();
	/**
	 * Shared by every instance; each show method writes it after showing, and a later call reads
	 * isShowing on it to decide whether it may show.
	 */
	public static AlertDialog activeDialog;

	@Override
	public int i() {
		return 0;
	}

	@Override
	public Bitmap a(int width, int height,
	                android.graphics.Bitmap.Config config) {
		// Always allocates a new bitmap; f does the same, and c frees one.
		return Bitmap.createBitmap(width, height, config);
	}

	public static LoadErrorHandlingPolicy.FallbackSelection getLoadErrorAction(
			LoadErrorHandlingPolicy.FallbackOptions fallbackOptions, LoadErrorHandlingPolicy.LoadErrorInfo loadErrorInfo) {
		IOException exception = loadErrorInfo.exception;
		boolean isRetryableStatus;
		if (exception instanceof HttpDataSource.InvalidResponseCodeException) {
			HttpDataSource.InvalidResponseCodeException e = (HttpDataSource.InvalidResponseCodeException) exception;
			// Only these six response codes make the error eligible; any other exception type leaves
			// it ineligible and null is returned.
			isRetryableStatus = e.responseCode == 403 || e.responseCode == 404 || e.responseCode == 410 || e.responseCode == 416 || e.responseCode == 500 || e.responseCode == 503;
		} else {
			isRetryableStatus = false;
		}
		if (!isRetryableStatus) return null;
		// The first branch wins: with two or more locations not yet excluded, the location fallback
		// is returned and the tracks are never checked.
		int delta = fallbackOptions.numberOfLocations - fallbackOptions.numberOfExcludedLocations;
		if (delta > 1) return new LoadErrorHandlingPolicy.FallbackSelection(LoadErrorHandlingPolicy.FALLBACK_TYPE_LOCATION, DefaultLoadErrorHandlingPolicy.DEFAULT_LOCATION_EXCLUSION_MS);
		delta = fallbackOptions.numberOfTracks - fallbackOptions.numberOfExcludedTracks;
		if (delta > 1) return new LoadErrorHandlingPolicy.FallbackSelection(LoadErrorHandlingPolicy.FALLBACK_TYPE_TRACK, DefaultLoadErrorHandlingPolicy.DEFAULT_TRACK_EXCLUSION_MS);
		return null;
	}

	public static long getRetryDelayMs(LoadErrorHandlingPolicy.LoadErrorInfo loadErrorInfo) {
		Throwable exception = loadErrorInfo.exception;
		// These four exception types, and a read-position-out-of-range cause, all end in
		// C.TIME_UNSET, which marks the error as not to be retried.
		if (!(exception instanceof ParserException)
				&& !(exception instanceof FileNotFoundException)
				&& !(exception instanceof HttpDataSource.CleartextNotPermittedException)
				&& !(exception instanceof Loader.UnexpectedLoaderException)) {
			// Looks through the cause chain for error code 2008
			boolean hasMatchingCause = false;
			// The walk starts at the exception itself, so a top-level DataSourceException with reason 2008 also
			// counts, and it stops at the first null cause.
			for (Throwable cause = exception; cause != null; cause = cause.getCause()) {
				if (cause instanceof DataSourceException && ((DataSourceException) cause).reason == PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE) {
					hasMatchingCause = true;
					break;
				}
			}
			// The delay grows with errorCount and is capped: 1 gives 0, 3 gives 2000, 6 or more gives
			// 5000.
			if (!hasMatchingCause) return Math.min((loadErrorInfo.errorCount - 1) * 1000, 5000);
		}
		// Reached both for the four excluded exception types and when a matching cause was found.
		return C.TIME_UNSET;
	}

	@Override
	public ListenableFuture<List<MediaItem>> onAddMediaItems(
			MediaSession mediaSession,
			MediaSession.ControllerInfo controller,
			List<MediaItem> mediaItems) {
		// Each null check throws before any item is built.
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mediaSession, "mediaSession");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(controller, "controller");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mediaItems, "mediaItems");
		// Each item is rebuilt with its URI taken from requestMetadata.mediaUri, and the input order is kept.
		List<MediaItem> updatedMediaItems = new ArrayList<>(
				mediaItems.size());
		for (MediaItem mediaItem : mediaItems) {
			MediaItem.Builder builder = mediaItem.buildUpon();
			// An item whose request metadata has no mediaUri is given a null URI.
			builder.setUri(mediaItem.requestMetadata.mediaUri);
			updatedMediaItems.add(builder.build());
		}
		// Results are already known, so an already completed future is returned.
		return Futures.immediateFuture(updatedMediaItems);
	}

	@Override
	public Object b() {
		List values = l2_2.a;
		((a7_2) y6.z.b()).getClass();
		// Same as the other b but reads a7_2.n.
		return ((Long) a7_2.n.b()).longValue();
	}

	@Override
	public void c(Bitmap bmp) {
		// After recycle the bitmap's pixels are freed and it must not be drawn again.
		bmp.recycle();
	}

	@Override
	public Bitmap f(int width, int height,
	                Bitmap.Config config) {
		return Bitmap.createBitmap(width, height, config);
	}

	/**
	 * The configurator must be a b8.d_2 or the cast throws ClassCastException; each encoder
	 * singleton is then registered for two classes, so both types of a pair are written by the
	 * same encoder.
	 */
	public void registerEncoders(a8.a_2 configurator) {
		r7.c_2 appConfigEncoder
				= r7.c_2.a;
		b8.d_2 c =
				(b8.d_2) configurator;
		c.a(q1_2.class, appConfigEncoder);
		c.a(r7.v_2.class, appConfigEncoder);
		r7.i_2 appInfoEncoder
				= r7.i_2.a;
		c.a(p1_2.class, appInfoEncoder);
		c.a(b0_2.class, appInfoEncoder);
		r7.f_2 clientInfoEncoder
				= r7.f_2.a;
		c.a(b1_2.class, clientInfoEncoder);
		c.a(c0_2.class, clientInfoEncoder);
		r7.g_2 configEncoder
				= r7.g_2.a;
		c.a(a1_2.class, configEncoder);
		c.a(d0_2.class, configEncoder);
		r7.u_2 metadataEncoder
				= r7.u_2.a;
		c.a(o1_2.class, metadataEncoder);
		c.a(r0_2.class, metadataEncoder);
		r7.t_2 mobilePartnerEncoder
				= r7.t_2.a;
		c.a(n1_2.class, mobilePartnerEncoder);
		c.a(q0_2.class, mobilePartnerEncoder);
		r7.h_2 deviceInfoEncoder
				= r7.h_2.a;
		c.a(c1_2.class, deviceInfoEncoder);
		c.a(f0_2.class, deviceInfoEncoder);
		r_2 homeConfigEncoder
				= r_2.a;
		c.a(m1_2.class, homeConfigEncoder);
		c.a(g0_2.class, homeConfigEncoder);
		r7.j_2 devicePartnerEncoder
				= r7.j_2.a;
		c.a(j1_2.class, devicePartnerEncoder);
		c.a(h0_2.class, devicePartnerEncoder);
		l_2 homeCommandEncoder
				= l_2.a;
		c.a(i1_2.class, homeCommandEncoder);
		c.a(i0_2.class, homeCommandEncoder);
		o_2 homePartnerEncoder
				= o_2.a;
		c.a(h1_2.class, homePartnerEncoder);
		c.a(m0_2.class, homePartnerEncoder);
		p_2 metadataOptionEncoder
				= p_2.a;
		c.a(g1_2.class, metadataOptionEncoder);
		c.a(n0_2.class, metadataOptionEncoder);
		r7.m_2 mobileCommandEncoder
				= r7.m_2.a;
		c.a(e1_2.class, mobileCommandEncoder);
		c.a(r7.k0_2.class, mobileCommandEncoder);
		r7.a_2 chipsetEncoder
				= r7.a_2.a;
		c.a(w0_2.class, chipsetEncoder);
		c.a(w_2.class, chipsetEncoder);
		n_2 esimInfoEncoder
				= n_2.a;
		c.a(f1_2.class, esimInfoEncoder);
		c.a(l0_2.class, esimInfoEncoder);
		k_2 esimEncoder
				= k_2.a;
		c.a(d1_2.class, esimEncoder);
		c.a(j0_2.class, esimEncoder);
		r7.b_2 infoEncoder
				= r7.b_2.a;
		c.a(x0_2.class, infoEncoder);
		c.a(r7.x_2.class, infoEncoder);
		q_2 modemInfoEncoder
				= q_2.a;
		c.a(k1_2.class, modemInfoEncoder);
		c.a(o0_2.class, modemInfoEncoder);
		r7.s_2 modifiedConfigEncoder
				= r7.s_2.a;
		c.a(l1_2.class, modifiedConfigEncoder);
		c.a(p0_2.class, modifiedConfigEncoder);
		r7.d_2 clientSettingsEncoder
				= r7.d_2.a;
		c.a(z0_2.class, clientSettingsEncoder);
		c.a(y_2.class, clientSettingsEncoder);
		r7.e_2 deviceSettingsEncoder
				= r7.e_2.a;
		c.a(y0_2.class, deviceSettingsEncoder);
		c.a(z_2.class, deviceSettingsEncoder);
	}

	public androidx.media3.extractor.metadata.MetadataDecoder createDecoder(
			androidx.media3.common.Format format) {
		// A null MIME type skips the switch and reaches the exception below, as does any type not
		// listed.
		String mimeType = format.sampleMimeType;
		if (mimeType != null) {
			switch (mimeType) {
				case "application/x-emsg" -> {
					return new androidx.media3.extractor.metadata.emsg.EventMessageDecoder();
				}
				case "application/id3" -> {
					// Passing a null predicate gives the ID3 decoder no frame filter.
					return new androidx.media3.extractor.metadata.id3.Id3Decoder(null);
				}
				case "application/x-scte35" -> {
					return new androidx.media3.extractor.metadata.scte35.SpliceInfoDecoder();
				}
				case "application/x-icy" -> {
					return new androidx.media3.extractor.metadata.icy.IcyDecoder();
				}
				case "application/vnd.dvb.ait" -> {
					return new androidx.media3.extractor.metadata.dvbsi.AppInfoTableDecoder();
				}
			}
		}
		// The five cases match isMetadataFormat exactly, so a format it accepts never reaches this
		// throw.
		throw new IllegalArgumentException(
				android.support.v4.media.MediaHelpers.concatStrings(
						"Attempted to create decoder for unsupported MIME type: ",
						mimeType));
	}

	public void showMessageDialog(Context context, String message) {
		Dialog current = activeDialog;
		// A dialog that was dismissed still sits in activeDialog but no longer blocks, since
		// isShowing is false.
		boolean canShow = current == null || !current.isShowing();
		if (canShow && context != null) {
			MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
			builder.setMessage(message);
			String okText = context.getResources().getString(R.string.ok);
			// The listener gets this instance rather than a caller callback, unlike
			// showConfirmDialog's dismiss handling.
			ButtonClickListener c = new ButtonClickListener(
					2, this);
			builder.setPositiveButton(okText, c);
			AlertDialog dialog = builder.create();
			dialog.show();
			activeDialog = dialog;
		}
	}

	public void showConfirmDialog(Context context, String message,
	                              ActionCallback callback) {
		Dialog current = activeDialog;
		boolean canShow = current == null || !current.isShowing();
		if (canShow && context != null) {
			MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
			builder.setMessage(message);
			// Not cancelable, so back presses and outside taps do not dismiss it; it closes
			// through its button.
			builder.setCancelable(false);
			// The callback is attached to dismissal, not to the button, so it is reached whichever
			// way the dialog is dismissed.
			builder.setOnDismissListener(new DismissListener(
					callback));
			String okText = context.getResources().getString(R.string.ok);
			ButtonClickListener c = new ButtonClickListener(
					1, this);
			builder.setPositiveButton(okText, c);
			AlertDialog dialog = builder.create();
			dialog.show();
			activeDialog = dialog;
		}
	}

	public int mapTrackType(int type) {
		// Type 7 maps to 6; every other value, including negatives, maps to 3.
		return type == 7 ? 6 : 3;
	}

	public void showLeaveDialog(
			Context context, ActionCallback callback) {
		// The callback is checked before the context, so a null callback throws even when the
		// context is null and nothing would be shown.
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "callback");
		if (context != null) {
			Dialog current = activeDialog;
			boolean canShow = current == null || !current.isShowing();
			if (canShow) {
				MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
				String title =
						context.getResources().getString(R.string.leave_title);
				builder.setMessage(title);
				String yesText =
						context.getResources()
								.getString(R.string.button_yes);
				// Only the yes button receives the caller's callback; the no button gets this
				// instance.
				ButtonClickListener yesListener = new ButtonClickListener(4, callback);
				builder.setPositiveButton(yesText, yesListener);
				String noText =
						context.getResources().getString(R.string.button_no);
				ButtonClickListener noListener = new ButtonClickListener(0, this);
				builder.setNegativeButton(noText, noListener);
				AlertDialog dialog = builder.create();
				dialog.show();
				activeDialog = dialog;
			}
		}
	}

	public boolean isMetadataFormat(androidx.media3.common.Format format) {
		String mimeType = format.sampleMimeType;
		// A null sampleMimeType matches none of these and gives false.
		return "application/id3".equals(mimeType)
				|| "application/x-emsg".equals(mimeType)
				|| "application/x-scte35".equals(mimeType)
				|| "application/x-icy".equals(mimeType)
				|| "application/vnd.dvb.ait".equals(mimeType);
	}

	@Override
	public Object convert(okhttp3.ResponseBody resource) {
		// The body is closed unread and null returned, so callers get no content.
		resource.close();
		return null;
	}

	/**
	 * g, t and e are empty; e ignores its level.
	 */
	@Override public void g() {}

	@Override public void t() {}

	@Override public void e(int level) {}
}
