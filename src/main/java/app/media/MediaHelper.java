package app.media;

import kotlin.jvm.internal.Intrinsics;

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

import executor.s_2;
import executor.v_2;

import h1.m_2;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.ptsc.mypage.R;

import n0.k0_2;
import n0.s0_2;

import o2.b2_2;
import o2.w1_2;
import o2.z1_2;

import app.timing.t_2;

import r0.u_2;
import r0.x_2;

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

/**
 * One shared implementation of several callback interfaces; each static instance below is the same
 * stateless object under a different name.
 */
public class MediaHelper implements a1.a_2, j2_2, d4.d_2,
		kotlinx.coroutines.scheduling.i_2, w1_2, va.j_2 {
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
	public static f.h_2 activeDialog;

	@Override
	public int i() {
		return 0;
	}

	@Override
	public Bitmap a(int width, int height,
	                android.graphics.Bitmap.Config config) {
		return Bitmap.createBitmap(width, height, config);
	}

	public static h1.h_2 getLoadErrorAction(
			l0.c_2 eventTime, t_2 loadErrorInfo) {
		// The cast assumes the error in d is an IOException; any other type fails here before any
		// check.
		IOException exception = (IOException) loadErrorInfo.d;
		boolean isRetryableStatus;
		if (exception instanceof x_2) {
			x_2 e = (x_2) exception;
			// Only these six values of B make the error eligible; any other exception type leaves
			// it ineligible and null is returned.
			isRetryableStatus = e.B == 403 || e.B == 404 || e.B == 410 || e.B == 416 || e.B == 500 || e.B == 503;
		} else {
			isRetryableStatus = false;
		}
		if (!isRetryableStatus) return null;
		// The first branch wins: when y exceeds z by 2 or more, the 300000 form is returned and A
		// and B are never checked.
		int delta = eventTime.y - eventTime.z;
		if (delta > 1) return new h1.h_2(1, 300000L);
		delta = eventTime.A - eventTime.B;
		if (delta > 1) return new h1.h_2(2, 60000L);
		return null;
	}

	public static long getRetryDelayMs(t_2 loadErrorInfo) {
		Throwable exception = (IOException) loadErrorInfo.d;
		if (!(exception instanceof s0_2)
				&& !(exception instanceof FileNotFoundException)
				&& !(exception instanceof u_2)
				&& !(exception instanceof m_2)) {
			int code = r0.i_2.z;
			// Looks through the cause chain for error code 2008
			boolean hasMatchingCause = false;
			// The walk starts at the exception itself, so a top-level r0.i_2 with y 2008 also
			// counts, and it stops at the first null cause.
			for (Throwable cause = exception; cause != null; cause = cause.getCause()) {
				if (cause instanceof r0.i_2 && ((r0.i_2) cause).y == 2008) {
					hasMatchingCause = true;
					break;
				}
			}
			// The delay grows with a and is capped: a of 1 gives 0, 3 gives 2000, 6 or more gives
			// 5000.
			if (!hasMatchingCause) return (long) Math.min((loadErrorInfo.a - 1) * 1000, 5000);
		}
		// This is Long.MIN_VALUE + 1, not a delay. It is returned for the four listed exception
		// types and for any cause chain holding code 2008.
		return -9223372036854775807L;
	}

	@Override
	public v_2 d(
			b2_2 mediaSession,
			z1_2 controller,
			List mediaItems) {
		Intrinsics.checkNotNullParameter(mediaSession, "mediaSession");
		Intrinsics.checkNotNullParameter(controller, "controller");
		Intrinsics.checkNotNullParameter(mediaItems, "mediaItems");
		// Each item is rebuilt with b copied from its D.y, and the input order is kept.
		ArrayList updatedMediaItems = new ArrayList<>(
				ba.e_2.c0(mediaItems));
		for (k0_2 mediaItem : (List<k0_2>) mediaItems) {
			n0.x_2 builder = new n0.x_2(mediaItem);
			builder.b = mediaItem.D.y;
			updatedMediaItems.add(builder.a());
		}
		return new s_2(updatedMediaItems);
	}

	@Override
	public Object b() {
		List values = l2_2.a;
		((a7_2) y6.z.b()).getClass();
		return ((Long) a7_2.n.b()).longValue();
	}

	@Override
	public void c(Bitmap bmp) {
		// The bitmap cannot be drawn or read after this, so callers must not keep it.
		bmp.recycle();
	}

	@Override
	public Bitmap f(int width, int height,
	                Bitmap.Config config) {
		return Bitmap.createBitmap(width, height, config);
	}

	/**
	 * Each encoder is shared by the two classes registered with it, so changing one encoder
	 * changes the output for both classes.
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

	public p7.e_2 createDecoder(
			n0.t_2 format) {
		String mimeType = format.J;
		if (mimeType != null) {
			switch (mimeType) {
				case "application/x-emsg" -> {
					return new r1.b_2(1);
				}
				case "application/id3" -> {
					return new v1.j_2(null);
				}
				case "application/x-scte35" -> {
					return new x1.c_2();
				}
				case "application/x-icy" -> {
					return new u1.a_2();
				}
				case "application/vnd.dvb.ait" -> {
					return new r1.b_2(0);
				}
			}
		}
		// A null MIME type also reaches this point. The five cases above must stay the same as the
		// list in isMetadataFormat.
		throw new IllegalArgumentException(
				android.support.v4.media.c_2.v(
						"Attempted to create decoder for unsupported MIME type: ",
						mimeType));
	}

	public void showMessageDialog(Context context, String message) {
		// A new dialog is silently skipped while the last one is still showing. A dismissed dialog
		// no longer blocks new ones.
		Dialog current = activeDialog;
		boolean canShow = current == null || !current.isShowing();
		if (canShow && context != null) {
			n6.b_2 builder = new n6.b_2(context);
			f.d_2 ap = builder.a;
			ap.f = message;
			String okText = context.getResources().getString(R.string.ok);
			ButtonClickListener c = new ButtonClickListener(
					2, this);
			ap.g = okText;
			ap.h = c;
			f.h_2 dialog = builder.create();
			dialog.show();
			activeDialog = dialog;
		}
	}

	public void showConfirmDialog(Context context, String message,
	                              ActionCallback callback) {
		Dialog current = activeDialog;
		boolean canShow = current == null || !current.isShowing();
		if (canShow && context != null) {
			n6.b_2 builder = new n6.b_2(context);
			f.d_2 ap = builder.a;
			ap.f = message;
			ap.k = false;
			ap.l = new DismissListener(
					callback);
			String okText = context.getResources().getString(R.string.ok);
			ButtonClickListener c = new ButtonClickListener(
					1, this);
			ap.g = okText;
			ap.h = c;
			f.h_2 dialog = builder.create();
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
				n6.b_2 builder = new n6.b_2(context);
				String title =
						context.getResources().getString(R.string.leave_title);
				f.d_2 params = builder.a;
				params.f = title;
				String yesText =
						context.getResources()
								.getString(R.string.button_yes);
				ButtonClickListener yesListener = new ButtonClickListener(4, callback);
				params.g = yesText;
				params.h = yesListener;
				String noText =
						context.getResources().getString(R.string.button_no);
				ButtonClickListener noListener = new ButtonClickListener(0, this);
				params.i = noText;
				params.j = noListener;
				f.h_2 dialog = builder.create();
				dialog.show();
				activeDialog = dialog;
			}
		}
	}

	public boolean isMetadataFormat(n0.t_2 format) {
		String mimeType = format.J;
		// Keep this list the same as the cases in createDecoder, which throws for any type missing
		// here.
		return "application/id3".equals(mimeType)
				|| "application/x-emsg".equals(mimeType)
				|| "application/x-scte35".equals(mimeType)
				|| "application/x-icy".equals(mimeType)
				|| "application/vnd.dvb.ait".equals(mimeType);
	}

	@Override
	public Object s(Object resource) {
		((ha.j0_2) resource).close();
		return null;
	}

	@Override public void g() {}

	@Override public void t() {}

	@Override public void e(int level) {}
}
