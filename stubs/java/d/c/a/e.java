/*
 * Stand-in for the ad consent library, which no registry here serves: it keeps the answer in the
 * app's preferences and asks for it with a plain dialog. Only the members that the app calls.
 */
package d.c.a;

/** The consent state. */
public class e {
    private final d_2 consent;

    public e(d_2 consent) {
        this.consent = consent;
    }

    public d_2 a() {
        return consent;
    }
}
