/*
 * The start: plays the phone's part and no more. It sets up the manifest's lifecycle-process
 * provider (Robolectric does not), starts the manifest's LAUNCHER activity with the real
 * ApplicationClass, lets the main looper run past the 7 s splash, and prints which activity is in
 * front and the texts of its visible views, before and after. Run: mvn -B test -Dtest=StartApp
 */
package com.talridex.deleted_contacts_recovery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Set up before the first activity, so the process lifecycle events reach their observers
        // from the very start.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // The launch intent resolves the manifest's LAUNCHER activity, so the splash class is
        // never named here.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start(launch);
        shadowOf(Looper.getMainLooper()).idle();
        show(splash);
        // Eight seconds runs past the splash's 7 s wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        System.out.println("8 s later:");
        show(splash);
        Dialog ad = ShadowDialog.getLatestDialog();
        // An app-open ad that is showing holds the splash until it is closed, so it is cancelled
        // here; a null or hidden dialog is left alone.
        if (ad != null && ad.isShowing()) {
            System.out.println("The user closes the ad.");
            ad.cancel();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Follows only the first intent the splash started; null means it started nothing, and
        // nothing more is printed.
        Intent next = shadowOf(splash).getNextStartedActivity();
        if (next != null) show(start(next));
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // asSubclass throws if the named class is not an Activity, and Class.forName throws if the
        // class does not exist.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void show(Activity activity) {
        // Idles first so posted work, such as dialogs, is in place before anything is printed.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("In front: " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : ""));
        print(activity.getWindow().getDecorView(), "  ");
        // Prints only the latest dialog, and only while it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  Dialog over it:");
            print(dialog.getWindow().getDecorView(), "    ");
        }
    }

    private static void print(View view, String indent) {
        // isShown is false when the view or any ancestor is hidden, so a hidden view and its whole
        // subtree are skipped.
        if (!view.isShown()) return;
        // Non-empty text wins over a content description. A view with neither prints nothing, but
        // its children are still walked.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view.getContentDescription() != null) {
            System.out.println(indent + "[" + view.getContentDescription() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int n = 0; n < ((ViewGroup) view).getChildCount(); n++) print(((ViewGroup) view).getChildAt(n), indent);
        }
    }
}
