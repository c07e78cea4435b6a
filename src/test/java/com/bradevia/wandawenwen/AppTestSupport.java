package com.bradevia.wandawenwen;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.bradevia.wandawenwen.sever.httprequest.Request;
import com.bradevia.wandawenwen.utils.UserInfoUtil;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.BackendServer;

/** Starts the backend stand-in once, grants storage and signs out before each test. */
public abstract class AppTestSupport {
    protected static BackendServer server;

    @Before
    public void startBackendAndSignOut() throws Exception {
        if (server == null) {
            server = new BackendServer(BackendServer.DEFAULT_PORT);
            server.start();
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        RuntimeEnvironment.getApplication().getSharedPreferences("wenwen", 0).edit().clear().commit();
        // ButterKnife's @OnClick takes one click until a posted runnable re-enables clicks; a test
        // that ends before that runnable runs would leave every later click ignored.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        // EventBus hands events posted off the main thread (the answers of requests) to it through one
        // looper message at a time; a test that ends with that message queued loses it in the looper's
        // reset, and nothing reaches the main thread again. Drop what was pending and let it post anew.
        Object poster = field(EventBus.class, "mainThreadPoster").get(EventBus.getDefault());
        synchronized (poster) {
            Object queue = field(poster.getClass(), "queue").get(poster);
            field(queue.getClass(), "head").set(queue, null);
            field(queue.getClass(), "tail").set(queue, null);
            field(poster.getClass(), "handlerActive").setBoolean(poster, false);
        }
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** Screens and tabs a test left open stop taking the bus's events, so no later test's events reach them. */
    @After
    public void unregisterLeftScreens() throws Exception {
        Map<?, ?> subscribers = (Map<?, ?>) field(EventBus.class, "typesBySubscriber").get(EventBus.getDefault());
        for (Object subscriber : new ArrayList<>(subscribers.keySet())) {
            if (subscriber instanceof Activity || subscriber instanceof android.support.v4.app.Fragment) {
                EventBus.getDefault().unregister(subscriber);
            }
        }
    }

    /** Runs the main looper until the condition holds (background requests answer through it). */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    protected static Class<?> waitForStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return classOf(next[0]);
    }

    /** A tap, then the main looper runs what it posted (ButterKnife's @OnClick takes the next tap only then). */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the next screen that this one starts and opens it with that intent. */
    protected static Activity startNext(Activity from) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(classOf(next[0]).asSubclass(Activity.class), next[0]).setup().get();
    }

    protected static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static void waitForToast(String text) throws InterruptedException {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Signs in as the app does after a sign-in: the server's user info saved, the login flag set. */
    protected static void signInAs(String uid) throws Exception {
        if (!new Request().requestUserInfoAndSave(uid)) {
            throw new AssertionError("no such user " + uid);
        }
        UserInfoUtil.saveIsLogin(true);
    }
}
