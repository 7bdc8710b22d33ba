/*
 * Gathers the phone data URI and the display-name and number column names in one place. The fields
 * are static but not final, so any code can reassign them.
 */
package com.talridex.deleted_contacts_recovery;

import android.net.Uri;
import android.provider.ContactsContract;

public class ContactsColumns {

    public static Uri contentUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
    public static String nameColumn = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME;
    public static String numberColumn = ContactsContract.CommonDataKinds.Phone.NUMBER;

}
