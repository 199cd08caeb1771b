package k7;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import vn.com.calsazo.androidapp.MainActivity;

/**
 * Small callbacks of the screens, by kind. 3: the answer to MainActivity's notification
 * permission request; the splash follows whatever the user chose (notifications are optional).
 */
public final class ObserverCallback implements ActivityResultCallback<Boolean>, Observer<Object> {
    public final int kind;
    public final Object target;

    public ObserverCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onActivityResult(Boolean result) {
        onChanged(result);
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 3:
                ((MainActivity) target).showMessageFragment();
                return;
            default:
                throw new IllegalStateException("no callback of kind " + kind);
        }
    }
}
