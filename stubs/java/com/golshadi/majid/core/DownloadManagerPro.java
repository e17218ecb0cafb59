// Stand-in for the majid Download-Manager's core.DownloadManagerPro (the fork this app used): downloads each task's
// url into its folder over OkHttp, one connection per task, resuming a paused file with a Range request. The tasks
// are kept in memory; saveTasks writes them as JSON, and a new manager reads them back.
// Only the members this app calls, plus init, which hands the manager its listener.
package com.golshadi.majid.core;

import android.content.Context;

import com.golshadi.majid.database.elements.Task;
import com.golshadi.majid.report.ReportStructure;
import com.golshadi.majid.report.listener.DownloadManagerListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadManagerPro {
    private static final int INIT = 0;
    private static final int READY = 1;
    private static final int DOWNLOADING = 2;
    private static final int PAUSED = 3;
    private static final int END = 5;
    private static final String TASKS_FILE = "download_tasks.json";
    private static final long PROGRESS_INTERVAL_MS = 200;

    private final File tasksFile;
    private final OkHttpClient client = new OkHttpClient();
    /** Two downloads run at once; the others wait in READY. */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final List<Task> tasks = new ArrayList<>();
    private final Map<Integer, Call> calls = new HashMap<>();
    private String defaultFolder;
    private DownloadManagerListener listener;

    public DownloadManagerPro(Context context) {
        tasksFile = new File(context.getFilesDir(), TASKS_FILE);
        if (tasksFile.exists()) {
            try (Reader reader = new FileReader(tasksFile)) {
                List<Task> saved = new Gson().fromJson(reader, new TypeToken<List<Task>>() {}.getType());
                if (saved != null) {
                    for (Task task : saved) {
                        // Nothing runs in a new manager: a download cut off by the last exit is paused.
                        if (task.state == READY || task.state == DOWNLOADING) task.state = PAUSED;
                        tasks.add(task);
                    }
                }
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /** saveFolder is used for tasks added without a folder; maxChunks is not: each task takes one connection. */
    public void init(String saveFolder, int maxChunks, DownloadManagerListener listener) {
        this.defaultFolder = saveFolder;
        this.listener = listener;
    }

    /**
     * Adds a task in the init state and returns its id. Without overwrite, a name already taken in the folder gets
     * a number ("a.mp3" becomes "a(1).mp3"). chunk is not used (one connection per task); priority tasks go first
     * in startQueueDownload. type is the list the task belongs to (downloadTasksInSameState filters on it).
     */
    public synchronized int addTask(String saveName, String url, int chunk, String sdCardFolderAddress,
                                    boolean overwrite, boolean priority, String jsonExtra, int type) {
        Task task = new Task();
        int id = 0;
        for (Task t : tasks) id = Math.max(id, t.id);
        task.id = id + 1;
        task.url = url;
        task.saveAddress = sdCardFolderAddress == null || sdCardFolderAddress.isEmpty() ? defaultFolder : sdCardFolderAddress;
        task.name = overwrite ? saveName : freeName(task.saveAddress, saveName);
        task.priority = priority;
        task.jsonExtra = jsonExtra;
        task.type = type;
        task.state = INIT;
        tasks.add(task);
        return task.id;
    }

    private String freeName(String folder, String name) {
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        String candidate = name;
        for (int n = 1; new File(folder, candidate).exists() || nameTaken(folder, candidate); n++) {
            candidate = base + "(" + n + ")" + ext;
        }
        return candidate;
    }

    private boolean nameTaken(String folder, String name) {
        for (Task t : tasks) {
            if (name.equals(t.name) && folder != null && folder.equals(t.saveAddress)) return true;
        }
        return false;
    }

    /** Queues the task's download; it starts when a download thread is free. */
    public synchronized void startDownload(int token) throws IOException {
        Task task = find(token);
        if (task == null) throw new IOException("no download task " + token);
        enqueue(task);
    }

    /** Starts every task that is neither running nor finished, priority tasks first. */
    public synchronized void startQueueDownload() {
        for (boolean priority : new boolean[]{true, false}) {
            for (Task task : tasks) {
                if (task.priority == priority) enqueue(task);
            }
        }
    }

    private void enqueue(Task task) {
        if (task.state == READY || task.state == DOWNLOADING || task.state == END) return;
        task.state = READY;
        executor.execute(() -> download(task));
    }

    public void pauseDownload(int token) {
        Call call;
        synchronized (this) {
            Task task = find(token);
            if (task == null || (task.state != READY && task.state != DOWNLOADING)) return;
            task.state = PAUSED;
            call = calls.remove(token);
        }
        if (call != null) call.cancel();
        if (listener != null) listener.OnDownloadPaused(token);
    }

    public synchronized List<ReportStructure> downloadTasksInSameState(int state, int type) {
        List<ReportStructure> reports = new ArrayList<>();
        for (Task task : tasks) {
            if (task.state == state && task.type == type) reports.add(new ReportStructure(task));
        }
        return reports;
    }

    /** The task with this id, or null. (IOException is declared because the app's caller catches it.) */
    public synchronized Task getTaskInfo(int id) throws IOException {
        return find(id);
    }

    /** Stops and forgets the task, and with deleteTaskFile removes its file. Returns false for an unknown id. */
    public boolean delete(int token, boolean deleteTaskFile) {
        pauseDownload(token);
        Task task;
        synchronized (this) {
            task = find(token);
            if (task == null) return false;
            tasks.remove(task);
        }
        if (deleteTaskFile) new File(task.saveAddress, task.name).delete();
        return true;
    }

    public synchronized void saveTasks() throws IOException {
        try (Writer writer = new FileWriter(tasksFile)) {
            new Gson().toJson(tasks, writer);
        }
    }

    private Task find(int id) {
        for (Task task : tasks) {
            if (task.id == id) return task;
        }
        return null;
    }

    private void download(Task task) {
        File file = new File(task.saveAddress, task.name);
        Call call;
        synchronized (this) {
            // Paused or deleted while it waited for a thread.
            if (task.state != READY || !tasks.contains(task)) return;
            task.state = DOWNLOADING;
            long have = file.exists() ? file.length() : 0;
            Request.Builder request = new Request.Builder().url(task.url);
            if (have > 0) request.header("Range", "bytes=" + have + "-");
            call = client.newCall(request.build());
            calls.put(task.id, call);
        }
        if (listener != null) listener.OnDownloadStarted(task.id);
        try (Response response = call.execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) throw new IOException("HTTP " + response.code());
            // 206 continues the file; 200 sends it whole, so it is written again from the start.
            boolean append = response.code() == 206;
            long start = append ? file.length() : 0;
            task.size = body.contentLength() < 0 ? -1 : start + body.contentLength();
            task.downloadLength = start;
            File folder = file.getParentFile();
            if (folder != null) folder.mkdirs();
            long lastReport = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, append)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    task.downloadLength += n;
                    long now = System.currentTimeMillis();
                    if (listener != null && now - lastReport >= PROGRESS_INTERVAL_MS) {
                        lastReport = now;
                        listener.onDownloadProcess(task.id, percent(task), task.downloadLength);
                    }
                }
            }
            if (task.size < 0) task.size = task.downloadLength;
            synchronized (this) {
                calls.remove(task.id);
                task.state = END;
            }
            if (listener != null) {
                listener.onDownloadProcess(task.id, 100, task.downloadLength);
                listener.OnDownloadCompleted(task.id);
            }
        } catch (IOException e) {
            boolean lost;
            synchronized (this) {
                calls.remove(task.id);
                // A pause cancels the call and has already set the state; anything else lost the connection.
                lost = task.state == DOWNLOADING;
                if (lost) task.state = PAUSED;
            }
            if (lost && listener != null) listener.connectionLost(task.id);
        }
    }

    private static double percent(Task task) {
        return task.size > 0 ? task.downloadLength * 100.0 / task.size : 0;
    }
}
