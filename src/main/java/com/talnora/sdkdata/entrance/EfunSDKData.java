/*
 * The entry surface the game calls, with one method per feature and one per Activity lifecycle
 * step; feature methods that take an entity receive the game's callback through it. In this class
 * only efunSetLanguage has an effect, writing the language to the Efun.db store. getEfunUser
 * returns null and every other method has an empty body, so a subclass must override them for
 * anything to happen.
 */
package com.talnora.sdkdata.entrance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talnora.core.callback.EfunCallBack;
import com.talnora.core.db.EfunDatabase;
import com.talnora.sdk.entrance.constant.EfunChannelType;
import com.talnora.sdk.entrance.entity.EfunAdsWallEntity;
import com.talnora.sdk.entrance.entity.EfunCustomerServiceEntity;
import com.talnora.sdk.entrance.entity.EfunFormEntity;
import com.talnora.sdk.entrance.entity.EfunGetUserEntity;
import com.talnora.sdk.entrance.entity.EfunInvitationEntity;
import com.talnora.sdk.entrance.entity.EfunLoginEntity;
import com.talnora.sdk.entrance.entity.EfunLogoutEntity;
import com.talnora.sdk.entrance.entity.EfunPayEntity;
import com.talnora.sdk.entrance.entity.EfunPlatformEntity;
import com.talnora.sdk.entrance.entity.EfunProtocolEntity;
import com.talnora.sdk.entrance.entity.EfunRankingEntity;
import com.talnora.sdk.entrance.entity.EfunSettingEntity;
import com.talnora.sdk.entrance.entity.EfunShareEntity;
import com.talnora.sdk.entrance.entity.EfunTrackingEventEntity;
import com.talnora.sdk.entrance.entity.EfunUser;
import com.talnora.sdk.entrance.entity.EfunWebPageEntity;

/**
 * Base of the SDK entry API. Only the language is handled here; every other method is a hook
 * that subclasses extend, and does nothing itself.
 */
public class EfunSDKData {

    /** Stores the SDK language, read back by EfunResConfiguration.getSDKLanguage. */
    public void efunSetLanguage(Context context, String language) {
        // The value goes under the key SDK_LANGUAGE in the same Efun.db store that EfunHelper uses
        // for LAST_USERNAME. It is passed on as given, with no trim or case change and no check
        // for null or empty.
        EfunDatabase.saveSimpleInfo(context, "Efun.db", "SDK_LANGUAGE", language);
    }

    /** Hook; no user is known here. */
    public EfunUser getEfunUser(Context context) {
        // Callers must handle null here. getEfunUserAsync is the variant that takes an entity with
        // a callback, and it also does nothing in this class.
        return null;
    }

    /**
     * The hooks from here on have empty bodies, so calling them on this class does nothing, and
     * the callbacks held in the entities are not invoked here.
     */
    public void efunAds(Activity act) {}
    public void efunChannelType(Context context, EfunChannelType channelType) {}
    public void efunCustomerService(Context context, EfunCustomerServiceEntity entity) {}
    public void efunDestoryPlatform(Context context) {}
    public void efunForum(Context context, EfunFormEntity entity) {}
    public void efunHiddenPlatform(Context context) {}
    public void efunInvitation(Context context, EfunInvitationEntity entity) {}
    public void efunLogin(Context context, EfunLoginEntity entity) {}
    public void efunLogout(Context context, EfunLogoutEntity entity) {}
    public void efunPay(Context context, EfunPayEntity entity) {}
    public void efunPlatformByStatu(Context context, EfunPlatformEntity entity) {}
    public void efunProtocol(Context context, EfunProtocolEntity entity) {}
    public void efunRanking(Context context, EfunRankingEntity entity) {}
    public void efunResumePlatform(Context context) {}
    public void efunShare(Context context, EfunShareEntity entity) {}
    public void efunShowPlatform(Context context, EfunPlatformEntity entity) {}
    public void efunSystemSetting(Context context, EfunSettingEntity entity) {}
    public void getEfunUserAsync(Context context, EfunGetUserEntity userEntity) {}
    /**
     * These match the Activity lifecycle callbacks by name and arguments, so a subclass can react
     * to each step; here each one returns at once.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {}
    public void onCreate(Activity activity, Bundle savedInstanceState) {}
    public void onDestroy(Activity activity) {}
    public void onPause(Activity activity) {}
    public void onRestart(Activity activity) {}
    public void onResume(Activity activity) {}
    public void onStart(Activity activity) {}
    public void onStop(Activity activity) {}
    /**
     * Hooks named for game achievements and leaderboards take the ids as strings and the score as
     * a long; none of them acts here.
     */
    public void showGoogleGameAchievement(Activity act) {}
    public void showGoogleGameAllLeaderboaders(Activity act) {}
    public void showGoogleGameLeaderboader(Activity act, String leaderboaderId) {}
    public void submitGoogleGameScore(Activity act, String leaderboaderId, long score) {}
    public void unlockGoogleGameAchievementNoStep(Activity act, String achievementId) {}
    public void unlockGoogleGameAchievementYesStep(Activity act, String achievementId) {}
    /**
     * Takes a callback and a variable list of string arguments; this class gives them no fixed
     * meaning.
     */
    public void efunFuc(Context context, EfunCallBack callBack, String... args) {}
    public void efunOpenWebPage(Context context, EfunWebPageEntity entity) {}
    public void efunTrackingEvent(Context context, EfunTrackingEventEntity entity) {}
    public void efunAdsWall(Context context, EfunAdsWallEntity entity) {}
}
