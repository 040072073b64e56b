/*
 * Exercises the SDK's pay and share entry points from the example game after a guest Play now
 * login. It covers Google pay through BillingActivity, wallet pay through EfunWebClient's web
 * page, and Facebook share. Each call gets a Results list as its callback, so the order and count
 * of answers can be compared as one string. Server effects are found newest first in
 * Game.server()'s pay records and requests by last. Static calls on GooglePlayBilling and
 * EfunFacebookProxy choose the answer before each pay or share.
 */
package com.talnora.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.vending.billing.GooglePlayBilling;
import com.facebook.efun.EfunFacebookProxy;
import com.talnora.core.callback.EfunPayCallBack;
import com.talnora.os.sdk.google.BillingActivity;
import com.talnora.os.sdk.google.EfunWebClient;
import com.talnora.os.ui.AotuActivity;
import com.talnora.os.ui.PageContainer;
import com.talnora.os.ui.view.BaseWebView;
import com.talnora.sdk.callback.EfunShareCallback;
import com.talnora.sdk.entrance.constant.EfunPayType;
import com.talnora.sdk.entrance.entity.EfunPayEntity;
import com.talnora.sdk.entrance.entity.EfunShareEntity;
import com.talnora.sdk.entrance.impl.EfunSDKImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer;

/** Google pay, web wallet pay and Facebook share, from the example game after a guest login. */
@RunWith(RobolectricTestRunner.class)
public class PayAndShareTest {

    /** What a game's pay or share callback received: "success" or "failure", in order. */
    static class Results extends ArrayList<String> implements EfunPayCallBack, EfunShareCallback {
        /**
         * Pay and share answers are stored the same way, so one list type serves both callback
         * interfaces, and toString gives forms like [success, failure].
         */
        public void onPaySuccess(Bundle b) { add("success"); }
        public void onPayFailure(Bundle b) { add("failure"); }
        public void onShareSuccess(Bundle b) { add("success"); }
        public void onShareFail(Bundle b) { add("failure"); }
    }

    /**
     * Logs in as a guest with Play now on the index page and checks that the first callback is
     * 1000.
     */
    private static Game loggedIn() throws Exception {
        Game g = Game.start();
        PageContainer page = Game.follow(Game.follow(g.game, AotuActivity.class), PageContainer.class);
        Game.click(page.getCurrentStackFragment().getChildFragmentManager().findFragmentByTag("INDEX").getView(), "Play now");
        Game.idleUntil(() -> !g.logins.isEmpty());
        assertEquals("1000", g.logins.get(0).getCode());
        return g;
    }

    /**
     * Builds an order whose user id and remark come from creditId. For example, web-1 gives
     * u-web-1 and r-web-1, so each test finds its own records and query values. sku may be null.
     */
    private static EfunPayEntity order(EfunPayType type, String creditId, String sku, Results cb) {
        EfunPayEntity e = new EfunPayEntity();
        e.setPayType(type);
        e.setUserId("u-" + creditId);
        e.setCreditId(creditId);
        e.setServerCode("s1");
        e.setProductId(sku);
        e.setRoleName("Hero");
        e.setRoleLevel("12");
        e.setRemark("r-" + creditId);
        e.setEfunCallBack(cb);
        return e;
    }

    /** The last entry holding all these key/value pairs, or null. */
    private static Map<String, String> last(List<Map<String, String>> list, String... pairs) {
        // Scans under the list's own lock, so a writer that also locks it cannot change it
        // mid-scan.
        synchronized (list) {
            for (int i = list.size() - 1; i >= 0; i--) {
                boolean all = true;
                // pairs alternates keys and values: pairs[k] is a key and pairs[k + 1] its value.
                // An odd count runs past the end of the array.
                for (int k = 0; k < pairs.length; k += 2) {
                    // The expected value is the receiver of equals, so an entry missing the key
                    // simply fails the match. The &= keeps all pairs in the test.
                    all &= pairs[k + 1].equals(list.get(i).get(pairs[k]));
                }
                if (all) {
                    return list.get(i);
                }
            }
        }
        return null;
    }

