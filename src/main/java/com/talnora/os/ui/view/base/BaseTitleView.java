package com.talnora.os.ui.view.base;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * Legacy title bar description (name key and the sizes of title, back and settings buttons); the
 * pages return one from getTitleView(), while BaseFrameLayout draws the title itself.
 */
public abstract class BaseTitleView extends RelativeLayout {

	public BaseTitleView(Context context) {
		super(context);
	}

	/**
	 * This is a key, like the hints, which BaseLinearLayout.findText turns into display text.
	 */
	public abstract String titleName();

	public abstract int[] getTitleSize();

	public abstract int[] getBackSize();

	public abstract int[] getSetSize();

	public abstract boolean hasSetButton();
}
