/*
 * Checks what Game.start() and other SDK entry points pass to the platform, tracking, ad and push
 * classes, by reading the static records those classes keep, such as event lists, counters and
 * last parameters. Because these records are static, clearAdRecords empties the ones the start
 * writes before tests that compare them exactly. guestPlayNow gives a test a fresh device id and a
 * guest login, whose callback supplies the sign and timestamp that platform calls must pass on.
 * Exit dialog and log checks go through Robolectric's ShadowDialog and ShadowLog.
 */
package com.talnora.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;

import com.appsflyer.AppsFlyerLib;
import com.chartboost.sdk.Chartboost;
import com.epd.app.entrance.PlatformManager;
import com.facebook.efun.EfunFacebookProxy;
import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.talnora.ads.appsflyer.EfunAF;
import com.talnora.ads.call.EfunAdsManager;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.url.EfunDynamicUrl;
import com.talnora.os.control.Controls;
import com.talnora.os.control.EfunLoginUtil;
import com.talnora.os.sdk.ads.S2SAdvert;
import com.talnora.os.sdk.dialog.ExitClickListener;
import com.talnora.os.sdk.dialog.ExitUtils;
import com.talnora.os.ui.AotuActivity;
import com.talnora.os.ui.PageContainer;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.callback.OnEfunLoginListener;
import com.talnora.pushnotification.task.EfunPushManager;
import com.talnora.sdk.entrance.entity.EfunLoginEntity;
import com.talnora.sdk.entrance.entity.EfunPlatformEntity;
import com.talnora.sdk.entrance.entity.EfunTrackingEventEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The SDK's start, platform, tracking, exit dialog and ads hooks */
@RunWith(RobolectricTestRunner.class)
public class StartAndPlatformTest {

    /** efunAds runs the ads chain, caches the server URLs and reads the login and notice switches. */
    @Test
    public void startRunsAdsChainAndReadsServerConfig() throws Exception {
        // Cleared first so that the exact Chartboost list below holds only this start's calls.
        clearAdRecords();
        Game g = Game.start();
        String base = Game.server().baseUrl();
        assertSame(g.game, EfunAdsManager.getActivity());
        assertEquals("example-appsflyer-key", AppsFlyerLib.appsFlyerKey);
        assertTrue(AppsFlyerLib.trackingSent > 0);
        assertEquals("example-chartboost-app", Chartboost.appId);
        // The exact list also proves the order of the Chartboost calls during start.
        assertEquals(Arrays.asList("onCreate", "onStart", "startSession", "showInterstitial"), Chartboost.events);
        assertEquals("demo", EfunPushManager.gameCode);
        assertEquals(base, EfunPushManager.preUrl);
        assertEquals(1, EfunPushManager.pushStarted);
        // The login URL cached from the server config equals the server's base URL.
        assertEquals(base, EfunDynamicUrl.getUrlBean(g.game).getEfunLoginPreferredUrl());
        EfunLoginUtil sw = EfunLoginUtil.getInstall();
        // Switch orders read from the server config run from google 1 to twitter 4.
        assertEquals(Integer.valueOf(1), sw.googleOrder);
        assertEquals(Integer.valueOf(2), sw.fbOrder);
        assertEquals(Integer.valueOf(3), sw.vkOrder);
        assertEquals(Integer.valueOf(4), sw.twitterOrder);
        // Facebook login is open when the platform argument is android and closed for ios, with
        // version and package left empty.
        assertFalse(sw.isFbLoginOpen("ios", "", ""));
        assertTrue(sw.isFbLoginOpen("android", "", ""));
        // The user switch is awaited rather than asserted at once.
        Game.idleUntil(() -> Controls.instance().getUserSwitchEnable() == 1);
    }

