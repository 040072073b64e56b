/*
 * Provides a full-screen, untitled purchase screen built on BaseBillActivity. Its hooks fill the
 * localized error messages, build a purchase order from the launching intent's extras, and point
 * payment at dynamically fetched URLs. initGoogleOrderBean fills the shared orderBean field and
 * starts the purchase for the requested SKU before returning that order. initWebOrderBean supplies
 * no web order and returns null.
 */
package com.talnora.os.sdk.google;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.talnora.core.beans.UrlBean;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.core.url.EfunDynamicUrl;
import com.talnora.googlepay.BaseBillActivity;
import com.talnora.googlepay.bean.EfunPayError;
import com.talnora.googlepay.bean.GoogleOrderBean;
import com.talnora.googlepay.bean.WebOrderBean;
import com.talnora.os.constant.AppUiConfiguration;

/**
 *
 * 描述说明谷歌支付页面
 * @name BillingActivity
 */
public class BillingActivity extends BaseBillActivity {

	private String userId;
	private String creditId;
	private String serverCode;
	private String paramSku;
	private String paramWing;
	private String paramMoney;
	private String efunLevel;
	private String efunRole ;
	private String remark;
	/**
	 * It is created once per activity and refilled by initGoogleOrderBean, which returns this same
	 * instance.
	 */
	GoogleOrderBean orderBean = new GoogleOrderBean();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires requestWindowFeature to be called before any content view is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	@Override
	protected void initEfunPayErrorMessage(EfunPayError efunPayError) {
		super.initEfunPayErrorMessage(efunPayError);
		//获取到当前的语言
		String language = EfunResConfiguration.getSDKLanguageLower(this);
		EfunLogUtil.logD("儲值language:"+language);
		// Resource names are prefixed with the lower-case SDK language, so for language "en" the
		// store message is looked up as en_efunGoogleStoreError, and each language needs its own
		// three string resources.
		String storeErrorName = language + "_efunGoogleStoreError";
		String serverErrorName = language + "_efunGoogleServerError";
		String buyFailErrorName = language + "_efunGoogleBuyFailError";
		String storeError = EfunResourceUtil.findStringByName(this, storeErrorName);
		String serverError = EfunResourceUtil.findStringByName(this, serverErrorName);
		String buyError = EfunResourceUtil.findStringByName(this, buyFailErrorName);
		EfunLogUtil.logI(serverError+"|"+storeError+"|"+buyError);

		efunPayError.setEfunGoogleStoreError(storeError);
		efunPayError.setEfunGoogleServerError(serverError);
		efunPayError.setEfunGoogleBuyFailError(buyError);
		EfunLogUtil.logI("efunPayError："+efunPayError.toString());
	}

	@Override
	protected GoogleOrderBean initGoogleOrderBean() {
		EfunLogUtil.logI("execute initOrderBean");
		// Throws if the activity was started without extras, since the extras are used without a null check.
		Bundle extras = getIntent().getExtras();
		userId = extras.getString("userId");
		creditId = extras.getString("creditId");
		serverCode = extras.getString("serverCode");
		paramSku = extras.getString("paramSku");
		paramWing = extras.getString("paramWing");
		paramMoney = extras.getString("paramMoney");
		efunLevel =  extras.getString("efunLevel");
		efunRole =  extras.getString("efunRole");
		remark =  extras.getString("remark");
		String payfrom = "efun";

		// The pay source defaults to "efun". When the channel is enabled, its configured pay
		// source replaces the default, unless that value is empty, in which case the default is
		// kept.
		if (AppUiConfiguration.getChannelEnable(this)) {
			payfrom = AppUiConfiguration.getChannelPayFrom(this);
			if (EfunStringUtil.isEmpty(payfrom)) {
				payfrom = "efun";
			}
		}
		orderBean.setUserId(userId);
		orderBean.setCreditId(creditId);
		orderBean.setServerCode(serverCode);
		orderBean.setSku(paramSku);
		orderBean.setEfunLevel(efunLevel);
		orderBean.setEfunRole(efunRole);
		orderBean.setPayFrom(payfrom);
		orderBean.setRemark(remark);
		// The order's language comes from getSDKLanguage, not from the lower-case form used to
		// find the error strings.
		orderBean.setLanguage(EfunResConfiguration.getSDKLanguage(this));
		// The purchase starts before the order is returned, using the SKU from the extras.
		startPurchaseWithoutDialog(paramSku);
		EfunLogUtil.logI("userId: " + userId + "  creditId: " + creditId +"  serverCode: " + serverCode+"  paramSku:"+paramSku
				+"  level:"+efunLevel+"  role:"+efunRole+"  remark:"+remark+"  language  "+ EfunResConfiguration.getSDKLanguage(this));		return orderBean;
	}

	@Override
	protected WebOrderBean initWebOrderBean() {
		return null;
	}

	@Override
	protected void initPay() {
		super.initPay();
		// When no dynamic URL bean is available, this method does not override the pay URLs.
		UrlBean urlBean = EfunDynamicUrl.getUrlBean(this);
        if(urlBean != null){
            setPayPreferredUrl(urlBean.getEfunPayPreferredUrl());
            setPaySpareUrl(urlBean.getEfunPaySpareUrl());
        }
    }

}
