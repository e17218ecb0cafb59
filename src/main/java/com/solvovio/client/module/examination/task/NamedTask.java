/*
 * Base for the task types here, holding a public name set at construction.
 */
package com.solvovio.client.module.examination.task;

public abstract class NamedTask {
    public String name;

    public NamedTask(String name) {
        this.name = name;
    }
}
