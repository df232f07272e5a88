/*
 * Robolectric tests for two list screens, in which every button entry must start the expected next
 * activity. With ad fill off, the start happens at once. With the testFill flags on, a click
 * starts nothing yet and may show a ProgressDialog, and the next activity starts only after the
 * main looper advances by a second. Each test checks the entry count and, with fill on, the number
 * of wait dialogs on each screen.
 */
package com.ixvovia.livetalk.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** CustomGirl and Chating entries open the next screen, after an interstitial where one is loaded. */
@RunWith(RobolectricTestRunner.class)
public class AdGatedNavigationTest {

    @After
    public void tearDown() {
        // Both fill flags are reset so that a later test does not inherit ad fill.
        com.google.android.gms.ads.MobileAds.testFill = false;
        com.facebook.ads.AudienceNetworkAds.testFill = false;
    }

    /** Clicks every entry of the screen's list; returns how many showed the wait dialog. */
    int clickEachEntry(Activity screen, int entries, Class<?> next, boolean adsLoaded) {
        // The list is the first child of the content view's first child, and both screens must
        // keep that layout shape.
        ViewGroup list = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        list = (ViewGroup) list.getChildAt(0);
        int clicked = 0, waits = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View entry = list.getChildAt(i);
            if (!(entry instanceof Button)) {
                continue;
            }
            // Runs work queued by setup or by the previous click before the next click.
            shadowOf(Looper.getMainLooper()).idle();
            entry.performClick();
            clicked++;
            if (adsLoaded) {
                // getNextStartedActivity pops the started intent, so null here means the click has
                // opened nothing yet.
                assertNull(shadowOf(screen).getNextStartedActivity());
                Dialog wait = ShadowDialog.getLatestDialog();
                if (wait instanceof ProgressDialog && wait.isShowing()) {
                    waits++;
                }
                // One second of simulated time lets the delayed step run, and any wait dialog must
                // be gone after it.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                assertTrue(wait == null || !wait.isShowing());
            }
            // This call also pops the intent, so each pass of the loop sees only the start caused
            // by its own click.
            assertEquals(next.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals(entries, clicked);
        return waits;
    }

    @Test
    public void entriesOpenNextScreenWithNoAdLoaded() {
        Activity girls = Robolectric.buildActivity(CustomGirl_Activity.class).setup().get();
        clickEachEntry(girls, 8, Chating_Activity.class, false);
        Activity chats = Robolectric.buildActivity(Chating_Activity.class).setup().get();
        clickEachEntry(chats, 12, EditProfile_Activity.class, false);
    }

    @Test
    public void entriesOpenNextScreenWhenLoadedInterstitialCloses() {
        com.google.android.gms.ads.MobileAds.testFill = true;
        com.facebook.ads.AudienceNetworkAds.testFill = true;
        Activity girls = Robolectric.buildActivity(CustomGirl_Activity.class).setup().get();
        // With fill on, the wait dialog is expected on 4 of the 8 entries here and on 6 of the 12
        // on the chat screen.
        assertEquals(4, clickEachEntry(girls, 8, Chating_Activity.class, true));
        Activity chats = Robolectric.buildActivity(Chating_Activity.class).setup().get();
        assertEquals(6, clickEachEntry(chats, 12, EditProfile_Activity.class, true));
    }
}
