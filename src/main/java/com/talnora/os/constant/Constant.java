package com.talnora.os.constant;

/**
 * Layout ratios of the code-built SDK pages. Each table is read at BaseLinearLayout.index:
 * 0 phone portrait, 1 phone landscape, 2 tablet portrait, 3 tablet landscape. A "height" entry is a
 * share of the screen height (mHeight); a "width" entry is a multiple of the matching height.
 */
public class Constant {

	/**
	 * Every array here must keep four entries in index order. Example at index 1, phone landscape:
	 * the frame is 0.95 × mHeight tall and 1.6 × 0.95 = 1.52 × mHeight wide.
	 */
	public static class ViewSize {
		/** Frame (background) height, share of mHeight. */
		public static final double[] BASE_LAYOUT_HEIGHT = { 0.75, 0.95, 0.7, 0.95 };
		/** Frame width from the frame height. */
		public static final double[] BASE_LAYOUT_WIDTH = { 0.6, 1.6, 0.75, 1.45 };
		/** Element height of the login page. */
		public static final double[] BASE_INDEX_HEIGHT = { 0.065, 0.11, 0.055, 0.09 };
		/** One input row or page button. */
		public static final double[] INPUT_ITEM_HEIGHT = { 0.055, 0.1, 0.05, 0.085 };
		/** Common button height; callers halve it to get their unit. */
		public static final double[] COMMON_BUTTON_HEIGHT = { 0.06, 0.16, 0.06, 0.14 };
		/**
		 * These widths are multiples of the matching button height, not shares of the screen.
		 */
		public static final double[] COMMON_BUTTON_LOGIN_WIDTH = { 6, 8, 6, 8 };
		public static final double[] COMMON_BUTTON_BIND_WIDTH = { 10, 8, 12, 8 };
		public static final double[] COMMON_BUTTON_ACCOUNT_MANAGER_RESET_WIDTH = { 12, 12, 12, 12 };
		public static final double[] COMMON_BUTTON_ACCOUNT_MANAGER_FREEBIND_WIDTH = { 12, 12, 12, 12 };
		public static final double[] COMMON_BUTTON_ACCOUNT_MANAGER_FACEBOOKBIND_WIDTH = { 12, 12, 12, 12 };
		/** "Other login" divider label. */
		public static final double[] OTHER_LOGIN_TITLE_HEIGHT = { 0.045, 0.08, 0.04, 0.07 };
		/**
		 * Example at index 0: the label is 0.045 of mHeight tall and 5 × 0.045 = 0.225 of mHeight
		 * wide.
		 */
		public static final double[] OTHER_LOGIN_TITLE_WIDTH = { 5, 5, 5, 5 };
		/** Square third-party login buttons. */
		public static final double[] THIRD_LOGIN_BUTTON_HEIGHT = { 0.065, 0.13, 0.06, 0.11 };
		/**
		 * A multiple of 1 makes the button as wide as it is tall, so it stays square on every
		 * screen type.
		 */
		public static final double[] THIRD_LOGIN_BUTTON_FACEBOOK_WIDTH = { 1, 1, 1, 1 };
		/** Title bars. */
		public static final double[] TITLE_HEIGHT = { 0.1, 0.14, 0.08, 0.12 };
		public static final double[] TITLE_NAME_HEIGHT = { 0.07, 0.11, 0.06, 0.1 };
		public static final double[] TITLE_BACK_HEIGHT = { 0.055, 0.09, 0.05, 0.08 };
		public static final double[] TITLE_SET_HEIGHT = { 0.055, 0.09, 0.05, 0.08 };
		public static final double[] TITLE_LOGIN_WIDTH = { 3, 3, 3, 3 };
		public static final double[] TITLE_ACCOUNT_MANAGER_WIDTH = { 4, 4, 4, 4 };
		public static final double[] TITLE_BIND_FB_WIDTH = { 4, 4, 4, 4 };
		public static final double[] TITLE_REGISTER_WIDTH = { 3, 3, 3, 3 };
		public static final double[] TITLE_RESETPASSWORD_WIDTH = { 4, 4, 4, 4 };
		public static final double[] TITLE_RETRIEVE_WIDTH = { 4, 4, 4, 4 };
	}
}
