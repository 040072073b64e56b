/*
 * Robolectric tests for the example game's login: guest "Play now", sign-in through Facebook,
 * Google, Twitter and VK, and logout. Each test starts the game with Game.start, moves through the
 * activities the SDK opens, and compares the requests and accounts recorded by the stub server
 * with what the game's login callback received in g.logins. The static helpers at the end (index,
 * reopen, logout, login, top, page, find, logins, account) are also used by AccountManagementTest.
 * The guest test sets the server account's guestLogins counter directly to reach each threshold
 * case.
 */
package com.talnora.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.efun.EfunFacebookProxy;
import com.talnora.ads.appsflyer.EfunAF;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.talnora.googleplus.GooglePlusUtils;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.os.ui.AotuActivity;
import com.talnora.os.ui.GooglePlusLoginActivity;
import com.talnora.os.ui.PageContainer;
import com.talnora.os.ui.fragment.BindAccountFragment;
import com.talnora.os.ui.fragment.IndexFragment;
import com.talnora.os.ui.view.BindAccountView;
import com.talnora.os.ui.view.IndexView;
import com.talnora.os.uicallback.EfunUICallBack;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.callback.OnEfunLoginListener;
import com.talnora.sdk.entrance.entity.EfunLoginEntity;
import com.talnora.sdk.entrance.entity.EfunLogoutEntity;
import com.talnora.twitter.plugin.TwitterPluginImpl;
import com.talnora.vk.util.VKManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import stubserver.StubServer;

/** Guest play-now, third-party sign-in and logout, from the example game's start. */
@RunWith(RobolectricTestRunner.class)
public class GuestAndThirdPartyTest {
    /**
     * The exact toast both tests expect when a guest is asked to bind.
     */
    static final String BIND_TOAST = "You are playing as a guest. Bind an account to keep your progress.";

    /**
     * The counter cases used here are: at 7 the toast is shown and the guest login still goes
     * through; at 11 the bind page opens and no login happens.
     */
    @Test
    public void guestPlayNowChecksBindingThenLogsInAndForcesBindAfterTenGuestLogins() throws Exception {
        Game g = Game.start();
        PageContainer page = index(g);
        // Only requests after this index are examined, so requests from the game's start and from
        // earlier tests are skipped.
        int from = Game.server().requests().size();
        Game.click(page(page, "INDEX"), "Play now");
        Game.idleUntil(() -> g.logins.size() == 1);
        List<Map<String, String>> sent = logins(from);
        // The first Play now request asks "login/hasBind", then logs in through
        // "login/thirdPlatLoginOrReg" with the platform "mac" and the device's MAC address as its
        // id.
        assertEquals("login/hasBind", sent.get(0).get("path"));
        assertEquals("login/thirdPlatLoginOrReg", sent.get(1).get("path"));
        assertEquals("mac", sent.get(1).get("thirdPlate"));
        assertEquals(EfunLocalUtil.getLocalMacAddress(g.game), sent.get(1).get("thirdPlateId"));
        assertTrue(page.isFinishing());
        StubServer.Account guest = account("mac", EfunLocalUtil.getLocalMacAddress(g.game));

        // 5 to 10: the bind toast, then the guest login goes on.
        guest.guestLogins = 7;
        // A second start finds the saved guest login and goes to AotuActivity, which logs in
        // without showing the index page.
        Game g2 = Game.start();
        Game.follow(g2.game, AotuActivity.class);
        Game.idleUntil(() -> g2.logins.size() == 1);
        assertEquals(BIND_TOAST, Game.toast());
        // With guestLogins at 7, the login still succeeds but returns code "1006" along with the
        // bind toast.
        assertEquals("1006", g2.logins.get(0).getCode());
        // The server counted this login and raised the counter from 7 to 8.
        assertEquals(8, guest.guestLogins);

        // More than 10 on the index page: play-now opens the bind page instead of logging in.
        guest.guestLogins = 11;
        // Clears earlier toasts so the next toast check cannot read the previous bind toast.
        ShadowToast.reset();
        PageContainer p = reopen(g2);
        Game.click(page(p, "INDEX"), "Play now");
        Game.idleUntil(() -> top(p, "BIND") instanceof BindAccountFragment);
        assertEquals(BIND_TOAST, Game.toast());
        // Still one login: with the counter above 10, Play now opens the bind page and does not
        // log in.
        assertEquals(1, g2.logins.size());
        // The counter stays at 11 because no login request reached the server.
        assertEquals(11, guest.guestLogins);

        // Back returns to the index page, where a guest login saves the guest login again.
        p.onBackPressed();
        Game.idleUntil(() -> top(p, "INDEX").isVisible());
        // Back under 10, Play now logs in again and a second login reaches g2.
        guest.guestLogins = 7;
        Game.click(page(p, "INDEX"), "Play now");
        Game.idleUntil(() -> g2.logins.size() == 2);

        // More than 10: the next start's auto-login puts the bind page on the index page; a bind returns there.
        guest.guestLogins = 11;
        ShadowToast.reset();
        // A third start auto-logs in with the counter at 11, so AotuActivity finishes and starts a
        // PageContainer that shows the bind page.
        Game g3 = Game.start();
        AotuActivity auto = Game.follow(g3.game, AotuActivity.class);
        Game.idleUntil(auto::isFinishing);
        PageContainer forced = Game.follow(auto, PageContainer.class);
        Game.idleUntil(() -> top(forced, "BIND") instanceof BindAccountFragment);
        assertEquals(BIND_TOAST, Game.toast());
        String name = "fb" + Long.toString(System.nanoTime(), 36);
        Game.type(page(forced, "BIND"), "Account", name);
        Game.type(page(forced, "BIND"), "Password", "pw1");
        Game.type(page(forced, "BIND"), "Confirm password", "pw1");
        find(page(forced, "BIND"), BindAccountView.class).getBindMacBtn().performClick();
        Game.idleUntil(() -> top(forced, "INDEX").isVisible());
        assertEquals("Bind succeeded", Game.toast());
        assertTrue(top(forced, "INDEX") instanceof IndexFragment);
        // The bind names the existing guest account; it does not create a new one.
        assertEquals(name, guest.name);
        // After this forced bind the page stays open on the index page, and no login reaches the
        // game.
        assertFalse(forced.isFinishing());
        assertTrue(g3.logins.isEmpty());
    }