    @Test
    public void googlePayUnpaidThenPaid() throws Exception {
        Game g = loggedIn();
        StubServer server = Game.server();
        Results first = new Results();
        g.game.sdk.efunPay(g.game, order(EfunPayType.PAY_GOOGLE, "gp-unpaid", "gem.small", first));
        BillingActivity bill = Game.follow(g.game, BillingActivity.class);
        // The first pay is left unpaid, so its callback is a failure with a toast, and the billing
        // activity finishes.
        Game.idleUntil(() -> !first.isEmpty());
        assertEquals("[failure]", first.toString());
        assertEquals("The purchase failed.", Game.toast());
        assertTrue(bill.isFinishing());
        // The pay record may arrive after the callback, so the test idles until it appears.
        Game.idleUntil(() -> last(server.payRecords(), "creditId", "gp-unpaid") != null);
        Map<String, String> record = last(server.payRecords(), "creditId", "gp-unpaid");
        assertEquals("PAY_GOOGLE", record.get("payType"));
        assertEquals("gem.small", record.get("productId"));
        // This is the purchaseState recorded for the unpaid pay; the paid pay below expects
        // 100000.
        assertEquals("100001", record.get("purchaseState"));

        // The test's own call makes the billing stand-in answer paid; the pay server checks it.
        GooglePlayBilling.setNextPurchasePaid(true);
        Results second = new Results();
        g.game.sdk.efunPay(g.game, order(EfunPayType.PAY_GOOGLE, "gp-paid", "gem.big", second));
        Game.follow(g.game, BillingActivity.class);
        Game.idleUntil(() -> !second.isEmpty());
        // Finds this order's pay/googleCheck request, which must carry the sku and a non-empty
        // order id.
        Map<String, String> check = last(server.requests(), "creditId", "gp-paid", "path", "pay/googleCheck");
        assertEquals("gem.big", check.get("sku"));
        assertFalse(check.get("orderId").isEmpty());
        Game.idleUntil(() -> last(server.payRecords(), "creditId", "gp-paid") != null);
        assertEquals("100000", last(server.payRecords(), "creditId", "gp-paid").get("purchaseState"));
        // Each pay reaches its own game callback once.
        assertEquals("[success]", second.toString());
        assertEquals("[failure]", first.toString());
    }

    @Test
    public void googlePayNeedsLoginAndServerCheck() throws Exception {
        // A game that has not called efunLogin: the pay is dropped.
        Game.server();
        Game.reset();
        // A plain activity that never called efunLogin gets a fresh EfunSDKImpl.
        Activity plain = Robolectric.buildActivity(Activity.class).setup().get();
        Results dropped = new Results();
        new EfunSDKImpl().efunPay(plain, order(EfunPayType.PAY_GOOGLE, "gp-nologin", "gem.small", dropped));
        // Idling the main looper lets any posted work run before the test checks that nothing
        // started and no callback came.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(plain).getNextStartedActivity());
        assertTrue(dropped.isEmpty());

        // Paid, but the pay server does not verify a purchase without a product: a failure.
        Game g = loggedIn();
        GooglePlayBilling.setNextPurchasePaid(true);
        Results unchecked = new Results();
        // A null product id is sent, so the server check cannot verify the purchase.
        g.game.sdk.efunPay(g.game, order(EfunPayType.PAY_GOOGLE, "gp-nosku", null, unchecked));
        Game.follow(g.game, BillingActivity.class);
        Game.idleUntil(() -> !unchecked.isEmpty());
        assertEquals("[failure]", unchecked.toString());
        assertEquals("The payment server did not answer. Please try again later.", Game.toast());
        // The null product reaches pay/googleCheck as an empty sku.
        assertEquals("", last(Game.server().requests(), "creditId", "gp-nosku", "path", "pay/googleCheck").get("sku"));
    }

