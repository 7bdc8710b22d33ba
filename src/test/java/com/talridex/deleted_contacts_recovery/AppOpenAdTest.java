package com.talridex.deleted_contacts_recovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Alone in its class, and so in its own JVM (surefire's reuseForks=false): ProcessLifecycleOwner
 * is a static that keeps the AppOpenManager of every earlier test's ApplicationClass.
 */
@RunWith(RobolectricTestRunner.class)
public class AppOpenAdTest {

    /** The process starts as on a phone: its lifecycle reaches AppOpenManager, which shows an ad on the splash. */
    @Test
    public void appOpenAdShowsOnTheSplashWhichWaitsUntilItIsClosed() {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        SplashTest.idleFor(0);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing() && AppOpenManager.isShowingAd && AppOpenManager.isSplashAdShown);

        SplashTest.idleFor(7000);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        ad.cancel();
        SplashTest.idleFor(0);
        assertFalse(AppOpenManager.isShowingAd);
        assertEquals(MenuActivity.class.getName(), SplashTest.nextActivity(splash));
        assertTrue(splash.isFinishing());

    }
}
