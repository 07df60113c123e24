/*
 * Shared Robolectric setup for the app tests. A static block starts the backend when the class is
 * first initialized, and each test begins with reseeded data and no RxJava hooks. Helpers let
 * tests go offline, tap views, wait on the main looper and read the activities that were started.
 */
package com.example.paidandemo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import backend.BackendServer;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: the backend replacement runs in-process on a free loopback port, and
 * Constants.SERVER points at it; its state is reseeded before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final BackendServer server;

    static {
        server = BackendServer.start(0);
        // Set in the static block, so the property is in place before any test starts the app.
        System.setProperty("paidandemo.server", server.baseUrl());
    }

    @Before
    public void resetBackend() {
        server.reset();
        // Also removes an offline() hook left by the previous test.
        RxJavaPlugins.reset();
    }

    /** From now on each request made fails as with no network (until the next test). */
    protected static void offline() {
        Observable<Object> down = Observable.error(new IOException("offline"));
        // Every Observable assembled after this is swapped for the failing one; ones built earlier
        // are unaffected.
        RxJavaPlugins.setOnObservableAssembly(o -> down);
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    protected static void idleUntil(BooleanSupplier condition) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // 500 rounds with a 10 ms sleep give roughly five seconds before the test fails.
        for (int i = 0; i < 500; i++) {
            looper.idle();
            // The condition is checked after idling, so idleUntil(() -> true) simply runs pending
            // main-thread work once.
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not reached");
    }

    /** Taps the view as a person would; ButterKnife drops a second tap until the looper runs. */
    protected static void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity started from the app, as its class name. */
    protected static String nextStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Null when nothing was started; otherwise the intent is consumed from the queue.
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
