/*
 * Holds the fields of one Google Play order as plain strings with getters and setters and no
 * checks, so any field left unset stays null. It has the same fields as WebOrderBean plus a sku.
 */
package com.talnora.googlepay.bean;

/**
 * Order of a Google Play purchase.
 */
public class GoogleOrderBean {

    /**
     * userId, creditId and serverCode are free strings; this class enforces no format and no
     * non-empty rule on them.
     */
    private String userId;
    private String creditId;
    private String serverCode;
    private String sku;
    private String efunLevel;
    private String efunRole;
    private String payFrom;
    /**
     * remark and language are stored exactly as passed, null included.
     */
    private String remark;
    private String language;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getCreditId() { return creditId; }
    public void setCreditId(String creditId) { this.creditId = creditId; }
    public String getServerCode() { return serverCode; }
    public void setServerCode(String serverCode) { this.serverCode = serverCode; }
    public String getSku() { return sku; }
    public void setSku(String sku) { this.sku = sku; }
    public String getEfunLevel() { return efunLevel; }
    public void setEfunLevel(String efunLevel) { this.efunLevel = efunLevel; }
    public String getEfunRole() { return efunRole; }
    public void setEfunRole(String efunRole) { this.efunRole = efunRole; }
    public String getPayFrom() { return payFrom; }
    public void setPayFrom(String payFrom) { this.payFrom = payFrom; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public String getLanguage() { return language; }
    public void setLanguage(String language) { this.language = language; }
}
