package com.solvovio.client.event;

/**
 * Asks open screens to reload or act; {@code type} says what changed (4: comments, 7: paid,
 * 9: logged in, 17: collections, ...) and {@code data} carries what that type needs.
 */
public class RefreshEvent<T> {
    public int type;
    public boolean refresh;
    public T data;
    public String msg;

    public RefreshEvent(int type, boolean refresh) {
        this.type = type;
        this.refresh = refresh;
    }

    public RefreshEvent(int type, T data) {
        this.type = type;
        this.data = data;
    }

    public RefreshEvent(int type, boolean refresh, T data) {
        this.type = type;
        this.refresh = refresh;
        this.data = data;
    }

    /**
     * @param msg a text that goes with the data, e.g. a tip to show
     */
    public RefreshEvent(int type, T data, String msg) {
        this.type = type;
        this.data = data;
        this.msg = msg;
    }
}
