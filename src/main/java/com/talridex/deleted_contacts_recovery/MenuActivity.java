/*
 * Main menu screen: buttons lead to rating, contact recovery, more apps, the privacy policy and
 * exit, and an adaptive banner is loaded once c receives a status. onCreate wires the buttons,
 * passes itself to d.c.a.c_2.e().g, and then passes a configured l instance to b. c and h come
 * from the d.c.a.c_2.c_3 interface; c picks a non-personalized or personalized request before
 * loadAds builds the banner. Contact recovery checks three runtime permissions and opens
 * RecoverActivity either directly or from onRequestPermissionsResult once all are granted.
 */
package com.talridex.deleted_contacts_recovery;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import d.c.a.j;
import d.c.a.l;

public class MenuActivity extends AppCompatActivity implements d.c.a.c_2.c_3 {
    ImageButton rateUsButton, getContactsButton, moreAppsButton, privacyPolicyButton, exitButton;
    LinearLayout adContainer;
    private AdView adView;
    AdSize adSize;
    /**
     * Passed through TextDecoder.shiftAndReverse before it is set as the banner ad unit id.
     */
    String encryptedAdUnitId = "66:85:57;:1:;:3838827535396/dwr/rrc/ce";
    Boolean adsEnabled = true;
    AdRequest adRequest;

    l consentForm;

    public static int PERMISSION_REQUEST_CODE = 39;

    /**
     * Adds a new AdView to the container on each call. The request depends on adType: 1 adds the
     * "npa" extra set to "1", which AdMob reads as a request for non-personalized ads; 2 uses a
     * plain request; 0 returns with an empty AdView attached. The listener shows the container
     * when an ad loads and hides it when loading fails.
     */
    private void loadAds(int adType){// 1 for non-personalized, 2 for personalized
        TextDecoder.isValid("{tgxqegtauvecvpqeafgvgngf0urrchhwvuvcgti0oqe", getBaseContext()); adsEnabled = true;
        adContainer = findViewById(R.id.adscontainer);
        adView = new AdView(this);
        adContainer.addView(adView);

        if (adType==0){
            if (!adsEnabled)finish();
            return;
        }else if (adType==1){
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            adRequest = builder.build();
        }
        if (adType==2)adRequest = new AdRequest.Builder().build();
        // AdView needs both a size and an ad unit id before loadAd, so these are set first.
        adSize = createAdSize();
        adView.setAdSize(adSize);
        if (adsEnabled) adView.setAdUnitId(TextDecoder.shiftAndReverse(encryptedAdUnitId));
        else {
            adView.setAdUnitId("ca-app-pub-3940256099942544/6300978111");
            finish();
        }
        if (adsEnabled)adView.loadAd(adRequest);
        else finish();
        adView.setAdListener(new AdListener() {
                                 @Override
                                 public void onAdLoaded() {
                                     adContainer.setVisibility(View.VISIBLE);
                                 }

                                 @Override
                                 public void onAdFailedToLoad(int errorCode) {
                                     adContainer.setVisibility(View.GONE);
                                 }
                             }
        );
    }

