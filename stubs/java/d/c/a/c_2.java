/*
 * Stand-in for the ad consent library, which no registry here serves: it keeps the answer in the
 * app's preferences and asks for it with a plain dialog. Only the members that the app calls.
 */
package d.c.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import d.c.a.q.h;

public class c_2 {
    private static final String KEY = "consent";
    private static final c_2 instance = new c_2();
    private SharedPreferences preferences;

    /** What the library tells the activity that asks it. */
    public interface c_3 {
        /** The consent is known: stored before, or just given (isNewState). */
        void c(e state, boolean isNewState);

        /** No answer is stored: the user has to be asked. */
        void h(h data);
    }

    public static c_2 e() {
        return instance;
    }

    /** Initialises the library. */
    public void g(Context context) {
        preferences = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
    }

    /** The stored answer. */
    public e d() {
        return new e(d_2.valueOf(preferences.getString(KEY, d_2.UNKNOWN.name())));
    }

    /** Tells the activity the stored answer, or that the user has to be asked. */
    public void b(Activity activity, l setup) {
        e state = d();
        if (state.a() == d_2.UNKNOWN) ((c_3) activity).h(new h(setup.location));
        else ((c_3) activity).c(state, false);
    }

    /** Shows the form; the user's choice is stored and told to the activity. */
    public void i(final Activity activity, final l setup, j location) {
        final d_2[] choices = setup.choices();
        String[] labels = new String[choices.length];
        for (int n = 0; n < choices.length; n++) labels[n] = choices[n].label;
        new AlertDialog.Builder(activity)
                .setTitle("Ads by " + setup.network.name + ": your choice")
                .setCancelable(!setup.forceSelection)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        preferences.edit().putString(KEY, choices[which].name()).apply();
                        ((c_3) activity).c(new e(choices[which]), true);
                    }
                })
                .setNeutralButton("Privacy policy", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(setup.policyUrl)));
                    }
                })
                .show();
    }
}
