/*
 * Stand-in for the ad consent library, which no registry here serves: it keeps the answer in the
 * app's preferences and asks for it with a plain dialog. Only the members that the app calls.
 */
package d.c.a;

import java.util.ArrayList;
import java.util.List;

/** The setup of the form. */
public class l {
    final f network;
    String policyUrl;
    j location = j.f;
    boolean allowNonPersonalized;
    boolean allowNoConsent;
    boolean forceSelection;

    public l(f network) {
        this.network = network;
    }

    /** The privacy policy that the form links to. */
    public void B(String policyUrl) {
        this.policyUrl = policyUrl;
    }

    /** Where the user is taken to be. */
    public void y(j location) {
        this.location = location;
    }

    /** Offer non-personalised ads. */
    public void x(boolean allow) {
        allowNonPersonalized = allow;
    }

    /** Offer to refuse consent. */
    public void z(boolean allow) {
        allowNoConsent = allow;
    }

    /** The form cannot be closed without a choice. */
    public void C(boolean force) {
        forceSelection = force;
    }

    /** The publisher id, with which the real library asks its server; the stand-in has none. */
    public void A(String publisherId) {
    }

    d_2[] choices() {
        List<d_2> choices = new ArrayList<>();
        choices.add(d_2.PERSONAL_CONSENT);
        if (allowNonPersonalized) choices.add(d_2.NON_PERSONAL_CONSENT_ONLY);
        if (allowNoConsent) choices.add(d_2.NO_CONSENT);
        return choices.toArray(new d_2[0]);
    }
}