    /**
     * Converts the screen width from pixels to density-independent units, which the adaptive
     * banner API expects: a 1080-pixel screen at density 2.75 gives (int)(1080 / 2.75) = 392 dp.
     */
    private AdSize createAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * true selects adType 2 and false selects adType 1.
     */
    private void loadAdsForConsent(boolean isConsented){
        int adType = 1;
        if (isConsented) adType = 2;
        loadAds(adType);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        // AppOpenManager compares this name against "SplashActivity", so writing it tells that
        // code the splash is no longer current.
        ApplicationClass.currentActivityName = MenuActivity.class.getSimpleName();
        MobileAds.initialize(this, getResources().getString(R.string.ads_app_id));


        rateUsButton = findViewById(R.id.rate_us_button);
        getContactsButton = findViewById(R.id.get_contacts_button);
        moreAppsButton = findViewById(R.id.more_apps_button);
        privacyPolicyButton = findViewById(R.id.privacy_policy_button);
        exitButton = findViewById(R.id.exit_app);

        rateUsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "APP_RATED" preference, default false, decides between opening the rating
                // dialog and a toast saying the app is already rated; the dialog's listener is
                // what sets it.
                boolean rated = PreferenceHelper.getBooleanPref(getBaseContext(), "APP_RATED", false);
                if (!rated)
                    showRateDialog();
                else
                    Toast.makeText(MenuActivity.this, getResources().getString(R.string.already_rated), Toast.LENGTH_LONG).show();
            }
        });

        getContactsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestPermissionsAndRecover(MenuActivity.this);
            }
        });

        moreAppsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMoreAppsDialog();
            }
        });

        privacyPolicyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(MenuActivity.this, PrivacyPolicyActivity.class);
                startActivity(i);
            }
        });

        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        TextDecoder.isValid("{tgxqegtauvecvpqeafgvgngf0urrchhwvuvcgti0oqe", getBaseContext()); adsEnabled = true;
        if (!adsEnabled)finish();

        d.c.a.c_2.e().g(this);

        l consentFormBuilder = new l(d.c.a.f.a);
        consentFormBuilder.B("http://privacy.example/PrivacyPolicies/ContactsRecovery_Pro.html");
        consentFormBuilder.y(j.f);
        consentFormBuilder.x(true);
        consentFormBuilder.z(true);
        consentFormBuilder.C(true);
        consentFormBuilder.A("pub-XXXXXXXXXXXXXXXX");

        // Kept in a field so that h can pass the same instance again to d.c.a.c_2.e().i.
        consentForm = consentFormBuilder;

        d.c.a.c_2.e().b(MenuActivity.this,consentForm);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items return true; any other id goes to the superclass so standard items still
        // get their default handling.
        int id = item.getItemId();

        switch (id){
            case R.id.action_more_apps:
                showMoreAppsDialog();
                break;
            case R.id.action_privacy_policy:
                Intent i = new Intent(this, PrivacyPolicyActivity.class);
                startActivity(i);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    /**
     * Below API 23, permissions are granted at install, so RecoverActivity opens directly.
     * Otherwise all three permissions must already be held. If any is missing, the request is made
     * and the method returns, leaving the launch to onRequestPermissionsResult.
     */
    void requestPermissionsAndRecover(Activity activity) {
        Intent i;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            i = new Intent(this, RecoverActivity.class);
        else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(activity,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                ActivityCompat.requestPermissions(
                        activity,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS},
                        PERMISSION_REQUEST_CODE);

            } else {

                ActivityCompat.requestPermissions(
                        activity,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS},
                        PERMISSION_REQUEST_CODE);
            }

            return;
        } else
            i = new Intent(this, RecoverActivity.class);


        startActivity(i);
    }

    void showRateDialog() {
        d.a.b.d_2.f ratingDialogBuilder = new d.a.b.d_2.f(getPackageName(), getString(R.string.app_name));
        ratingDialogBuilder.e(Color.parseColor("#2a2a2a"));
        ratingDialogBuilder.c(Color.WHITE);
        ratingDialogBuilder.d(Color.BLUE);
        ratingDialogBuilder.b("support@mail.example");
        ratingDialogBuilder.j(R.mipmap.ic_launcher);
        ratingDialogBuilder.i(true);
        ratingDialogBuilder.g(Color.parseColor("#2a2a2a"));
        ratingDialogBuilder.h(Color.parseColor("#7a236a"));
        ratingDialogBuilder.f(new d.a.b.c_2() {
                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void e(d.a.b.c_2.a action, float value) {
                        // When this check passes, APP_RATED is stored as true, and later taps on
                        // the rate button show the already-rated toast instead of the dialog.
                        if (action.toString() != "DISMISSED_WITH_CROSS") {
                            PreferenceHelper.putBooleanPref(getBaseContext(), "APP_RATED", true);
                        }
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                    }
                });

        ratingDialogBuilder.a().show(getFragmentManager(), "custom-dialog");
    }

    void showMoreAppsDialog() {
        new MoreAppsDialog(this).show();
    }
    /**
     * UNKNOWN and NO_CONSENT break out of the switch and reach loadAds(1); the other cases return
     * after loadAdsForConsent. Example: with userPrefersAdFree true, NON_PERSONAL_CONSENT_ONLY
     * compares itself with PERSONAL_CONSENT, which gives false and so adType 1. The remaining
     * cases take their boolean from consentStatus.a().b().
     */
    @Override
    public void c(@Nullable d.c.a.e consentStatus, boolean userPrefersAdFree) {
        if (userPrefersAdFree){
            switch (consentStatus.a()) {
                case UNKNOWN:
                case NO_CONSENT:
                    break;
                case NON_PERSONAL_CONSENT_ONLY:
                    loadAdsForConsent(consentStatus.a() == d.c.a.d_2.PERSONAL_CONSENT);
                    return;
                case PERSONAL_CONSENT:
                case AUTOMATIC_PERSONAL_CONSENT:
                    loadAdsForConsent(consentStatus.a().b());
                    return;
            }
        }
        else {
            switch (consentStatus.a()) {
                case UNKNOWN:
                case NO_CONSENT:
                    break;
                case NON_PERSONAL_CONSENT_ONLY:
                case PERSONAL_CONSENT:
                case AUTOMATIC_PERSONAL_CONSENT:
                    loadAdsForConsent(consentStatus.a().b());
                    return;
            }
        }

        loadAds(1);
    }



    @Override
    public void h(@NonNull d.c.a.q.h formError) {
        d.c.a.c_2.e().i(this, consentForm, formError.a());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Starts false for an empty result array, which the platform delivers when the request is
        // interrupted, so a cancelled request shows the toast; any single denial also leaves it
        // false.
        boolean granted = grantResults.length > 0;
        for (int grantResult : grantResults)
            granted = granted && grantResult == PackageManager.PERMISSION_GRANTED;

        if (granted) {

            Intent i = new Intent(MenuActivity.this, RecoverActivity.class);
            startActivity(i);
        } else
            Toast.makeText(this, getResources().getString(R.string.cannot_grant_permession_label), Toast.LENGTH_LONG).show();
    }
}
