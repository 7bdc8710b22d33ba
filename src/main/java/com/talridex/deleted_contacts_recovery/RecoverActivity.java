/*
 * Writes the current contacts to a new, randomly named JSON file under the hidden .ContactsBackups
 * folder on external storage. It then reads back every file in that folder, merges them, drops
 * duplicates and lists the contacts by name. The AsyncTask fixes the order: the query and save run
 * in onPreExecute on the main thread, the folder scan runs in doInBackground, and the adapter is
 * attached in onPostExecute. Banner and interstitial ads load separately, with the request type
 * chosen from d.c.a.c_2.e().d(); the interstitial is shown on back press.
 */
package com.talridex.deleted_contacts_recovery;

import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecoverActivity extends AppCompatActivity {
    private AdView adView;
    AdSize adSize;
    LinearLayout adContainer;
    /**
     * Both ids go through TextDecoder.shiftAndReverse before being set on the banner and the
     * interstitial.
     */
    String encryptedAdUnitId = "63777448;41:;:3838827535396/dwr/rrc/ce";
    String encryptedInterstitialId = ";9679472471:;:3838827535396/dwr/rrc/ce";

    Boolean adsEnabled = true;
    AdRequest adRequest, interstitialRequest;
    /**
     * Created in onCreate before chooseAdsForConsent runs, because loadAds sets its unit id and
     * onBackPressed calls show on it.
     */
    InterstitialAd interstitialAd;

    /**
     * Filled by doInBackground with the backup folder path, without the trailing slash that
     * saveBackup's own path has.
     */
    StringBuilder backupDirPath;
    /**
     * The file written by the most recent saveBackup call.
     */
    File backupFile;
    ListView contactsList;
    /**
     * Contacts gathered from every backup file; filled in doInBackground and handed to the adapter
     * in onPostExecute.
     */
    ArrayList<BackupContact> contacts;
    ContactsAdapter contactsAdapter;

    /**
     * Opened in onPreExecute and closed by buildContactsJson after every row has been read.
     */
    private Cursor cursor;

    /**
     * Works like the menu's banner loader but also prepares an interstitial request with the same
     * personalization choice. adType 1 shares one "npa" extras bundle between both requests, and
     * adType 0 returns before either ad is configured.
     */
    private void loadAds(int adType) {// 1 for non-personalized, 2 for personalized
        adContainer = findViewById(R.id.adscontainer);
        adView = new AdView(this);
        adContainer.addView(adView);

        if (adType == 0) {
            if (!adsEnabled) finish();
            return;
        } else if (adType == 1) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");

            AdRequest.Builder builder = new AdRequest.Builder();
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            adRequest = builder.build();

            AdRequest.Builder builder1 = new AdRequest.Builder();
            builder1.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            interstitialRequest = builder1.build();
        }

        if (adType == 2) {
            adRequest = new AdRequest.Builder().build();
            interstitialRequest = new AdRequest.Builder().build();
        }

        adSize = createAdSize();
        adView.setAdSize(adSize);
        if (adsEnabled) adView.setAdUnitId(TextDecoder.shiftAndReverse(encryptedAdUnitId));
        else {
            adView.setAdUnitId("ca-app-pub-3940256099942544/6300978111");
            finish();
        }
        if (adsEnabled) adView.loadAd(adRequest);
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
        if (adsEnabled) interstitialAd.setAdUnitId(TextDecoder.shiftAndReverse(encryptedInterstitialId));
        else {
            interstitialAd.setAdUnitId("ca-app-pub-3940256099942544/1033173712");
            finish();
        }
        interstitialAd.loadAd(interstitialRequest);
    }

    /**
     * UNKNOWN, NO_CONSENT and NON_PERSONAL_CONSENT_ONLY load adType 1, PERSONAL_CONSENT loads
     * adType 2, and AUTOMATIC_PERSONAL_CONSENT uses b() on the status value to pick between them.
     */
    private void chooseAdsForConsent() {
        d.c.a.e consentStatus = d.c.a.c_2.e().d();
        switch (consentStatus.a()) {
            case UNKNOWN:
            case NO_CONSENT:
            case NON_PERSONAL_CONSENT_ONLY:
                loadAds(1);
                return;
            case PERSONAL_CONSENT:
                loadAds(2);
                return;
            case AUTOMATIC_PERSONAL_CONSENT:
                if (consentStatus.a().b()) loadAds(2);
                else loadAds(1);
                return;
        }
    }

    /**
     * Same pixel-to-dp conversion as the menu: 720 pixels at density 2.0 gives a 360-dp-wide
     * adaptive banner.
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
     * Turns each row into a JSON object keyed by the name and number column names, the same field
     * names readBackupFile later maps into BackupContact through Gson. A null name or number
     * leaves that key out, since JSONObject.put with a null value removes the key.
     */
    void buildContactsJson() {
        int nameIndex, phoneIndex;
        String name, phone;
        JSONArray contacts;
        JSONObject contact;

        contacts = new JSONArray();

        // moveToNext starts before the first row, so the loop visits each row once; with no rows
        // an empty array "[]" is still saved.
        while (cursor.moveToNext()) {
            nameIndex = cursor.getColumnIndex(ContactsColumns.nameColumn);
            name = cursor.getString(nameIndex);

            phoneIndex = cursor.getColumnIndex(ContactsColumns.numberColumn);
            phone = cursor.getString(phoneIndex);

            contact = new JSONObject();
            try {
                contact.put(ContactsColumns.nameColumn, name);
                contact.put(ContactsColumns.numberColumn, phone);
                contacts.put(contact);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        cursor.close();

        saveBackup(contacts.toString());
    }

    /**
     * Returns null, not an empty list, when the file cannot be opened or read or holds JSON null,
     * so the caller checks for null before adding.
     */
    public ArrayList<BackupContact> readBackupFile(File backup) {
        ArrayList<BackupContact> loadedContacts = null;

        try (JsonReader reader = new JsonReader(new FileReader(backup.getAbsolutePath()))) {
            BackupContact[] loadedContactsArray = new Gson().fromJson(reader, BackupContact[].class);

            if (loadedContactsArray != null)
                loadedContacts = new ArrayList<>(Arrays.asList(loadedContactsArray));
        } catch (IOException e) {
            e.printStackTrace();
        }

        return loadedContacts;
    }

    /**
     * Each call writes a new file named "bkp-" plus a random number from 0 to 999999998, so
     * earlier backups are kept. For example, rand 12345 gives .ContactsBackups/bkp-12345 under the
     * external storage root, and a repeated number overwrites that file because FileOutputStream
     * truncates.
     */
    void saveBackup(String backupContactsJson) {
        String bkpName;
        OutputStreamWriter fout;
        FileOutputStream out = null;
        String backupDirPath;
        StringBuilder backupFilePath = new StringBuilder();
        Random random = new Random();
        int rand = random.nextInt(999999999);
        backupDirPath = Environment.getExternalStorageDirectory() + "/"  + ".ContactsBackups/";
        bkpName = "bkp-" + rand;
        backupFilePath.append(backupDirPath).append(bkpName);
        File folder = new File(backupDirPath);

        // mkdirs also creates any missing parent directories of the hidden folder.
        if (!folder.exists())
            folder.mkdirs();

        backupFile = new File(backupFilePath.toString());

        try {
            if (!backupFile.exists())
                backupFile.createNewFile();

            // The writer uses the platform default charset; closing fout also closes out, so the
            // following close has no further effect.
            out = new FileOutputStream(backupFile);
            fout = new OutputStreamWriter(out);
            fout.write(backupContactsJson);
            fout.close();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            // On a write failure only the byte stream is closed, releasing the file; a partly
            // written file stays in the folder and is picked up by later scans.
            try {
                if (out != null)
                    out.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The interstitial is asked to show before the default back handling finishes this
        // activity.
        interstitialAd.show();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recover);

        TextDecoder.isValid("{tgxqegtauvecvpqeafgvgngf0urrchhwvuvcgti0oqe", getBaseContext());
        adsEnabled = true;
        if (!adsEnabled) finish();

        interstitialAd = new InterstitialAd(this);

        contacts = new ArrayList<>();
        contactsList = findViewById(R.id.contacts_list);
        contactsList.setEmptyView(findViewById(R.id.empty));
        // onPreExecute runs on the main thread before doInBackground starts, so the fresh backup
        // is already on disk when the folder is scanned and appears in the list.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                cursor = getContentResolver().query(ContactsColumns.contentUri,
                        new String[]{ContactsColumns.numberColumn, ContactsColumns.nameColumn}, null, null, null);
                buildContactsJson();
            }

            @Override
            protected Void doInBackground(Void... params) {
                backupDirPath = new StringBuilder();
                backupDirPath.append(Environment.getExternalStorageDirectory()).append("/")
                        .append(".ContactsBackups");

                File folder = new File(backupDirPath.toString());

                if (folder.exists()) {
                    File[] listOfFiles = folder.listFiles();
                    ArrayList<BackupContact> backupContacts;

                    for (int i = 0; listOfFiles != null && i < listOfFiles.length; i++) {
                        backupContacts = readBackupFile(listOfFiles[i]);
                        if (backupContacts != null)
                            contacts.addAll(backupContacts);
                    }

                    // Duplicate removal depends on BackupContact's equals and hashCode; the
                    // HashSet loses the original order, which the sort below replaces with an
                    // order by name.
                    Set<BackupContact> uniqueContacts = new HashSet<>(contacts);
                    contacts.clear();
                    contacts.addAll(uniqueContacts);

                    Collections.sort(contacts, new Comparator<BackupContact>() {
                        @Override
                        public int compare(BackupContact backupContact, BackupContact backupContact1) {
                            // Case-insensitive: "alice" and "Bob" sort as alice, Bob.
                            return backupContact.getName().compareToIgnoreCase(backupContact1.getName());
                        }
                    });
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Runs on the main thread after doInBackground, so the adapter receives the
                // finished list; if the folder did not exist the list stays empty and the empty
                // view is shown.
                contactsAdapter = new ContactsAdapter(RecoverActivity.this, contacts);
                contactsList.setAdapter(contactsAdapter);
            }
        }.execute();
        // Ads start loading right away, while the background scan is still running.
        chooseAdsForConsent();
    }
}
