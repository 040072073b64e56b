package com.talnora.os.ui.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Container with a fixed view id, so fragment transactions can target it.
 */
public class ChildContent extends FrameLayout {

	public ChildContent(Context context, int id) {
		super(context);
		setId(id);
	}

	/**
	 * Returns whatever id the view holds now, normally the constructor argument.
	 */
	public int getLayoutId() {
		return getId();
	}
}
