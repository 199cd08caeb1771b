// Stand-in for Fast Android Networking (com.amitshekhar.android:android-networking, not served by the
// registries here): the download listener.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

public interface DownloadListener {
    void onDownloadComplete();

    void onError(ANError error);
}