    /** The platform statuses, efunShowPlatform and the game's lifecycle reach the platform program. */
    @Test
    public void platformStatusesAndLifecycleReachPlatform() throws Exception {
        Game g = Game.start();
        LoginParameters login = guestPlayNow(g);
        // Cleared after login so only the eight status calls are recorded.
        PlatformManager.events.clear();
        // Statuses 1 to 8 map to events in order: 1 start, 2 and 3 destroy, 4 pause and stop, 5
        // resume, 6 destroy, 7 and 8 start.
        for (int statu = 1; statu <= 8; statu++) {
            g.game.sdk.efunPlatformByStatu(g.game, platform(statu));
            // Only status 1's parameters are checked. They carry the guest login's sign and
            // timestamp, loginType mac, and fixed game settings.
            if (statu == 1) {
                Map<String, Object> p = PlatformManager.lastParams;
                assertNotNull(login.getSign());
                assertEquals(login.getSign(), p.get("sign"));
                assertEquals(login.getTimestamp(), p.get("timestamp"));
                assertEquals("mac", p.get("loginType"));
                assertEquals("demo", p.get("gameCode"));
                assertEquals("en_US", p.get("language"));
                assertEquals("efun", p.get("payFrom"));
            }
        }
        assertEquals(Arrays.asList("startPlatform", "destory", "destory", "pauseAndStop", "resume", "destory",
                "startPlatform", "startPlatform"), PlatformManager.events);
        PlatformManager.events.clear();
        // efunShowPlatform starts the platform. The game's own pause, resume and destroy, driven
        // through Instrumentation, then reach it as pauseAndStop, resume and destory.
        g.game.sdk.efunShowPlatform(g.game, platform(0));
        Instrumentation host = new Instrumentation();
        host.callActivityOnPause(g.game);
        host.callActivityOnResume(g.game);
        host.callActivityOnDestroy(g.game);
        assertEquals(Arrays.asList("startPlatform", "pauseAndStop", "resume", "destory"), PlatformManager.events);
    }

    /** A named tracking event reaches AppsFlyer; a new guest counts as a register, the auto-login as a login. */
    @Test
    public void trackingAndLoginEventsReachAppsFlyer() throws Exception {
        Game g = Game.start();
        EfunTrackingEventEntity event = new EfunTrackingEventEntity();
        // An event with an empty name is dropped, so only level_up reaches EfunAF.
        event.setEvent("");
        g.game.sdk.efunTrackingEvent(g.game, event);
        event.setEvent("level_up");
        g.game.sdk.efunTrackingEvent(g.game, event);
        assertEquals(Arrays.asList("tracking:level_up"), EfunAF.events);
        EfunAF.events.clear();
        guestPlayNow(g);
        // The new guest's first login counts as a register event.
        assertEquals(Arrays.asList("register:af_mc_register"), EfunAF.events);
        EfunAF.events.clear();
        // The same guest again: the saved login runs in AotuActivity and the server knows the device (1006).
        EfunLoginEntity again = new EfunLoginEntity();
        again.setEfunCallBack((OnEfunLoginListener) g.logins::add);
        g.game.sdk.efunLogin(g.game, again);
        Game.follow(g.game, AotuActivity.class);
        Game.idleUntil(() -> g.logins.size() == 2);
        // The second login reports 1006 and records only nextDayLogin, with no register event.
        assertEquals("1006", g.logins.get(1).getCode());
        assertEquals(Arrays.asList("nextDayLogin"), EfunAF.events);
    }

