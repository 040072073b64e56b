package com.talnora.os.ui.view.base;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunScreenUtil;
import com.talnora.os.control.Controls;

/**
 * Base of the code-built SDK views. The constructor reads the screen of the host Activity and fills
 * the size fields before a subclass constructor runs. index picks the entry of the
 * Constant.ViewSize tables: 0 phone portrait, 1 phone landscape, 2 tablet portrait, 3 tablet
 * landscape.
 */
public class BaseLinearLayout extends LinearLayout {

	protected Context mContext;
	protected EfunScreenUtil mScreen;
	protected int mWidth;
	protected int mHeight;
	protected int index;
	protected int marginSize;
	protected boolean isPortrait;
	protected boolean isPhone;
	protected String appPlatform;
	protected String version;
	protected String packageName;

	public BaseLinearLayout(Context context) {
		super(context);
		initScreen(context);
	}

	public BaseLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initScreen(context);
	}

	private void initScreen(Context context) {
		mContext = context;
		// The context must be an Activity; any other Context throws ClassCastException here.
		mScreen = EfunScreenUtil.getInStance((Activity) context);
		isPortrait = mScreen.isPortrait((Activity) context);
		mWidth = mScreen.getPxWidth();
		mHeight = mScreen.getPxHeight();
		isPhone = isPhone(context);
		// Phone adds 0 and tablet adds 2, then landscape adds 1, e.g. a tablet in landscape gives
		// 2 + 1 = 3.
		index = (isPhone ? 0 : 2) + (isPortrait ? 0 : 1);
		// The margin is 1/40 of the short side, e.g. 1080 x 1920 px gives 27 px.
		marginSize = Math.min(mWidth, mHeight) / 40;
		appPlatform = EfunResConfiguration.getAppPlatform(context);
		version = EfunLocalUtil.getVersionName(context);
		packageName = context.getPackageName();
	}

	/** A screen narrower than 600dp on its short side counts as a phone. */
	public boolean isPhone(Context context) {
		// smallestScreenWidthDp does not change with rotation, so a device keeps the same class in
		// both orientations.
		return context.getResources().getConfiguration().smallestScreenWidthDp < 600;
	}

	/** Legacy title hook; the frame builds its own title. */
	public BaseTitleView getTitleView() {
		return null;
	}

	public int createDrawable(String name) {
		return EfunResourceUtil.findDrawableIdByName(mContext, name);
	}

	public String createString(String name) {
		return findString(mContext, name);
	}

	/**
	 * The LanguageBean value of key when Controls holds a bean, else the string resource
	 * "<language>_key" (plain "key" when no language is set); "" when the resource is missing.
	 */
	static String findString(Context context, String key) {
		if (Controls.instance().getLanguageBean() != null) {
			// This yields null for a key the bean lacks; findText treats that like an empty
			// result.
			return Controls.instance().getLanguageBean().getValueMaps().get(key);
		}
		String language = Controls.instance().getAssignLanguage().toLowerCase();
		return EfunResourceUtil.findStringByName(context, TextUtils.isEmpty(language) ? key : language + "_" + key);
	}

	/** Display text of a key for buttons and hints: its string, else the key itself. */
	static String findText(Context context, String key) {
		if (TextUtils.isEmpty(key)) {
			return "";
		}
		String text = findString(context, key);
		// A missing text falls back to the key, so a hint or button never shows blank.
		return TextUtils.isEmpty(text) ? key : text;
	}
}
