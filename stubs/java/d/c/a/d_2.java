/*
 * Stand-in for the ad consent library, which no registry here serves: it keeps the answer in the
 * app's preferences and asks for it with a plain dialog. Only the members that the app calls.
 */
package d.c.a;

/** The user's answer. */
public enum d_2 {
    UNKNOWN("Not answered"),
    NO_CONSENT("I do not consent"),
    NON_PERSONAL_CONSENT_ONLY("Non-personalised ads"),
    PERSONAL_CONSENT("Personalised ads"),
    AUTOMATIC_PERSONAL_CONSENT("Personalised ads, no consent needed");

    final String label;

    d_2(String label) {
        this.label = label;
    }

    /** Whether ads may be personalised. */
    public boolean b() {
        return this == PERSONAL_CONSENT || this == AUTOMATIC_PERSONAL_CONSENT;
    }
}
