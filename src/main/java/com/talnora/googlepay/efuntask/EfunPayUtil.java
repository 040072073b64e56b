/*
 * Helpers for the pay server. startGWWallet copies a WebOrderBean into intent extras and starts
 * the activity. The two URL getters pick the pay server addresses, and PayPostCmd posts form
 * parameters to one path on those addresses. Both getters prefer the cached dynamic UrlBean value
 * and fall back to the settings when the bean is absent or its value is empty.
 */
package com.talnora.googlepay.efuntask;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.talnora.core.beans.UrlBean;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.core.url.EfunDynamicUrl;
import com.talnora.googlepay.bean.WebOrderBean;

import java.util.Map;

/**
 * Starts the web ("GuanWang") wallet page with the order in the intent extras.
 */
public class EfunPayUtil {

    /**
     * The caller supplies the intent and its target; this method only adds the eight order extras
     * and starts it.
     */
    public static void startGWWallet(Context context, WebOrderBean order, Intent intent) {
        intent.putExtra("userId", order.getUserId());
        intent.putExtra("creditId", order.getCreditId());
        intent.putExtra("serverCode", order.getServerCode());
        intent.putExtra("efunRole", order.getEfunRole());
        intent.putExtra("efunLevel", order.getEfunLevel());
        intent.putExtra("payFrom", order.getPayFrom());
        intent.putExtra("remark", order.getRemark());
        intent.putExtra("language", order.getLanguage());
        // Starting an activity from a non-Activity context, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK, otherwise Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The pay server: the cached dynamic pay URL, else the dynamic-config URL of the settings. */
    public static String getPayPreferredUrl(Context context) {
        UrlBean urlBean = EfunDynamicUrl.getUrlBean(context);
        String url = urlBean == null ? null : urlBean.getEfunPayPreferredUrl();
        return EfunStringUtil.isEmpty(url) ? EfunResConfiguration.getDynamicPreferredUrl(context) : url;
    }

    /**
     * Same fallback as getPayPreferredUrl, applied to the spare address.
     */
    public static String getPaySpareUrl(Context context) {
        UrlBean urlBean = EfunDynamicUrl.getUrlBean(context);
        String url = urlBean == null ? null : urlBean.getEfunPaySpareUrl();
        return EfunStringUtil.isEmpty(url) ? EfunResConfiguration.getDynamicSpareUrl(context) : url;
    }

    /** Posts params to a path of the pay server, preferred URL first, then spare. */
    public static class PayPostCmd extends EfunCommand {
        private final String preferredUrl, spareUrl, path;
        private final Map<String, String> params;

        public PayPostCmd(String preferredUrl, String spareUrl, String path, Map<String, String> params) {
            this.preferredUrl = preferredUrl;
            this.spareUrl = spareUrl;
            this.path = path;
            this.params = params;
        }

        @Override
        public void execute() throws Exception {
            // The result goes into the inherited response field, where the command's caller reads
            // it after execute returns.
            response = post(preferredUrl, spareUrl, path, params);
        }
    }
}
