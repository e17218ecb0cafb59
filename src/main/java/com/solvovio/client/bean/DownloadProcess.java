package com.solvovio.client.bean;

/**
 * Progress of one download task, as the downloader reports it (RefreshEvent 258).
 */
public class DownloadProcess {
    public long taskId;
    /**
     * Downloaded part, 0 to 100.
     */
    public double percent;
    public long downloadedLength;

    public DownloadProcess(long taskId, double percent, long downloadedLength) {
        this.taskId = taskId;
        this.percent = percent;
        this.downloadedLength = downloadedLength;
    }
}
