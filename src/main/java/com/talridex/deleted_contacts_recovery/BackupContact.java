/*
 * One contact as RecoverActivity writes it to a backup file: Gson reads it back by the same
 * column names that ContactsColumns gives. Two are equal when name and number are, so a set drops
 * the repeats that several backups hold.
 */
package com.talridex.deleted_contacts_recovery;

import android.provider.ContactsContract;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class BackupContact {

    @SerializedName(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
    private String name;

    @SerializedName(ContactsContract.CommonDataKinds.Phone.NUMBER)
    private String number;

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof BackupContact)) return false;
        BackupContact contact = (BackupContact) other;
        return Objects.equals(name, contact.name) && Objects.equals(number, contact.number);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, number);
    }
}
