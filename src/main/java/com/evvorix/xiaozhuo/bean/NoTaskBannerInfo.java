/*
 * Wraps a response of code, message and a list of banner DataBean entries behind private fields
 * with setters and getters that store and return values unchanged. Each entry holds a title, an
 * icon URL, extend data and type, and share texts, all as Strings.
 */
package com.evvorix.xiaozhuo.bean;

import java.util.List;

public class NoTaskBannerInfo {

    private int code;
    private String message;
    /**
     * Null until setData runs; getData returns this same list, not a copy.
     */
    private List<DataBean> data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String bannerIconUrl;
        /**
         * extendData and extendType are raw Strings, and no parsing or checking of them happens
         * here.
         */
        private String extendData;
        private String extendType;
        /**
         * isShare is a String, not a boolean or int, so a caller testing it must compare text;
         * nothing here converts it.
         */
        private String isShare;
        /**
         * The four share fields are set independently, and nothing here requires them to be filled
         * when isShare is set.
         */
        private String shareDescription;
        private String shareIconUrl;
        private String shareLinkUrl;
        private String shareTitle;
        private String title;

        public void setBannerIconUrl(String bannerIconUrl) {
            this.bannerIconUrl = bannerIconUrl;
        }

        public void setExtendData(String extendData) {
            this.extendData = extendData;
        }

        public void setExtendType(String extendType) {
            this.extendType = extendType;
        }

        public void setIsShare(String isShare) {
            this.isShare = isShare;
        }

        public void setShareDescription(String shareDescription) {
            this.shareDescription = shareDescription;
        }

        public void setShareIconUrl(String shareIconUrl) {
            this.shareIconUrl = shareIconUrl;
        }

        public void setShareLinkUrl(String shareLinkUrl) {
            this.shareLinkUrl = shareLinkUrl;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBannerIconUrl() {
            return bannerIconUrl;
        }

        public String getExtendData() {
            return extendData;
        }

        public String getExtendType() {
            return extendType;
        }

        public String getIsShare() {
            return isShare;
        }

        public String getShareDescription() {
            return shareDescription;
        }

        public String getShareIconUrl() {
            return shareIconUrl;
        }

        public String getShareLinkUrl() {
            return shareLinkUrl;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getTitle() {
            return title;
        }
    }
}
