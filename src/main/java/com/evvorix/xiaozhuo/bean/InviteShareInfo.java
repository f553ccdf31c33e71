/*
 * Holds the pieces of an invite share: a title, a description, an icon URL, a QR code value and
 * three link strings. Each field sits behind a plain getter and setter with no checks, so any of
 * them reads null until set.
 */
package com.evvorix.xiaozhuo.bean;

public class InviteShareInfo {

    private String title;
    private String description;
    private String iconUrl;
    private String qrcode;
    /**
     * Three separate link strings; no setter copies or derives one from another, so each must be
     * set on its own.
     */
    private String linkUrlFrend;
    private String linkUrlCircle;
    private String linkCopy;

    public String getDescription() {
        return description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLinkCopy() {
        return linkCopy;
    }

    public String getLinkUrlCircle() {
        return linkUrlCircle;
    }

    public String getLinkUrlFrend() {
        return linkUrlFrend;
    }

    public String getQrcode() {
        return qrcode;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setLinkCopy(String linkCopy) {
        this.linkCopy = linkCopy;
    }

    public void setLinkUrlCircle(String linkUrlCircle) {
        this.linkUrlCircle = linkUrlCircle;
    }

    public void setLinkUrlFrend(String linkUrlFrend) {
        this.linkUrlFrend = linkUrlFrend;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
