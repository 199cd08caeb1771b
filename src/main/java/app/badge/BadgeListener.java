package app.badge;

import app.account.AccountSession;
import app.api.ApiClient;
import app.binding.ErrorLogger;
import app.chat.BadgeManager;

import badge.BadgeHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * BadgeManager's link to the server: reads the unread count of one notice list, hands the list's
 * read flag (1 when nothing is unread) to the manager, and puts the unread total on the app icon.
 */
public final class BadgeListener {
    public final BadgeManager manager;
    /** Unread notices by list: 1 automatic notices (types 1 and 5), 2 notices (types 2 and 4). */
    private final Map<Integer, Integer> unread = new HashMap<>();

    public BadgeListener(BadgeManager manager) {
        this.manager = manager;
    }

    public final void updateBadgeType(int tsuchSkId, int type, AccountSession session) {
        ApiClient.create(session.getHostUrl(), session)
                .fetchNotices(session.getAccount().getRootUrl(), tsuchSkId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    int count = response.getNotification().getPsmidokuCnt();
                    unread.put(type == 1 || type == 5 ? 1 : 2, count);
                    manager.updateFlag(type, count > 0 ? 0 : 1);
                }, ErrorLogger.handler::invoke);
    }

    public final void updateBadge(int tsuchSkId, AccountSession session) {
        int total = 0;
        for (int count : unread.values()) {
            total += count;
        }
        BadgeHelper.updateBadge(manager.context, total);
    }
}
