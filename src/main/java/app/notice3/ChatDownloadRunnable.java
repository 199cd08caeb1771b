/*
 * Starts a chat file download for a ChatFragment when run. The constructor captures the fragment,
 * URL, file name, mode, message detail and target path. run checks each object value with
 * ErrorReporter and shows the fragment's loading indicator. It then calls downloadFile with the
 * URL, the fragment's user controller and the file name, plus a PendingAction that carries the
 * same fragment, mode, detail, path and file name.
 */
package app.notice3;

import app.common.ErrorReporter;

import vn.com.calsazo.androidapp.model.ChatDetailDTO;

public final class ChatDownloadRunnable implements Runnable {
    public final String fileName;
    public final int mode;
    public final ChatDetailDTO detail;
    public final String filePath;
    public final ChatFragment fragment;
    public final String url;

    public ChatDownloadRunnable(ChatFragment fragment, String url, String fileName, int mode, ChatDetailDTO detail, String filePath) {
        this.fragment = fragment;
        this.url = url;
        this.fileName = fileName;
        this.mode = mode;
        this.detail = detail;
        this.filePath = filePath;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        int flag = ChatFragment.DEFAULT_FLAG;
        ChatFragment fragment = this.fragment;
        ErrorReporter.checkParameterNotNull(fragment, "this$0");
        String url = this.url;
        ErrorReporter.checkParameterNotNull(url, "$url");
        String fileName = this.fileName;
        ErrorReporter.checkParameterNotNull(fileName, "$fileName");
        ChatDetailDTO data = this.detail;
        ErrorReporter.checkParameterNotNull(data, "$data");
        String path = this.filePath;
        ErrorReporter.checkParameterNotNull(path, "$path");
        // Loading is shown before downloadFile is called, so the indicator is already up when the
        // download call starts.
        fragment.showLoading();
        fragment.downloadFile(url, fragment.getUserCtrl(), fileName, new PendingAction(fragment, mode, data, path, fileName));
    }
}
