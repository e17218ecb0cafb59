/*
 * Named task that takes no input and yields a Result from get.
 */
package com.solvovio.client.module.examination.task;

public abstract class ResultTask<Result> extends NamedTask {
    public ResultTask(String name) {
        super(name);
    }


    public abstract Result get();
}
