/*
 * Runs SplashFragment's startup work in two stages, selected by the type code. Code 0 only
 * schedules a new MessageTask of code 1 through DateUtils.execute with the fragment's activity and
 * aggregator, so the second stage runs through that helper rather than directly. Any non-zero code
 * reads the fragment arguments. A payload under bundle_message_data is parsed as a MessageDTO, and
 * its notice id goes to the AccountViewModel. Otherwise a Firebase Messaging token is requested
 * and its result is handed to MessageTokenCallback.
 */
package app.notice3;

import android.os.BaseBundle;

import app.notice2.AccountViewModel;


import com.google.firebase.messaging.FirebaseMessaging;

import app.common.ErrorReporter;


import app.json.JsonParser;

import app.util.DateUtils;

import vn.com.calsazo.androidapp.model.MessageDTO;

public final class MessageTask implements Runnable {
    public final int type;
    public final SplashFragment target;

    public MessageTask(SplashFragment splashFragment, int i) {
        this.type = i;
        this.target = splashFragment;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                int i = SplashFragment.DEFAULT_REQUEST;
                SplashFragment splashFragment = (SplashFragment) this.target;
                ErrorReporter.checkNotNullParameter(splashFragment, "this$0");
                DateUtils.execute(splashFragment.baseActivity, splashFragment.getFragmentAggregator(), new MessageTask(splashFragment, 1));
                return;
            default:
                SplashFragment splashFragment2 = (SplashFragment) this.target;
                int request = SplashFragment.DEFAULT_REQUEST;
                ErrorReporter.checkNotNullParameter(splashFragment2, "this$0");
                BaseBundle baseBundle = splashFragment2.getArguments();
                // Without arguments neither second-stage path runs and the task ends.
                if (baseBundle != null) {
                    // The key's presence, not its content, picks the path, so even an empty
                    // payload skips the token request.
                    if (baseBundle.getString("bundle_message_data") != null) {
                        String string = baseBundle.getString("bundle_message_data");
                        MessageDTO messageDTO = null;
                        try {
                            // A parse failure is only printed and leaves messageDTO null, which
                            // ends the task quietly, as does a DTO without data.
                            if (string == null) {
                                string = "";
                            }
                            messageDTO = (MessageDTO) JsonParser.fromJson(MessageDTO.class, string);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        if (messageDTO != null && messageDTO.getData() != null) {
                            int tsuch_sk_id = messageDTO.getData().getTsuch_sk_id();
                            AccountViewModel accountViewModel = (AccountViewModel) splashFragment2.viewModel;
                            if (accountViewModel != null) {
                                // By the Kotlin $default convention, mask 4 marks the third
                                // argument as defaulted, so the false written here gives way to
                                // the declared default.
                                AccountViewModel.loadLoginInfo$default(accountViewModel, tsuch_sk_id, true, false, 4);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    // Without an attached activity no token is requested.
                    if (splashFragment2.baseActivity == null) {
                        return;
                    }
                    MessageTokenCallback messageTokenCallback = new MessageTokenCallback(splashFragment2);
                    FirebaseMessaging firebaseMessaging;
                    synchronized (FirebaseMessaging.class) {
                        firebaseMessaging = FirebaseMessaging.getInstance();
                    }
                    firebaseMessaging.getClass();
                    // Only reached with no payload and an attached activity; the token arrives
                    // later, when the task completes, in MessageTokenCallback.
                    firebaseMessaging.getToken().addOnCompleteListener(messageTokenCallback);
                    return;
                }
                return;
        }
    }
}
