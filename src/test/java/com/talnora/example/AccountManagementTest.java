/*
 * Robolectric tests that drive the example game's account pages the way a player would and then
 * check the stub server's account records. They use the Game helpers and the static page, top,
 * find and account helpers of GuestAndThirdPartyTest. The flows covered are: binding the guest
 * account followed by changing and retrieving its password; binding through Facebook, Twitter,
 * Google and VK, including the permission prompt and a name that is already taken; and the
 * system-setting page's close, logout and account-management buttons. Each test begins with
 * Game.start, and account names carry a nanoTime suffix so they differ from accounts already on
 * the server.
 */
package com.talnora.example;

import static com.talnora.example.GuestAndThirdPartyTest.account;
import static com.talnora.example.GuestAndThirdPartyTest.find;
import static com.talnora.example.GuestAndThirdPartyTest.index;
import static com.talnora.example.GuestAndThirdPartyTest.page;
import static com.talnora.example.GuestAndThirdPartyTest.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.facebook.efun.EfunFacebookProxy;
import com.google.android.gms.common.api.GoogleApiClient;
import com.talnora.core.cipher.EfunCipher;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.os.ui.AotuActivity;
import com.talnora.os.ui.GooglePlusLoginActivity;
import com.talnora.os.ui.PageContainer;
import com.talnora.os.ui.fragment.AccountManagerFragment;
import com.talnora.os.ui.fragment.BindOrLogoutFragment;
import com.talnora.os.ui.fragment.IndexFragment;
import com.talnora.os.ui.view.BindAccountView;
import com.talnora.os.ui.view.BindFacebookView;
import com.talnora.os.ui.view.BindGoogleView;
import com.talnora.os.ui.view.BindOrLogoutView;
import com.talnora.os.ui.view.BindTwitterView;
import com.talnora.os.ui.view.BindVKView;
import com.talnora.os.ui.view.ResetPasswordView;
import com.talnora.os.ui.view.RetrievePasswordView;
import com.talnora.os.uicallback.EfunUICallBack;
import com.talnora.sdk.entrance.entity.EfunSettingEntity;
import com.talnora.twitter.plugin.TwitterPluginImpl;
import com.talnora.vk.util.VKManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.StubServer;

/** Account management from the login page and the account-setting page. */
@RunWith(RobolectricTestRunner.class)
public class AccountManagementTest {

    /**
     * The steps run in order on one account: the bind creates the name and "pw1", the reset needs
     * "pw1", and the retrieve needs the bound email.
     */
    @Test
    public void bindGuestThenResetAndRetrievePassword() throws Exception {
        Game g = Game.start();
        PageContainer page = index(g);
        // Base 36 keeps the suffix short but unique per run; for example, a value of 1295 would
        // become "zz".
        String name = "am" + Long.toString(System.nanoTime(), 36);
        // Index, then login, then account settings: the account-management page is looked up by
        // the fragment tag "ANNOUNCEMENT".
        Game.click(page(page, "INDEX"), "Log in");
        Game.click(page(page, "LOGIN"), "Account settings");
        Game.click(page(page, "ANNOUNCEMENT"), "Bind guest");
        fill(page(page, "BIND"), name, "pw1");
        // A successful bind leaves the BIND page and returns to LOGIN, which is the condition the
        // next line waits on.
        find(page(page, "BIND"), BindAccountView.class).getBindMacBtn().performClick();
        Game.idleUntil(() -> top(page, "LOGIN").isVisible());
        assertEquals("Bind succeeded", Game.toast());
        // acct is the server's live Account object, so later password assertions see the server's
        // changes without another lookup.
        StubServer.Account acct = byName(name);
        // Finding the same object by the device's MAC id shows that the bind named the existing
        // guest account and did not create a new one.
        assertEquals(acct, account("mac", EfunLocalUtil.getLocalMacAddress(g.game)));
        // The bound account is saved encrypted, as the login page reads it.
        assertEquals(name, EfunCipher.decryptEfunData(EfunDatabase.getSimpleString(g.game, "Efun.db", "LOGIN_USERNAME")));

        // Reset password: the server refuses a wrong old password, then takes the right one.
        Game.click(page(page, "LOGIN"), "Account settings");
        Game.click(page(page, "ANNOUNCEMENT"), "Change password");
        View reset = page(page, "RESET_PASSWORD");
        Game.type(reset, "Account", name);
        Game.type(reset, "Old password", "wrong");
        // The trailing space is intentional: the assertion further down expects "pw2 " on the
        // server, so the new password must be sent without trimming.
        Game.type(reset, "New password", "pw2 ");
        Game.type(reset, "Confirm new password", "pw2 ");
        find(reset, ResetPasswordView.class).getResetPasswordBtn().performClick();
        // The reset is a server call, so the test polls for the toast (up to ten seconds) before
        // checking the server.
        Game.idleUntil(() -> "Wrong password".equals(Game.toast()));
        // After a wrong old password the server keeps "pw1" and the form stays open for another
        // try.
        assertEquals("pw1", acct.password);
        assertTrue(top(page, "RESET_PASSWORD").isVisible());
        // Only the old password is retyped; the other fields keep their text because the same view
        // stays on screen.
        Game.type(reset, "Old password", "pw1");
        find(reset, ResetPasswordView.class).getResetPasswordBtn().performClick();
        Game.idleUntil(() -> top(page, "LOGIN").isVisible());
        assertEquals("Password changed", Game.toast());
        assertEquals("pw2 ", acct.password);

        // Retrieve password: the server answers for the account's email.
        Game.click(page(page, "LOGIN"), "Account settings");
        Game.click(page(page, "ANNOUNCEMENT"), "Forgot password");
        View retrieve = page(page, "FORGET_PASSWORD");
        Game.type(retrieve, "Account", name);
        Game.type(retrieve, "Email of the account", name + "@example.com");
        find(retrieve, RetrievePasswordView.class).getRetrieveBtn().performClick();
        // Unlike bind and reset, a successful retrieve returns to the account-management page, not
        // to LOGIN.
        Game.idleUntil(() -> top(page, "ANNOUNCEMENT").isVisible());
        assertEquals("Your password was sent to " + name + "@example.com", Game.toast());
        // None of these flows logs in, so the game's login callback must not have been called.
        assertTrue(g.logins.isEmpty());
    }

