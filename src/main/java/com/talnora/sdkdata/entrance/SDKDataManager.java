/*
 * Collects one purchase into a flat string map and posts it to the pay server's "data/payRecord"
 * path without blocking the caller. The order fields come from EfunPayEntity and the store's
 * result from EfunWalletBean. The command is given a preferred URL and a spare URL, and its
 * callback only logs the response. A single eagerly built instance is shared through getInstance.
 */
package com.talnora.sdkdata.entrance;

import android.content.Context;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.EfunCommandExecute;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.googlepay.bean.EfunWalletBean;
import com.talnora.googlepay.efuntask.EfunPayUtil;
import com.talnora.sdk.entrance.entity.EfunPayEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports SDK data to the data endpoints of the pay server.
 */
public class SDKDataManager {

    /**
     * Created when the class loads, so every getInstance call returns this same object and no
     * locking is needed.
     */
    private static final SDKDataManager INSTANCE = new SDKDataManager();

    public static SDKDataManager getInstance() {
        return INSTANCE;
    }

    /** Posts the pay record (the order and the purchase result) off the main thread; null values go as "". */
    public void submitPay(Context context, EfunPayEntity entity, EfunWalletBean bean) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("gameCode", EfunResConfiguration.getGameCode(context));
        // The pay type is sent by its name(), for example a constant named GOOGLE would go as
        // "GOOGLE"; when no type is set the key maps to null instead.
        params.put("payType", entity.getPayType() == null ? null : entity.getPayType().name());
        params.put("userId", entity.getUserId());
        params.put("creditId", entity.getCreditId());
        params.put("serverCode", entity.getServerCode());
        params.put("productId", entity.getProductId());
        params.put("payStone", entity.getPayStone());
        params.put("payMoney", entity.getPayMoney());
        params.put("roleLevel", entity.getRoleLevel());
        params.put("roleName", entity.getRoleName());
        params.put("remark", entity.getRemark());
        params.put("sku", bean.getSku());
        params.put("orderId", bean.getOrderId());
        params.put("purchaseToken", bean.getPurchaseToken());
        // String.valueOf never returns null, so this is the only bean field that is always sent as
        // text.
        params.put("purchaseState", String.valueOf(bean.getPurchaseState()));
        params.put("message", bean.getMessage());
        // The same field map goes to whichever of the preferred or spare URL the command uses,
        // under the relative path "data/payRecord".
        EfunPayUtil.PayPostCmd cmd = new EfunPayUtil.PayPostCmd(EfunPayUtil.getPayPreferredUrl(context),
                EfunPayUtil.getPaySpareUrl(context), "data/payRecord", params);
        cmd.setCallback(new EfunCommandCallBack() {
            @Override
            public void cmdCallBack(EfunCommand command) {
                // The response is only logged; no result is returned to the caller and nothing is
                // retried here.
                EfunLogUtil.logI("payRecord: " + command.getResponse());
            }
        });
        // Not an Activity, so no progress dialog is shown over the game.
        EfunCommandExecute.getInstance().asynExecute(context.getApplicationContext(), cmd);
    }
}
