package app.notice3;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.notice2.AccountViewModel;

/**
 * Receives the FCM token asked for at start-up and registers it with the server; the answer
 * (the MyPage app id) comes back through the splash screen's view model.
 */
public final class MessageTokenCallback implements OnCompleteListener<String> {
    public final SplashFragment fragment;

    public MessageTokenCallback(SplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Task<String> task) {
        AccountViewModel viewModel = (AccountViewModel) fragment.viewModel;
        if (viewModel != null && task.isSuccessful() && task.getResult() != null) {
            viewModel.registerDeviceToken(task.getResult());
        }
    }
}
