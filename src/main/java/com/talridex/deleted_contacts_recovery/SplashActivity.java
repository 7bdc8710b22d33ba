/*
 * Shows the splash layout and records its own name in ApplicationClass. After 7000 ms it sets
 * ApplicationClass.splashComplete and opens MenuActivity. If AppOpenManager reports an ad on
 * screen at that moment, it neither opens the menu nor finishes.
 */
package com.talridex.deleted_contacts_recovery;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set the content view to splash view
        setContentView(R.layout.activity_splash);
        ApplicationClass.currentActivityName = SplashActivity.class.getSimpleName();


        // getSupportActionBar() is dereferenced directly, so the theme has to provide an action
        // bar.
        getSupportActionBar().hide();

        // Opens the menu after the delay unless an app-open ad is showing

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ApplicationClass.splashComplete = true;

                if(!AppOpenManager.isShowingAd){

                    startActivity(new Intent(SplashActivity.this, MenuActivity.class));
                    finish();

                }
            }
        }, 7000);

    }

}
