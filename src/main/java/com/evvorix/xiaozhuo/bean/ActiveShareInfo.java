/*
 * Holds share content as a type number plus one nested DataBean of seven text fields, reached only
 * through plain getters and setters. Nothing is derived or validated: each setter stores its
 * argument as given, so unset strings stay null and type stays 0.
 */
package com.evvorix.xiaozhuo.bean;

public class ActiveShareInfo {

    /**
     * Null until setData is called, so callers reading nested fields must check it first.
     */
    private DataBean data;
    /**
     * Kept as a raw int with no range check, and this class gives it no meaning.
     */
    private int type;

    public DataBean getData() {
        return data;
    }

    public int getType() {
        return type;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Static nested, so it can be created without an ActiveShareInfo instance; all seven fields
     * are strings and start as null.
     */
    public static class DataBean {

        private String description;
        private String iconUrl;
        private String linkCopy;
        private String linkUrlCircle;
        private String linkUrlFrend;
        private String qrcode;
        private String title;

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
}
