/*
 * Stand-in for the rating dialog library, which no registry here serves: the user picks stars; a
 * good rating opens the app's page in the store, a low one offers a mail to the feedback address;
 * each answer reaches the listener. Its views, layouts and strings are the ids of rateme.resources.
 * Only the members that the app calls.
 */
package d.a.b;

import android.os.Parcelable;

/** The listener that gets the user's answer. */
public interface c_2 extends Parcelable {

    enum a {
        DISMISSED_WITH_CROSS,
        DISMISSED_WITH_BUTTON,
        RATED_POSITIVELY,
        RATED_NEGATIVELY,
        FEEDBACK_SENT
    }

    void e(a action, float rating);
}
