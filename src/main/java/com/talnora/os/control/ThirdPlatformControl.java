/*
 * Holds process-wide settings for which social login and bind buttons a screen shows, plus a list
 * of platform names and a share flag. One lazily created instance is shared, and its int fields
 * carry android.view.View visibility constants. Fields initialised to View.GONE start hidden, and
 * the others start at 0. Callers read and write these values through plain getters and setters;
 * nothing here applies them to views.
 */
package com.talnora.os.control;

import android.view.View;

import java.util.ArrayList;

public class ThirdPlatformControl {//设置是否显示社交按钮

	private static ThirdPlatformControl control;
	private static ArrayList<String> platformList;
	/**
	 * platformList is created together with the instance, so it exists once instance() has been
	 * called.
	 */
	public static ThirdPlatformControl instance() {
		if (control == null) {
			control = new ThirdPlatformControl();
			platformList=new ArrayList<String>();
		}
		return control;
	}
	
	/**
	 * Copies the given names into the shared list, and null just empties it. Later changes to the
	 * argument list do not alter the stored entries.
	 */
	public void setPlatformList(ArrayList<String> platform){
		platformList.clear();
		if(platform!=null){
			platformList.addAll(platform);
		}
	}
	
	/**
	 * Returns the shared list itself, so a caller that modifies it changes the stored settings.
	 */
	public ArrayList<String> getPlatformList() {
		return platformList;
	}
	
	/**
	 * False until setServiceShare is called.
	 */
	private boolean isServiceShare;

	public boolean isServiceShare() {
		return isServiceShare;
	}

	public void setServiceShare(boolean isServiceShare) {
		this.isServiceShare = isServiceShare;
	}
	
	
	/**
	 * No initialiser, so this field starts at 0, which is View.VISIBLE. The Mac, Facebook,
	 * bind-Facebook and bind-Mac fields start the same way.
	 */
	private int isBackIVVisible;

	public int getIsBackIVVisible() {
		return isBackIVVisible;
	}

	public void setIsBackIVVisible(int isBackIVVisible) {
		this.isBackIVVisible = isBackIVVisible;
	}

	private int isGoogleBtnVisible = View.GONE;

	public int getIsGoogleBtnVisible() {
		return isGoogleBtnVisible;
	}

	public void setIsGoogleBtnVisible(int isGoogleBtnVisible) {
		this.isGoogleBtnVisible = isGoogleBtnVisible;
	}

	private int isVKBtnVisible = View.GONE;

	public int getIsVKBtnVisible() {
		return isVKBtnVisible;
	}

	public void setIsVKBtnVisible(int isVKBtnVisible) {
		this.isVKBtnVisible = isVKBtnVisible;
	}

	private int isBigPlayerBtnVisible = View.GONE;//是否显示运营平台活动按钮

	public int getIsBigPlayerBtnVisible() {
		return isBigPlayerBtnVisible;
	}

	public void setIsBigPlayerBtnVisible(int isBigPlayerBtnVisible) {
		this.isBigPlayerBtnVisible = isBigPlayerBtnVisible;
	}

	private int isMacBtnVisible;

	public int getIsMacBtnVisible() {
		return isMacBtnVisible;
	}

	public void setIsMacBtnVisible(int isMacBtnVisible) {
		this.isMacBtnVisible = isMacBtnVisible;
	}

	private int isFacebookBtnVisible;

	public int getIsFacebookBtnVisible() {
		return isFacebookBtnVisible;
	}

	public void setIsFacebookBtnVisible(int isFacebookBtnVisible) {
		this.isFacebookBtnVisible = isFacebookBtnVisible;
	}

	private int isTwitterBtnVisible = View.GONE;

	public int getIsTwitterBtnVisible() {
		return isTwitterBtnVisible;
	}

	public void setIsTwitterBtnVisible(int isTwitterBtnVisible) {
		this.isTwitterBtnVisible = isTwitterBtnVisible;
	}

	private int isBindFacebookBtnVisible;

	public int getIsBindFacebookBtnVisible() {
		return isBindFacebookBtnVisible;
	}

	public void setIsBindFacebookBtnVisible(int isBindFacebookBtnVisible) {
		this.isBindFacebookBtnVisible = isBindFacebookBtnVisible;
	}

	private int isBindMacBtnVisible;

	public int getIsBindMacBtnVisible() {
		return isBindMacBtnVisible;
	}

	public void setIsBindMacBtnVisible(int isBindMacBtnVisible) {
		this.isBindMacBtnVisible = isBindMacBtnVisible;
	}

	private int isBindYahooBtnVisible = View.GONE;

	public int getIsBindYahooBtnVisible() {
		return isBindYahooBtnVisible;
	}

	public void setIsBindYahooBtnVisible(int isBindYahooBtnVisible) {
		this.isBindYahooBtnVisible = isBindYahooBtnVisible;
	}

	private int isBindGoogleBtnVisible = View.GONE;

	public int getIsBindGoogleBtnVisible() {
		return isBindGoogleBtnVisible;
	}

	public void setIsBindGoogleBtnVisible(int isBindGoogleBtnVisible) {
		this.isBindGoogleBtnVisible = isBindGoogleBtnVisible;
	}

	private int isBindBahaBtnVisible = View.GONE;

	public int getIsBindBahaBtnVisible() {
		return isBindBahaBtnVisible;
	}

	public void setIsBindBahaBtnVisible(int isBindBahaBtnVisible) {
		this.isBindBahaBtnVisible = isBindBahaBtnVisible;
	}
}
