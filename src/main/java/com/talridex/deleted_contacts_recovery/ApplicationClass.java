/*
 * Application entry point that initializes the Mobile Ads SDK and creates AppOpenManager, which
 * registers its own callbacks and so needs no stored reference. The two static fields are
 * process-wide state that AppOpenManager reads to decide whether to leave the splash screen.
 */
package com.talridex.deleted_contacts_recovery;

import android.app.Application;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class ApplicationClass extends Application {
    /**
     * Simple class name of the current screen, written by activities such as MenuActivity in
     * onCreate.
     */
    public static String currentActivityName;

    public static boolean splashComplete = false;
    @Override
    public void onCreate() {
        super.onCreate();
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
            }
        });
        new AppOpenManager(this);
    }
}
