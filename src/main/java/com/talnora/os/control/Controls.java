/*
 * Holds shared, mutable settings and flags for the login screens in one object reached through
 * instance(), which creates it on first use. Callers store values with setters, and other code
 * reads them back later with getters. Nothing here computes or validates values: booleans start
 * false, ints 0, arrays and objects null, and assignLanguage an empty string, until set. The
 * constructor is public, so new Controls() gives a separate object whose fields are independent of
 * the shared one.
 */
package com.talnora.os.control;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.talnora.os.bean.LanguageBean;
import com.talnora.platform.login.comm.utils.Area;
import com.facebook.efun.EfunFacebookProxy;

public class  Controls {
	/**保存实例
	 */
	private static Controls control;

	public Controls() {
	}

	/**
	 * Lazily creates the shared object on the first call and returns the same one afterwards.
	 */
	public static Controls instance(){
		if(control==null){
			control=new Controls();
		}
		return control;
	}

	private Activity activity;
	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	/*************Back键的操作*****************/
	/**判断是否是进入webActivity返回到返回到PageContainerActivtiy*/
	private boolean backPageContainerActivtiy =false;
	public boolean isBackPageContainerActivtiy() {
		return backPageContainerActivtiy;
	}

	public void setBackPageContainerActivtiy(boolean backPageContainerActivtiy) {
		this.backPageContainerActivtiy = backPageContainerActivtiy;
	}
	/*************Back键的操作*****************/

	/*****************facebook的操作**********/
	private EfunFacebookProxy efunFacebookProxy;
	public EfunFacebookProxy getEfunFacebookProxy() {
		return efunFacebookProxy;
	}

	public void setEfunFacebookProxy(EfunFacebookProxy efunFacebookProxy) {
		this.efunFacebookProxy = efunFacebookProxy;
	}
	/*****************facebook的操作**********/

	/*************使用了多国语言*******************/
	private LanguageBean mLanguageBean;
	public LanguageBean getLanguageBean() {
		return mLanguageBean;
	}
	public void setLanguageBean(LanguageBean mLanguageBean) {
		this.mLanguageBean = mLanguageBean;
	}
	/*************使用了多国语言*******************/

	/****************服务器分享************/
	private boolean isServiceShare;
	public boolean isServiceShare() {
		return isServiceShare;
	}

	public void setServiceShare(boolean isServiceShare) {
		this.isServiceShare = isServiceShare;
	}
	/****************服务器分享************/

	/****************检验的area的控制*********************/
	private  Area verifyArea;
	public Area getVerifyArea(Context context){
		if(verifyArea==null){
			// With no Area set, a long toast shown with the given context asks for one to be set,
			// and null is still returned, so callers must handle a null Area.
			Toast.makeText(context,"请设置Area的值",Toast.LENGTH_LONG).show();
		}
		return  verifyArea;
	}
	public void setVerifyArea(Area verifyArea) {
		this.verifyArea = verifyArea;
	}
	/****************检验的area的控制*********************/

	/*****************判断是否是Facebook获取的用户数据***********************/
	private boolean isObtainFacebookUser;
	public boolean isObtainFacebookUser() {
		return isObtainFacebookUser;
	}
	public void setObtainFacebookUser(boolean isObtainFacebookUser) {
		this.isObtainFacebookUser = isObtainFacebookUser;
	}
	/*****************判断是否是Facebook获取的用户数据***********************/

	/********************判断是否是Twiter的获取的用户信息******************/
	private boolean isObtainTwitter;
	public boolean isObtainTwitter() {
		return isObtainTwitter;
	}
	public void setObtainTwitter(boolean isObtainTwitter) {
		this.isObtainTwitter = isObtainTwitter;
	}
	/********************判断是否是Twiter的获取的用户信息******************/

	/*********************平台判断是facebook和twitter************************/
	private int platformLoginType;
	/**
	 * Stores the int as given; the meaning of each value is decided by the callers that read it
	 * back.
	 */
	public void setPlatformLoginType(int mPlatformLoginType) {
		this.platformLoginType=mPlatformLoginType;
	}
	public int getPlatformLoginType(){
		return platformLoginType;
	}
	/*********************平台判断是facebook和twitter************************/

	/****************指定的语言**********************/
	private String assignLanguage="";
	/**
	 * Starts as an empty string rather than null, so callers can read it before any language is
	 * assigned.
	 */
	public String getAssignLanguage() {
		return assignLanguage;
	}

	public void setAssignLanguage(String assignLanguage) {
		this.assignLanguage = assignLanguage;
	}
	/****************指定的语言**********************/

	/**TextView在EddittextView的左右方向的**/
	private boolean leftOfEditText;
	public boolean isLeftOfEditText() {
		return leftOfEditText;
	}
	public void setLeftOfEditText(boolean leftOfEditText) {
		this.leftOfEditText = leftOfEditText;
	}

	/**********判断第三方登录按钮是否要隐藏**********/
	private String[] thirdLoginBtnGone;
	/**
	 * Returns the stored array itself, so a caller changing its elements changes what every later
	 * reader sees; the same holds for values, twvalues and macvalues.
	 */
	public String[] getThirdLoginBtnGone() {
		return thirdLoginBtnGone;
	}

	public void setThirdLoginBtnGone(String[] thirdLoginBtnGone) {
		this.thirdLoginBtnGone = thirdLoginBtnGone;
	}
	/**********判断第三方登录按钮是否要隐藏**********/

	private String[] values;
	public String[] getValues() {
		return values;
	}

	public void setValues(String[] values) {
		this.values = values;
	}

	/**********判断twitter的登录注册是否就要隐藏**********/
	private String[]twvalues;
	public String[] getTwvalues() {
		return twvalues;
	}

	public void setTwvalues(String[] twvalues) {
		this.twvalues = twvalues;
	}
	/**********判断twitter的登录注册是否就要隐藏**********/

	/**********判断mac的登录注册是否就要隐藏**********/
	private String[]macvalues;
	public String[] getMacvalues() {
		return macvalues;
	}

	public void setMacvalues(String[] macvalues) {
		this.macvalues = macvalues;
	}
	/**********判断mac的登录注册是否就要隐藏**********/

	private boolean isTextViewColor=false;
	public boolean getTextViewColor() {
		return isTextViewColor;
	}

	public void setTextViewColor(boolean isTextViewColor) {
		this.isTextViewColor = isTextViewColor;
	}

	/**********判断是否已经启动了计时器******/
	private boolean startTimer=false;
	/**
	 * Only records the flag; no timer is started or stopped here, so callers must keep it in step
	 * with their own timer.
	 */
	public boolean getStartTimer() {
		return startTimer;
	}
	public void setStartTimer(boolean startTimer) {
		this.startTimer = startTimer;
	}
	/**********判断是否已经启动了计时器******/

	 /********** 判断用户是否允许切换账号******/
	private int userSwitchEnable;
	/**
	 * Starts at 0; this class stores the int without checking its range.
	 */
	public  int getUserSwitchEnable(){
		return userSwitchEnable;
	}
	public void setUserSwitchEnable(int userSwitchEnable){
		this.userSwitchEnable = userSwitchEnable;
	}
	 /********** 判断用户是否允许切换账号******/

	 /************ 为实现分角色返回在pageContaninerActivity的true的是需要判断***/
	private boolean isStartShowRole;
	public boolean getStartShowRole(){
		return isStartShowRole;
	}

	public void setStartShowRole(boolean isStartShowRole){
		this.isStartShowRole=isStartShowRole;
	}
	 /************ 为实现分角色返回在pageContaninerActivity的true的是需要判断***/
}
