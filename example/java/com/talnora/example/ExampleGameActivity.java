/*
 * Creates one EfunSDKImpl for the activity and hands it every lifecycle callback and
 * onActivityResult, each time after the matching super call and with the activity itself as the
 * first argument. In onCreate the SDK first receives onCreate with the saved state, then efunAds,
 * then efunLogin with an EfunLoginEntity whose listener prints what the login returns.
 */
package com.talnora.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.callback.OnEfunLoginListener;
import com.talnora.sdk.entrance.entity.EfunLoginEntity;
import com.talnora.sdk.entrance.impl.EfunSDKImpl;

/**
 * A short example game: it creates the SDK, forwards its lifecycle, starts the SDK with efunAds and
 * opens the login with efunLogin, printing what the SDK calls back.
 */
public class ExampleGameActivity extends Activity {

    /** The SDK the game talks to. */
    public final EfunSDKImpl sdk = new EfunSDKImpl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters here: the SDK gets the activity and saved state before efunAds and
        // efunLogin are called on it.
        sdk.onCreate(this, savedInstanceState);
        sdk.efunAds(this);
        EfunLoginEntity login = new EfunLoginEntity();
        // The listener is attached before the entity is passed to efunLogin, so it is already in
        // place when the SDK receives the entity.
        login.setEfunCallBack(new OnEfunLoginListener() {
            @Override
            public void onFinishLoginProcess(LoginParameters params) {
                // Reads params without a null check, so a null LoginParameters would throw
                // NullPointerException inside the listener.
                System.out.println("game: login finished, code=" + params.getCode() + " message=" + params.getMessage()
                        + " userId=" + params.getUserId());
            }
        });
        sdk.efunLogin(this, login);
    }

    @Override
    protected void onStart() {
        super.onStart();
        sdk.onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        sdk.onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sdk.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sdk.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        sdk.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sdk.onDestroy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the request code, result code and data on unchanged, together with the activity.
        sdk.onActivityResult(this, requestCode, resultCode, data);
    }
}