    /**
     * For each platform the test sets the account the platform's client will report, binds through
     * that platform's page, and checks that the server stored the id under the platform key.
     */
    @Test
    public void bindFacebookTwitterGoogleAndVk() throws Exception {
        Game g = Game.start();
        PageContainer page = index(g);
        String id = Long.toString(System.nanoTime(), 36);
        Game.click(page(page, "INDEX"), "Log in");
        Game.click(page(page, "LOGIN"), "Account settings");

        // The first argument is the Facebook id that bound() later expects under the key "fb"; the
        // second goes to the client as given.
        EfunFacebookProxy.setAccount("fb" + id, "biz" + id);
        Game.click(page(page, "ANNOUNCEMENT"), "Bind Facebook");
        fill(page(page, "BIND_FB"), "fb" + id, "pw");
        find(page(page, "BIND_FB"), BindFacebookView.class).getBindBtn().performClick();
        bound(page, "fb" + id, "fb");

        // Without the phone and storage permissions the bind waits for them, then binds.
        EfunFacebookProxy.setAccount("fb2" + id, "biz" + id);
        Game.click(page(page, "ANNOUNCEMENT"), "Bind Facebook");
        fill(page(page, "BIND_FB"), "fb2" + id, "pw");
        // Same bind, but with the phone and storage permissions missing, so the tap has to wait
        // for the permission result before it reaches the server.
        withPermissionsAsked(page, () -> find(page(page, "BIND_FB"), BindFacebookView.class).getBindBtn().performClick());
        bound(page, "fb2" + id, "fb");

        TwitterPluginImpl.setAccount("tw" + id);
        Game.click(page(page, "ANNOUNCEMENT"), "Bind Twitter");
        fill(page(page, "BIND_TWITTER"), "tw" + id, "pw");
        find(page(page, "BIND_TWITTER"), BindTwitterView.class).getBindBtn().performClick();
        bound(page, "tw" + id, "twitter");

        GoogleApiClient.setAccount("gg" + id);
        Game.click(page(page, "ANNOUNCEMENT"), "Bind Google");
        fill(page(page, "BIND_GOOGLE"), "gg" + id, "pw");
        find(page(page, "BIND_GOOGLE"), BindGoogleView.class).getBindGoogleBtn().performClick();
        // The Google bind opens its own sign-in activity. Robolectric does not return its result
        // to the page, so the next lines pass the result code and intent back by hand.
        GooglePlusLoginActivity google = Game.follow(page, GooglePlusLoginActivity.class);
        Game.idleUntil(google::isFinishing);
        shadowOf(page).receiveResult(new Intent(page, GooglePlusLoginActivity.class), shadowOf(google).getResultCode(),
                shadowOf(google).getResultIntent());
        bound(page, "gg" + id, "google");

        VKManager.setAccount("vk" + id);
        Game.click(page(page, "ANNOUNCEMENT"), "Bind VK");
        fill(page(page, "BIND_VK"), "vk" + id, "pw");
        find(page(page, "BIND_VK"), BindVKView.class).getBindGoogleBtn().performClick();
        bound(page, "vk" + id, "vk");

        // A name that is taken is refused with the server's message; the page stays (here after the permissions).
        VKManager.setAccount("vk2" + id);
        Game.click(page(page, "ANNOUNCEMENT"), "Bind VK");
        // This name was taken by the first Facebook bind in this test, so the server refuses it.
        fill(page(page, "BIND_VK"), "fb" + id, "pw");
        withPermissionsAsked(page, () -> find(page(page, "BIND_VK"), BindVKView.class).getBindGoogleBtn().performClick());
        Game.idleUntil(() -> "Account name already taken".equals(Game.toast()));
        // A refused bind keeps the VK page on top so the player can choose another name.
        assertTrue(top(page, "BIND_VK").isVisible());
        assertTrue(g.logins.isEmpty());
    }

