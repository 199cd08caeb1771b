/*
 * Provides stateless helpers behind one class: two static methods that build, animate, back-stack
 * and commit fragment transactions, a set of media-DRM-shaped methods whose session, key and
 * provisioning calls throw instead of working, and small adapters such as a Retrofit converter
 * that parses a response body as a Double. Fragments are tagged and back-stacked under their
 * simple class name, so a later hideAndAddFragment call can find the previously added fragment by
 * reading the top back-stack entry's name.
 */
package app.media;

import android.media.MediaDrmException;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import b6.j2_2;
import b6.l2_2;

import c4.e0_2;

import com.google.android.gms.internal.measurement.a7_2;
import com.google.android.gms.internal.measurement.y6;

import androidx.media3.exoplayer.drm.ExoMediaDrm;

import db.BaseFragment2;

import com.google.android.gms.tasks.Task;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.ptsc.mypage.R;

import okhttp3.ResponseBody;

public final class DummyMediaDrm implements j2_2,
		p9.h_2, m4.a_2,
		u2.e_2, retrofit2.Converter<ResponseBody, Object>,
		z3.f_2 {
	/**
	 * The class has no fields, so these seven shared instances behave identically and differ only
	 * by identity.
	 */
	public static final DummyMediaDrm ownerHandler
			= new DummyMediaDrm();
	public static final DummyMediaDrm secureStopFlag
			= new DummyMediaDrm();
	public static final DummyMediaDrm keyStatusCache
			= new DummyMediaDrm();
	public static final DummyMediaDrm sessionLock
			= new DummyMediaDrm();
	public static final DummyMediaDrm provisionState
			= new DummyMediaDrm();
	public static final DummyMediaDrm requestCounter
			= new DummyMediaDrm();
	public static final DummyMediaDrm passthroughSource
			= new DummyMediaDrm();

	public DummyMediaDrm() {}

	/**
	 * The arguments are ignored, so an instance built here is the same as one from the no-argument
	 * constructor.
	 */
	public DummyMediaDrm(String name, Bundle bundle, ResultReceiver receiver) {}

	/**
	 * Only the fragment under the top back-stack entry is hidden, and the new fragment is added
	 * over it rather than replacing it, so the hidden one keeps its views and state for the pop.
	 */
	public static void hideAndAddFragment(FragmentManager fm, BaseFragment2 addFragment, int containerId) {
		final String addFragmentTag = addFragment.getClass().getSimpleName();
		final FragmentTransaction ft = fm.beginTransaction();
		//Hide current fragment
		Fragment hiddenFragment = null;
		// The top entry's name doubles as a fragment tag; this holds for entries pushed by this
		// method, which uses the same simple class name for both.
		if (fm.getBackStackEntryCount() > 0) {
			hiddenFragment =
					fm.findFragmentByTag(fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName());
		}
		// The whole add sits inside this branch, so with an empty back stack or no fragment under
		// that tag the transaction is never committed.
		if (hiddenFragment != null) {
			ft.setCustomAnimations(
					R.anim.enter_from_right,
					R.anim.exit_to_left,
					R.anim.enter_from_left,
					R.anim.exit_to_right);
			// A fragment that is not added has no parent manager to compare, so only an added
			// fragment owned by another manager raises the error.
			FragmentManager hiddenManager = hiddenFragment.isAdded() ? hiddenFragment.getParentFragmentManager() : null;
			if (hiddenManager != null && hiddenManager != fm) {
				throw new IllegalStateException("Cannot hide Fragment attached to a different FragmentManager. Fragment "
						+ hiddenFragment.toString() + " is already attached to a FragmentManager.");
			}
			ft.hide(hiddenFragment);
			ft.add(containerId, addFragment, addFragmentTag);
			if (!ft.isAddToBackStackAllowed()) {
				throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
			}
			ft.addToBackStack(addFragmentTag);
			// commit, unlike commitAllowingStateLoss below, throws if the manager has already
			// saved its state.
			ft.commit();
		}
	}

	public static void addFragmentWithAnimation(
			FragmentManager fm, Fragment addFragment,
			int containerId, int animation) {
		final String addFragmentTag = addFragment.getClass().getSimpleName();
		final FragmentTransaction ft = fm.beginTransaction();
		// Values 1 and 2 are mirror-image slides, 3 and 4 use the enter/leave and vertical sets;
		// any other value keeps the default animations.
		switch (animation) {
			case 1 -> ft.setCustomAnimations(
					R.anim.enter_from_right,
					R.anim.exit_to_left,
					R.anim.enter_from_left,
					R.anim.exit_to_right);
			case 2 -> ft.setCustomAnimations(
					R.anim.enter_from_left,
					R.anim.exit_to_right,
					R.anim.enter_from_right,
					R.anim.exit_to_left);
			case 3 -> ft.setCustomAnimations(
					R.anim.enter,
					R.anim.leave,
					R.anim.pop_enter,
					R.anim.pop_leave);
			case 4 -> ft.setCustomAnimations(R.anim.up_from_bottom,
					R.anim.up_to_top,
					R.anim.pop_down_from_top,
					R.anim.pop_down_to_bottom);
		}
		// The check runs after the animations are set but before replace, so a zero id throws with
		// nothing added.
		if (containerId == 0) {
			throw new IllegalArgumentException(
					"Must use non-zero containerViewId");
		} else {
			ft.replace(containerId, addFragment, addFragmentTag);
			if (!ft.isAddToBackStackAllowed()) {
				throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
			} else {
				ft.addToBackStack(addFragmentTag);
				// Allowing state loss lets this run after the host saved its state, at the cost of
				// the transaction being lost on restore.
				ft.commitAllowingStateLoss();
			}
		}
	}

	public void a() {}

	@Override
	public Object b() {
		List values = l2_2.a;
		((a7_2) y6.z.b()).getClass();
		// The Long read from a7_2.c is unboxed and boxed again as the returned Object.
		return ((Long) a7_2.c.b()).longValue();
	}

	/**
	 * Provisioning, key and session-bound calls below throw IllegalStateException rather than
	 * returning a result.
	 */
	public ExoMediaDrm.ProvisionRequest c() {
		throw new IllegalStateException();
	}

	public void d(byte[] keySetId) {
		throw new IllegalStateException();
	}

	public ExoMediaDrm.KeyRequest e(
			byte[] scope, List schemeDatas,
			int requestType,
			HashMap optionalParameters) {
		throw new IllegalStateException();
	}

	public void f(
			byte[] scope, byte[] response) {
		throw new IllegalStateException();
	}

	public byte[] r()
			throws MediaDrmException {
		// Opening a session fails with the checked MediaDrmException, so no session id is produced
		// to pass to the session-bound methods.
		throw new MediaDrmException(
				"Attempting to open a session using a dummy ExoMediaDrm.");
	}

	@Override
	public void k(byte[] bytes, Object source, MessageDigest digest) {}

	public Map g(byte[] sessionId) {
		throw new IllegalStateException();
	}

	public int h() {
		return 1;
	}

	@Override
	public u2.f_2 o(u2.d_2 frameInfo) {
		// The five fields of frameInfo are passed through in order a to e.
		return new v2.g_2(
				frameInfo.a, frameInfo.b, frameInfo.c, frameInfo.d, frameInfo.e);
	}

	@Override public e0_2 i(
			e0_2 source, z3.h_2 group) {
		// The group is ignored and the input is returned unchanged.
		return source;
	}

	public Object j(
			Task request) {
		Object value = l8.g_2.b;
		// The request is never read; the result is always -1.
		return -1;
	}

	public void n(ExoMediaDrm.OnEventListener listener) {}

	public void l(byte[] sessionId) {}

	public androidx.media3.decoder.CryptoConfig p(byte[] sessionId) {
		throw new IllegalStateException();
	}

	public byte[] t(byte[] sessionId, byte[] response) {
		throw new IllegalStateException();
	}

	public boolean q(String mimeType, byte[] sessionId) {
		throw new IllegalStateException();
	}

	@Override
	public Object convert(ResponseBody input) throws java.io.IOException {
		// The whole body is read as text; anything not parseable as a double throws
		// NumberFormatException.
		return Double.valueOf(input.string());
	}
}
