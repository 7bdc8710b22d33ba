package rateme.resources;

public final class RatingMessageIds {

	/**
	 * These compile-time constants are copied into the classes that read them.
	 */
	public static final int rateme__dialog_message = 2131427390;
	public static final int rateme__dialog_title = 2131427391;
	public static final int rateme__feedback_dialog_message = 2131427392;
	public static final int rateme__feedback_dialog_title = 2131427393;
	
}
