package app.media;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;

import app.chat.ActionCallback;
import app.chat.ButtonClickListener;
import app.chat.DismissListener;

import androidx.appcompat.app.AlertDialog;
import androidx.media3.common.MediaItem;
import androidx.media3.common.ParserException;
import androidx.media3.datasource.DataSourceException;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import androidx.media3.exoplayer.upstream.Loader;
import androidx.media3.extractor.metadata.MetadataDecoder;
import androidx.media3.extractor.metadata.dvbsi.AppInfoTableDecoder;
import androidx.media3.extractor.metadata.emsg.EventMessageDecoder;
import androidx.media3.extractor.metadata.icy.IcyDecoder;
import androidx.media3.extractor.metadata.id3.Id3Decoder;
import androidx.media3.extractor.metadata.scte35.SpliceInfoDecoder;
import androidx.media3.session.MediaSession;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.ptsc.mypage.R;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * One shared implementation of several callback interfaces; each static instance below is the same
 * stateless object under a different name.
 */
public class MediaHelper implements MediaSession.Callback, Converter<ResponseBody, Object> {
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
	 * Static, so one dialog slot is shared by every instance and every dialog method here.
	 */
	public static AlertDialog activeDialog;

	public int i() {
		return 0;
	}

	public Bitmap a(int width, int height,
	                android.graphics.Bitmap.Config config) {
		return Bitmap.createBitmap(width, height, config);
	}

	public static LoadErrorHandlingPolicy.FallbackSelection getLoadErrorAction(
			LoadErrorHandlingPolicy.FallbackOptions eventTime, LoadErrorHandlingPolicy.LoadErrorInfo loadErrorInfo) {
		// The cast assumes the error in d is an IOException; any other type fails here before any
		// check.
		IOException exception = loadErrorInfo.exception;
		boolean isRetryableStatus;
		if (exception instanceof HttpDataSource.InvalidResponseCodeException) {
			HttpDataSource.InvalidResponseCodeException e = (HttpDataSource.InvalidResponseCodeException) exception;
			// Only these six values of B make the error eligible; any other exception type leaves
			// it ineligible and null is returned.
			isRetryableStatus = e.responseCode == 403 || e.responseCode == 404 || e.responseCode == 410 || e.responseCode == 416 || e.responseCode == 500 || e.responseCode == 503;
		} else {
			isRetryableStatus = false;
		}
		if (!isRetryableStatus) return null;
		// The first branch wins: when y exceeds z by 2 or more, the 300000 form is returned and A
		// and B are never checked.
		int delta = eventTime.numberOfLocations - eventTime.numberOfExcludedLocations;
		if (delta > 1) return new LoadErrorHandlingPolicy.FallbackSelection(1, 300000L);
		delta = eventTime.numberOfTracks - eventTime.numberOfExcludedTracks;
		if (delta > 1) return new LoadErrorHandlingPolicy.FallbackSelection(2, 60000L);
		return null;
	}

	public static long getRetryDelayMs(LoadErrorHandlingPolicy.LoadErrorInfo loadErrorInfo) {
		Throwable exception = (IOException) loadErrorInfo.exception;
		if (!(exception instanceof ParserException)
				&& !(exception instanceof FileNotFoundException)
				&& !(exception instanceof HttpDataSource.CleartextNotPermittedException)
				&& !(exception instanceof Loader.UnexpectedLoaderException)) {
			// Looks through the cause chain for error code 2008
			boolean hasMatchingCause = false;
			// The walk starts at the exception itself, so a top-level DataSourceException with reason 2008 also
			// counts, and it stops at the first null cause.
			for (Throwable cause = exception; cause != null; cause = cause.getCause()) {
				if (cause instanceof DataSourceException && ((DataSourceException) cause).reason == 2008) {
					hasMatchingCause = true;
					break;
				}
			}
			// The delay grows with a and is capped: a of 1 gives 0, 3 gives 2000, 6 or more gives
			// 5000.
			if (!hasMatchingCause) return (long) Math.min((loadErrorInfo.errorCount - 1) * 1000, 5000);
		}
		// This is Long.MIN_VALUE + 1, not a delay. It is returned for the four listed exception
		// types and for any cause chain holding code 2008.
		return -9223372036854775807L;
	}

	@Override
	public ListenableFuture<List<MediaItem>> onAddMediaItems(
			MediaSession mediaSession,
			MediaSession.ControllerInfo controller,
			List<MediaItem> mediaItems) {
		Intrinsics.checkNotNullParameter(mediaSession, "mediaSession");
		Intrinsics.checkNotNullParameter(controller, "controller");
		Intrinsics.checkNotNullParameter(mediaItems, "mediaItems");
		// Each item is rebuilt with its URI taken from its request metadata, and the input order is kept.
		List<MediaItem> updatedMediaItems = new ArrayList<>(
				mediaItems.size());
		for (MediaItem mediaItem : mediaItems) {
			MediaItem.Builder builder = mediaItem.buildUpon();
			builder.setUri(mediaItem.requestMetadata.mediaUri);
			updatedMediaItems.add(builder.build());
		}
		return Futures.immediateFuture(updatedMediaItems);
	}

	public void c(Bitmap bmp) {
		// The bitmap cannot be drawn or read after this, so callers must not keep it.
		bmp.recycle();
	}

	public Bitmap f(int width, int height,
	                Bitmap.Config config) {
		return Bitmap.createBitmap(width, height, config);
	}

	public MetadataDecoder createDecoder(
			androidx.media3.common.Format format) {
		String mimeType = format.sampleMimeType;
		if (mimeType != null) {
			switch (mimeType) {
				case "application/x-emsg" -> {
					return new EventMessageDecoder();
				}
				case "application/id3" -> {
					return new Id3Decoder(null);
				}
				case "application/x-scte35" -> {
					return new SpliceInfoDecoder();
				}
				case "application/x-icy" -> {
					return new IcyDecoder();
				}
				case "application/vnd.dvb.ait" -> {
					return new AppInfoTableDecoder();
				}
			}
		}
		// A null MIME type also reaches this point. The five cases above must stay the same as the
		// list in isMetadataFormat.
		throw new IllegalArgumentException(
				android.support.v4.media.MediaHelpers.concatStrings(
						"Attempted to create decoder for unsupported MIME type: ",
						mimeType));
	}

	public void showMessageDialog(Context context, String message) {
		// A new dialog is silently skipped while the last one is still showing. A dismissed dialog
		// no longer blocks new ones.
		Dialog current = activeDialog;
		boolean canShow = current == null || !current.isShowing();
		if (canShow && context != null) {
			MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
			builder.setMessage(message);
			String okText = context.getResources().getString(R.string.ok);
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
			builder.setCancelable(false);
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
		// Only 7 maps to 6; every other value, including unknown ones, maps to 3.
		return type == 7 ? 6 : 3;
	}

	public void showLeaveDialog(
			Context context, ActionCallback callback) {
		// The callback is checked before context, so it is tested even when context is null.
		Intrinsics.checkNotNullParameter(callback, "callback");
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
		// Keep this list the same as the cases in createDecoder, which throws for any type missing
		// here.
		return "application/id3".equals(mimeType)
				|| "application/x-emsg".equals(mimeType)
				|| "application/x-scte35".equals(mimeType)
				|| "application/x-icy".equals(mimeType)
				|| "application/vnd.dvb.ait".equals(mimeType);
	}

	@Override
	public Object convert(ResponseBody resource) {
		resource.close();
		return null;
	}

	public void g() {}

	public void t() {}

	public void e(int level) {}
}
