/*
 * Mutable bean with the text and links of one share, passed to EfunSDKData.efunShare. An
 * EfunShareCallback fits the inherited callback slot, because it extends EfunCallBack.
 */
package com.talnora.sdk.entrance.entity;

/**
 * Content of efunShare.
 */
public class EfunShareEntity extends EfunBaseEntity {

    /**
     * Every field starts null and stays null unless it is set.
     */
    private String shareCaption;
    private String shareDescrition;
    /**
     * Both URLs are kept as plain strings, and nothing here checks their form.
     */
    private String shareLinkUrl;
    private String sharePictureUrl;
    private String shareLinkName;

    public String getShareCaption() { return shareCaption; }
    public void setShareCaption(String shareCaption) { this.shareCaption = shareCaption; }
    public String getShareDescrition() { return shareDescrition; }
    public void setShareDescrition(String shareDescrition) { this.shareDescrition = shareDescrition; }
    public String getShareLinkUrl() { return shareLinkUrl; }
    public void setShareLinkUrl(String shareLinkUrl) { this.shareLinkUrl = shareLinkUrl; }
    public String getSharePictureUrl() { return sharePictureUrl; }
    public void setSharePictureUrl(String sharePictureUrl) { this.sharePictureUrl = sharePictureUrl; }
    public String getShareLinkName() { return shareLinkName; }
    public void setShareLinkName(String shareLinkName) { this.shareLinkName = shareLinkName; }
}
