package com.talnora.googlepay;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.android.vending.billing.GooglePlayBilling;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.EfunCommandExecute;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.googlepay.bean.EfunBaseWalletBean;
import com.talnora.googlepay.bean.EfunPayError;
import com.talnora.googlepay.bean.EfunWalletBean;
import com.talnora.googlepay.bean.GoogleOrderBean;
import com.talnora.googlepay.bean.WebOrderBean;
import com.talnora.googlepay.callback.EfunWalletService;
import com.talnora.googlepay.efuntask.EfunPayUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Google Play purchase screen without a view. onCreate runs the subclass hooks in this order:
 * initEfunPayErrorMessage, initWebOrderBean, initGoogleOrderBean (which calls
 * startPurchaseWithoutDialog), initPay. The purchase itself runs after onCreate, so it sees the
 * pay URLs that initPay set. A paid purchase is checked by the pay server; the result bean goes
 * to every EfunWalletService listener and the activity finishes.
 */
public abstract class BaseBillActivity extends Activity {

    /**
     * Created with the field so initEfunPayErrorMessage can fill it and its texts are never read
     * from null.
     */
    protected EfunPayError efunPayError = new EfunPayError();
    protected WebOrderBean webOrderBean;
    protected GoogleOrderBean googleOrderBean;
    private String payPreferredUrl;
    private String paySpareUrl;
    /**
     * Guards against a second purchase from the same activity.
     */
    private boolean purchaseStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initEfunPayErrorMessage(efunPayError);
        webOrderBean = initWebOrderBean();
        // initGoogleOrderBean runs before initPay and may call startPurchaseWithoutDialog; the
        // purchase is posted, so it runs only after initPay has set the URLs.
        googleOrderBean = initGoogleOrderBean();
        // An override of initPay must call super or set both URLs; otherwise both stay null, the
        // check request is skipped and every paid purchase ends as a server failure.
        initPay();
    }

    /** The subclass fills the error texts. */
    protected void initEfunPayErrorMessage(EfunPayError efunPayError) {
    }

    protected abstract GoogleOrderBean initGoogleOrderBean();

    protected abstract WebOrderBean initWebOrderBean();

    /** Default pay server; the subclass may set others after this. */
    protected void initPay() {
        // The default pay server is the dynamic config server from the string resources.
        setPayPreferredUrl(EfunResConfiguration.getDynamicPreferredUrl(this));
        setPaySpareUrl(EfunResConfiguration.getDynamicSpareUrl(this));
    }

    public void setPayPreferredUrl(String url) {
        // Empty values are ignored, so a later call with "" cannot clear a URL already set.
        if (!EfunStringUtil.isEmpty(url)) {
            payPreferredUrl = url;
        }
    }

    public void setPaySpareUrl(String url) {
        if (!EfunStringUtil.isEmpty(url)) {
            paySpareUrl = url;
        }
    }

    /** Buys the SKU once onCreate has finished; a second call is ignored. */
    public void startPurchaseWithoutDialog(final String sku) {
        if (purchaseStarted) {
            return;
        }
        purchaseStarted = true;
        // Posting to the main looper defers the purchase until the running onCreate returns, as
        // the class order requires.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                purchase(sku);
            }
        });
    }

    private void purchase(String sku) {
        GooglePlayBilling.Purchase purchase = GooglePlayBilling.purchase(this, sku);
        final EfunWalletBean bean = new EfunWalletBean();
        // Sku, orderId and purchaseToken are stored before the paid check so a failed purchase
        // still reports them.
        bean.setSku(sku);
        bean.setOrderId(purchase.orderId);
        bean.setPurchaseToken(purchase.purchaseToken);
        // An unpaid purchase is reported without asking the pay server.
        if (!purchase.paid) {
            finishWith(bean, EfunBaseWalletBean.STATE_BUY_FAIL, efunPayError.getEfunGoogleBuyFailError());
            return;
        }
        // The pay server must confirm every paid purchase; only a JSON code of "1000" counts as
        // success.
        EfunPayUtil.PayPostCmd cmd = new EfunPayUtil.PayPostCmd(payPreferredUrl, paySpareUrl, "pay/googleCheck", checkParams(bean));
        cmd.setCallback(new EfunCommandCallBack() {
            @Override
            public void cmdCallBack(EfunCommand command) {
                EfunLogUtil.logI("googleCheck: " + command.getResponse());
                // code() gives null for a null or non-JSON reply, so failed requests fall into the
                // server-failure branch.
                if ("1000".equals(code(command.getResponse()))) {
                    finishWith(bean, EfunBaseWalletBean.STATE_SUCCESS, null);
                } else {
                    finishWith(bean, EfunBaseWalletBean.STATE_SERVER_FAIL, efunPayError.getEfunGoogleServerError());
                }
            }
        });
        // Application context, so no progress dialog is shown, since asynExecute shows one only
        // for an Activity.
        EfunCommandExecute.getInstance().asynExecute(getApplicationContext(), cmd);
    }

    /** The order and the purchase; null values go as "". */
    private Map<String, String> checkParams(EfunWalletBean bean) {
        // A missing order bean is replaced by a new one, so the order fields carry its defaults
        // and nothing fails on null.
        GoogleOrderBean order = googleOrderBean == null ? new GoogleOrderBean() : googleOrderBean;
        Map<String, String> params = new HashMap<String, String>();
        params.put("gameCode", EfunResConfiguration.getGameCode(this));
        params.put("userId", order.getUserId());
        params.put("creditId", order.getCreditId());
        params.put("serverCode", order.getServerCode());
        params.put("sku", bean.getSku());
        params.put("efunLevel", order.getEfunLevel());
        params.put("efunRole", order.getEfunRole());
        params.put("payFrom", order.getPayFrom());
        params.put("remark", order.getRemark());
        params.put("language", order.getLanguage());
        params.put("orderId", bean.getOrderId());
        params.put("purchaseToken", bean.getPurchaseToken());
        return params;
    }

    private static String code(String response) {
        try {
            // optString gives "" when code is missing, which also fails the "1000" check.
            return new JSONObject(response).optString("code");
        } catch (Exception e) {
            return null;
        }
    }

    /** On the main thread: toasts the error text, hands the bean to the listeners, finishes. */
    private void finishWith(EfunWalletBean bean, int state, String error) {
        // State and message are set before the listeners run, so they see the final result;
        // message is null on success.
        bean.setPurchaseState(state);
        bean.setMessage(error);
        if (!EfunStringUtil.isEmpty(error)) {
            Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
        }
        // Listeners are notified on the main thread, before the activity finishes.
        EfunWalletService.getInstance().notifyWalletListeners(bean);
        // The activity finishes on every outcome; the game learns the result only from the
        // listeners.
        finish();
    }
}
