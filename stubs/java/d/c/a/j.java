/*
 * Stand-in for the ad consent library, which no registry here serves: it keeps the answer in the
 * app's preferences and asks for it with a plain dialog. Only the members that the app calls.
 */
package d.c.a;

/** Where the user asks from. */
public enum j {
    /** In the EEA, or not known: the user is asked. */
    f
}