    @Test
    public void systemSettingPageClosesLogsOutAndOpensAccountManagement() throws Exception {
        Game g = Game.start();
        // The test logs in as a guest first, so the setting page opens for a saved "mac" login.
        Game.click(page(index(g), "INDEX"), "Play now");
        Game.idleUntil(() -> g.logins.size() == 1);
        int[] logouts = {0};
        EfunSettingEntity setting = new EfunSettingEntity();
        // Counts calls so the test can tell closing the page (no logout) from logging out (exactly
        // one call).
        setting.setEfunCallBack((EfunUICallBack.EfunUiLogoutCallBack) () -> logouts[0]++);

        PageContainer page = settings(g, setting);
        // From the setting page, the bind button opens the account-management fragment, which sits
        // under the "ANNOUNCEMENT" tag.
        find(page(page, "INDEX"), BindOrLogoutView.class).getBindBtn().performClick();
        Game.idleUntil(() -> top(page, "ANNOUNCEMENT") instanceof AccountManagerFragment);
        // Back pops account management and shows the setting page's "INDEX" fragment again.
        page.onBackPressed();
        Game.idleUntil(() -> top(page, "INDEX").isVisible());
        // The finish button only closes the page: the logout callback is not called and the saved
        // login type stays "mac".
        find(page(page, "INDEX"), BindOrLogoutView.class).getfinishAcconutBtn().performClick();
        assertTrue(page.isFinishing());
        assertEquals(0, logouts[0]);
        assertEquals("mac", EfunDatabase.getSimpleString(g.game, "Efun.db", "LOGIN_TYPE_KEY"));

        PageContainer again = settings(g, setting);
        // The logout button closes the page, calls the logout callback once and clears the saved
        // login type to "".
        find(page(again, "INDEX"), BindOrLogoutView.class).getLogoutBtnBtn().performClick();
        assertTrue(again.isFinishing());
        assertEquals(1, logouts[0]);
        assertEquals("", EfunDatabase.getSimpleString(g.game, "Efun.db", "LOGIN_TYPE_KEY"));

        // The game's next login shows the index page, not the setting page again.
        GuestAndThirdPartyTest.login(g);
        // With the saved login cleared, the next login goes through AotuActivity to the normal
        // index page, not to the setting page.
        PageContainer next = Game.follow(Game.follow(g.game, AotuActivity.class), PageContainer.class);
        Game.idleUntil(() -> top(next, "INDEX") != null);
        assertTrue(top(next, "INDEX") instanceof IndexFragment);
    }

    /**
     * efunSystemSetting starts a PageContainer whose "INDEX" tag holds BindOrLogoutFragment, the
     * same tag the login index page uses.
     */
    private static PageContainer settings(Game g, EfunSettingEntity setting) {
        g.game.sdk.efunSystemSetting(g.game, setting);
        PageContainer page = Game.follow(g.game, PageContainer.class);
        Game.idleUntil(() -> top(page, "INDEX") instanceof BindOrLogoutFragment);
        return page;
    }

    /** Runs the tap with the phone and storage permissions missing, then grants them as the player does. */
    private static void withPermissionsAsked(PageContainer page, Runnable tap) {
        // These two permissions are denied first, so the bind must ask for them before it
        // continues.
        String[] asked = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        shadowOf(page.getApplication()).denyPermissions(asked);
        tap.run();
        // The page asks for the permissions with request code 21, and that code is passed back
        // below.
        assertEquals(21, shadowOf(page).getLastRequestedPermission().requestCode);
        shadowOf(page.getApplication()).grantPermissions(asked);
        // Robolectric does not answer a permission request by itself, so the grant and the
        // callback are both delivered by hand.
        page.onRequestPermissionsResult(21, asked, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
    }

    /**
     * Fills the bind form by input hint; the email is built from the name so each run's email is
     * unique too.
     */
    private static void fill(View form, String name, String password) {
        Game.type(form, "Account", name);
        Game.type(form, "Password", password);
        Game.type(form, "Confirm password", password);
        Game.type(form, "Email (optional)", name + "@example.com");
    }

    /** The bind reached the server with this id, toasted its answer and went back to account management. */
    private static void bound(PageContainer page, String name, String plat) {
        // A successful bind returns to account management and toasts the result.
        Game.idleUntil(() -> top(page, "ANNOUNCEMENT").isVisible());
        assertEquals("Bind succeeded", Game.toast());
        // thirdIds maps a platform key such as "fb" or "vk" to the id bound on that platform.
        assertEquals(name, byName(name).thirdIds.get(plat));
    }

    /**
     * Matches names without regard to case and returns null when no account matches. Any failure
     * to reach the server becomes an AssertionError, so the test fails.
     */
    private static StubServer.Account byName(String name) {
        try {
            List<StubServer.Account> all = Game.server().accounts();
            synchronized (all) {
                // Holds the list's lock while streaming it, so no account is added partway through
                // the search.
                return all.stream().filter(a -> name.equalsIgnoreCase(a.name)).findFirst().orElse(null);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
