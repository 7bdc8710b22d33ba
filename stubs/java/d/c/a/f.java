/*
 * Stand-in for the ad consent library, which no registry here serves: it keeps the answer in the
 * app's preferences and asks for it with a plain dialog. Only the members that the app calls.
 */
package d.c.a;

/** The ad networks that the form names. */
public final class f {
    public static final f a = new f("AdMob");

    final String name;

    private f(String name) {
        this.name = name;
    }
}
