/*
 * Connects the generic SDK entry points inherited from EfunSDKData to concrete login, payment,
 * sharing, event tracking and floating-platform services. Each override calls the superclass first
 * and may then hand work to a singleton such as EfunLoginPlatform, EfunWalletService,
 * PlatformManager or EfunAF. Payment depends on login having run, because efunPay checks the
 * language value that efunLogin stores in Controls. Platform status codes and the Activity pause,
 * resume and destroy callbacks both drive the PlatformManager lifecycle. Game callbacks arrive
 * through entity.getEfunCallBack() and are cast to the type each service expects, so a callback of
 * the wrong type throws ClassCastException.
 */
package com.talnora.sdk.entrance.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.talnora.ads.appsflyer.EfunAF;
import com.talnora.ads.call.EfunAdsPlatform;
import com.talnora.core.callback.EfunCallBack;
import com.talnora.core.callback.EfunPayCallBack;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.googlepay.bean.EfunBaseWalletBean;
import com.talnora.googlepay.bean.EfunWalletBean;
import com.talnora.googlepay.bean.WebOrderBean;
import com.talnora.googlepay.callback.EfunWalletListener;
import com.talnora.googlepay.callback.EfunWalletService;
import com.talnora.googlepay.efuntask.EfunPayUtil;
import com.talnora.os.constant.AppUiConfiguration;
import com.talnora.os.control.Controls;
import com.talnora.os.login.entrance.EfunLoginPlatform;
import com.talnora.os.sdk.callback.GuanWangFinishCallback;
import com.talnora.os.sdk.google.BillingActivity;
import com.talnora.os.sdk.google.EfunWebClient;
import com.talnora.os.uicallback.EfunUICallBack;
import com.talnora.platform.login.comm.callback.OnEfunLoginListener;
import com.talnora.sdk.callback.EfunShareCallback;
import com.talnora.sdk.entrance.constant.EfunChannelType;
import com.talnora.sdk.entrance.constant.EfunPayType;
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
import com.talnora.sdkdata.entrance.EfunSDKData;
import com.talnora.sdkdata.entrance.SDKDataManager;
import com.epd.app.entrance.PlatformManager;
import com.facebook.efun.EfunFacebookProxy;

import java.util.HashMap;

public class EfunSDKImpl extends EfunSDKData {

    /**
     * Holds the proxy created by the most recent efunShare call. It is null until the first share,
     * and each later share replaces it.
     */
    private EfunFacebookProxy efunFacebookProxy;

    /**
     * Returns the stored proxy whatever Activity is passed, so null means no share has been
     * started yet.
     */
    private EfunFacebookProxy getEfunFacebookProxy(Activity act) {
        return efunFacebookProxy;
    }

    @Override
    public void efunAds(Activity act) {
        super.efunAds(act);
        // Starts S2S ad reporting only after the superclass has handled the call.
        EfunAdsPlatform.initEfunAdsS2S(act);
    }

    @Override
    public void efunSetLanguage(Context context, String language) {
        super.efunSetLanguage(context, language);
    }

    @Override
    public void efunChannelType(Context context, EfunChannelType channelType) {
        super.efunChannelType(context, channelType);
    }

    @Override
    public void efunCustomerService(Context context,EfunCustomerServiceEntity entity) {
        super.efunCustomerService(context,entity);
    }

    @Override
    public void efunDestoryPlatform(Context context) {
        super.efunDestoryPlatform(context);
    }

    @Override
    public void efunForum(Context context, EfunFormEntity entity) {
        super.efunForum(context, entity);
    }

    @Override
    public void efunHiddenPlatform(Context context) {
        super.efunHiddenPlatform(context);
    }

    @Override
    public void efunInvitation(Context context,EfunInvitationEntity entity) {
        super.efunInvitation(context,entity);
    }

    @Override
    public void efunLogin(final Context context, final EfunLoginEntity entity) {
        super.efunLogin(context, entity);
        // Stores the SDK language in Controls before login begins, and efunPay later treats a
        // non-empty value as proof that login ran. Controls therefore holds state that login and
        // payment share.
        Controls.instance().setAssignLanguage(EfunResConfiguration.getSDKLanguage(context));
        // The entity's callback must implement OnEfunLoginListener, otherwise the cast throws
        // before login starts.
        EfunLoginPlatform.getInstance().login(context, (OnEfunLoginListener)entity.getEfunCallBack());
    }

    @Override
    public void efunLogout(Context context,EfunLogoutEntity entity) {
        super.efunLogout(context,entity);
        // Logout needs an EfunUiLogoutCallBack as the entity's callback, and the cast enforces
        // that.
        EfunLoginPlatform.getInstance().logout(context, (EfunUICallBack.EfunUiLogoutCallBack) entity.getEfunCallBack());
    }

