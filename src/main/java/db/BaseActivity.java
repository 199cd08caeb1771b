/*
 * Manages an activity whose fragments go into a main container, a sub container and a large sub
 * container, and sets which containers are visible. onCreate must run before the other methods. It
 * turns night mode off and gets the AccountSession from the lazily built component. It then
 * applies the saved style before inflating layoutResId, stores the support FragmentManager and the
 * helper, and only then calls the subclass's initContent. The show and reset methods send each
 * fragment into one container through DummyMediaDrm's static helpers. clearSubFragments pops
 * matching back-stack entries, and SubFragmentHider hides the containers afterwards.
 */
package db;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import app.di.ComponentHolder;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.media.DummyMediaDrm;

import app.account.AccountSession;

import java.lang.ref.WeakReference;

import jp.ptsc.mypage.R;

import app.notice3.AccountListFragment;
import app.notice3.LoginFragment;
import app.notice3.MenuFragment;
import app.notice3.NoticeFragment;
import app.notice3.TermsOfServiceFragment;
import app.notice3.WebChatFragment;
import app.notice3.WebViewFragment;

import app.common.AppLogger;
import app.common.ErrorReporter;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import app.binding.LazyInitializer;

import android.support.v4.media.MediaHelpers;
import androidx.core.content.ContextCompat;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Null until onCreate, so it is read through requireFragmentManager, which passes the field's
     * name to ErrorReporter.throwUninitializedProperty when it is still unset.
     */
    public FragmentManager fragmentManager;
    public DummyMediaDrm fragmentUtil;
    /**
     * Resolved on its first getValue, which is in onCreate, and cast to ComponentHolder to reach
     * userControllerProvider.
     */
    public final Lazy componentLazy = LazyKt.lazy(new LazyInitializer(2, this));
    /**
     * Layout resource given by the subclass constructor and inflated in onCreate only after the
     * theme has been applied.
     */
    public final int layoutResId;
    public AccountSession userController;

    /**
     * Callers here cast the result to FrameLayout. clearSubFragments and SubFragmentHider cases 0
     * and 1 accept null, while the show methods need a non-null container.
     */
    public abstract View findViewOf(int i);

    public abstract void initContent();

    public BaseActivity(int i) {
        this.layoutResId = i;
    }

    /**
     * The require calls make a call made before onCreate stop at the uninitialized-field check
     * rather than reaching the helper.
     */
    public final void showMainFragment(BaseFragment2 baseFragment2) {
        requireFragmentUtil();
        FragmentManager requireFragmentManager = requireFragmentManager();
        int i = R.id.main_activity_container;
        DummyMediaDrm.hideAndAddFragment(requireFragmentManager, baseFragment2, i);
    }

    public final void showLargeSubFragment(BaseFragment2 baseFragment2) {
        // Visibility 0 is View.VISIBLE, so the container is made visible before the fragment is
        // added to it.
        if (((FrameLayout) findViewOf(R.id.container_large_sub_fragment)).getVisibility() != 0) {
            ((FrameLayout) findViewOf(R.id.container_large_sub_fragment)).setVisibility(View.VISIBLE);
        }
        requireFragmentUtil();
        FragmentManager requireFragmentManager = requireFragmentManager();
        int i = R.id.container_large_sub_fragment;
        DummyMediaDrm.hideAndAddFragment(requireFragmentManager, baseFragment2, i);
    }

    public final void applyAppStyle(int i) {
        MediaHelpers.checkNotNullWithMessage(i, "_appStyle");
        // The style value is a 1-based ordinal; 0 is not a valid style
        if (i == 0) {
            throw null;
        }
        int styleResId;
        // Shifting by one sends style 1, and anything above 8 or below 1, to the default. For
        // example, i = 3 gives case 2 (AppStyle_2Dblu) and i = 9 gives case 8 (default).
        switch (i - 1) {
            case 1:
                styleResId = R.style.AppStyle_1Lblu;
                break;
            case 2:
                styleResId = R.style.AppStyle_2Dblu;
                break;
            case 3:
                styleResId = R.style.AppStyle_3Lgrn;
                break;
            case 4:
                styleResId = R.style.AppStyle_4Dgrn;
                break;
            case 5:
                styleResId = R.style.AppStyle_5pnk;
                break;
            case 6:
                styleResId = R.style.AppStyle_6org;
                break;
            case 7:
                styleResId = R.style.AppStyle_7gry;
                break;
            default:
                styleResId = R.style.AppStyle_default;
                break;
        }
        // A theme takes effect only for views inflated after setTheme, which is why onCreate calls
        // this before setContentView.
        setTheme(styleResId);
        Window window = getWindow();
        // The resolved value is passed to ContextCompat.getColor as a color resource id, and the
        // result colors the status bar.
        int a2 = ErrorReporter.resolveThemeColor(this, R.attr.main_color);
        window.setStatusBarColor(ContextCompat.getColor(this, a2));
    }

    public final FragmentManager requireFragmentManager() {
        FragmentManager manager = this.fragmentManager;
        if (manager != null) {
            return manager;
        }
        // If the helper returns, throw null raises a NullPointerException, so this accessor never
        // hands back null.
        ErrorReporter.throwUninitializedProperty("mFragmentManager");
        throw null;
    }

    public final DummyMediaDrm requireFragmentUtil() {
        DummyMediaDrm dummyMediaDrm = this.fragmentUtil;
        if (dummyMediaDrm != null) {
            return dummyMediaDrm;
        }
        ErrorReporter.throwUninitializedProperty("mFragmentUtil");
        throw null;
    }

    public final AccountSession requireUserController() {
        AccountSession accountSession = this.userController;
        if (accountSession != null) {
            return accountSession;
        }
        ErrorReporter.throwUninitializedProperty("userCtrl");
        throw null;
    }

    public final void clearSubFragments() {
        FrameLayout frameLayout = (FrameLayout) findViewOf(R.id.container_sub_fragment);
        if (frameLayout != null && frameLayout.getVisibility() == 0) {
            // The sub container is hidden 250 ms later by SubFragmentHider case 0, after the
            // synchronous pops below have already run.
            new Handler().postDelayed(new SubFragmentHider(this, 0), 250);
        }
        FrameLayout frameLayout2 = (FrameLayout) findViewOf(R.id.container_large_sub_fragment);
        // While the large sub container is showing, the sub container is hidden at once and the
        // large one 250 ms later.
        if (frameLayout2 != null && frameLayout2.getVisibility() == 0) {
            FrameLayout frameLayout3 = (FrameLayout) findViewOf(R.id.container_sub_fragment);
            if (frameLayout3 != null) {
                frameLayout3.setVisibility(View.GONE);
            }
            new Handler().postDelayed(new SubFragmentHider(this, 1), 250);
        }
        // Pops from the top while the top entry's name equals the simple name of one of the seven
        // listed fragment classes. The first null or other name stops the loop, so entries under
        // it stay. Example: names [Home, MenuFragment, NoticeFragment] pop NoticeFragment, then
        // MenuFragment, then stop at Home.
        while (requireFragmentManager().getBackStackEntryCount() >= 1) {
            FragmentManager requireFragmentManager = requireFragmentManager();
            String str = requireFragmentManager.getBackStackEntryAt(requireFragmentManager().getBackStackEntryCount() - 1).getName();
            if (str != null && (ErrorReporter.areEqual(str, LoginFragment.class.getSimpleName()) || ErrorReporter.areEqual(str, AccountListFragment.class.getSimpleName()) || ErrorReporter.areEqual(str, NoticeFragment.class.getSimpleName()) || ErrorReporter.areEqual(str, WebViewFragment.class.getSimpleName()) || ErrorReporter.areEqual(str, TermsOfServiceFragment.class.getSimpleName()) || ErrorReporter.areEqual(str, MenuFragment.class.getSimpleName()) || ErrorReporter.areEqual(str, WebChatFragment.class.getSimpleName()))) {
                try {
                    AppLogger.debug("Remove fragment: " + str);
                    requireFragmentManager().popBackStackImmediate();
                } catch (IllegalStateException e) {
                    e.getMessage();
                    break;
                }
            } else {
                break;
            }
        }
    }

    /**
     * With z true and the activity not finishing, the whole back stack is popped synchronously
     * first, so no stacked screen remains under the new fragment. With z false it is simply added
     * with animation 0.
     */
    public final void resetMainFragment(BaseFragment baseFragment, boolean z) {
        if (z && !isFinishing()) {
            requireFragmentUtil();
            FragmentManager requireFragmentManager = requireFragmentManager();
            while (requireFragmentManager.getBackStackEntryCount() > 0) {
                requireFragmentManager.popBackStackImmediate();
            }
        }
        requireFragmentUtil();
        FragmentManager requireFragmentManager2 = requireFragmentManager();
        int i = R.id.main_activity_container;
        DummyMediaDrm.addFragmentWithAnimation(requireFragmentManager2, baseFragment, i, 0);
    }

    /**
     * i is passed through as the animation argument of addFragmentWithAnimation.
     */
    public final void showSubFragment(BaseFragment2 baseFragment2, int i) {
        if (((FrameLayout) findViewOf(R.id.container_sub_fragment)).getVisibility() != 0) {
            ((FrameLayout) findViewOf(R.id.container_sub_fragment)).setVisibility(View.VISIBLE);
        }
        requireFragmentUtil();
        FragmentManager requireFragmentManager = requireFragmentManager();
        int i2 = R.id.container_sub_fragment;
        DummyMediaDrm.addFragmentWithAnimation(requireFragmentManager, baseFragment2, i2, i);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Sets the default night mode to 1 and reapplies it to every live delegate
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // Must come before applyAppStyle, which reads the saved theme from this session.
        this.userController = ((ComponentHolder) this.componentLazy.getValue()).component.userControllerProvider.get();
        applyAppStyle(requireUserController().getSavedThemeResId());
        setContentView(this.layoutResId);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        ErrorReporter.checkExpressionValueIsNotNull(supportFragmentManager, "supportFragmentManager");
        this.fragmentManager = supportFragmentManager;
        this.fragmentUtil = DummyMediaDrm.requestCounter;
        AppLogger.log("Current theme: ".concat(MediaHelpers.appStyleName(requireUserController().getSavedThemeResId())));
        // Called last so subclass setup can rely on fragmentManager, fragmentUtil and
        // userController being set.
        initContent();
    }

    @Override
    public final void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        ErrorReporter.checkParameterIsNotNull(strArr, "permissions");
        ErrorReporter.checkParameterIsNotNull(iArr, "grantResults");
        super.onRequestPermissionsResult(i, strArr, iArr);
        // 0 is PackageManager.PERMISSION_GRANTED. Only the first permission is checked, and only a
        // grant is logged; an empty result array, as for a cancelled request, logs nothing.
        if (!(iArr.length == 0) && iArr[0] == 0) {
            AppLogger.debug("Permission: " + strArr[0] + " was " + iArr[0]);
        }
    }
}
