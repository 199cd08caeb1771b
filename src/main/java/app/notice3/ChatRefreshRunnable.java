/*
 * Runs one of two actions on a MyPageFragment, chosen by the kind given at construction. Kinds 0
 * and 1 both reload the page through loadMyPage. Every other kind attaches the shared BadgeManager
 * to the fragment's context and user controller.
 */
package app.notice3;

import app.chat.BadgeManager;
import app.common.ErrorReporter;

public final class ChatRefreshRunnable implements Runnable {
    public final int kind;
    public final MyPageFragment owner;

    public ChatRefreshRunnable(MyPageFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        MyPageFragment owner = this.owner;
        switch (kind) {
            case 0: {
                int requestCode = MyPageFragment.REQUEST_CODE;
                ErrorReporter.checkParameterNotNull(owner, "this$0");
                owner.loadMyPage();
                return;
            }
            case 1: {
                int requestCode = MyPageFragment.REQUEST_CODE;
                ErrorReporter.checkParameterNotNull(owner, "this$0");
                owner.loadMyPage();
                return;
            }
            default: {
                int mode = MyPageWebViewClient.DEFAULT_MODE;
                ErrorReporter.checkParameterNotNull(owner, "this$0");
                // BadgeManager.instance is created on first use and reused after that; the local
                // fallback below covers only a field that is still null, and that copy is not
                // stored back.
                if (BadgeManager.instance == null) {
                    BadgeManager.instance = new BadgeManager();
                }
                BadgeManager badgeManager = BadgeManager.instance;
                if (badgeManager == null) {
                    badgeManager = new BadgeManager();
                }
                badgeManager.attach(owner.getContext(), owner.getUserCtrl(), null);
                return;
            }
        }
    }
}
