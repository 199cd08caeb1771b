package app.media;

import android.media.MediaDrmException;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.media3.decoder.CryptoConfig;
import androidx.media3.exoplayer.drm.ExoMediaDrm;

import com.google.android.gms.tasks.Task;

import db.BaseFragment2;

import java.io.IOException;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.ptsc.mypage.R;

import okhttp3.ResponseBody;

/**
 * Every key or session operation throws IllegalStateException, and opening a session throws
 * MediaDrmException, so no DRM work can succeed through this class.
 */
public final class DummyMediaDrm {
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

	public DummyMediaDrm(String name, Bundle bundle, ResultReceiver receiver) {}

	public static void hideAndAddFragment(FragmentManager fm, BaseFragment2 addFragment, int containerId) {
		final String addFragmentTag = addFragment.getClass().getSimpleName();
		final FragmentTransaction ft = fm.beginTransaction();
		//Hide current fragment
		Fragment hiddenFragment = null;
		// With an empty back stack nothing is hidden and nothing is committed, so addFragment is
		// not added at all.
		if (fm.getBackStackEntryCount() > 0) {
			hiddenFragment =
					fm.findFragmentByTag(fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName());
		}
		if (hiddenFragment != null) {
			ft.setCustomAnimations(
					R.anim.enter_from_right,
					R.anim.exit_to_left,
					R.anim.enter_from_left,
					R.anim.exit_to_right);
			// hide throws IllegalStateException for a fragment of another FragmentManager.
			ft.hide(hiddenFragment);
			// The tag is the simple class name, so two fragments of the same class share a tag.
			ft.add(containerId, addFragment, addFragmentTag);
			ft.addToBackStack(addFragmentTag);
			ft.commit();
		}
	}

	public static void addFragmentWithAnimation(
			FragmentManager fm, Fragment addFragment,
			int containerId, int animation) {
		final String addFragmentTag = addFragment.getClass().getSimpleName();
		final FragmentTransaction ft = fm.beginTransaction();
		// Any value other than 1 to 4 adds the fragment with no custom animations.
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
		// A zero container is rejected only after the animations are set, and before anything is
		// added.
		if (containerId == 0) {
			throw new IllegalArgumentException(
					"Must use non-zero containerViewId");
		} else {
			ft.replace(containerId, addFragment, addFragmentTag);
			ft.addToBackStack(addFragmentTag);
			ft.commitAllowingStateLoss();
		}
	}

	public void a() {}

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
		throw new MediaDrmException(
				"Attempting to open a session using a dummy ExoMediaDrm.");
	}

	public void k(byte[] bytes, Object source, MessageDigest digest) {}

	public Map g(byte[] sessionId) {
		throw new IllegalStateException();
	}

	public int h() {
		return 1;
	}

	public Object j(
			Task request) {
		// This returns -1 whatever the request is.
		return -1;
	}

	public void n(ExoMediaDrm.OnEventListener listener) {}

	public void l(byte[] sessionId) {}

	public CryptoConfig p(byte[] sessionId) {
		throw new IllegalStateException();
	}

	public byte[] t(byte[] sessionId, byte[] response) {
		throw new IllegalStateException();
	}

	public boolean q(String mimeType, byte[] sessionId) {
		throw new IllegalStateException();
	}

	public Object s(Object input) throws IOException {
		// The input must be an OkHttp ResponseBody; its text is parsed as a Double.
		return Double.valueOf(((ResponseBody) input).string());
	}
}