    /** The exit dialog's left and right buttons and the back key reach the listener; close only closes. */
    @Test
    public void exitDialogButtonsAndBackReachListener() throws Exception {
        Game g = Game.start();
        List<String> heard = new ArrayList<>();
        ExitClickListener listener = new ExitClickListener() {
            public void OnLeftBtn() { heard.add("left"); }
            public void OnRightBtn() { heard.add("right"); }
            public void OnKeyBack() { heard.add("back"); }
        };
        // On the first dialog, left and right reach the listener, and close hides the dialog
        // without any callback.
        ExitUtils.getInstance().showDialog(g.game, listener);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        button(dialog, "dialog_exit_btn01").performClick();
        button(dialog, "dialog_exit_btn02").performClick();
        button(dialog, "dialog_exit_close").performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("left", "right"), heard);
        ExitUtils.getInstance().showDialog(g.game, listener);
        Dialog again = ShadowDialog.getLatestDialog();
        // A back key-down on a second dialog calls OnKeyBack and dismisses it.
        again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(again.isShowing());
        assertEquals(Arrays.asList("left", "right", "back"), heard);
    }

    /** The other S2S hooks and the install-referrer broadcast reach the ad services through the entrance. */
    @Test
    public void adsHooksReachAdServicesThroughEntrance() throws Exception {
        clearAdRecords();
        Game g = Game.start();
        // The start's s2sResultRunOnlyOne: Facebook app activation and the AdWords conversion.
        assertTrue(EfunFacebookProxy.events.contains("activateApp"));
        assertEquals(Arrays.asList("example-conversion/example-label/0/false"), AdWordsConversionReporter.reports);
        Chartboost.events.clear();
        S2SAdvert s2s = new S2SAdvert();
        // The stop and destroy hooks reach Chartboost as onStop then onDestroy, in a list cleared
        // just before.
        s2s.s2sonStopServic(g.game, new Intent());
        s2s.s2sonDestroy(g.game);
        assertEquals(Arrays.asList("onStop", "onDestroy"), Chartboost.events);
        // onlyOnceForADS is seen only through its line under the ads log tag.
        s2s.onlyOnceForADS(g.game, new Intent(), 0);
        assertTrue(logged("ads", "efunOnlyOnceForADS"));
        // The install-referrer broadcast is handled after a delay. The test waits for the efun log
        // line naming the referrer, then checks the ads log.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=test"));
        Game.idleUntil(() -> logged("efun", "referrer = utm_source=test"));
        assertTrue(logged("ads", "efunGAonReceive"));
    }

    /** Opens the login as the example does and taps "Play now" as a new device; returns the game's login callback. */
    private static LoginParameters guestPlayNow(Game g) {
        // A unique ANDROID_ID on each call makes the server see a new device, so Play now counts
        // as a new guest.
        Settings.Secure.putString(g.game.getContentResolver(), Settings.Secure.ANDROID_ID, "device-" + System.nanoTime());
        PageContainer page = Game.follow(Game.follow(g.game, AotuActivity.class), PageContainer.class);
        Game.click(page.getCurrentStackFragment().getChildFragmentManager().findFragmentByTag("INDEX").getView(), "Play now");
        Game.idleUntil(() -> !g.logins.isEmpty());
        assertEquals("1000", g.logins.get(0).getCode());
        return g.logins.get(0);
    }

    /**
     * Only the status differs between calls; the user, server and role ids are fixed.
     */
    private static EfunPlatformEntity platform(int statu) {
        EfunPlatformEntity e = new EfunPlatformEntity();
        e.setPlatformStatu(statu);
        e.setUserId("u1");
        e.setServerCode("s1");
        e.setRoleId("r1");
        return e;
    }

    private static View button(Dialog dialog, String name) {
        // Buttons are found by resource name through EfunResourceUtil, looked up in the dialog's
        // context.
        return dialog.findViewById(EfunResourceUtil.findViewIdByName(dialog.getContext(), name));
    }

    /**
     * Returns true if any log entry under tag has exactly msg.
     */
    private static boolean logged(String tag, String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (msg.equals(item.msg)) {
                return true;
            }
        }
        return false;
    }

    /** The ads records that Game.reset() leaves. */
    private static void clearAdRecords() {
        Chartboost.events.clear();
        AdWordsConversionReporter.reports.clear();
        AppsFlyerLib.trackingSent = 0;
        EfunPushManager.pushStarted = 0;
    }
}
