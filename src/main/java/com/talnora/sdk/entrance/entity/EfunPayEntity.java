/*
 * Plain mutable bean that holds one pay order for EfunSDKData.efunPay, with the result callback
 * inherited from EfunBaseEntity. Every field starts null and nothing here validates or converts a
 * value.
 */
package com.talnora.sdk.entrance.entity;

import com.talnora.sdk.entrance.constant.EfunPayType;

/**
 * Order of efunPay; payType picks Google billing or the web wallet.
 */
public class EfunPayEntity extends EfunBaseEntity {

    /**
     * Null until set; nothing in this class picks a default method.
     */
    private EfunPayType payType;
    private String userId;
    private String creditId;
    private String serverCode;
    private String productId;
    /**
     * Both amounts are strings, so any number format or currency rule is left to the code that
     * reads them.
     */
    private String payStone;
    private String payMoney;
    private String roleLevel;
    private String roleName;
    private String remark;

    public EfunPayType getPayType() { return payType; }
    public void setPayType(EfunPayType payType) { this.payType = payType; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getCreditId() { return creditId; }
    public void setCreditId(String creditId) { this.creditId = creditId; }
    public String getServerCode() { return serverCode; }
    public void setServerCode(String serverCode) { this.serverCode = serverCode; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public String getPayStone() { return payStone; }
    public void setPayStone(String payStone) { this.payStone = payStone; }
    public String getPayMoney() { return payMoney; }
    public void setPayMoney(String payMoney) { this.payMoney = payMoney; }
    public String getRoleLevel() { return roleLevel; }
    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
}
