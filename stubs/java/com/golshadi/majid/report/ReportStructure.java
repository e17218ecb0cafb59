// Stand-in for the majid Download-Manager's report.ReportStructure (the fork this app used): a snapshot of one task
// as the lists show it. Only the members this app uses.
package com.golshadi.majid.report;

import com.golshadi.majid.database.elements.Task;

public class ReportStructure {
    public int id;
    /** One of the task states: 0 init, 1 ready, 2 downloading, 3 paused, 5 finished. */
    public int state;
    public long fileSize;
    /** The JSON text handed to addTask with the task. */
    public String jsonExtra;
    public double percent;
    public long downloadLength;
    public String url;
    /** Free for the app: any object it keeps with the row. */
    public Object tag;

    public ReportStructure(Task task) {
        id = task.id;
        state = task.state;
        fileSize = task.size;
        jsonExtra = task.jsonExtra;
        downloadLength = task.downloadLength;
        percent = task.size > 0 ? task.downloadLength * 100.0 / task.size : 0;
        url = task.url;
    }
}
