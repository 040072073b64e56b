/*
 * Lays out a framed screen from the display size: a background image panel, a centered container
 * inside it, and optionally a content area with a back button and a title button, with sizes and
 * margins chosen by orientation. Subclasses steer the build through getLayoutContent, getBackBtn
 * and getTitleName. These are called from the constructor before any subclass field initializers
 * run, so their answers must not depend on subclass state. The protected fields it fills, such as
 * linearLayout and backViewBtn, are left for subclasses to add their own views into.
 */
package com.talnora.os.ui.view.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talnora.os.constant.Constant;
import com.talnora.os.control.Controls;
import com.talnora.os.ui.view.UnLineTextView;
import com.talnora.os.util.res.drawable.BitmapUtil;

/**
 * Both constructors call init. Because init is private, a subclass method of the same name does
 * not replace it, so both run.
 */
public abstract class BaseFrameLayout extends BaseLinearLayout {


	protected BaseButtonView backViewBtn;
	protected UnLineTextView userManagerView;
	protected LinearLayout linearLayout;
	protected RelativeLayout baseContentLayout;
	protected BaseButtonView baseTitleButton;
	protected ImageView backIV;
	protected BaseButtonView efunlogo;
	private BaseTitleView mTitleView;
	protected LinearLayout mContainerLayout;
	protected boolean isPhone = false;
	/**
	 * params and layoutParams are scratch objects given a new instance before each addView.
	 * Editing one already attached would change that view's layout.
	 */
	protected LayoutParams params = null;
	protected RelativeLayout.LayoutParams layoutParams;
	
	public BaseFrameLayout(Context context) {
		super(context);
		init();
	}

	public BaseFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setBackgroundColor(0);
		setOrientation(LinearLayout.VERTICAL);
		LinearLayout frameLayout = new LinearLayout(mContext);
		frameLayout.setOrientation(LinearLayout.VERTICAL);
		
		// Evaluated once here; it only affects the back button size in landscape.
		isPhone = isPhone(mContext);
		Log.i("mojin", "mHeight:"+mHeight+",mWidth"+mWidth);
		int width, height;
		/**
		 * 背景图片大小
		 */
		
		height = (int) (mHeight * Constant.ViewSize.BASE_LAYOUT_HEIGHT[index]);
		// Width is derived from height, so the background keeps the ratio in BASE_LAYOUT_WIDTH for
		// the chosen index whatever the screen width.
		width = (int) (height * Constant.ViewSize.BASE_LAYOUT_WIDTH[index]);
		Log.i("mojin", "width:"+width+",height"+height);
		
		if(isPortrait){
			frameLayout.setBackgroundDrawable(new BitmapDrawable(BitmapUtil.getBitmapById(mContext, "efun_ui_mobile_portrait_bg", width, height).get()));
		}else{
			frameLayout.setBackgroundDrawable(new BitmapDrawable(BitmapUtil.getBitmapById(mContext, "efun_ui_mobile_landscape_bg", width, height).get()));
		}

		/**
		 * 背景框图片大小，位置
		 */
		if(isPortrait){
			// Portrait uses the fixed background size with a top margin; landscape fills the
			// parent, inset by margins on all sides.
			params = new LinearLayout.LayoutParams(width,
					height);
			params.setMargins(0, marginSize * 4, 0, 0);
		}else{
			params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			params.setMargins(marginSize * 2, marginSize, marginSize * 2, marginSize);
		}
		params.gravity = Gravity.CENTER_HORIZONTAL;
		addView(frameLayout, params);

		mContainerLayout = new LinearLayout(mContext);
		mContainerLayout.setOrientation(LinearLayout.VERTICAL);
		// In portrait the container is 90 percent of the background width, so 600 becomes 540, and
		// this reduced width also sizes the content bitmap below. Landscape instead takes 85.5
		// percent of mWidth.
		width = (int) (width * 0.9);
		if(isPortrait){
			params = new LinearLayout.LayoutParams(width, LayoutParams.MATCH_PARENT);
			params.setMargins(0, marginSize * 2, 0, marginSize);
		}else{
			params = new LinearLayout.LayoutParams((int)(mWidth*0.855), LayoutParams.MATCH_PARENT);
		}
			
		params.gravity = Gravity.CENTER_HORIZONTAL;
		frameLayout.addView(mContainerLayout, params);

