/*
 * Exercises the app-open ad flow under Robolectric. Before each test, the process lifecycle is
 * rebuilt so that the application's AppOpenManager observes it. An activity is then sent to the
 * background and back. The test expects no ad while the fill flag is off, a loaded ad that shows
 * on the next return to the foreground once fill is on, and a different ad held after the shown
 * one goes away. Idling the main looper drives each step, so assertions only see work that has
 * already run.
 */
package com.ixvovia.livetalk.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.ixvovia.livetalk.videocall.adsviewholder.AppOpenManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppOpenAdTest {
    /**
     * The AppOpenManager instance that the application registered as an activity lifecycle
     * callback, found by reflection in freshProcess.
     */
    AppOpenManager manager;

    @Before
    public void freshProcess() {
        Application app = RuntimeEnvironment.getApplication();
        // Scans the application's registered activity lifecycle callbacks. The last AppOpenManager
        // in the list wins, and manager keeps its previous value if there is none.
        for (Object callback : (List<?>) ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks")) {
            manager = callback instanceof AppOpenManager ? (AppOpenManager) callback : manager;
        }
        // Robolectric does not start the manifest's providers, and the androidx.startup and
        // ProcessLifecycleOwner singletons outlive each test's application: start them afresh as
        // at app start (no started activity, this application's AppOpenManager observing).
        ReflectionHelpers.setStaticField(AppInitializer.class, "sInstance", null);
        // ProcessLifecycleOwner gets a new registry and zeroed counters, with pause and stop
        // marked as already sent, so it starts like a process with no started activity.
        LifecycleOwner owner = ProcessLifecycleOwner.get();
        LifecycleRegistry registry = new LifecycleRegistry(owner);
        ReflectionHelpers.setField(owner, "mRegistry", registry);
        ReflectionHelpers.setField(owner, "mStartedCounter", 0);
        ReflectionHelpers.setField(owner, "mResumedCounter", 0);
        ReflectionHelpers.setField(owner, "mPauseSent", true);
        ReflectionHelpers.setField(owner, "mStopSent", true);
        // Clearing AppInitializer's instance first lets this provider run androidx.startup
        // initialization again for this test's application.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        // The manager is added only after the provider runs, so it observes the new registry that
        // the activity's start and stop will move.
        registry.addObserver(manager);
    }

    @After
    public void tearDown() {
        // Clears the static fill flag so later tests in the same JVM start without it.
        MobileAds.testFill = false;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sends the app to the background (the 700 ms pause delay passes) and back to the front. */
    void backgroundAndForeground(ActivityController<?> screen) {
        screen.pause().stop();
        // One second is longer than the 700 ms delay, so the process lifecycle reaches stopped
        // before restart brings it back to started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.restart();
    }

    @Test
    public void noFillLetsTheAppGoOnLoadedAdShowsWhenAppComesToForegroundNextLoadsOnDismiss() {
        ActivityController<Chating_Activity> screen = Robolectric.buildActivity(Chating_Activity.class).setup();
        idle();
        // With fill off, setup and idling leave the manager with no ad.
        assertNull(manager.appOpenAd);
        MobileAds.testFill = true;
        backgroundAndForeground(screen);
        // The first return to the foreground has no loaded ad yet, so nothing is shown.
        assertFalse(AppOpenManager.isShowingAd);
        screen.resume();
        assertEquals(Lifecycle.State.RESUMED, screen.get().getLifecycle().getCurrentState());
        idle();
        // Keeps the first loaded ad to compare with the one held after it has been shown.
        AppOpenAd loaded = manager.appOpenAd;
        assertNotNull(loaded);

        backgroundAndForeground(screen);
        // The second return shows the loaded ad over the activity that is current.
        assertTrue(AppOpenManager.isShowingAd);
        assertSame(screen.get(), manager.currentActivity);
        // After idling, the test expects the ad to no longer be showing and a new ad object to be
        // held in its place.
        idle();
        assertFalse(AppOpenManager.isShowingAd);
        assertNotNull(manager.appOpenAd);
        assertNotSame(loaded, manager.appOpenAd);
    }
}
