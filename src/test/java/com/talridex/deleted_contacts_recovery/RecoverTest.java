/*
 * Robolectric tests of RecoverActivity, which backs up the phone's contacts and lists them, and
 * RecoverContactActivity, which offers one contact for recovery. PhoneContacts takes the place of
 * the contacts provider and serves whatever rows a test puts in its static list. RecoverActivity
 * queries it, writes a backup file under .ContactsBackups on external storage, and lists the
 * contacts of every backup found there. setUp registers the provider, makes AsyncTasks run inline
 * and opens the menu before each test. openList and openContact then build the screen under test
 * and idle.
 */
package com.talridex.deleted_contacts_recovery;

import static com.talridex.deleted_contacts_recovery.MenuTest.idle;
import static com.talridex.deleted_contacts_recovery.MenuTest.openMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rateme.resources.RatingDialogIds;

@RunWith(RobolectricTestRunner.class)
public class RecoverTest {

    /** The phone's contacts, which its host would serve: the rows {name, number} that a test gives. */
    public static class PhoneContacts extends ContentProvider {
        /**
         * Static, so a test can fill it before the activity queries, and the provider instance
         * that Robolectric creates reads the same list. Each row is {name, number}.
         */
        static List<String[]> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            // Returning true reports that the provider started.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The columns follow the caller's projection, so the cursor has exactly the columns
            // asked for, in that order.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] row : rows) {
                Object[] values = new Object[projection.length];
                for (int n = 0; n < projection.length; n++) {
                    // Only ContactsColumns.nameColumn gets the name; every other column gets the
                    // number. A projection of {name, number} or {number, name} is filled correctly
                    // either way.
                    values[n] = projection[n].equals(ContactsColumns.nameColumn) ? row[0] : row[1];
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        /**
         * The tests only read contacts, so the other provider methods return null or zero.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        // Registers PhoneContacts under ContactsContract.AUTHORITY, so content queries on contacts
        // URIs reach it.
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        // Runs every AsyncTask's background work on the calling thread at once, so backing up and
        // listing finish within setup() and the idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        openMenu();
    }

    private static RecoverActivity openList(String[]... phoneContacts) {
        // With no arguments, Arrays.asList gives an empty list, which stands for a phone with no
        // contacts.
        PhoneContacts.rows = Arrays.asList(phoneContacts);
        RecoverActivity list = Robolectric.buildActivity(RecoverActivity.class).setup().get();
        idle();
        return list;
    }

    private static List<String> listed(RecoverActivity list) {
        List<String> contacts = new ArrayList<>();
        // Reads the items through the adapter, so the order checked is the one the list shows.
        for (int n = 0; n < list.contactsList.getAdapter().getCount(); n++) {
            BackupContact contact = (BackupContact) list.contactsList.getAdapter().getItem(n);
            contacts.add(contact.getName() + " " + contact.getNumber());
        }
        return contacts;
    }

    private static RecoverContactActivity openContact(String name, String number) {
        Intent intent = new Intent().putExtra("KEY_CONTACT_NAME", name).putExtra("KEY_CONTACT_NUMBER", number);
        RecoverContactActivity contact = Robolectric.buildActivity(RecoverContactActivity.class, intent).setup().get();
        idle();
        return contact;
    }

    @Test
    public void everyBackupIsListedOnceEachInNameOrder() throws Exception {
        // The first run backs up Bob and alice, and the second backs up Carl and Bob. The list
        // merges both backups and drops the repeated "Bob 2" through BackupContact.equals. It also
        // sorts ignoring case: plain compareTo would put "Bob" before "alice", since 'B' is 66 and
        // 'a' is 97.
        openList(new String[]{"Bob", "2"}, new String[]{"alice", "1"});
        RecoverActivity list = openList(new String[]{"Carl", "3"}, new String[]{"Bob", "2"});

        assertEquals(Arrays.asList("alice 1", "Bob 2", "Carl 3"), listed(list));
        File[] backups = new File(Environment.getExternalStorageDirectory(), ".ContactsBackups").listFiles();
        // Two runs leave two backup files, one per run, each named starting with bkp-.
        assertEquals(2, backups.length);
        assertTrue(backups[0].getName().startsWith("bkp-"));
        String backup = new String(Files.readAllBytes(backups[0].toPath()));
        // The backup text holds both provider column names, which are the keys BackupContact is
        // read back by.
        assertTrue(backup.contains(ContactsColumns.nameColumn) && backup.contains(ContactsColumns.numberColumn));
        assertTrue(((ViewGroup) list.findViewById(R.id.adscontainer)).getChildAt(0) instanceof AdView);

        // Back shows a dialog and finishes the list at the same time.
        list.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(list.isFinishing());
    }

    @Test
    public void withNoContactsTheEmptyViewShows() {
        // With no rows, the empty view shows and the list itself is GONE.
        RecoverActivity list = openList();
        assertTrue(listed(list).isEmpty());
        assertEquals(View.VISIBLE, list.findViewById(R.id.empty).getVisibility());
        assertEquals(View.GONE, list.contactsList.getVisibility());
    }

    @Test
    public void aBackupFolderThatCannotBeListedLeavesTheListEmpty() throws Exception {
        // createNewFile makes .ContactsBackups a plain file, so listing it as a folder gives
        // nothing. The list stays empty even though the phone has Ann, and the screen still opens.
        assertTrue(new File(Environment.getExternalStorageDirectory(), ".ContactsBackups").createNewFile());
        assertTrue(listed(openList(new String[]{"Ann", "555"})).isEmpty());
    }

    @Test
    public void aRowsButtonOpensTheContactWithNameAndNumber() {
        RecoverActivity list = openList(new String[]{"Ann", "555"});
        // getView builds the first row directly, so its button can be clicked without laying out
        // the ListView.
        View row = list.contactsList.getAdapter().getView(0, null, list.contactsList);
        row.findViewById(R.id.recover_button).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(RecoverContactActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Ann", intent.getStringExtra("KEY_CONTACT_NAME"));
        assertEquals("555", intent.getStringExtra("KEY_CONTACT_NUMBER"));
    }

    @Test
    public void recoverOpensTheInsertScreenWithNameAndPhone() {
        RecoverContactActivity contact = openContact("Ann", "555");
        contact.findViewById(R.id.recover_button).performClick();
        Intent insert = shadowOf(contact).getNextStartedActivity();
        assertEquals(ContactsContract.Intents.Insert.ACTION, insert.getAction());
        assertEquals(ContactsContract.RawContacts.CONTENT_TYPE, insert.getType());
        assertEquals("Ann", insert.getStringExtra(ContactsContract.Intents.Insert.NAME));
        assertEquals("555", insert.getStringExtra(ContactsContract.Intents.Insert.PHONE));

        // Counted as a difference because dialogs shown earlier, such as the menu's, are already
        // in the shown list. Back adds exactly one dialog.
        int dialogs = ShadowDialog.getShownDialogs().size();
        contact.onBackPressed();
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void theRatingDialogOpensFromACounterOfTwo() {
        // With the stored counter at 1, opening a contact shows no dialog; with it at 2, the
        // rating dialog shows.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("INTERSTITIAL_COUNTER", 1).commit();
        int dialogs = ShadowDialog.getShownDialogs().size();
        openContact("Ann", "555");
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("INTERSTITIAL_COUNTER", 2).commit();
        openContact("Ann", "555");
        assertTrue(ShadowDialog.getLatestDialog().findViewById(RatingDialogIds.ratingBar).isShown());
    }

    @Test
    public void noConsentLeavesAnEmptyBannerSlotAndNoInterstitial() {
        // Choice 2 on the consent form leaves the banner slot with one child but no request. The
        // interstitial never loads, because InterstitialAd loads only with a non-null request.
        MenuTest.openMenuAndConsent(2);
        RecoverContactActivity contact = openContact("Ann", "555");
        ViewGroup ads = contact.findViewById(R.id.adscontainer);
        assertEquals(1, ads.getChildCount());
        assertNull(contact.bannerRequest);
        assertFalse(contact.interstitialAd.isLoaded());
    }
}
