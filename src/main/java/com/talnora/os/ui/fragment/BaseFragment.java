/*
 * Base for the SDK pages hosted by PageContainer, which must be the activity because several
 * methods cast getActivity() to it. onAttach stores the context. onCreateView then reads the
 * platform, version name, package and lowercased language, takes the SdkManager and event listener
 * from the host, and keeps getContentView's result in mView. onActivityCreated calls initViews,
 * initDatas and initListeners in that order, so subclasses cast mView before they attach
 * listeners.
 */
package com.talnora.os.ui.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talnora.core.cipher.EfunCipher;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.control.AdsEventListener;
import com.talnora.os.control.Controls;
import com.talnora.os.control.SdkManager;
import com.talnora.os.ui.PageContainer;

public abstract class BaseFragment extends Fragment implements View.OnClickListener{

	public Context mContext;
	protected View mView;
	protected SdkManager mManager;
	protected AdsEventListener mEvent;
	protected String appPlatform;
	protected String version;
	protected String packageName;
	protected String language;

	protected abstract View getContentView();

	protected abstract void initViews();

	protected abstract void initDatas();

	protected abstract void initListeners();

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mContext = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		appPlatform = EfunResConfiguration.getAppPlatform(getActivity());
		version = EfunLocalUtil.getVersionName(getActivity());
		packageName = getActivity().getPackageName();
		language = Controls.instance().getAssignLanguage();
		// Lowercasing lets resource keys resolve the same way whatever case is assigned, so "EN"
		// gives "en_progress_msg".
		language = language.toLowerCase();
		mManager = ((PageContainer) getActivity()).getSdkManager();
		mEvent = ((PageContainer) getActivity()).getEvent();
		mView = getContentView();
		return mView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
		initDatas();
		initListeners();
	}

	@Override
	public void onClick(View v) {

	}

	public void finishActivity() {
		if (getActivity() != null) {
			getActivity().finish();
		}
	}
	
	public Context getContext(){
		return mContext;
	}
	
	/**
	 * Null or empty input returns "" without calling the cipher. Otherwise the host's isIC flag
	 * picks DES or the default data decryption.
	 */
	String decryptEfunData(String encrypted) {
		if (TextUtils.isEmpty(encrypted)) {
			return "";
		} else if (((PageContainer) getActivity()).isIC()) {
			return EfunCipher.decryptEfunDES(encrypted);
		} else {
			return EfunCipher.decryptEfunData(encrypted);
		}
	}

	/**
	 * Builds a new array of the same length, decrypting each slot with the single-value method, so
	 * empty entries become "".
	 */
	String[] decryptEfunData(String[] encryptedValues) {
		String[] decryptedValues = new String[encryptedValues.length];
		for (int i = 0; i < encryptedValues.length; i++) {
			decryptedValues[i] = decryptEfunData(encryptedValues[i]);
		}
		return decryptedValues;
	}

	/**
	 * The key gets a language prefix, so "toast_empty_account" with language "en" looks up
	 * "en_toast_empty_account". When no language is set, no toast is shown.
	 */
	public void toast(String key) {
		if(!TextUtils.isEmpty(language)){
			int resid;
			key = language+"_" + key;
			resid=EfunResourceUtil.findStringIdByName(mContext, key);
			Toast.makeText(getActivity(), resid, Toast.LENGTH_SHORT).show();	
		}
	}

	/**
	 * If the Controls back flag is set, this clears the stored login type, resets the flag, starts
	 * a new PageContainer and finishes this activity. In every case the current stack fragment is
	 * then asked to go back.
	 */
	public void finishFragment(){
		if(Controls.instance().isBackPageContainerActivtiy()) {
			EfunDatabase.saveSimpleInfo(mContext, "Efun.db", "LOGIN_TYPE_KEY", "");
			Controls.instance().setBackPageContainerActivtiy(false);
			Intent intent = new Intent(mContext, PageContainer.class);
			mContext.startActivity(intent);
			this.finishActivity();
		}
		((PageContainer) getActivity()).getCurrentStackFragment().goBack();
	}

	public void startFragment(Fragment fragment,String tag) {
		((PageContainer) getActivity()).addFragment(fragment, tag);
	}
	public void startFragment(Fragment fragment,String tag,String values) {
		((PageContainer) getActivity()).addFragment(fragment, tag,values);
	}

	/**
	 * A single static dialog is shared by all pages. dismiss acts on the dialog that showDialog
	 * created last, so it must follow a showDialog call.
	 */
	public static ProgressDialog dialog = null;
	protected void showDialog(){
		dialog = new ProgressDialog(getActivity());
		String msg = "";
		// Unlike toast, an empty language still shows a message, taken from the unprefixed
		// "progress_msg" resource.
		if (!TextUtils.isEmpty(language)) {
			msg = EfunResourceUtil.findStringByName(mContext, language + "_" + "progress_msg");
		}else {
			msg = EfunResourceUtil.findStringByName(mContext, "progress_msg");
		}
		dialog.setMessage(msg);
		dialog.show();
	}
	protected void dismiss(){
		dialog.dismiss();
	}
}
