/*
 * Checks the splash timing when no ad has loaded: the splash screen waits about three seconds of
 * main-looper time, then starts Start_Activity and finishes itself. MyApplication.instance must
 * already be the Robolectric application before the splash screen is built.
 */
package com.ixvovia.livetalk.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    @Test
    public void splashOpensStartScreenAfterThreeSecondsWhenNoAdLoaded() {
        // Robolectric creates the application before the test runs, so its static instance is
        // already set.
        assertSame(RuntimeEnvironment.getApplication(), MyApplication.instance);
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();

        // 2900 ms of fake time is just short of three seconds: nothing started and the splash
        // screen is still open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        // Another 200 ms reaches 3100 ms, past the three-second mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Start_Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