    @Test
    public void thirdPartySignInsReachTheGameAndAFailedOneToasts() throws Exception {
        Game g = Game.start();
        PageContainer page = index(g);
        String id = Long.toString(System.nanoTime(), 36);
        // With the Facebook client set to ERROR, the sign-in only shows a toast: no login happens
        // and the page stays open.
        EfunFacebookProxy.setResult(EfunFacebookProxy.ERROR);
        buttons(page).getFacebookBtn().performClick();
        assertEquals("Facebook sign-in failed.", Game.toast());
        assertTrue(g.logins.isEmpty() && !page.isFinishing());

        int from = Game.server().requests().size();
        EfunFacebookProxy.setResult(EfunFacebookProxy.SUCCESS);
        EfunFacebookProxy.setAccount("fb" + id, "biz" + id);
        buttons(page).getFacebookBtn().performClick();
        Game.idleUntil(() -> g.logins.size() == 1);
        assertTrue(page.isFinishing());
        // The first Facebook sign-in registered a new account, which records exactly one
        // "af_fb_register" event.
        assertEquals(List.of("register:af_fb_register"), EfunAF.events);

        // Google signs in on its own screen, whose result Android hands back to the page.
        page = reopen(g);
        // A failure with no resolution ends the Google screen as failed.
        GoogleApiClient.setResult(GoogleApiClient.ERROR);
        buttons(page).getGoogleBtn().performClick();
        GooglePlusLoginActivity failed = Game.follow(page, GooglePlusLoginActivity.class);
        Game.idleUntil(failed::isFinishing);
        assertEquals(GooglePlusUtils.ERROR_GOOGLEPLUSE_SIGNIN_FAILED, shadowOf(failed).getResultCode());
        // The sign-in screen answers OK, the connection fails again: the screen opens again, and cancelling it fails.
        GoogleApiClient.setResult(GoogleApiClient.CANCEL);
        buttons(page).getGoogleBtn().performClick();
        GooglePlusLoginActivity resolving = Game.follow(page, GooglePlusLoginActivity.class);
        Intent signIn = new Intent(ConnectionResult.ACTION_SIGN_IN);
        Game.idleUntil(() -> shadowOf(resolving).getNextStartedActivity() != null);
        shadowOf(resolving).receiveResult(signIn, Activity.RESULT_OK, null);
        Game.idleUntil(() -> shadowOf(resolving).getNextStartedActivity() != null);
        shadowOf(resolving).receiveResult(signIn, Activity.RESULT_CANCELED, null);
        assertTrue(resolving.isFinishing());
        assertEquals(GooglePlusUtils.ERROR_GOOGLEPLUSE_SIGNIN_FAILED, shadowOf(resolving).getResultCode());
        GoogleApiClient.setResult(GoogleApiClient.SUCCESS);
        GoogleApiClient.setAccount("gg" + id);
        buttons(page).getGoogleBtn().performClick();
        GooglePlusLoginActivity google = Game.follow(page, GooglePlusLoginActivity.class);
        Game.idleUntil(google::isFinishing);
        // The page does not get the Google activity's result automatically, so the code and intent
        // are passed back by hand.
        shadowOf(page).receiveResult(new Intent(page, GooglePlusLoginActivity.class), shadowOf(google).getResultCode(),
                shadowOf(google).getResultIntent());
        Game.idleUntil(() -> g.logins.size() == 2);

        page = reopen(g);
        TwitterPluginImpl.setAccount("tw" + id);
        buttons(page).getTwitter().performClick();
        Game.idleUntil(() -> g.logins.size() == 3);

        page = reopen(g);
        VKManager.setAccount("vk" + id);
        buttons(page).getVK().performClick();
        Game.idleUntil(() -> g.logins.size() == 4);

        // The same Facebook account signs in a second time; the codes checked below show "1006"
        // here and "1000" for each first sign-in.
        page = reopen(g);
        buttons(page).getFacebookBtn().performClick();
        Game.idleUntil(() -> g.logins.size() == 5);

        // Each login request sends the platform as thirdPlate and the account id as thirdPlateId,
        // in the order the sign-ins happened.
        assertEquals(List.of("fb:fb" + id, "google:gg" + id, "twitter:tw" + id, "vk:vk" + id, "fb:fb" + id),
                logins(from).stream().map(r -> r.get("thirdPlate") + ":" + r.get("thirdPlateId")).collect(Collectors.toList()));
        // The "apps" field carries the second value given to the Facebook client's setAccount.
        assertEquals("biz" + id, logins(from).get(0).get("apps"));
        assertEquals(List.of("1000", "1000", "1000", "1000", "1006"),
                g.logins.stream().map(LoginParameters::getCode).collect(Collectors.toList()));
    }

