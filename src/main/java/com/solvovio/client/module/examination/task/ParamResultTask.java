/*
 * Named task that maps a Param to a Result; the generics list Result first.
 */
package com.solvovio.client.module.examination.task;

public abstract class ParamResultTask<Result, Param> extends NamedTask{

    public ParamResultTask(String name) {
        super(name);
    }

    public abstract Result apply(Param param);

}
