package com.solvovio.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Clicks;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stub.server.Backend;

/**
 * The harness the screens' job tests share: a backend stand-in with the test's records that the app's
 * api.base.url and upload.host point at, a signed-out App, and helpers that wait for the main looper, click as a
 * user does and read texts, rows, counts and started activities. A test's own @Before runs after this one,
 * its own @After before this one.
 */
public abstract class JobTest {
    protected Backend backend;
    protected final Context context = RuntimeEnvironment.getApplication();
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
        // A phone with animations off: an endless one (a loading spinner) ends at its first frame, so idling ends.
        ValueAnimator.setDurationScale(0);
        // Screens of earlier tests that were never destroyed stay subscribed to the default bus; a new bus
        // keeps them from answering this test's events.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        backend = Backend.start(0, data());
        System.setProperty("api.base.url", backend.baseUrl());
        System.setProperty("upload.host", backend.host());
        // The upload manager is made once per process; this test's host needs a new one.
        Field uploads = com.solvovio.client.utils.DensityUtils.class.getDeclaredField("uploadManager");
        uploads.setAccessible(true);
        uploads.set(null, null);
        App.token = null;
        App.user = null;
        App.isTeacher = false;
    }

    @After
    public void stopBackend() throws InterruptedException {
        // Answers still on their way (a screen left as soon as its title was read) land in this test: posted later,
        // they would run in the next test's start, before its application is there.
        for (int i = 0; i < 2; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        backend.stop();
        App.token = null;
        App.user = null;
        App.isTeacher = false;
    }

    /**
     * Idles the main looper until done holds, at most 10 s. A view that done reads and a user can't see yet (seen)
     * counts as not yet. Still unseen, or done still false, at the end, it fails the test.
     */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            try {
                if (done.getAsBoolean()) return;
            } catch (AssertionError notYet) {
                // not on screen yet
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!done.getAsBoolean()) throw new AssertionError("still not done after 10 s");
    }

    /**
     * Brings the view on screen as a user scrolls to it, then fails unless it is shown, inside its window and at
     * least 8dp each way.
     */
    protected static <T extends View> T seen(T view) {
        assertNotNull("no such view", view);
        // a view without an id, or with one made at run time (0x00...: a RadioGroup's buttons), is named by itself
        String name = view.getId() == View.NO_ID || view.getId() >>> 24 == 0 ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        shadowOf(Looper.getMainLooper()).idle();
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(name + " is not shown", view.isShown());
        Rect shown = new Rect();
        View window = view.getRootView();
        assertTrue(name + " is outside its window", view.getGlobalVisibleRect(shown)
                && shown.intersect(0, 0, window.getWidth(), window.getHeight()));
        float least = 8 * view.getResources().getDisplayMetrics().density;
        assertTrue(name + " is " + shown.width() + " x " + shown.height() + " px on screen, less than 8dp",
                shown.width() >= least && shown.height() >= least);
        return view;
    }

    /** Clicks a view that a user can see (seen); a second click on one screen waits out doubleClick(). */
    protected void click(View view) throws InterruptedException {
        long wait = lastClick + 900 - System.currentTimeMillis();
        if (wait > 0) Thread.sleep(wait);
        seen(view).performClick();
        lastClick = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pulls the layout's list up as a finger does, past its footer (a swipe layout's load more). */
    protected static void pullUp(View layout) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() * 3 / 4f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int dy = 40; dy <= 400; dy += 40) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + dy, MotionEvent.ACTION_MOVE, x, y - dy, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x, y - 400, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the texts (view id, text, ...) into the screen. */
    protected static void type(Activity activity, Object... fields) {
        for (int i = 0; i < fields.length; i += 2) {
            ((TextView) activity.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
        }
    }

    /** The text of the TextView with the id on the screen, as a user sees it (seen). */
    protected static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    /** The text of the TextView with the id under root, as a user sees it (seen). */
    protected static String text(View root, int id) {
        return text(root.findViewById(id));
    }

    /** The text of a view that is a TextView, as a user sees it (seen). */
    protected static String text(View view) {
        return ((TextView) seen(view)).getText().toString();
    }

    /** The list's row (item view) at the adapter position, once a user has scrolled the list to it. */
    protected static View row(RecyclerView list, int position) {
        seen(list).scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is not on screen", holder);
        return holder.itemView;
    }

    /** The row at the adapter position of the RecyclerView with the id under root, as row(RecyclerView, int). */
    protected static View row(View root, int recyclerId, int position) {
        return row((RecyclerView) root.findViewById(recyclerId), position);
    }

    /** The list's rows: a BaseQuickAdapter's data size, else the adapter's item count; 0 without list or adapter. */
    protected static int count(RecyclerView list) {
        if (list == null || list.getAdapter() == null) return 0;
        return list.getAdapter() instanceof BaseQuickAdapter ? ((BaseQuickAdapter) list.getAdapter()).getData().size()
                : list.getAdapter().getItemCount();
    }

    /** The rows, as count(RecyclerView), of the RecyclerView with the id under root. */
    protected static int count(View root, int recyclerId) {
        return count((RecyclerView) root.findViewById(recyclerId));
    }

    /** The item count of the adapter of the screen's RecyclerView with the id; 0 without list or adapter. */
    protected static int count(Activity activity, int recyclerId) {
        RecyclerView list = activity.findViewById(recyclerId);
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The class name of the next activity the screen started (taken off the queue), or null if none. */
    protected static String next(Activity screen) {
        Intent next = shadowOf(screen).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The intent of the next activity the screen started, asserted to be for the expected class. */
    protected static Intent next(Activity screen, Class<?> expected) {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Starts and sets up the next activity the screen started, asserted to be of the type. */
    protected static <T extends Activity> T nextScreen(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, next(from, type)).setup().get();
    }

    /** The first TextView under root (itself included) that shows the text, or null. */
    protected static TextView findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
