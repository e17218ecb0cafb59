package com.solvovio.client.bean;

import java.util.List;

/**
 * The answer of a withdrawal: status 1 done, 0 refused with messages.
 */
public class WithStatusBean {
    private int status;
    private List<String> msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<String> getMsg() {
        return msg;
    }

    public void setMsg(List<String> msg) {
        this.msg = msg;
    }
}
