/*
 * Base for Robolectric tests that drive the app screen by screen against a local school server
 * loaded from a data file. A fresh server is started before each test and stopped after it.
 * Helpers launch an activity and wait for its BA create by advancing the main looper, press views
 * with synthetic touches, and follow each started-activity intent to the next screen. Tests can
 * chain main, login, menu and further screens this way.
 */
package com.LanreVia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.PanelWrapper;
import schoolserver.SchoolServer;

/** Starts the school server stand-in on the port of strings.xml and drives the app from main. */
public abstract class AppTestSupport {
    /**
     * Login pairs used by the tests; each code goes with the PIN declared after it.
     */
    static final String CF = "RSSMRA08A01H501U";
    static final String PIN = "12345";
    static final String CF_EMPTY = "BNCLCU09B02F205X";
    static final String PIN_EMPTY = "54321";

    SchoolServer server;

    @Before
    public void startServer() throws Exception {
        server = new SchoolServer("stubs/school-data.txt");
        server.start(8085);
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Polls against a 10 s deadline. Each round advances the main looper 10 ms, so posted and
     * delayed runnables such as the 5 ms layout poll run. It then sleeps 5 ms of real time so work
     * on other threads, such as the server, can progress.
     */
    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Starts an activity from the intent and waits until its activity_create has run. */
    static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // setup runs create through resume, but BA's activity_create waits for the posted layout
        // poll, so a non-null _activity field shows it has run. The field is read by reflection,
        // so cls must declare _activity itself.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        waitFor(cls.getSimpleName() + " created", () -> {
            try {
                return cls.getDeclaredField("_activity").get(activity) != null;
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        });
        return activity;
    }

    /** Checks that the activity started the given screen, and starts it. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Takes the next started intent off the queue, so each call consumes one start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return launch(cls, intent);
    }

    static main startMain() {
        return launch(main.class, new Intent());
    }

    static login openLogin() {
        main home = startMain();
        touch(home, R.id.img_logo);
        return next(home, login.class);
    }

    static void typeAndSubmit(login screen, String cf, String pin) {
        screen._txt_cf.setText(cf);
        screen._txt_pin.setText(pin);
        touch(screen, R.id.imageview3);
    }

    static void touch(Activity activity, int viewId) {
        touch(activity, activity.findViewById(viewId));
    }

    /**
     * A finger's down and up at the centre of the view, sent through the window's decor view, after
     * scrolling the view into sight as a user would.
     */
    static void touch(Activity activity, View target) {
        // Scrolls any scrolling parents so that views placed low in a scroll view become
        // reachable.
        target.requestRectangleOnScreen(new Rect(0, 0, target.getWidth(), target.getHeight()), true);
        int[] at = new int[2];
        target.getLocationInWindow(at);
        // Centre in window coordinates: a 200x60 view at (40, 300) is touched at (140, 330).
        float x = at[0] + target.getWidth() / 2f;
        float y = at[1] + target.getHeight() / 2f;
        View decor = activity.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down, at the same point, so the pair reads as a tap.
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    static menu logIn(String cf, String pin) {
        login screen = openLogin();
        typeAndSubmit(screen, cf, pin);
        // peek leaves the intent queued for next to check and consume.
        waitFor("menu started", () -> shadowOf(screen).peekNextStartedActivity() != null);
        return next(screen, menu.class);
    }

    static <T extends Activity> T tap(Activity from, int viewId, Class<T> cls) {
        touch(from, viewId);
        return next(from, cls);
    }

    static int top(Activity activity, int viewId) {
        // Top offset as the BA layout params hold it, not the measured position.
        return ((BALayout.LayoutParams) activity.findViewById(viewId).getLayoutParams()).top;
    }

    static View view(Activity activity, int viewId) {
        return activity.findViewById(viewId);
    }

    /** The texts of a grid panel's cells, row by row. */
    static List<List<String>> rows(PanelWrapper grid, int columns) {
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < grid.getNumberOfViews(); i++) {
            // A new row starts every columns views: 6 views in 3 columns give 2 rows, and an empty
            // panel gives an empty list.
            if (i % columns == 0) {
                rows.add(new ArrayList<>());
            }
            rows.get(rows.size() - 1).add(((TextView) grid.GetView(i).getObject()).getText().toString());
        }
        return rows;
    }
}
