package com.talnora.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import com.android.vending.billing.GooglePlayBilling;
import com.epd.app.entrance.PlatformManager;
import com.facebook.efun.EfunFacebookProxy;
import com.google.android.gms.common.api.GoogleApiClient;
import com.talnora.ads.appsflyer.EfunAF;
import com.talnora.core.url.EfunDynamicUrl;
import com.talnora.os.control.Controls;
import com.talnora.os.control.EfunAutoIsLogin;
import com.talnora.os.control.EfunLoginUtil;
import com.talnora.os.control.SdkManager;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.callback.OnEfunLoginListener;
import com.talnora.twitter.plugin.TwitterPluginImpl;
import com.talnora.vk.util.VKManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Runs the example game under Robolectric against the stub server, as a user would: starts it,
 * follows the activities the SDK opens, finds views by their text, types and clicks.
 */
public final class Game {
    /**
     * Every call uses this one port, so all tests share one server address.
     */
    public static final int PORT = 18080;

    /** What the game's login callback received, in order. */
    public final List<LoginParameters> logins = new ArrayList<>();
    /**
     * Set by start() once the activity is set up.
     */
    public ExampleGameActivity game;

    private Game() {
    }

    public static StubServer server() throws Exception {
        return StubServer.start(PORT);
    }

    /** Clears the SDK's and the stand-ins' process-wide state, so each test starts like a new install. */
    public static void reset() throws Exception {
        // These statics are private, so they are set by reflection. If a field is renamed,
        // getDeclaredField throws NoSuchFieldException.
        setStatic(Controls.class, "control", null);
        setStatic(SdkManager.class, "mEfunLoginListener", null);
        EfunLoginUtil.efunLoginUtil = null;
        EfunAutoIsLogin.getInstance().setLogout(false);
        EfunFacebookProxy.reset();
        GoogleApiClient.reset();
        TwitterPluginImpl.reset();
        VKManager.reset();
        GooglePlayBilling.setNextPurchasePaid(false);
        PlatformManager.events.clear();
        EfunAF.events.clear();
    }

    /**
     * This only works on static fields declared by type itself; inherited fields are not found.
     */
    static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Starts the example game (phone and storage permissions granted) and waits for its start chain. */
    public static Game start() throws Exception {
        // The server must be up before the game starts, because the start chain waits below for
        // answers loaded from it.
        server();
        // Reset runs before the activity is built, so the game installs its own login listener on
        // cleared state.
        reset();
        Application app = RuntimeEnvironment.getApplication();
        // With these permissions granted, the start does not wait for them; withPermissionsAsked
        // denies them when a test needs the request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // An installed app is signed; Robolectric's package has no certificate until it is given one.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("0123456789abcdef")};
        Game g = new Game();
        g.game = Robolectric.buildActivity(ExampleGameActivity.class).setup().get();
        // Start is done only when both the dynamic URL bean and the install result exist.
        idleUntil(() -> EfunDynamicUrl.getUrlBean(app) != null && EfunLoginUtil.getInstall().getResult() != null);
        // The game's login callback is wrapped so that tests can read what it received.
        final OnEfunLoginListener printing = SdkManager.getEfunLoginListener();
        SdkManager.setEfunLoginListener(params -> {
            g.logins.add(params);
            printing.onFinishLoginProcess(params);
        });
        return g;
    }

    /** Idles the main looper until the condition holds, failing after ten seconds. */
    public static void idleUntil(BooleanSupplier condition) {
        // The condition is checked after every idle, so a condition already met returns after one
        // pass. fail throws, which ends the loop.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not reached");
            }
            try {
                // The short sleep lets work off the main thread, such as server replies, move on
                // between idles.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Builds and shows the activity that {@code from} started last, which must be of the given class. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each started
        // activity can be followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The visible texts under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out, null);
        return out;
    }

    /** The visible view showing this text (or hint), failing when there is none. */
    public static View find(View root, String text) {
        // Text and hint must match exactly. The first match in layout order wins. The cast holds
        // because collect only visits TextViews.
        List<View> found = new ArrayList<>();
        collect(root, new ArrayList<>(), v -> {
            TextView t = (TextView) v;
            if (text.equals(t.getText().toString()) || (t.getHint() != null && text.equals(t.getHint().toString()))) {
                found.add(v);
            }
        });
        if (found.isEmpty()) {
            fail("no view shows \"" + text + "\" in " + texts(root));
        }
        return found.get(0);
    }

    /** Clicks the view showing this text, or the clickable view that holds it. */
    public static void click(View root, String text) {
        View v = find(root, text);
        // If no ancestor is clickable, the loop stops at the topmost view and clicks that.
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into the input whose hint is given. */
    public static void type(View root, String hint, String value) {
        ((EditText) find(root, hint)).setText(value);
    }

    public static String toast() {
        // Idling first shows pending toasts. The result is null when no toast has shown since
        // ShadowToast.reset().
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private interface Visitor {
        void visit(View v);
    }

    private static void collect(View v, List<String> out, Visitor visitor) {
        // A hidden view is skipped together with all of its children.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            // Empty texts are left out of the list, but the visitor still sees the view, so a hint
            // on an empty input can match.
            if (t != null && t.length() > 0) {
                out.add(t.toString());
            }
            if (visitor != null) {
                visitor.visit(v);
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out, visitor);
            }
        }
    }
}