    @Override
    public void efunPay(final Context context, final EfunPayEntity entity) {
        super.efunPay(context,entity);
        // Payment requires a prior login, because efunLogin is the only code that sets the
        // assigned language. While it is still empty, the request is logged and dropped, and the
        // pay callback is never invoked.
        if (EfunStringUtil.isEmpty(Controls.instance().getAssignLanguage())) {
            Log.i("efun", "请先进行登录操作");
            return;
        }
        /**
         * google支付
         */
        if (entity.getPayType().equals(EfunPayType.PAY_GOOGLE)) {
            // The listener is registered before BillingActivity starts. When the wallet reports a
            // result, the listener first notifies the game's EfunPayCallBack and then submits the
            // purchase to SDKDataManager.
            EfunWalletService.getInstance().addWalletListeners(new EfunWalletListener() {
                @Override
                public void efunWallet(EfunBaseWalletBean baseBean) {
                    // Only a purchase state of STATE_SUCCESS counts as success, and every other value
                    // is reported as failure. The pay callback receives null in both cases.
                    if (baseBean.getPurchaseState() == EfunBaseWalletBean.STATE_SUCCESS) {
                        ((EfunPayCallBack)entity.getEfunCallBack()).onPaySuccess(null);
                    } else {
                        ((EfunPayCallBack)entity.getEfunCallBack()).onPayFailure(null);
                    }

                    // Assumes the wallet result is an EfunWalletBean. The purchase is submitted
                    // whether it succeeded or failed, and always after the game callback has run.
                    EfunWalletBean bean = (EfunWalletBean) baseBean;
                    SDKDataManager.getInstance().submitPay(context, entity, bean);
                }
            });

            // Sends the order to BillingActivity under fixed string keys. productId is sent as
            // paramSku, payStone as paramWing, payMoney as paramMoney, and role level and role
            // name as efunLevel and efunRole.
            Intent intent = new Intent(context, BillingActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("userId", entity.getUserId());
            bundle.putString("creditId", entity.getCreditId());
            bundle.putString("serverCode", entity.getServerCode());
            bundle.putString("paramSku", entity.getProductId());
            bundle.putString("paramWing", entity.getPayStone());
            bundle.putString("paramMoney", entity.getPayMoney());
            bundle.putString("efunLevel", entity.getRoleLevel());
            bundle.putString("efunRole", entity.getRoleName());
            bundle.putString("remark", entity.getRemark());
            intent.putExtras(bundle);
            context.startActivity(intent);
        }

        /**
         * 第三方支付
         */
        if (entity.getPayType().equals(EfunPayType.PAY_THIRD_PLATFORM)) {
            Intent intent = new Intent(context, EfunWebClient.class);
            // Picks the payment source. With the channel disabled it stays "efun". With the
            // channel enabled, the configured channel value is used, or "efun" again when that
            // value is empty; an enabled channel with value "x" gives payfrom "x".
            String payfrom = "efun";
            if (AppUiConfiguration.getChannelEnable(context)) {
                payfrom = AppUiConfiguration.getChannelPayFrom(context);
                if (EfunStringUtil.isEmpty(payfrom)) {
                    payfrom = "efun";
                }
            }
            // Any finish of the web payment flow is reported as success. This path never calls
            // onPayFailure, and the callback receives null.
            GuanWangFinishCallback.getInstance().setGuanWangFinishListener(new GuanWangFinishCallback.GuanWangFinishListener() {
                @Override
                public void onFinish() {
                    ((EfunPayCallBack)entity.getEfunCallBack()).onPaySuccess(null);
                }
            });
            // Unlike the Google bundle, this order carries no product id, money or stone amount,
            // but it does carry the SDK language.
            WebOrderBean orderBean = new WebOrderBean();
            orderBean.setUserId(entity.getUserId());
            orderBean.setCreditId(entity.getCreditId());
            orderBean.setServerCode(entity.getServerCode());
            orderBean.setEfunRole(entity.getRoleName());
            orderBean.setEfunLevel(entity.getRoleLevel());
            orderBean.setPayFrom(payfrom);
            orderBean.setRemark(entity.getRemark());
            orderBean.setLanguage(EfunResConfiguration.getSDKLanguage(context));

            // The EfunWebClient intent goes to EfunPayUtil together with the order, and
            // startGWWallet decides how to open it.
            EfunPayUtil.startGWWallet(context, orderBean, intent);
        }
    }

    @Override
    public void efunPlatformByStatu(Context context, EfunPlatformEntity entity) {
        super.efunPlatformByStatu(context, entity);

        // Known codes are 1 to 8, as named in the log messages below. Any other value is logged as
        // unknown and triggers no platform action.
        int statu = entity.getPlatformStatu();

        // This switch only logs. The actions are chosen by the if-chain after it, so a new status
        // code must be added in both places.
        switch (statu) {
            case 1:
                EfunLogUtil.logW("[efunPlatformByStatu LoginSuccess]");
                break;
            case 2:
                EfunLogUtil.logW("[efunPlatformByStatu LogoutChangeServer]");
                break;
            case 3:
                EfunLogUtil.logW("[efunPlatformByStatu LogoutChangeRole]");
                break;
            case 4:
                EfunLogUtil.logW("[efunPlatformByStatu ToBackgroundByHome]");
                break;
            case 5:
                EfunLogUtil.logW("[efunPlatformByStatu ToGameFromBackground]");
                break;
            case 6:
                EfunLogUtil.logW("[efunPlatformByStatu ExitGameApp]");
                break;
            case 7:
                EfunLogUtil.logW("[efunPlatformByStatu LoginSuccessChangeServer]");
                break;
            case 8:
                EfunLogUtil.logW("[efunPlatformByStatu LoginSuccessChangeRole]");
                break;

            default:
                EfunLogUtil.logW("[efunPlatformByStatu unknown]");
                break;

        }

        // 1 LoginSuccess, 8 LoginSuccessChangeRole, 7 LoginSuccessChangeServer
        if (statu == 1
                || statu == 8
                || statu == 7) {
            // Shows the floating platform using the same entity, so its role, server and user
            // fields must already be filled in.
            efunShowPlatform(context, entity);
        // 3 LogoutChangeRole, 2 LogoutChangeServer, 6 ExitGameApp
        } else if (statu == 3
                || statu == 2
                || statu == 6) {
            // Changing role or server, or exiting the game, tears down the platform. The next
            // login status shows it again.
            PlatformManager.getInstance().destory(context);
        // 5 ToGameFromBackground
        } else if (statu == 5) {
            PlatformManager.getInstance().resume(context);
        // 4 ToBackgroundByHome
        } else if (statu == 4) {
            PlatformManager.getInstance().pauseAndStop(context);
        }
    }

    @Override
    public void efunProtocol(Context context, EfunProtocolEntity entity) {
        super.efunProtocol(context, entity);
    }

    @Override
    public void efunRanking(Context context, EfunRankingEntity entity) {
        super.efunRanking(context, entity);
    }

    @Override
    public void efunResumePlatform(Context context) {
        super.efunResumePlatform(context);
    }

    @Override
    public void efunShare(final Context context, final EfunShareEntity entity) {
        super.efunShare(context, entity);

        // Creates a new proxy on every share and overwrites the field, so onActivityResult and
        // onDestroy only reach the newest proxy.
        efunFacebookProxy = new EfunFacebookProxy(context);

        // The context must be an Activity, or the cast throws ClassCastException. An error and a
        // cancel are both reported as onShareFail, the error message is dropped, and every outcome
        // passes null to the callback.
        efunFacebookProxy.fbShare((Activity)context, new EfunFacebookProxy.EfunFbShareCallBack() {

            @Override
            public void onSuccess() {
                ((EfunShareCallback)entity.getEfunCallBack()).onShareSuccess(null);
            }

            @Override
            public void onError(String message) {
                ((EfunShareCallback)entity.getEfunCallBack()).onShareFail(null);
            }

            @Override
            public void onCancel() {
                ((EfunShareCallback)entity.getEfunCallBack()).onShareFail(null);
            }
        }, entity.getShareCaption(), entity.getShareDescrition(), entity.getShareLinkUrl(), entity.getSharePictureUrl(), entity.getShareLinkName());
    }

    @Override
    public void efunShowPlatform(Context context, EfunPlatformEntity entity) {
        super.efunShowPlatform(context, entity);

        // Reads the payment source from the string resource "efunChannelPayForm" and falls back to
        // "efun" when the lookup gives null or an empty string. The source here differs from the
        // one efunPay uses.
        String payFrom = EfunResourceUtil.findStringByName(context, "efunChannelPayForm");
        if (TextUtils.isEmpty(payFrom)) {
            payFrom = "efun";
        }

        // 融合平台需要的参数

        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        // Builds the parameter map that PlatformManager.startPlatform receives. It mixes role data
        // from the entity, app configuration, and static fields on EfunLoginPlatform.
        paramsMap.put("creditId", entity.getCreditId());
        paramsMap.put("efunLevel", entity.getRoleLevel());

        paramsMap.put("gameCode", EfunResConfiguration.getGameCode(context));
        paramsMap.put("language", EfunResConfiguration.getSDKLanguage(context));
        paramsMap.put("payFrom", payFrom);
        paramsMap.put("remark", entity.getRemark());
        paramsMap.put("roleId", entity.getRoleId());
        paramsMap.put("serverCode", entity.getServerCode());

        //以下变量的值一般由初始化后的接口得到
        paramsMap.put("sign", EfunLoginPlatform.plat_sign);
        paramsMap.put("timestamp", EfunLoginPlatform.plat_timeStamp);

        // The game's user id is sent under the key uid, and the app key and platform type come
        // from the resource configuration.
        paramsMap.put("uid", entity.getUserId());
        paramsMap.put("appKey", EfunResConfiguration.getAppKey(context));
        // Like the sign and timestamp above, the login type is read from EfunLoginPlatform's
        // static fields when this method is called, so it reflects whatever values those fields
        // held at that moment.
        paramsMap.put("loginType", EfunLoginPlatform.plat_loginType);
        paramsMap.put("platformType", EfunResConfiguration.getAppPlatform(context));
        // The area value is fixed to "sea" and does not depend on any configuration.
        paramsMap.put("area", "sea");

        PlatformManager.getInstance().startPlatform(context, paramsMap);
    }

    @Override
    public void efunSystemSetting(Context context, EfunSettingEntity entity) {
        super.efunSystemSetting(context, entity);
        // Account settings reuse the logout callback type, so the entity's callback must be an
        // EfunUiLogoutCallBack.
        EfunLoginPlatform.getInstance().accountSetting(context, (EfunUICallBack.EfunUiLogoutCallBack)entity.getEfunCallBack());
    }

    @Override
    public EfunUser getEfunUser(Context context) {
        return super.getEfunUser(context);
    }

    @Override
    public void getEfunUserAsync(Context context, EfunGetUserEntity userEntity) {
        super.getEfunUserAsync(context, userEntity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        // Forwards the result only while a proxy exists, which means only after efunShare has run
        // at least once.
        if (getEfunFacebookProxy(activity) != null) {
            getEfunFacebookProxy(activity).onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        super.onCreate(activity, savedInstanceState);
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);

        if (getEfunFacebookProxy(activity) != null) {
            getEfunFacebookProxy(activity).onDestroy(activity);
        }
        // Destroys the platform on every Activity destroy, whether or not a share happened. The
        // order is superclass first, then the proxy, then the platform.
        PlatformManager.getInstance().destory(activity);
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        // Does the same as platform status 4, so backgrounding the Activity hides the platform.
        PlatformManager.getInstance().pauseAndStop(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        super.onRestart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        // Does the same as platform status 5, so the platform comes back with the Activity.
        PlatformManager.getInstance().resume(activity);
    }

    @Override
    public void onStart(Activity activity) {
        super.onStart(activity);
    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
    }

    @Override
    public void showGoogleGameAchievement(Activity act) {
        super.showGoogleGameAchievement(act);
    }

    @Override
    public void showGoogleGameAllLeaderboaders(Activity act) {
        super.showGoogleGameAllLeaderboaders(act);
    }

    @Override
    public void showGoogleGameLeaderboader(Activity act, String leaderboaderId) {
        super.showGoogleGameLeaderboader(act, leaderboaderId);
    }

    @Override
    public void submitGoogleGameScore(Activity act, String leaderboaderId, long score) {
        super.submitGoogleGameScore(act, leaderboaderId, score);
    }

    @Override
    public void unlockGoogleGameAchievementNoStep(Activity act, String achievementId) {
        super.unlockGoogleGameAchievementNoStep(act, achievementId);
    }

    @Override
    public void unlockGoogleGameAchievementYesStep(Activity act, String achievementId) {
        super.unlockGoogleGameAchievementYesStep(act, achievementId);
    }

    @Override
    public void efunFuc(Context context, EfunCallBack callBack, String... args) {
        super.efunFuc(context, callBack, args);
    }

    @Override
    public void efunOpenWebPage(Context context, EfunWebPageEntity efunWebPageEntity) {
        super.efunOpenWebPage(context, efunWebPageEntity);
    }

    @Override
    public void efunTrackingEvent(Context context, EfunTrackingEventEntity trackingEventEntity) {
        super.efunTrackingEvent(context, trackingEventEntity);
        // A null entity or an empty event name skips both the log and the tracking call. The
        // superclass has already received the entity either way.
        if (trackingEventEntity != null && !TextUtils.isEmpty(trackingEventEntity.getEvent())) {
            EfunLogUtil.logD("event:" + trackingEventEntity.getEvent());
            // Only the event name is forwarded to EfunAF, and no other entity fields are passed
            // along.
            EfunAF.getInstance().addGameTrackingEvent(context, trackingEventEntity.getEvent());
        }
    }

    @Override
    public void efunAdsWall(Context context, EfunAdsWallEntity adsWallEntity) {
        super.efunAdsWall(context, adsWallEntity);
    }

}
