/*
 * Shows one tappable button per SKU string in a scrolling vertical list and reports each tap by
 * SKU through OnSkuItemClickListener. The constructor stores the list and then init builds the
 * rows, so skuList must not be null. Each row uses the SKU as its label key and the drawable named
 * efun_<sku>_selecter as its background, so every SKU needs a matching selector resource.
 */
package com.talnora.os.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talnora.os.constant.Constant;
import com.talnora.os.ui.view.base.BaseButtonView;
import com.talnora.os.ui.view.base.BaseFrameLayout;
import com.talnora.os.ui.view.base.BaseTitleView;

import java.util.HashMap;
import java.util.List;

public class BillingView extends BaseFrameLayout {

	private List<String> skus;

	private HashMap<Integer, TextView> viewMaps;

	/**
	 * Read on each click, so it can be set or replaced after the rows are built.
	 */
	private OnSkuItemClickListener mOnSkuItemClickListener;

	public BillingView(Context context, List<String> skuList) {
		super(context);
		skus = skuList;
		viewMaps = new HashMap<Integer, TextView>(skus.size());
		init();
	}

	private void init() {
		int height = 0;
		// Landscape rows are 80% of the portrait height, so a 100-pixel portrait row becomes 80.
		// marginSize is an inherited field, and halving it affects every later read in this
		// instance, including the margins set below.
		if (isPortrait) {
			height = (int) (mHeight * Constant.ViewSize.INPUT_ITEM_HEIGHT[index]);
		} else {
			height = (int) (mHeight * Constant.ViewSize.INPUT_ITEM_HEIGHT[index] * 0.8);
			marginSize /= 2;
		}
		// One params object is shared by every row, giving each the same height with side and top
		// margins of marginSize.
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
		params.setMargins(marginSize, marginSize, marginSize, 0);

		ScrollView scrollView = new ScrollView(mContext);
		scrollView.setVerticalScrollBarEnabled(false);
		LinearLayout itemsLayout = new LinearLayout(mContext);
		itemsLayout.setOrientation(LinearLayout.VERTICAL);
		ViewGroup.LayoutParams itemsLayoutParams = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		scrollParams.bottomMargin = marginSize;
		// mContainerLayout is inherited, and the scroll area fills it apart from a bottom gap of
		// marginSize.
		mContainerLayout.addView(scrollView, scrollParams);
		scrollView.addView(itemsLayout, itemsLayoutParams);
		// Rows follow the order of skus, and an empty list leaves the scroll area empty.
		for (int i = 0; i < skus.size(); i++) {
			// Declared final so that each click listener captures its own row's SKU.
			final String sku = skus.get(i);

			BaseButtonView itemView = new BaseButtonView(mContext);
			itemView.setBtnType(3);
			itemView.setContentName(sku);
			itemView.setBackgroundResource(createDrawable("efun_" + sku + "_selecter"));
			itemView.invalidateView();
			itemView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Taps made before a listener is set are dropped silently.
					if (mOnSkuItemClickListener != null) {
						mOnSkuItemClickListener.onItemClick(sku);
					}
				}
			});
			itemsLayout.addView(itemView, params);
		}
	}

	@Override
	public BaseTitleView getTitleView() {
		BaseTitleView titleView = new BaseTitleView(mContext) {

			int width = 0, height = 0;

			@Override
			public String titleName() {
				return "efun_logo";
			}

			@Override
			public int[] getTitleSize() {
				height = (int) (mHeight * Constant.ViewSize.TITLE_NAME_HEIGHT[index]);
				width = (int) (height * Constant.ViewSize.TITLE_LOGIN_WIDTH[index]);
				return new int[] { width, height };
			}

			@Override
			public int[] getBackSize() {
				height = (int) (mHeight * Constant.ViewSize.TITLE_BACK_HEIGHT[index]);
				width = height;
				return new int[] { width, height };
			}

			@Override
			public int[] getSetSize() {
				height = (int) (mHeight * Constant.ViewSize.TITLE_SET_HEIGHT[index]);
				width = height;
				return new int[] { width, height };
			}

			@Override
			public boolean hasSetButton() {
				return true;
			}
		};
		return titleView;
	}

	public void setOnSkuItemClickListener(OnSkuItemClickListener onSkuItemClickListener) {
		mOnSkuItemClickListener = onSkuItemClickListener;
	}

	public TextView getItemTextView(int index) {
		return viewMaps.get(index);
	}

	/**
	 * Receives the SKU string of the tapped row, exactly as it appeared in the list.
	 */
	public interface OnSkuItemClickListener {
		void onItemClick(String sku);
	}

	@Override
	protected boolean getLayoutContent() {
		return true;
	}

	@Override
	protected boolean getBackBtn() {
		return true;
	}

	/**
	 * No title key is supplied here.
	 */
	@Override
	public String getTitleName() {
		return null;
	}
}
