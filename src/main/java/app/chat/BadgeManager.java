/*
 * Holds one account session, activity and badge listener, and turns flag changes into stored
 * account flags plus badge refreshes. attach must run first: until it does, database is null and
 * updateFlag does nothing. attach also creates the BadgeListener with this manager as its owner,
 * reads tsuchId from the account and pushes an initial badge update; activity is assigned last,
 * after that update.
 */
package app.chat;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import app.account.AccountSession;

import app.badge.BadgeListener;

import app.flags.FlagUpdater;

public final class BadgeManager implements FlagUpdater {

    public static BadgeManager instance;
    public BadgeListener listener;
    public Activity activity;
    public AccountSession database;
    public int tsuchId;

    /**
     * Stores num on the account first and refreshes the badge after, so the flag is saved even
     * with no listener. Types 1 and 5 write JidoFlg, 2 and 4 write OshirasheFlg, and any other
     * type writes MsgFlg with no badge refresh. Example: updateFlag(4, 3) saves OshirasheFlg 3,
     * then calls updateBadgeType(tsuchId, 5, session); type 2 or 5 calls updateBadge instead.
     */
    public final void updateFlag(int type, Integer num) {
        AccountSession dbHelper = this.database;
        if (dbHelper != null) {
            BadgeListener badgeListener;
            switch (type) {
                case 1: {
                    dbHelper.getAccount().updateJidoFlg(num);
                    if (this.listener == null) {
                        return;
                    }
                    badgeListener = this.listener;
                    int id = this.tsuchId;
                    badgeListener.updateBadgeType(id, 2, dbHelper);
                    return;
                }
                case 2: {
                    dbHelper.getAccount().updateOshirasheFlg(num);
                    if (this.listener == null) {
                        return;
                    }
                    badgeListener = this.listener;
                    int id = this.tsuchId;
                    badgeListener.updateBadge(id, dbHelper);
                    return;
                }
                case 4: {
                    dbHelper.getAccount().updateOshirasheFlg(num);
                    if (this.listener == null) {
                        return;
                    }
                    badgeListener = this.listener;
                    int id = this.tsuchId;
                    badgeListener.updateBadgeType(id, 5, dbHelper);
                    return;
                }
                case 5: {
                    dbHelper.getAccount().updateJidoFlg(num);
                    if (this.listener == null) {
                        return;
                    }
                    badgeListener = this.listener;
                    int id = this.tsuchId;
                    badgeListener.updateBadge(id, dbHelper);
                    return;
                }
                default:
                    dbHelper.getAccount().updateMsgFlg(num);
            }
        }
    }

    // Only the first call sets the manager up
    public final void attach(Context context, AccountSession dbHelper, Activity activity) {
        if (!this.initialized) {
            this.initialized = true;
            // new Handler() binds to the calling thread's Looper, so attach must run on a thread
            // that has one; the task built with code 26 runs there one second later.
            new Handler().postDelayed(new tasks.DeferredTaskRunnable(26, this), 1000L);
            this.context = context;
            this.database = dbHelper;
            this.tsuchId = dbHelper.getAccount().getTsuchId();
            this.listener = new BadgeListener(this);
            // The initial badge type is 4 when getMidokuTsuchAriFlg returns a value and 1 when it
            // returns null.
            if (dbHelper.getAccount().getMidokuTsuchAriFlg() != null) {
                BadgeListener bagdeListener = this.listener;
                if (bagdeListener != null) {
                    bagdeListener.updateBadgeType(this.tsuchId, 4, dbHelper);
                }
            } else {
                BadgeListener bagdeListener2 = this.listener;
                if (bagdeListener2 != null) {
                    bagdeListener2.updateBadgeType(this.tsuchId, 1, dbHelper);
                }
            }
            this.activity = activity;
        }
    }

    public Context context;
    public boolean initialized;
}