    @Test
    public void logoutClearsTheSavedLoginAndTheNextLoginShowsTheIndexPage() throws Exception {
        Game g = Game.start();
        Game.click(page(index(g), "INDEX"), "Play now");
        Game.idleUntil(() -> g.logins.size() == 1);
        assertEquals("mac", EfunDatabase.getSimpleString(g.game, "Efun.db", "LOGIN_TYPE_KEY"));

        int[] calls = {0};
        // The logout calls the callback once and clears the saved login type from "mac" to "".
        logout(g, () -> calls[0]++);
        assertEquals(1, calls[0]);
        assertEquals("", EfunDatabase.getSimpleString(g.game, "Efun.db", "LOGIN_TYPE_KEY"));

        login(g);
        PageContainer page = Game.follow(g.game, PageContainer.class);
        Game.idleUntil(() -> top(page, "INDEX") instanceof IndexFragment);
        assertTrue(Game.texts(page(page, "INDEX")).contains("Play now"));
        // With no saved login, efunLogin shows the index page and does not log in, so the count
        // stays at one.
        assertEquals(1, g.logins.size());
    }

    /** The index page the example game's start opens. */
    static PageContainer index(Game g) {
        // The game's start opens AotuActivity, which then opens the PageContainer holding the
        // index page.
        AotuActivity auto = Game.follow(g.game, AotuActivity.class);
        PageContainer page = Game.follow(auto, PageContainer.class);
        Game.idleUntil(() -> top(page, "INDEX") != null);
        return page;
    }

    /** The game logs out and opens the login again: the index page. */
    static PageContainer reopen(Game g) {
        // Logging out first clears the saved login, so the login that follows shows the index page
        // and does not log in again.
        logout(g, () -> { });
        login(g);
        PageContainer page = Game.follow(g.game, PageContainer.class);
        Game.idleUntil(() -> top(page, "INDEX") != null);
        return page;
    }

    static void logout(Game g, EfunUICallBack.EfunUiLogoutCallBack callback) {
        EfunLogoutEntity out = new EfunLogoutEntity();
        out.setEfunCallBack(callback);
        g.game.sdk.efunLogout(g.game, out);
    }

    static void login(Game g) {
        EfunLoginEntity in = new EfunLoginEntity();
        // Uses g.logins::add itself as the callback, so this login's results land in the same list
        // as those from Game.start's wrapped listener.
        in.setEfunCallBack((OnEfunLoginListener) g.logins::add);
        g.game.sdk.efunLogin(g.game, in);
    }

    /**
     * Fragment tags live in the current stack fragment's child manager; this returns null until a
     * stack fragment exists or when no fragment has the tag.
     */
    static Fragment top(PageContainer page, String tag) {
        return page.getCurrentStackFragment() == null ? null
                : page.getCurrentStackFragment().getChildFragmentManager().findFragmentByTag(tag);
    }

    static View page(PageContainer page, String tag) {
        // Expects the tag to be present: if top returns null, the call here throws
        // NullPointerException.
        return top(page, tag).getView();
    }

    static IndexView buttons(PageContainer page) {
        return find(page(page, "INDEX"), IndexView.class);
    }

    /** The first view of the type under root. */
    static <T> T find(View root, Class<T> type) {
        // Depth-first search that checks the view itself before its children, and returns null
        // when no view of the type exists.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The account requests the server received since index from. */
    static List<Map<String, String>> logins(int from) throws Exception {
        List<Map<String, String>> out = new ArrayList<>();
        List<Map<String, String>> all = Game.server().requests();
        synchronized (all) {
            // from must not exceed the number of recorded requests, or subList throws; only paths
            // under "login/" are kept.
            for (Map<String, String> r : all.subList(from, all.size())) {
                if (r.get("path").startsWith("login/")) {
                    out.add(r);
                }
            }
        }
        return out;
    }

    static StubServer.Account account(String plat, String id) throws Exception {
        // Searches a copy of the list, comparing ids without regard to case, and throws
        // AssertionError when no account on the platform has that id.
        for (StubServer.Account a : new ArrayList<>(Game.server().accounts())) {
            if (id.equalsIgnoreCase(a.thirdIds.get(plat))) {
                return a;
            }
        }
        throw new AssertionError("no account for " + plat + " " + id);
    }
}
