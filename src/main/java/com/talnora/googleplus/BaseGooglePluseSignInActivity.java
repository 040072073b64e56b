/*
 * Runs a Google+ sign-in for a caller that starts this activity for a result, then closes itself.
 * onCreate checks Play services and builds a GooglePlusLifeCircleHelper with this activity as both
 * host and listener. The lifecycle overrides forward onStart, onStop and onActivityResult to the
 * helper. The helper answers through onSigninSuccess or onSigninFailed, and each of these sets the
 * activity result and calls finish().
 */
package com.talnora.googleplus;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.talnora.core.db.EfunDatabase;
import com.google.android.gms.plus.model.people.Person;

/**
 * a convenient standard activity which signs in to Google+ through {@link GooglePlusLifeCircleHelper}
 *
 */
public class BaseGooglePluseSignInActivity extends FragmentActivity implements OnGooglePlusSigninListener {
	/**
	 * Visible to subclasses; assigned in onCreate only after the Play services check passes.
	 */
	protected GooglePlusLifeCircleHelper mLifeCircleHelper;
	private boolean isBindCome;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// When Play services are unavailable, the activity ends with result code 10001 and returns
		// before the helper is created.
		if(!GooglePlusUtils.checkGoogleServiceSupport(this)){
		    onSigninFailed(GooglePlusUtils.ERROR_GOOGLESERVICE_UNAVAILABLE);
		    return;
		}

		mLifeCircleHelper = new GooglePlusLifeCircleHelper(this,this);
		mLifeCircleHelper.onCreate(savedInstanceState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mLifeCircleHelper.onActivityResult(requestCode,resultCode,data);
	}

	@Override
	protected void onStart() {
		super.onStart();
		mLifeCircleHelper.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		mLifeCircleHelper.onStop();
	}

	/**
	 * setResult----{@link GooglePlusUtils#MESSAGE_GOOGLEPLUSE_SUCCESSED}
	 * (or {@link GooglePlusUtils#MESSAGE_GOOGLEPLUSE_SUCCESSED_BING} when binding), finish/quit activity
	 */
	@Override
	public void onSigninSuccess(Person person) {
		EfunDatabase.saveSimpleInfo(this, "Efun.db", "efungoogleid", person.getId());
		Intent it=new Intent();
		// Read from the starting Intent's "bind" extra, which defaults to false. With bind=true
		// the caller receives result code 10006, otherwise 10000; both carry the person id under
		// "id".
		isBindCome =this.getIntent().getBooleanExtra("bind", false);
		if (isBindCome) {
			it.putExtra("id",person.getId());
			setResult(GooglePlusUtils.MESSAGE_GOOGLEPLUSE_SUCCESSED_BING,it);
			Log.d("onSigninSuccess",person.getId());
		}else {
			it.putExtra("id",person.getId());
			setResult(GooglePlusUtils.MESSAGE_GOOGLEPLUSE_SUCCESSED,it);
			Log.d("onSigninSuccess",person.getId());
		}

		finish();
	}

	/**
	 * set result to errorcode, finish/quit activity
	 */
	@Override
	public void onSigninFailed(int errorcode) {
		setResult(errorcode);
		finish();
	}
}