		// When the subclass returns false, this whole block is skipped, leaving linearLayout,
		// baseContentLayout, backViewBtn and baseTitleButton null.
		if (getLayoutContent()) {
			baseContentLayout = new RelativeLayout(mContext);
			layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			mContainerLayout.addView(baseContentLayout, layoutParams);

			linearLayout = new LinearLayout(mContext);
			if(isPortrait){
				linearLayout.setBackgroundDrawable(new BitmapDrawable(BitmapUtil.getBitmapById(mContext, "efun_ui_mobile_portrait_content", width, height).get()));
				
			}else{
				linearLayout.setBackgroundDrawable(new BitmapDrawable(BitmapUtil.getBitmapById(mContext, "efun_ui_mobile_landscape_content", width, height).get()));
			}
			
			// An alpha of 80 out of 255 makes the content background mostly see-through. The
			// drawable set just above ensures getBackground is not null here.
			linearLayout.getBackground().setAlpha(80);
			linearLayout.setOrientation(LinearLayout.VERTICAL);
			layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			if(isPortrait){
				layoutParams.setMargins(0, marginSize *2, 0, (int)(marginSize *0.4));
			}else{
				layoutParams.setMargins(0, marginSize *4, 0, marginSize*2);
			}
			baseContentLayout.addView(linearLayout, layoutParams);
			
			// Back and title buttons scale from about 7 percent of mHeight. With mHeight 1080,
			// height is 76 and width 152. That gives a 60 px back button in portrait, and a title
			// of 228 by 76 in portrait or 380 by 114 in landscape.
			height = (int)(mHeight * 0.07055551);
			width = height * 2;
			
			if (getBackBtn()) {
            
				backViewBtn = new BaseButtonView(mContext);
				backViewBtn.setImagetoNull("efun");
				// 设置背景
				backViewBtn.setBackgroundColor(0xff000000);
				backViewBtn.setBackgroundResource(BitmapUtil.createDrawable(mContext, "efun_ui_mobile_back_btn_selecter"));
				backViewBtn.invalidateView();
				if(isPortrait){
					layoutParams = new RelativeLayout.LayoutParams(
							(int)(height * 0.8),
							(int)(height * 0.8));
					layoutParams.setMargins(0, marginSize/2, 0, 0);
				}else{	
					// In landscape, phones (diagonal up to 5 inches) get a back button 1.2 times
					// the base size, e.g. 91 px against 76 px on larger screens.
					if(isPhone){
						layoutParams = new RelativeLayout.LayoutParams(
								(int)(height * 1.2),
								(int)(height * 1.2));
						layoutParams.setMargins(0, (int)(marginSize * 2.5), 0, 0);
					}else{
						layoutParams = new RelativeLayout.LayoutParams(
								height,
								height);
						layoutParams.setMargins(0, marginSize*3, 0, 0);
					}
				}
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				baseContentLayout.addView(backViewBtn, layoutParams);

			}

			//---------Title----------------------------------------------------

			baseTitleButton = new BaseButtonView(mContext);
			// Title text comes from the subclass. Its colour switches to the titlecolor key only
			// when the Controls singleton's flag is set; otherwise the button keeps its default
			// colour.
			baseTitleButton.setContentName(getTitleName());
			baseTitleButton.setTextSize("efun");
			if (Controls.instance().getTextViewColor()) {
				baseTitleButton.setContentNameColor("titlecolor");
			}
			baseTitleButton.setBackgroundResource(createDrawable("efun_ui_mobile_top_title"));
			baseTitleButton.invalidateView();
			
			if(isPortrait){
				layoutParams = new RelativeLayout.LayoutParams(
						(int) (width * 1.5), 
						height);
						layoutParams.setMargins(0, (int)(marginSize * 0.8),marginSize,0);
			}else{
				layoutParams = new RelativeLayout.LayoutParams(
						(int) (width * 2.5), 
						(int) (height * 1.5));
				layoutParams.setMargins(0, (int)(marginSize * 2.333),marginSize*2,0);
			}
			// The title aligns to the right edge of the same RelativeLayout whose left edge holds
			// the back button.
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			
			baseContentLayout.addView(baseTitleButton, layoutParams);

		}

	}
	
	/**
	 * Estimates the screen diagonal in inches by dividing each pixel dimension by densityDpi. For
	 * 1080 by 1920 at 480 dpi, that gives 2.25 and 4 inches, a diagonal near 4.59, so the screen
	 * counts as a phone; anything above 5 inches does not. The context must be an Activity, or the
	 * cast throws ClassCastException.
	 */
	@Override
	public boolean isPhone(Context context){
		
	    DisplayMetrics dm = new DisplayMetrics();
	    ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
	    int screenWidth = dm.widthPixels;
	    int screenHeight = dm.heightPixels;
	    int densityDpi = dm.densityDpi;
	    double x = Math.pow((double) screenWidth/densityDpi, 2);
	    double y = Math.pow((double) screenHeight/densityDpi, 2);
	    double diagonal = Math.sqrt(x + y);
	    if (diagonal <= 5) {
	        return true;
	    } else {
	        return false;
	    }
	
}

	/**
	 * 是否要基础容器内布局
	 * 
	 * @return
	 */
	abstract protected boolean getLayoutContent();

	/**
	 * 是否要返回按钮
	 * 
	 * @return
	 */
	abstract protected boolean getBackBtn();

	/**
	 * Supplies the key passed to the title button's setContentName. It is only called when
	 * getLayoutContent returns true.
	 */
	abstract public String getTitleName();

}
