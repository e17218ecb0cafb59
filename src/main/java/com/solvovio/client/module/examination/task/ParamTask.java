/*
 * Named task that consumes a Param through run and returns nothing.
 */
package com.solvovio.client.module.examination.task;

public abstract class ParamTask<Param> extends NamedTask {
    public ParamTask(String name) {
        super(name);
    }

    public abstract void run(Param param);
}
