/*
 * Adds the SKU, order id, purchase token and a message to the purchaseState inherited from
 * EfunBaseWalletBean; there is no logic, so each field stays null until set.
 */
package com.talnora.googlepay.bean;

/**
 * Full purchase result handed to the wallet listeners and the pay record.
 */
public class EfunWalletBean extends EfunBaseWalletBean {

    private String sku;
    private String orderId;
    /**
     * Stored as given; nothing here checks it against orderId or sku.
     */
    private String purchaseToken;
    private String message;

    public String getSku() { return sku; }
    public void setSku(String sku) { this.sku = sku; }
    public String getOrderId() { return orderId; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
    public String getPurchaseToken() { return purchaseToken; }
    public void setPurchaseToken(String purchaseToken) { this.purchaseToken = purchaseToken; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
}
