/*
 * Stand-in for the rating dialog library, which no registry here serves: the user picks stars; a
 * good rating opens the app's page in the store, a low one offers a mail to the feedback address;
 * each answer reaches the listener. Its views, layouts and strings are the ids of rateme.resources.
 * Only the members that the app calls.
 */
package d.a.b;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import rateme.resources.RatingDialogIds;
import rateme.resources.RatingMessageIds;
import rateme.resources.RatingStringIds;

/** The rating dialog. */
public class d_2 extends DialogFragment {
    /** The lowest rating that is sent to the store. */
    static final float GOOD_RATING = 4;

    private f setup;

    /** Builds the dialog. */
    public static class f {
        final String packageName;
        final String appName;
        int background, textColor, starColor, titleBackground, buttonColor, icon;
        boolean showIcon;
        String feedbackEmail;
        c_2 listener;

        public f(String packageName, String appName) {
            this.packageName = packageName;
            this.appName = appName;
        }

        /** The background colour. */
        public void e(int color) { background = color; }

        /** The text colour. */
        public void c(int color) { textColor = color; }

        /** The colour of the stars. */
        public void d(int color) { starColor = color; }

        /** The title's background colour. */
        public void g(int color) { titleBackground = color; }

        /** The buttons' colour. */
        public void h(int color) { buttonColor = color; }

        /** The address that a low rating offers a mail to. */
        public void b(String email) { feedbackEmail = email; }

        /** The app's icon. */
        public void j(int icon) { this.icon = icon; }

        /** Whether the icon shows. */
        public void i(boolean show) { showIcon = show; }

        public void f(c_2 listener) { this.listener = listener; }

        public d_2 a() {
            d_2 dialog = new d_2();
            dialog.setup = this;
            return dialog;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Activity activity = getActivity();
        View title = style(View.inflate(activity, RatingMessageIds.rateme__dialog_title, null), setup.titleBackground);
        View message = style(View.inflate(activity, RatingMessageIds.rateme__dialog_message, null), setup.background);
        ((TextView) title.findViewById(RatingDialogIds.dialog_title))
                .setText(getString(RatingStringIds.rateme__dialog_first_title, setup.appName));
        showIcon(message.findViewById(RatingDialogIds.app_icon_dialog_rating));
        final RatingBar ratingBar = message.findViewById(RatingDialogIds.ratingBar);
        ratingBar.setProgressTintList(ColorStateList.valueOf(setup.starColor));

        title.findViewById(RatingDialogIds.buttonClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                answer(c_2.a.DISMISSED_WITH_CROSS, ratingBar.getRating());
            }
        });
        message.findViewById(RatingDialogIds.buttonThanks).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                answer(c_2.a.DISMISSED_WITH_BUTTON, ratingBar.getRating());
            }
        });
        message.findViewById(RatingDialogIds.buttonRateMe).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                float rating = ratingBar.getRating();
                if (rating >= GOOD_RATING) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + setup.packageName)));
                    answer(c_2.a.RATED_POSITIVELY, rating);
                } else if (setup.feedbackEmail == null) {
                    answer(c_2.a.RATED_NEGATIVELY, rating);
                } else {
                    dismiss();
                    askForFeedback(activity, rating);
                }
            }
        });
        return new AlertDialog.Builder(activity).setCustomTitle(title).setView(message).create();
    }

    private void askForFeedback(final Activity activity, final float rating) {
        View title = style(View.inflate(activity, RatingMessageIds.rateme__feedback_dialog_title, null), setup.titleBackground);
        View message = style(View.inflate(activity, RatingMessageIds.rateme__feedback_dialog_message, null), setup.background);
        ((TextView) title.findViewById(RatingDialogIds.confirmDialogTitle)).setText(setup.appName);
        showIcon(message.findViewById(RatingDialogIds.app_icon_dialog_mail));
        final AlertDialog dialog = new AlertDialog.Builder(activity).setCustomTitle(title).setView(message).show();

        message.findViewById(RatingDialogIds.buttonYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + setup.feedbackEmail))
                        .putExtra(Intent.EXTRA_SUBJECT, activity.getString(RatingStringIds.rateme__email_subject, setup.appName)));
                setup.listener.e(c_2.a.FEEDBACK_SENT, rating);
            }
        });
        message.findViewById(RatingDialogIds.buttonCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                setup.listener.e(c_2.a.RATED_NEGATIVELY, rating);
            }
        });
    }

    private void answer(c_2.a action, float rating) {
        dismiss();
        setup.listener.e(action, rating);
    }

    private void showIcon(ImageView icon) {
        if (setup.showIcon) icon.setImageResource(setup.icon);
        else icon.setVisibility(View.GONE);
    }

    /** Paints a view's background, and the texts and buttons in it. */
    private View style(View view, int background) {
        view.setBackgroundColor(background);
        paint(view);
        return view;
    }

    private void paint(View view) {
        if (view instanceof Button) view.setBackgroundTintList(ColorStateList.valueOf(setup.buttonColor));
        if (view instanceof TextView) ((TextView) view).setTextColor(setup.textColor);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int n = 0; n < group.getChildCount(); n++) paint(group.getChildAt(n));
        }
    }
}
