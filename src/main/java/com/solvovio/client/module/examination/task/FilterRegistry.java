package com.solvovio.client.module.examination.task;

import java.util.HashMap;
import java.util.Map;

/**
 * Tasks registered by name: the filter listeners of the exam-material lists, one per course, held
 * by the screen that hosts them.
 */
public class FilterRegistry {
    private final Map<String, NamedTask> tasks = new HashMap<>();

    /** A later task of the same name replaces the earlier one. */
    public void register(NamedTask task) {
        tasks.put(task.name, task);
    }

    /** Removes the task only if it is still the one registered under its name. */
    public void unregister(NamedTask task) {
        if (task != null && tasks.get(task.name) == task) {
            tasks.remove(task.name);
        }
    }
}
