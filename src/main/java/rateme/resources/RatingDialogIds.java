/*
 * Holds named integer constants for the rating dialog's elements. As static final ints they are
 * copied into each class that uses them at compile time, so changing a value means recompiling
 * every reader.
 */
package rateme.resources;

public final class RatingDialogIds {

	public static final int app_icon_dialog_mail = 2131230787;
	public static final int app_icon_dialog_rating = 2131230788;
	public static final int dialog_title = 2131230853;
	public static final int mail_dialog_message = 2131230900;
	public static final int rating_dialog_message = 2131230931;
	public static final int confirmDialogTitle = 2131230830;
	public static final int ratingBar = 2131230930;
	public static final int buttonCancel = 2131230813;
	public static final int buttonClose = 2131230814;
	public static final int buttonRateMe = 2131230816;
	public static final int buttonShare = 2131230817;
	public static final int buttonThanks = 2131230818;
	public static final int buttonYes = 2131230819;
	
}