    /**
     * The wallet activity's content root holds the BaseWebView as its first child.
     */
    private static BaseWebView page(Activity a) {
        return (BaseWebView) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void webWalletPay() throws Exception {
        Game g = loggedIn();
        Results paid = new Results();
        g.game.sdk.efunPay(g.game, order(EfunPayType.PAY_THIRD_PLATFORM, "web-1", null, paid));
        EfunWebClient wallet = Game.follow(g.game, EfunWebClient.class);
        WebView web = page(wallet).getWebView();
        // The loaded wallet URL carries the order's fields as query parameters, plus gameCode
        // demo, which the order does not set.
        Uri url = Uri.parse(shadowOf(web).getLastLoadedUrl());
        assertEquals("/pay/wallet", url.getPath());
        assertEquals("web-1", url.getQueryParameter("creditId"));
        assertEquals("u-web-1", url.getQueryParameter("userId"));
        assertEquals("s1", url.getQueryParameter("serverCode"));
        assertEquals("Hero", url.getQueryParameter("efunRole"));
        assertEquals("12", url.getQueryParameter("efunLevel"));
        assertEquals("r-web-1", url.getQueryParameter("remark"));
        assertEquals("demo", url.getQueryParameter("gameCode"));

        // The server's wallet page shows the order; its pay link leads to pay/walletFinish.
        String html;
        // The wallet page is fetched directly to read its HTML, because the WebView does not fetch
        // it here.
        try (InputStream in = new URL(url.toString()).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(html, html.contains("creditId: web-1"));
        Matcher link = Pattern.compile("href=\"([^\"]*pay/walletFinish[^\"]*)\"").matcher(html);
        assertTrue(html, link.find());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The wallet URL itself is left to the WebView (false) and pays nothing.
        assertFalse(client.shouldOverrideUrlLoading(web, url.toString()));
        assertTrue(paid.isEmpty());
        // The finish link comes from HTML, so &amp; is turned back into & before the client sees
        // it. The client takes it over (true), reports success once and closes the wallet.
        assertTrue(client.shouldOverrideUrlLoading(web, link.group(1).replace("&amp;", "&")));
        assertEquals("[success]", paid.toString());
        assertTrue(wallet.isFinishing());

        // Closing the page with its back image pays nothing.
        Results closed = new Results();
        g.game.sdk.efunPay(g.game, order(EfunPayType.PAY_THIRD_PLATFORM, "web-2", null, closed));
        EfunWebClient again = Game.follow(g.game, EfunWebClient.class);
        // The back image closes the second wallet, and idling lets its finish and any callback
        // run.
        page(again).getBackIV().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(again.isFinishing());
        assertTrue(closed.isEmpty());
        // The first order's single success is unchanged.
        assertEquals("[success]", paid.toString());
    }

    @Test
    public void facebookShare() throws Exception {
        Game g = loggedIn();
        // Answers come in the order SUCCESS, ERROR, CANCEL. Both ERROR and CANCEL report failure,
        // as the final list shows.
        int[] answers = {EfunFacebookProxy.SUCCESS, EfunFacebookProxy.ERROR, EfunFacebookProxy.CANCEL};
        Results results = new Results();
        for (int i = 0; i < answers.length; i++) {
            EfunFacebookProxy.setResult(answers[i]);
            EfunShareEntity share = new EfunShareEntity();
            share.setShareCaption("caption " + i);
            share.setShareLinkUrl("http://127.0.0.1:18080/share/" + i);
            share.setShareLinkName("link " + i);
            share.setEfunCallBack(results);
            g.game.sdk.efunShare(g.game, share);
            // n is the count expected after this share. The final copy lets the lambda capture it.
            final int n = i + 1;
            Game.idleUntil(() -> results.size() == n);
        }
        assertEquals("[success, failure, failure]", results.toString());
        assertEquals(3, EfunFacebookProxy.shares.size());
        // shares records each share's fields. Entry 1 is the second share, with the caption at
        // index 0, the link URL at 2 and the link name at 4.
        String[] shared = EfunFacebookProxy.shares.get(1);
        assertEquals("caption 1", shared[0]);
        assertEquals("http://127.0.0.1:18080/share/1", shared[2]);
        assertEquals("link 1", shared[4]);
    }
}
