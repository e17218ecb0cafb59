package com.solvovio.client.manager;

import java.lang.ref.WeakReference;

/**
 * Holds the one screen registered as the app-wide listener (the open live room), weakly, so a
 * screen that is gone is never kept.
 */
public final class ListenerRegistry {
    private static final ListenerRegistry INSTANCE = new ListenerRegistry();

    private WeakReference<Object> listener;

    private ListenerRegistry() {
    }

    public static ListenerRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Registers {@code listener}, replacing the one registered before.
     */
    public synchronized void register(Object listener) {
        this.listener = new WeakReference<>(listener);
    }

    /**
     * Clears the registered listener.
     */
    public synchronized void unregister() {
        listener = null;
    }
}
