/*
 * Tests SplashActivity's timed hand-off: the splash shows no action bar and starts nothing for 6
 * s. By 7.2 s it has set ApplicationClass.splashComplete, started MenuActivity and is finishing.
 * idleFor and nextActivity are package-visible so AppOpenAdTest can use them.
 */
package com.talridex.deleted_contacts_recovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    static void idleFor(long millis) {
        // Moves the paused looper's clock forward by millis and runs every task that falls due;
        // idleFor(0) runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static String nextActivity(SplashActivity splash) {
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void splashOpensTheMenuAfterSevenSeconds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertFalse(splash.getSupportActionBar().isShowing());
        idleFor(6000);
        assertNull(shadowOf(splash).getNextStartedActivity());
        // 6000 + 1200 = 7200 ms, so the menu start happens after 6 s and no later than 7.2 s.
        idleFor(1200);
        assertTrue(ApplicationClass.splashComplete);
        assertEquals(MenuActivity.class.getName(), nextActivity(splash));
        assertTrue(splash.isFinishing());
    }
}
