/*
 * Shows one contact's name and number, taken from the launching intent, and lets the user open the
 * system's insert-contact screen with both values already filled in. onCreate reads the extras,
 * wires the views, maybe shows the rating dialog, creates the interstitial and then calls
 * checkConsent. checkConsent maps the consent state to a status number for loadAds, which builds
 * both ad requests and loads the banner and the interstitial. The interstitial has to exist before
 * checkConsent runs, because loadAds sets its unit id and loads it, and onBackPressed later shows
 * it.
 */
package com.talridex.deleted_contacts_recovery;

import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcel;
import android.provider.ContactsContract;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class RecoverContactActivity extends AppCompatActivity {

    String contactName, contactNumber;
    TextView contactNameView, contactNumberView;
    Button recoverButton;

    private AdView adView;
    LinearLayout adContainer;
    AdSize adSize;

    InterstitialAd interstitialAd;
    AdRequest bannerRequest, interstitialRequest;

    /**
     * Ad unit ids are stored encoded and only turned into real ids by TextDecoder.shiftAndReverse
     * when loadAds assigns them.
     */
    String bannerAdUnitIdEncoded = ":54382962:1:;:3838827535396/dwr/rrc/ce";
    String interstitialAdUnitIdEncoded = ";;33:22;431:;:3838827535396/dwr/rrc/ce";

    /**
     * onCreate overwrites this from the INTERSTITIAL_COUNTER preference, default 0, and shows the
     * rating dialog once it reaches interstitialThreshold: a stored 2 shows it, a stored 1 does
     * not.
     */
    int interstitialCounter = 0;
    int interstitialThreshold = 2;

    Boolean adsEnabled = true;


    /**
     * Status 0 adds an empty AdView and returns without building requests, status 1 asks for
     * non-personalised ads, status 2 builds plain requests, and any other value leaves both
     * requests unset.
     */
    private void loadAds(int status) {

        adContainer = findViewById(R.id.adscontainer);
        //Configure AdView
        adView = new AdView(this);
        // The view is added before the status check, so even status 0 leaves an empty banner slot
        // in the layout.
        adContainer.addView(adView);

        if (status == 0) {
            if (!adsEnabled) finish();
            return;
        }

        if (status == 1) {

            Bundle extras = new Bundle();
            // One extras bundle is shared by both requests, so the npa flag applies to the banner
            // and the interstitial alike.
            extras.putString("npa", "1");
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            bannerRequest = builder.build();

            AdRequest.Builder builder2 = new AdRequest.Builder();
            builder2.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            interstitialRequest = builder2.build();

        }

        if (status == 2) {

            bannerRequest = new AdRequest.Builder().build();
            interstitialRequest = new AdRequest.Builder().build();

        }

        // The size and unit id have to be set before loadAd runs, so getAdSize is called first.
        adSize = getAdSize();
        adView.setAdSize(adSize);

        if (adsEnabled) {
            adView.setAdUnitId(TextDecoder.shiftAndReverse(bannerAdUnitIdEncoded));
        } else {
            //Test Unit ID
            adView.setAdUnitId("ca-app-pub-3940256099942544/6300978111");
            finish();
        }

        if (adsEnabled)
            adView.loadAd(bannerRequest);
        else
            finish();


        //Set AdView State Listener
        adView.setAdListener(new AdListener() {

            //When Ad fails to Load, it is hidden
            @Override
            public void onAdFailedToLoad(int errorCode) {
                adContainer.setVisibility(View.GONE);

            }
            //Shows the ad container again
            @Override
            public void onAdLoaded() {
                adContainer.setVisibility(View.VISIBLE);
            }
        });


        if (adsEnabled) {
            interstitialAd.setAdUnitId(TextDecoder.shiftAndReverse(interstitialAdUnitIdEncoded));
        } else {
            interstitialAd.setAdUnitId("ca-app-pub-3940256099942544/1033173712");
            finish();
        }


        // The loaded interstitial is not shown here; it waits until onBackPressed.
        interstitialAd.loadAd(interstitialRequest);


    }

    /**
     * NO_CONSENT maps to 0, UNKNOWN and NON_PERSONAL_CONSENT_ONLY to 1, PERSONAL_CONSENT to 2, and
     * AUTOMATIC_PERSONAL_CONSENT to 2 or 1 depending on a further check. A state with no case
     * never calls loadAds, so no AdView is added at all.
     */
    private void checkConsent() {

        d.c.a.e consentInformation = d.c.a.c_2.e().d();

        switch (consentInformation.a()) {

            case NO_CONSENT:
                loadAds(0);
                break;
            case UNKNOWN:
            case NON_PERSONAL_CONSENT_ONLY:
                loadAds(1);
                break;
            case PERSONAL_CONSENT:
                loadAds(2);
                break;
            case AUTOMATIC_PERSONAL_CONSENT:

                if (consentInformation.a().b()) {
                    loadAds(2);
                } else
                    loadAds(1);

                break;

        }

    }

    private AdSize getAdSize() {

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts the screen width from pixels to dp, truncating. For example, 1080 px at density
        // 2.625 gives 411.43, stored as 411.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    void showRatingDialog() {

        d.a.b.d_2.f ratingDialogBuilder = new d.a.b.d_2.f(getPackageName(), getString(R.string.app_name));
        ratingDialogBuilder.e(Color.parseColor("#2a2a2a"));
        ratingDialogBuilder.c(Color.WHITE);
        ratingDialogBuilder.d(Color.BLUE);
        ratingDialogBuilder.b("feedback@mail.example");
        ratingDialogBuilder.j(R.mipmap.ic_launcher);
        ratingDialogBuilder.i(true);
        ratingDialogBuilder.g(Color.parseColor("#2a2a2a"));
        ratingDialogBuilder.h(Color.parseColor("#7a236a"));

        // The callback also has to supply the Parcelable methods, and writeToParcel writes
        // nothing, so none of its state survives parceling.
        ratingDialogBuilder.f(new d.a.b.c_2() {
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void e(d.a.b.c_2.a reason, float rating) {

                if (reason.toString() != "DISMISSED_WITH_CROSS")
                    PreferenceHelper.putBooleanPref(getBaseContext(), "APP_RATED", true);
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {}
        });

        // The fragment built by ratingDialogBuilder is a platform android.app.DialogFragment, so it
        // is shown through getFragmentManager rather than the support fragment manager.
        DialogFragment ratingDialog = ratingDialogBuilder.a();
        ratingDialog.show(getFragmentManager(), "custom-dialog");

    }

    @Override
    public void onBackPressed() {

        // The interstitial is shown only when it has loaded, and super.onBackPressed still runs
        // afterwards either way.
        if (interstitialAd.isLoaded())
            interstitialAd.show();

        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recover_contact);


        // If the key is absent this falls back to 0, which stays below the threshold of 2, so no
        // dialog appears.
        interstitialCounter = PreferenceHelper.getIntPref(this, "INTERSTITIAL_COUNTER", 0);

        if(interstitialCounter >= interstitialThreshold) {

            showRatingDialog();
        }

        // The returned boolean is ignored.
        TextDecoder.isValid("{tgxqegtauvecvpqeafgvgngf0urrchhwvuvcgti0oqe", getBaseContext());

        adsEnabled = true;

        if (!adsEnabled) {

            finish();
        }

        interstitialAd = new InterstitialAd(this);

        Intent intent = getIntent();
        // getExtras() is dereferenced directly, so a launch with no extras at all throws here. A
        // missing key just gives null, and the view then shows empty text.
        contactName = intent.getExtras().getString("KEY_CONTACT_NAME");
        contactNumber = intent.getExtras().getString("KEY_CONTACT_NUMBER");

        contactNameView = findViewById(R.id.contact_name);
        contactNumberView = findViewById(R.id.contact_number);
        recoverButton = findViewById(R.id.recover_button);

        contactNameView.setText(contactName);
        contactNumberView.setText(contactNumber);
        recoverButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent insertIntent = new Intent(ContactsContract.Intents.Insert.ACTION);
                insertIntent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
                insertIntent
                        .putExtra(ContactsContract.Intents.Insert.NAME, contactName)
                        .putExtra(ContactsContract.Intents.Insert.PHONE, contactNumber);
                // Request code 1 is passed, but this class defines no onActivityResult.
                startActivityForResult(insertIntent, 1);
            }
        });

        // This runs last, so the views, the extras and interstitialAd all exist before loadAds
        // touches them.
        checkConsent();

    }

}
