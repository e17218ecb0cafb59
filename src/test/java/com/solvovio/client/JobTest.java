package com.solvovio.client;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Clicks;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;

import stub.server.Backend;

/**
 * The harness the screens' job tests share: a backend stand-in with the test's records that the app's
 * api.base.url points at, a signed-out App, and helpers that wait for the main looper and click as a
 * user does. A test's own @Before runs after this one, its own @After before this one.
 */
public abstract class JobTest {
    protected Backend backend;
    private long lastClick;

    /** The backend's records (JSON) for this test class. */
    protected abstract String data();

    /** A resource file next to the test class, as text. */
    protected String resource(String name) {
        InputStream in = getClass().getResourceAsStream(name);
        return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }

    @Before
    public void startBackend() throws Exception {
        Clicks.enable();
        // Screens of earlier tests that were never destroyed stay subscribed to the default bus; a new bus
        // keeps them from answering this test's events.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        backend = Backend.start(0, data());
        System.setProperty("api.base.url", backend.baseUrl());
        App.token = null;
        App.user = null;
    }

    @After
    public void stopBackend() {
        backend.stop();
        App.token = null;
        App.user = null;
    }

    /** Idles the main looper until done holds, at most 10 s. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Clicks a view; a second click on one screen waits out doubleClick(). */
    protected void click(View view) throws InterruptedException {
        long wait = lastClick + 900 - System.currentTimeMillis();
        if (wait > 0) Thread.sleep(wait);
        view.performClick();
        lastClick = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the texts (view id, text, ...) into the screen. */
    protected static void type(Activity activity, Object... fields) {
        for (int i = 0; i < fields.length; i += 2) {
            ((TextView) activity.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
        }
    }
}
