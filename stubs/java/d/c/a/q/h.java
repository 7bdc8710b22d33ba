/*
 * Stand-in for the ad consent library, which no registry here serves: it keeps the answer in the
 * app's preferences and asks for it with a plain dialog. Only the members that the app calls.
 */
package d.c.a.q;

import d.c.a.j;

/** What the library found out before asking: the user's location. */
public class h {
    private final j location;

    public h(j location) {
        this.location = location;
    }

    public j a() {
        return location;
    }
}
