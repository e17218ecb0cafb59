// Stand-in for the majid Download-Manager's report.listener.DownloadManagerListener: what the manager tells the app
// about its downloads. Called on the download threads.
package com.golshadi.majid.report.listener;

public interface DownloadManagerListener {
    void OnDownloadStarted(long taskId);

    void OnDownloadPaused(long taskId);

    void onDownloadProcess(long taskId, double percent, long downloadedLength);

    void OnDownloadCompleted(long taskId);

    void connectionLost(long taskId);
}
