package com.talnora.os.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Clickable text link. values = {flag, text}: flag "1" underlines the text. size 2 is the small
 * link text (12sp), anything else the normal one (14sp).
 */
public class UnLineTextView extends TextView {

	/**
	 * values needs at least one element. With a single element, that element is both the flag and
	 * the text.
	 */
	public UnLineTextView(Context context, int size, String[] values) {
		super(context);
		setText(values[values.length - 1]);
		if ("1".equals(values[0])) {
			// The OR adds underlining and keeps the paint's existing flags.
			getPaint().setFlags(getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
		}
		setTextSize(TypedValue.COMPLEX_UNIT_SP, size == 2 ? 12 : 14);
		setTextColor(Color.WHITE);
		setGravity(Gravity.CENTER);
		setClickable(true);
	}
}
