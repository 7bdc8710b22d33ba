/*
 * Robolectric tests of MenuActivity's buttons and options menu. Each test opens a menu, clicks a
 * view and drains the main looper so posted work runs. It then checks what the shadows recorded:
 * requested permissions, started intents, the latest dialog or toast, and the default shared
 * preferences. Robolectric gives each test a new application, so every test starts on a first run
 * and the consent form appears. The helpers idle, openMenu and openMenuAndConsent are static and
 * package-visible so RecoverTest can reuse them.
 */
package com.talridex.deleted_contacts_recovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RatingBar;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import rateme.resources.RatingDialogIds;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs every task already queued on the paused main looper. Clicks, dialogs and ad loads post
     * their work there, so a check made before idling would miss it.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup() moves the activity through create, start, resume and visible. The idle then lets
     * whatever the menu posted during startup run.
     */
    static MenuActivity openMenu() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        idle();
        return menu;
    }

    /** Answers the consent form that the menu shows on the first run. */
    static MenuActivity openMenuAndConsent(int choice) {
        MenuActivity menu = openMenu();
        // The consent form is the latest AlertDialog, and clickOnItem picks a list entry by
        // position. Choice 0 loads the banner here, while choice 2 leaves RecoverContactActivity
        // with no banner request.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
        idle();
        return menu;
    }

    private static void click(MenuActivity menu, int id) {
        menu.findViewById(id).performClick();
        idle();
    }

    /**
     * Reads APP_RATED with false as the default, so a run that never rated reads false.
     */
    private boolean appRated() {
        return PreferenceManager.getDefaultSharedPreferences(app).getBoolean("APP_RATED", false);
    }

    @Test
    public void getContactsAsksForThePermissionsThenOpensTheList() {
        MenuActivity menu = openMenu();
        ShadowActivity shadow = shadowOf(menu);
        click(menu, R.id.get_contacts_button);
        // One click asks for three permissions in one request, under
        // MenuActivity.PERMISSION_REQUEST_CODE.
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(MenuActivity.PERMISSION_REQUEST_CODE, request.requestCode);
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS), Arrays.asList(request.requestedPermissions));
        // Under Robolectric a permission request is recorded as a started activity with
        // ACTION_REQUEST_PERMISSIONS. Taking it off the queue here means the later
        // getNextStartedActivity checks see only what the results start.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadow.getNextStartedActivity().getAction());

        // The results are fed in by hand. With all three denied, the menu shows the cannot-grant
        // toast and starts nothing.
        menu.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(menu.getString(R.string.cannot_grant_permession_label), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadow.getNextStartedActivity());

        // Granting only the first of the three permissions still starts nothing.
        menu.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(null, shadow.getNextStartedActivity());

        menu.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(RecoverActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // Once the permissions are actually granted, the next click opens RecoverActivity straight
        // away. The next started intent is the list, not another permission request.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        click(menu, R.id.get_contacts_button);
        assertEquals(RecoverActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void moreAppsShowsItsDialogFromTheButtonAndTheOptionsMenu() {
        MenuActivity menu = openMenu();
        click(menu, R.id.more_apps_button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The button shows a MoreAppsDialog, and its positive button is then clicked.
        assertTrue(dialog instanceof MoreAppsDialog && dialog.isShowing());
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("market", shadowOf(menu).getNextStartedActivity().getData().getScheme());

        // The options-menu item builds a new MoreAppsDialog instead of showing the earlier one
        // again.
        shadowOf(menu).clickMenuItem(R.id.action_more_apps);
        idle();
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog() instanceof MoreAppsDialog);
    }

    @Test
    public void privacyPolicyShowsTheBundledPage() throws Exception {
        MenuActivity menu = openMenu();
        click(menu, R.id.privacy_policy_button);
        Intent intent = shadowOf(menu).getNextStartedActivity();
        PrivacyPolicyActivity page = Robolectric.buildActivity(PrivacyPolicyActivity.class, intent).setup().get();
        // Takes the WebView as the first child of the content frame, which assumes the page sets
        // it as its whole content view.
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("file:///android_asset/ContactsRecovery_Pro.html", shadowOf(webView).getLastLoadedUrl());
        // read() returns -1 on an empty stream, so >= 0 shows the bundled asset exists and holds
        // at least one byte.
        assertTrue(page.getAssets().open("ContactsRecovery_Pro.html").read() >= 0);

        shadowOf(menu).clickMenuItem(R.id.action_privacy_policy);
        assertEquals(PrivacyPolicyActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exitFinishesTheMenu() {
        MenuActivity menu = openMenu();
        click(menu, R.id.exit_app);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void rateUsSetsAppRatedThenSaysAlreadyRated() {
        MenuActivity menu = openMenu();
        click(menu, R.id.rate_us_button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(RatingDialogIds.ratingBar)).setRating(5);
        dialog.findViewById(RatingDialogIds.buttonRateMe).performClick();
        idle();
        assertTrue(appRated());
        assertEquals("market://details?id=" + app.getPackageName(),
                shadowOf(menu).getNextStartedActivity().getDataString());

        // After rating, the button shows no new dialog, because the latest is still the first one;
        // it toasts already_rated instead.
        click(menu, R.id.rate_us_button);
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(menu.getString(R.string.already_rated), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ratingDismissedWithTheCrossLeavesAppRatedUnset() {
        MenuActivity menu = openMenu();
        click(menu, R.id.rate_us_button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The close button dismisses the dialog without setting APP_RATED.
        dialog.findViewById(RatingDialogIds.buttonClose).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(appRated());
    }

    @Test
    public void firstRunAsksForConsentAndTheAnswerLoadsTheBanner() {
        MenuActivity first = openMenuAndConsent(0);
        ViewGroup ads = first.findViewById(R.id.adscontainer);
        assertTrue(ads.getChildAt(0) instanceof AdView);
        assertEquals(ViewGroup.VISIBLE, ads.getVisibility());

        // The second menu shows no new form, since the latest AlertDialog is still the first form.
        // The first answer still counts, so the second menu loads its banner too.
        Dialog form = ShadowAlertDialog.getLatestAlertDialog();
        MenuActivity second = openMenu();
        assertSame(form, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(((ViewGroup) second.findViewById(R.id.adscontainer)).getChildAt(0) instanceof AdView);
    }
}
