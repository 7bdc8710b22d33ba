/*
 * Asks whether to open the store's list of this publisher's other apps, and opens it.
 */
package com.talridex.deleted_contacts_recovery;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * An AlertDialog that is fully set up in its constructor, so a caller only has to create it and
 * call show().
 */
public class MoreAppsDialog extends AlertDialog {

    public MoreAppsDialog(Activity activity) {
        super(activity);
        setTitle(R.string.more_apps);
        setMessage(activity.getString(R.string.more_apps_message));
        // The positive button fires ACTION_VIEW on the URL in the more_apps_url string; MenuTest
        // expects that URL to have the market scheme.
        setButton(BUTTON_POSITIVE, activity.getString(android.R.string.ok), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(activity.getString(R.string.more_apps_url))));
            }
        });
        // A null listener lets the negative button just dismiss the dialog. The cast picks the
        // setButton overload that takes an OnClickListener over the one that takes a Message.
        setButton(BUTTON_NEGATIVE, activity.getString(android.R.string.cancel), (OnClickListener) null);
    }
}
