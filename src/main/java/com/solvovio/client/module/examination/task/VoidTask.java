/*
 * Named task with neither input nor result, executed through run.
 */
package com.solvovio.client.module.examination.task;

public abstract class VoidTask extends NamedTask{
    public VoidTask(String name) {
        super(name);
    }

    public abstract void run();
}
