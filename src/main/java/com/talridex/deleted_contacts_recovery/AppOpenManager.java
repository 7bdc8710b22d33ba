/*
 * Keeps one full-screen app-open ad loaded and shows it when the process returns to the
 * foreground, or when a load finishes while the splash screen is current. The constructor
 * registers the object for per-activity callbacks, which track the activity to show over. It also
 * registers for process lifecycle events, whose start event triggers a show attempt. Showing state
 * lives in the static isShowingAd and isSplashAdShown flags. loadAd and showAdIfAvailable call
 * each other: a failed show attempt starts a load, a finished load on the splash can show, and a
 * dismissed ad triggers a new load.
 */
package com.talridex.deleted_contacts_recovery;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenManager
        implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Set on every activity start and resume, cleared when any activity is destroyed;
     * showAdIfAvailable passes it to show.
     */
    private Activity currentActivity;
    /**
     * Captured when a splash-time load shows its ad; the dismiss and failure handlers use it to
     * start MenuActivity and finish the splash.
     */
    private Activity showingActivity;
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private final ApplicationClass application;
    /**
     * Epoch milliseconds at which the held ad finished loading; compared against the current time
     * to judge the ad's age.
     */
    private long loadTime = 0;

    public static boolean isShowingAd = false;

    public static boolean isSplashAdShown = false;


    public AppOpenManager(ApplicationClass application){
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }
    /**
     * Age check in milliseconds: with numHours 4 the limit is 3600000 * 4 = 14400000, so an ad
     * loaded 14400001 ms ago counts as stale.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /**
     * Starts an asynchronous load unless a fresh ad is already held; appOpenAd stays null until
     * the callback fires, so a second call made meanwhile also starts a load.
     */
    public void loadAd() {

        // Do not load ad if there is an unused ad.
        if (isAdAvailable()) {
            return;
        }

        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAppOpenAdLoaded(@NonNull AppOpenAd ad) {
                AppOpenManager.this.appOpenAd = ad;
                AppOpenManager.this.loadTime = (new Date()).getTime();
                // Shows immediately only for the first load that completes while the splash screen
                // is current; setting isSplashAdShown afterwards stops later loads from showing
                // automatically.
                if (ApplicationClass.currentActivityName.equals("SplashActivity")&&!isSplashAdShown){
                    showingActivity = currentActivity;
                    showAdIfAvailable();
                    isSplashAdShown = true;
                }
            }
            @Override
            public void onAppOpenAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            }
        };
        AdRequest request = buildAdRequest();
        // The load uses the application as its context, so it does not depend on which activity is
        // current.
        AppOpenAd.load(
                application,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                loadCallback);
    }

    /**
     * Check if ad exists and can be shown.
     */
    public boolean isAdAvailable() {
        // Available means loaded and under four hours old; both loadAd and showAdIfAvailable
        // branch on this.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        currentActivity = null;
    }

    /**
     * Process-level start event, delivered when the app comes to the foreground. Until the splash
     * ad has been shown this path tries to show one; after that, foreground returns show nothing
     * here.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (!isSplashAdShown)
        showAdIfAvailable();
        Log.d("AppOpenManager", "onStart");
    }

    /**
     * Shows the ad if one isn't already showing.
     */
    public void showAdIfAvailable() {

        // isShowingAd stops a second show while one ad is on screen; when no ad is ready the else
        // branch starts a load instead.
        if (!isShowingAd && isAdAvailable()) {
            Log.d("AppOpenManager", "Will show ad.");

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        // Clearing appOpenAd first is what lets the loadAd call at the end fetch a
                        // new ad instead of returning early.
                        @Override
                        public void a() {
                            // Set the reference to null so isAdAvailable() returns false.
                            AppOpenManager.this.appOpenAd = null;
                            isShowingAd = false;
                            // Leaves the splash for the menu only when the splash screen is
                            // current and ApplicationClass.splashComplete is set; otherwise the
                            // user stays where they are.
                            if (ApplicationClass.currentActivityName.equals("SplashActivity")&& ApplicationClass.splashComplete){
                                Intent i = new Intent(showingActivity, MenuActivity.class);
                                showingActivity.startActivity(i);
                                showingActivity.finish();
                            }
                            loadAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            // A failed show drops the ad without reloading here; the next
                            // showAdIfAvailable call starts the load.
                            AppOpenManager.this.appOpenAd = null;
                            isShowingAd = false;
                            // Only the splash's own ad goes on to the menu; other screens stay.
                            if (showingActivity instanceof SplashActivity) {
                                Intent i = new Intent(showingActivity, MenuActivity.class);
                                showingActivity.startActivity(i);
                                showingActivity.finish();
                            }
                        }

                        @Override
                        public void c() {
                            isShowingAd = true;
                        }
                    };
            // Shows over currentActivity, which can differ from showingActivity when the show came
            // from onStart rather than the splash load.
            appOpenAd.show(currentActivity, fullScreenContentCallback);

        } else {
            Log.d("AppOpenManager", "Can not show ad.");
            loadAd();
        }
    }
}
