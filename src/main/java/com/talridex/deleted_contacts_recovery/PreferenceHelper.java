/*
 * Provides static read and write helpers over the context's default SharedPreferences. A read
 * returns the caller's default when the key is absent. Only boolean values can be written here.
 */
package com.talridex.deleted_contacts_recovery;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceHelper {

    public static int getIntPref(Context context,String prefName, int defaultValue) {
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(context);
        return p.getInt(prefName, defaultValue);
    }

    public static boolean getBooleanPref(Context context,String prefName, boolean defaultValue)
    {
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(context);
        return p.getBoolean(prefName, defaultValue);
    }

    public static void putBooleanPref(Context context,String prefName, boolean value) {
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = p.edit();
        editor.putBoolean(prefName, value);
        // commit writes synchronously, blocking the calling thread, and its boolean result is
        // discarded.
        editor.commit();
    }

}
