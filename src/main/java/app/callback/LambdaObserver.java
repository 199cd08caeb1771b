/*
 * Stores push settings from a LiveData update on SettingsFragment, shows the fragment's root
 * layout, and refreshes the switches.
 */
package app.callback;

import android.view.View;

import androidx.lifecycle.Observer;

import app.notice3.SettingsFragment;
import jp.ptsc.mypage.R;
import vn.com.calsazo.androidapp.model.SettingDTO;

/** Kind 6: the push settings loaded for SettingsFragment; its rows show them. */
public final class LambdaObserver implements Observer<Object> {
    public final int kind;
    public final Object target;

    public LambdaObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(Object value) {
        SettingsFragment fragment = (SettingsFragment) target;
        // The settings are stored before updateSwitchStates runs, so the switches read the new
        // value.
        fragment.settings = (SettingDTO) value;
        View root = fragment.findCachedView(R.id.rootLayout);
        // When the cached root view is not found, only the switches are refreshed.
        if (root != null) {
            root.setVisibility(View.VISIBLE);
        }
        fragment.updateSwitchStates();
    }
}
