/*
 * Drives the example game's login pages under Robolectric, from the index page through login,
 * register, the user agreement and the role page, and checks what reaches the game's login
 * callback list g.logins. Each test calls Game.start(), then reaches the AotuActivity and the
 * PageContainer after it with Game.follow. Pages are looked up by fragment tag in the child
 * fragment manager of the container's current stack fragment. Accounts a test logs into are
 * created first by register, which posts straight to the server's login/register path. Server
 * effects are read back from Game.server()'s requests and accounts, and saved credentials from
 * EfunDatabase.
 */
package com.talnora.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.talnora.ads.appsflyer.EfunAF;
import com.talnora.core.cipher.EfunCipher;
import com.talnora.core.db.EfunDatabase;
import com.talnora.os.control.EfunLoginUtil;
import com.talnora.os.login.entrance.EfunLoginPlatform;
import com.talnora.os.ui.AotuActivity;
import com.talnora.os.ui.PageContainer;
import com.talnora.os.ui.fragment.IndexFragment;
import com.talnora.os.ui.fragment.LoginFragment;
import com.talnora.os.ui.fragment.RegisterFragment;
import com.talnora.os.ui.fragment.ShowRoleFragment;
import com.talnora.os.ui.fragment.UseragreementFragment;
import com.talnora.os.ui.view.IndexView;
import com.talnora.os.ui.view.LoginView;
import com.talnora.os.ui.view.RegisterView;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.callback.OnEfunLoginListener;
import com.talnora.sdk.entrance.entity.EfunLoginEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The index, login, register, agreement and role pages, back and auto-login */
@RunWith(RobolectricTestRunner.class)
public class LoginPagesTest {

