/*
 * Handles taps on a notice's attachment rows for NoticeFragment. A tap builds the download address
 * and a target path, then queues a FileDownloadTask through DateUtils.execute. Taps are throttled
 * by the static BaseFragment.lastActionTime, which other fragments share. Title and chat-detail
 * events do nothing.
 */
package app.notice3;

import android.app.Activity;
import android.view.View;

import java.io.File;

import db.BaseActivity;
import db.BaseFragment;
import app.chat.ChatListener;
import app.common.AppLogger;
import app.common.ErrorReporter;
import app.navigation.FragmentAggregator;
import app.tasks.FileDownloadTask;
import app.util.DateUtils;

import vn.com.calsazo.androidapp.model.ChatDetailDTO;

public final class FileDownloadListener implements ChatListener {
    public final NoticeFragment owner;

    public FileDownloadListener(NoticeFragment noticeFragment) {
        this.owner = noticeFragment;
    }

    @Override
    public final void onTitle(String url) {
        ErrorReporter.checkNotNullParameter(url, "url");
    }

    @Override
    public final void onNotice(int fileNo, String nameFile) {
        ErrorReporter.checkNotNullParameter(nameFile, "nameFile");
        // Taps less than a second after the last accepted one are dropped without updating the
        // time. Example: a tap at 0 ms is accepted, one at 600 ms is ignored, and one at 1200 ms
        // is accepted because 1200 - 0 > 1000.
        if (System.currentTimeMillis() - BaseFragment.lastActionTime > 1000) {
            NoticeFragment noticeFragment = this.owner;
            Activity activity = noticeFragment.getActivity();
            if (activity != null) {
                View currentFocus = activity.getCurrentFocus();
                if (currentFocus != null) {
                    currentFocus.clearFocus();
                }
            }
            if (DateUtils.isActivityReady(noticeFragment.baseActivity)) {
                AppLogger.log("File: " + nameFile);
                // Long file names are replaced by a generated one that keeps the extension
                if (nameFile.length() > 50) {
                    nameFile = "File" + System.currentTimeMillis() + BaseFragment.getFileExtension(nameFile);
                }
                String path = noticeFragment.getDownloadDirectory() + File.separator;
                AppLogger.log("Path: " + path);
                // fileUrl is stored on the fragment before the task is built. Example: tsuchId 7,
                // noticeId 15 and fileNo 2 end in /apiv1/notifications/7/files/15?pstenpu_fl_no=2.
                noticeFragment.fileUrl = noticeFragment.getUserCtrl().getHostUrl() + "/" + noticeFragment.getUserCtrl().getAccount().getRootUrl() + "/apiv1/notifications/" + noticeFragment.getUserCtrl().getAccount().getTsuchId() + "/files/" + noticeFragment.noticeId + "?pstenpu_fl_no=" + fileNo;
                BaseActivity baseActivity = noticeFragment.baseActivity;
                FragmentAggregator fragmentAggregator = noticeFragment.getFragmentAggregator();
                DateUtils.execute(baseActivity, fragmentAggregator, new FileDownloadTask(this.owner, nameFile, fileNo, path, 3));
            }
            // The time is recorded even when the activity was not ready, so every accepted tap
            // starts a new one-second window.
            BaseFragment.lastActionTime = System.currentTimeMillis();
        }
    }

    @Override
    public final void onChatDetail(int position, ChatDetailDTO chatDetailDTO) {
    }
}
