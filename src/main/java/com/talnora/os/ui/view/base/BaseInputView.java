package com.talnora.os.ui.view.base;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.talnora.core.tools.EfunResourceUtil;

/**
 * A vertical block of inputNums() text fields sharing its height, over the background drawable
 * named by inputBackground(). Hints are string keys; the subclass arrays run in field order.
 */
public abstract class BaseInputView extends LinearLayout {

	private final EditText[] inputs;

	public BaseInputView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		// 0 is never a valid resource id, so a missing drawable leaves the view without a
		// background.
		int background = EfunResourceUtil.findDrawableIdByName(context, inputBackground());
		if (background != 0) {
			setBackgroundResource(background);
		}
		// These abstract calls run inside the super constructor, before subclass field
		// initialisers, so implementations must not read their own instance fields.
		int[] imeOptions = setInputImeOptions();
		String[] hints = setInputHints();
		boolean[] passwords = passwordTypes();
		// inputNums() alone sets the field count; shorter arrays leave the missing fields as plain
		// text with no IME option or hint, and extra entries are ignored.
		inputs = new EditText[inputNums()];
		for (int i = 0; i < inputs.length; i++) {
			EditText input = new EditText(context);
			input.setBackgroundColor(Color.TRANSPARENT);
			input.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			// Padding is in raw pixels, not dp.
			input.setPadding(16, 0, 16, 0);
			input.setInputType(InputType.TYPE_CLASS_TEXT
					| (i < passwords.length && passwords[i] ? InputType.TYPE_TEXT_VARIATION_PASSWORD : 0));
			if (i < imeOptions.length) {
				input.setImeOptions(imeOptions[i]);
			}
			if (i < hints.length) {
				input.setHint(BaseLinearLayout.findText(context, hints[i]));
			}
			// Height 0 with weight 1 splits the view's height evenly, e.g. 3 fields in 150px get
			// 50px each.
			addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
			inputs[i] = input;
		}
	}

	public abstract int[] setInputImeOptions();

	public abstract int inputNums();

	public abstract String[] setInputHints();

	public abstract boolean[] passwordTypes();

	public abstract String inputBackground();

	/** The text of every field, "" when empty. */
	public String[] getContentValues() {
		String[] values = new String[inputs.length];
		for (int i = 0; i < inputs.length; i++) {
			values[i] = inputs[i].getText().toString();
		}
		return values;
	}

	/** Fills the first fields from values; a shorter array leaves the rest as they are. */
	public void setContentValues(String[] values) {
		for (int i = 0; i < inputs.length && i < values.length; i++) {
			// A null entry clears its field.
			inputs[i].setText(values[i] == null ? "" : values[i]);
		}
	}
}
