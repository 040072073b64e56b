/*
 * Mutable bean of the player's role and server details, passed to the platform hooks of
 * EfunSDKData, which do nothing in that base class. The answer callback is inherited from
 * EfunBaseEntity.
 */
package com.talnora.sdk.entrance.entity;

/**
 * Argument of efunPlatformByStatu and efunShowPlatform; platformStatu is 1 to 8.
 */
public class EfunPlatformEntity extends EfunBaseEntity {

    /**
     * As an int this is 0 until set, which lies outside the 1 to 8 range, so an unset entity
     * carries no valid status.
     */
    private int platformStatu;
    private String userId;
    private String creditId;
    private String serverCode;
    /**
     * roleId appears here but not in EfunPayEntity, which has roleName instead.
     */
    private String roleId;
    private String roleLevel;
    private String remark;

    public int getPlatformStatu() { return platformStatu; }
    public void setPlatformStatu(int platformStatu) { this.platformStatu = platformStatu; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getCreditId() { return creditId; }
    public void setCreditId(String creditId) { this.creditId = creditId; }
    public String getServerCode() { return serverCode; }
    public void setServerCode(String serverCode) { this.serverCode = serverCode; }
    public String getRoleId() { return roleId; }
    public void setRoleId(String roleId) { this.roleId = roleId; }
    public String getRoleLevel() { return roleLevel; }
    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
}
