package app.tasks;

import app.notice3.NoticeFragment;
import app.notice3.RetryCallback;

/**
 * Downloads one attachment of the shown notice (owner.fileUrl, set just before) into path as
 * fileName, with the loading indicator up; RetryCallback opens the file once it is there.
 */
public final class FileDownloadTask implements Runnable {
    public final NoticeFragment owner;
    public final String fileName;
    public final int fileNo;
    public final String path;
    public final int kind;

    public FileDownloadTask(NoticeFragment owner, String fileName, int fileNo, String path, int kind) {
        this.owner = owner;
        this.fileName = fileName;
        this.fileNo = fileNo;
        this.path = path;
        this.kind = kind;
    }

    @Override
    public void run() {
        owner.showLoading();
        owner.downloadFile(owner.fileUrl, owner.getUserCtrl(), fileName, new RetryCallback(fileNo, path, fileName, owner));
    }
}
