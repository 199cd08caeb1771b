package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import app.chat.ActionCallback;

import jp.ptsc.mypage.R;

import vn.com.calsazo.androidapp.model.SingleLive;

/**
 * What happens when a message dialog closes, by kind: 0, 3, 4, 8 (a fragment told a newer version
 * is required) open the app's store page and finish the activity; 1 runs the Runnable, if any;
 * 2 runs the SingleLive's runnable; 6 (the leave dialog's Yes) finishes the activity; 7 closes the
 * fragment's screen.
 */
public final class DismissAction implements ActionCallback {
    public final int kind;
    public final Object target;

    public DismissAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onDismissed() {
        switch (kind) {
            case 1:
                if (target != null) {
                    ((Runnable) target).run();
                }
                return;
            case 2: {
                Runnable runnable = ((SingleLive) target).getRunnable();
                if (runnable != null) {
                    runnable.run();
                }
                return;
            }
            case 6:
                ((Activity) target).finish();
                return;
            case 7: {
                Fragment fragment = (Fragment) target;
                if (fragment.isAdded()) {
                    fragment.getParentFragmentManager().popBackStack();
                }
                return;
            }
            default: {
                Fragment fragment = (Fragment) target;
                Activity activity = fragment.getActivity();
                if (activity == null) {
                    return;
                }
                Context context = activity.getApplicationContext();
                Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.store_link) + context.getPackageName()));
                store.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(store);
                } catch (RuntimeException e) {
                    // no app can open the store page
                    e.printStackTrace();
                }
                activity.finish();
            }
        }
    }

    @Override
    public void onSelected(int index) {
    }
}
