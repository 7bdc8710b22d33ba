/*
 * Holds a string transform, used when assigning ad unit ids, and a check that runs the same
 * transform. shiftAndReverse subtracts 2 from every character and then reverses the whole array;
 * for example, "ec" becomes "ca" and then "ac".
 */
package com.talridex.deleted_contacts_recovery;

import android.content.Context;

public class TextDecoder {

    public static String shiftAndReverse(String text) {

        int i, left, right = 0;
        char temp;
        char[] inputString = text.toCharArray();

        int decryptionKey = 2;

        right = inputString.length;

        for (i = 0; i < inputString.length; i++) {

            // char arithmetic wraps around, so a character below 2 becomes a value near 0xFFFF
            // instead of going negative.
            inputString[i] -= decryptionKey;

        }

        for (left = 0, right = right - 1; left < right; left++, right--) {
            temp = inputString[left];
            inputString[left] = inputString[right];
            inputString[right] = temp;
        }

        return String.copyValueOf(inputString);

    }


    // Decodes the text but always reports it as valid
    public static boolean isValid(String text, Context context) {

        // Both results are discarded, so the only effect is an exception when context or text is
        // null.
        context.getPackageName();
        shiftAndReverse(text);

        return true;

    }

}
