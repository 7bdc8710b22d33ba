package rateme.resources;

public final class RatingStringIds {

	/**
	 * These are declared out of numeric order, and as compile-time constants they are copied into
	 * every class that reads them.
	 */
	public static final int rateme__email_subject = 2131624068;
	public static final int rateme__icon_content_description = 2131624069;
	public static final int rateme__dialog_feedback_message = 2131624063;
	public static final int rateme__dialog_first_button_rate = 2131624064;
	public static final int rateme__dialog_first_message = 2131624065;
	public static final int rateme__dialog_first_thanks = 2131624066;
	public static final int rateme__dialog_first_title = 2131624067;
	
}