    /** No saved login opens the index page with the switch's third-party buttons in its order. */
    @Test
    public void indexPageShowsSwitchButtonsInOrder() throws Exception {
        Game g = Game.start();
        AotuActivity auto = Game.follow(g.game, AotuActivity.class);
        PageContainer page = Game.follow(auto, PageContainer.class);
        // With no saved login, the AotuActivity is already finishing once the page container has
        // been reached.
        assertTrue(auto.isFinishing());
        Fragment index = page(page, "INDEX");
        assertTrue(index instanceof IndexFragment);
        IndexView view = content(index);
        // containsAll only needs these two labels among the texts, so other labels on the page do
        // not fail the test.
        assertTrue(Game.texts(view).containsAll(Arrays.asList("Play now", "Log in")));
        // demoLoginSwitch.txt: google 1, fb 2, vk 3, twitter 4.
        List<View> expected = Arrays.asList(view.getGoogleBtn(), view.getFacebookBtn(), view.getVK(), view.getTwitter());
        // The four buttons share one parent row, so the row's children in index order are the
        // order the page laid them out.
        ViewGroup row = (ViewGroup) view.getGoogleBtn().getParent();
        List<View> shown = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            shown.add(row.getChildAt(i));
            // Each child must also have a click listener, so a button that is laid out but does
            // nothing fails here.
            assertTrue(row.getChildAt(i).hasOnClickListeners());
        }
        // List equality checks both count and order: a fifth child or a swapped pair fails.
        assertEquals(expected, shown);
    }

    /** The switch rules: a switch entry naming this platform or package hides a button, on each channel's own lists. */
    @Test
    public void switchBlockListsHideButtons() throws Exception {
        Game g = Game.start();
        String pkg = g.game.getPackageName();
        // Feeds a switch JSON in which fb's packageName list x|pkg matches this package through
        // its second entry, twitter's appPlatform list contains android, vk's login packageName is
        // this package, and google only gets an order of 5, so google alone stays.
        EfunLoginUtil.getInstall().efunJsonForLoginParas("{\"fb\":{\"login\":{\"packageName\":\"x|" + pkg + "\"}},"
                + "\"twitter\":{\"login\":{\"appPlatform\":\"ios|android\"}},\"google\":{\"order\":\"5\"},"
                + "\"vk\":{\"login\":{\"packageName\":\"" + pkg + "\"},\"register\":{\"packageName\":\"" + pkg + "\",\"version\":\"2.0\"}}}", 0);
        // The index page is opened only after the new switch has been fed in, so its buttons are
        // built from these rules.
        IndexView view = content(page(openIndex(g), "INDEX"));
        assertNull(view.getFacebookBtn());
        assertNull(view.getTwitter());
        assertNull(view.getVK());
        ViewGroup row = (ViewGroup) view.getGoogleBtn().getParent();
        // Google is the only button left in the row.
        assertEquals(1, row.getChildCount());
        // The VK register lists are VK's own: package and version each block, the platform does not.
        assertFalse(EfunLoginUtil.getInstall().isVKRegister("android", "1.0", pkg));
        assertFalse(EfunLoginUtil.getInstall().isVKRegister("android", "2.0", "other"));
        // Trace: platform android, version 1.0 and package other match neither VK register list,
        // so registering stays open. Changing only the package to this one, or only the version to
        // 2.0, closes it.
        assertTrue(EfunLoginUtil.getInstall().isVKRegister("android", "1.0", "other"));
    }

    /** Account login with its empty-field toasts, the server's refusal, and encrypted saved credentials. */
    @Test
    public void accountLoginSavesCredentialsEncrypted() throws Exception {
        Game g = Game.start();
        // The account is created before the page flow, so the flow below only has to log in.
        register("lplogin", "secret1");
        PageContainer page = openIndex(g);
        LoginView login = openLogin(page);
        // With both fields empty, the account check fires first. The password check only shows
        // once an account has been typed.
        login.getLoginButtonView().performClick();
        assertEquals("Please enter your account.", Game.toast());
        Game.type(login, "Account", "lplogin");
        login.getLoginButtonView().performClick();
        assertEquals("Please enter your password.", Game.toast());
        Game.type(login, "Password", "wrong");
        login.getLoginButtonView().performClick();
        // The wrong password is refused by the server after a delay, so the test idles until the
        // toast appears instead of asserting at once.
        Game.idleUntil(() -> "Wrong password".equals(Game.toast()));
        // A refusal reaches no game callback and leaves the page container open for another try.
        assertTrue(g.logins.isEmpty());
        assertFalse(page.isFinishing());

        Game.type(login, "Password", "secret1");
        login.getLoginButtonView().performClick();
        Game.idleUntil(() -> !g.logins.isEmpty());
        assertEquals("1000", g.logins.get(0).getCode());
        // A successful login finishes the page container.
        assertTrue(page.isFinishing());
        // The saved values must differ from the plain text and still decrypt back to it with
        // EfunCipher.
        String user = db(page, "LOGIN_USERNAME");
        String password = db(page, "LOGIN_PASSWORD");
        assertNotEquals("lplogin", user);
        assertNotEquals("secret1", password);
        assertEquals("lplogin", EfunCipher.decryptEfunData(user));
        assertEquals("secret1", EfunCipher.decryptEfunData(password));
        // Account logins are saved with the login type efun.
        assertEquals("efun", db(page, "LOGIN_TYPE_KEY"));
    }

    /** Register with its checks, the agreement checkbox and page, a taken name, then success. */
    @Test
    public void registerChecksAgreementAndCreatesAccount() throws Exception {
        Game g = Game.start();
        // lptaken exists before the form is sent, so registering under it hits the taken-name
        // answer.
        register("lptaken", "pw");
        PageContainer page = openIndex(g);
        Game.click(openLogin(page), "Register");
        Fragment fragment = page(page, "REGISTER");
        assertTrue(fragment instanceof RegisterFragment);
        RegisterView reg = content(fragment);
        // Each step clicks Register, expects the toast for the first rule not yet met, then fills
        // that field. This proves the order: account, password, confirm, then matching passwords.
        // The fourth step types a bad email while the passwords still differ, so the mismatch
        // toast comes before the email check.
        String[][] steps = {
                {"Account", "lptaken", "Please enter your account."},
                {"Password", "pw1", "Please enter your password."},
                {"Confirm password", "pw2", "Please confirm your password."},
                {"Email (optional)", "not-an-email", "The two passwords do not match."},
        };
        for (String[] step : steps) {
            reg.getRegisterBtn().performClick();
            assertEquals(step[2], Game.toast());
            Game.type(reg, step[0], step[1]);
        }
        // Making the passwords match exposes the email check, which rejects not-an-email.
        Game.type(reg, "Confirm password", "pw1");
        reg.getRegisterBtn().performClick();
        assertEquals("Please enter a valid email address.", Game.toast());
        Game.type(reg, "Email (optional)", "lp@example.com");
        reg.getCheckBox().performClick(); // unchecks the agreement
        reg.getRegisterBtn().performClick();
        assertEquals("Please accept the user agreement.", Game.toast());
        // Checking the box again lets the form reach the server, which refuses lptaken.
        reg.getCheckBox().performClick();
        reg.getRegisterBtn().performClick();
        // The refusal comes after a delay, so the test waits for the toast. A refusal reaches no
        // game callback.
        Game.idleUntil(() -> "Account name already taken".equals(Game.toast()));
        assertTrue(g.logins.isEmpty());

        // Tapping the agreement text opens the agreement page over the register page.
        Game.click(reg, "I accept the user agreement");
        Fragment agreement = page(page, "USERAGREEMENT");
        assertTrue(agreement instanceof UseragreementFragment);
        WebView web = findWebView(agreement.getView());
        String url = shadowOf(web).getLastLoadedUrl();
        // The WebView loads the policy page from the server's base URL, and a direct request
        // confirms the server answers it with 200.
        assertEquals(Game.server().baseUrl() + "policy/all/en_US/efun.html", url);
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
        // Closing the stream releases the connection opened for the status check.
        c.getInputStream().close();
        Game.click(agreement.getView(), "Agree");
        // Agree removes the agreement page, so its tag is no longer found.
        assertNull(page(page, "USERAGREEMENT"));

        // The register page is looked up again. Its password, confirm and email fields keep their
        // earlier values, so only the account changes.
        reg = content(page(page, "REGISTER"));
        Game.type(reg, "Account", "lpnewuser");
        reg.getRegisterBtn().performClick();
        Game.idleUntil(() -> !g.logins.isEmpty());
        assertEquals("1000", g.logins.get(0).getCode());
        assertTrue(page.isFinishing());
        // The server holds the new account with the password pw1 typed in the earlier steps.
        assertTrue(Game.server().accounts().stream().anyMatch(a -> "lpnewuser".equals(a.name) && "pw1".equals(a.password)));
        // A register event also reaches EfunAF.
        assertTrue(EfunAF.events.contains("register:af_efun_register"));
    }

    /** Back on a page goes back; back on the index page reports 1101 and closes. */
    @Test
    public void backOnIndexReports1101() throws Exception {
        Game g = Game.start();
        PageContainer page = openIndex(g);
        openLogin(page);
        // Back on the login page returns to the index page without any callback.
        page.onBackPressed();
        // Both conditions are awaited because fragment transactions run later on the main looper.
        Game.idleUntil(() -> page(page, "LOGIN") == null && page(page, "INDEX").isVisible());
        assertTrue(g.logins.isEmpty());
        assertFalse(page.isFinishing());
        // Back on the index page is what reports 1101 and finishes the container.
        page.onBackPressed();
        Game.idleUntil(() -> !g.logins.isEmpty());
        assertEquals("1101", g.logins.get(0).getCode());
        assertTrue(page.isFinishing());
    }

    /** After a login, efunLogin again logs in with the saved type and opens no page. */
    @Test
    public void autoLoginAfterLoginOpensNoPage() throws Exception {
        Game g = Game.start();
        register("lpauto", "autopw");
        loginThroughPages(g, "lpauto", "autopw");
        // The request count so far marks where the second efunLogin's requests begin.
        int before = Game.server().requests().size();

        List<LoginParameters> again = new ArrayList<>();
        EfunLoginEntity entity = new EfunLoginEntity();
        // A separate listener collects only the second login's callback, apart from g.logins.
        entity.setEfunCallBack((OnEfunLoginListener) again::add);
        g.game.sdk.efunLogin(g.game, entity);
        AotuActivity auto = Game.follow(g.game, AotuActivity.class);
        Game.idleUntil(() -> !again.isEmpty());
        assertEquals("1000", again.get(0).getCode());
        assertTrue(auto.isFinishing());
        // Neither the AotuActivity nor the game starts another activity, so no page opens.
        assertNull(shadowOf(auto).getNextStartedActivity());
        assertNull(shadowOf(g.game).getNextStartedActivity());
        // The check looks only at requests after the mark. The saved account name is compared
        // ignoring case.
        assertTrue(Game.server().requests().subList(before, Game.server().requests().size()).stream()
                .anyMatch(r -> "login/login".equals(r.get("path")) && "lpauto".equalsIgnoreCase(r.get("userName"))));
    }

    /** With the user switch on and a saved role, a login shows the role page, which closes after 5 s. */
    @Test
    public void rolePageShowsAndClosesAfterFiveSeconds() throws Exception {
        Game g = Game.start();
        String uid = register("lprole", "rolepw");
        // A role named Hero is saved under the new user's id before login, so the role page has a
        // name to show.
        EfunLoginPlatform.getInstance().setShowRoldeParams(g.game, uid, "Hero");
        PageContainer page = loginThroughPages(g, "lprole", "rolepw");
        Game.idleUntil(() -> page(page, "SHOWROLE") != null && page(page, "SHOWROLE").isVisible());
        Fragment role = page(page, "SHOWROLE");
        assertTrue(role instanceof ShowRoleFragment);
        assertTrue(Game.texts(role.getView()).contains("Welcome back, Hero"));
        assertFalse(page.isFinishing());
        // The clock starts only once the page is seen visible, so less than the full 5 s may
        // remain. The check therefore allows 4000 ms.
        long shown = System.currentTimeMillis();
        Game.idleUntil(page::isFinishing);
        assertTrue(System.currentTimeMillis() - shown >= 4000);

        // After auto-login: one callback, then the role page on the index page, which Back closes.
        GuestAndThirdPartyTest.login(g);
        AotuActivity auto = Game.follow(g.game, AotuActivity.class);
        // The auto-login's callback is the second entry, at index 1.
        Game.idleUntil(() -> g.logins.size() == 2);
        assertEquals("1000", g.logins.get(1).getCode());
        PageContainer again = Game.follow(auto, PageContainer.class);
        Game.idleUntil(() -> page(again, "SHOWROLE") != null && page(again, "SHOWROLE").isVisible());
        assertTrue(Game.texts(page(again, "SHOWROLE").getView()).contains("Welcome back, Hero"));
        // Back on this role page finishes the container at once and adds no callback, so the count
        // stays 2.
        again.onBackPressed();
        assertTrue(again.isFinishing());
        assertEquals(2, g.logins.size());
    }

    /**
     * Reaches the page container through the AotuActivity that the game started.
     */
    private static PageContainer openIndex(Game g) {
        return Game.follow(Game.follow(g.game, AotuActivity.class), PageContainer.class);
    }

    /**
     * Taps Log in on the index page and returns the LOGIN page's view. It fails if that page is
     * not a LoginFragment.
     */
    private static LoginView openLogin(PageContainer page) {
        Game.click(page(page, "INDEX").getView(), "Log in");
        Fragment login = page(page, "LOGIN");
        assertTrue(login instanceof LoginFragment);
        return content(login);
    }

    /**
     * Logs in through the pages and checks the first callback. The caller's game must have no
     * earlier login, because index 0 is read.
     */
    private static PageContainer loginThroughPages(Game g, String name, String password) {
        PageContainer page = openIndex(g);
        LoginView login = openLogin(page);
        Game.type(login, "Account", name);
        Game.type(login, "Password", password);
        login.getLoginButtonView().performClick();
        Game.idleUntil(() -> !g.logins.isEmpty());
        assertEquals("1000", g.logins.get(0).getCode());
        return page;
    }

    /**
     * Pages are tagged child fragments of the container's current stack fragment. A missing tag
     * yields null, which the back and agreement checks rely on.
     */
    private static Fragment page(PageContainer page, String tag) {
        return page.getCurrentStackFragment().getChildFragmentManager().findFragmentByTag(tag);
    }

    /** The page's own view, inside the wrapper the support library puts around it. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T content(Fragment f) {
        return (T) ((ViewGroup) f.getView()).getChildAt(0);
    }

    /**
     * Reads a plain string stored under key in Efun.db, using the container as context.
     */
    private static String db(PageContainer page, String key) {
        return EfunDatabase.getSimpleString(page, "Efun.db", key);
    }

    /**
     * Depth-first search of the view tree that returns the first WebView found, or null if there
     * is none.
     */
    private static WebView findWebView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = findWebView(((ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    /** Registers an account on the stub server, as another device would, and returns its user id. */
    private static String register(String name, String password) throws Exception {
        // setDoOutput makes this a POST. The form body is built by hand without URL-encoding, so
        // names and passwords must not contain & or =.
        HttpURLConnection c = (HttpURLConnection) new URL(Game.server().baseUrl() + "login/register").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("userName=" + name + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        }
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The user id is pulled from the JSON reply as the digit string of the userId field. The
        // assertion message shows the whole body when it is missing.
        Matcher m = Pattern.compile("\"userId\":\"(\\d+)\"").matcher(body);
        assertTrue(body, m.find());
        return m.group(1);
    }
}
