/*
 * ActionCallback that may send the user back to InitMainAccountActivity after a dialog closes,
 * based on the status code it was built with. onSelected does nothing; onDismissed does all the
 * work through the manager's activity and session.
 */
package app.chat;

import android.app.Activity;
import android.content.Intent;

import jp.ptsc.mypage.R;

import app.account.AccountSession;
import app.common.ErrorReporter;

import vn.com.calsazo.androidapp.ui.InitMainAccountActivity;

public final class ErrorRedirect implements ActionCallback {

    public final BadgeManager manager;
    public final int statusCode;

    public ErrorRedirect(BadgeManager manager, int statusCode) {
        this.manager = manager;
        this.statusCode = statusCode;
    }

    @Override
    public final void onSelected(int index) {
    }

    @Override
    public final void onDismissed() {
        BadgeManager owner = this.manager;
        Activity activity = owner.activity;
        if (activity == null) {
            return;
        }
        // The screen is matched by simple class name, so a dismissal on InitMainAccountActivity
        // never relaunches it over itself.
        String name = activity.getClass().getSimpleName();
        if (ErrorReporter.areEqual(name, "InitMainAccountActivity")) {
            return;
        }
        int statusCode = this.statusCode;
        // Server errors and forbidden responses send the user back to the account setup screen
        if (statusCode >= 500 || statusCode == 403) {
            // Example: 503 or 403 redirects, while 404 leaves the screen; a null session also
            // stops it. The theme for "0" is saved under save_theme before the launch.
            AccountSession dbHelper = owner.database;
            if (dbHelper != null) {
                String theme = AccountSession.themeForSightColor("0");
                dbHelper.preferenceStore.saveToken("save_theme", theme);
                new InitMainAccountActivity();
                Intent intent2 = new Intent(activity, InitMainAccountActivity.class);
                intent2.setFlags(67108864);
                intent2.putExtra("bundle_data", 1);
                activity.startActivity(intent2);
                // Called right after startActivity so the slide animation applies to this launch,
                // before finish() closes the current screen.
                activity.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                activity.finish();
            }
        }
    }
}
