package com.talnora.os.ui.view.base;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnora.core.tools.EfunResourceUtil;

/**
 * Button built from resource names. The setters only record; invalidateView() builds the content:
 * the text of the content name (a string key, or the literal name for type 3), or, after
 * setImagetoNull("efun"), the drawable of that name as the button's image.
 */
public class BaseButtonView extends RelativeLayout {

	private String contentName;
	private boolean imageMode;
	/**
	 * The text defaults to 14sp white and keeps these values unless the setters below change them.
	 */
	private float textSizeSp = 14;
	private int textColor = Color.WHITE;
	private int btnType;
	private int[] contentSize;
	private int[] rightSize;

	public BaseButtonView(Context context) {
		super(context);
	}

	public void setContentName(String name) {
		contentName = name;
	}

	/** "efun" switches the button to image mode: no text, the content name is a drawable. */
	public void setImagetoNull(String flag) {
		// Any other flag, including null, switches the button back to text mode.
		imageMode = "efun".equals(flag);
	}

	/** "efun" selects the small fixed size of titles and labels. */
	public void setTextSize(String flag) {
		// Any other flag leaves the current size unchanged. No flag restores 14sp.
		if ("efun".equals(flag)) {
			textSizeSp = 12;
		}
	}

	/** Text colour from the colour resource of that name; kept when there is none. */
	public void setContentNameColor(String name) {
		int id = EfunResourceUtil.findColorIdByName(getContext(), name);
		if (id != 0) {
			textColor = getResources().getColor(id);
		}
	}

	/** Type 3 shows the content name as it is (no string lookup). */
	public void setBtnType(int type) {
		btnType = type;
	}

	/** Size {w, h} of the text or image, centred; it fills the button when unset. */
	public void setContentSize(int[] size) {
		contentSize = size;
	}

	/** Size {w, h} of the area kept free at the right of the content. */
	public void setRightSize(int[] size) {
		rightSize = size;
	}

	public void invalidateView() {
		// Existing content is cleared first, so repeated calls replace the content instead of
		// stacking it.
		removeAllViews();
		View content;
		if (imageMode) {
			ImageView image = new ImageView(getContext());
			image.setScaleType(ImageView.ScaleType.FIT_CENTER);
			// An empty name or an unknown drawable leaves the image blank.
			int id = TextUtils.isEmpty(contentName) ? 0 : EfunResourceUtil.findDrawableIdByName(getContext(), contentName);
			if (id != 0) {
				image.setImageResource(id);
			}
			content = image;
		} else {
			TextView text = new TextView(getContext());
			text.setText(btnType == 3 ? contentName : BaseLinearLayout.findText(getContext(), contentName));
			text.setTextColor(textColor);
			text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
			text.setGravity(Gravity.CENTER);
			// getTextSize() returns pixels, so the text is capped at 80% of the content height. A
			// height of 30 gives at most 24px.
			if (contentSize != null && text.getTextSize() > contentSize[1] * 0.8f) {
				text.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentSize[1] * 0.8f);
			}
			content = text;
		}
		LayoutParams params = contentSize == null ? new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
				: new LayoutParams(contentSize[0], contentSize[1]);
		params.addRule(CENTER_IN_PARENT);
		if (rightSize != null) {
			// Only the width of rightSize is used, as the right margin. Its height is ignored.
			params.rightMargin = rightSize[0];
		}
		addView(content, params);
	}
}
