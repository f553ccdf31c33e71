/*
 * Response model for a newer CPL task listing: code, message and a DataBean holding banners,
 * paging, labelled groups of TaskData entries and several display flags. Nearly all fields are
 * public and read directly. The nested classes are inner classes, not static ones, so each
 * instance holds a reference to an enclosing UnderwayCplTaskNewInfo. This class is not
 * Serializable.
 */
package com.evvorix.xiaozhuo.bean;

import java.util.List;

public class UnderwayCplTaskNewInfo {

    public DataBean data;
    public int code;
    public String message;

    /**
     * Because it is an inner class, creating one needs an outer instance (outer.new
     * BannerDataBean()); a plain new BannerDataBean() from outside this class won't compile.
     */
    public class BannerDataBean {


        private String bannerUrl;
        private int bannerType;
        private String keyword;
        /**
         * urlType has a getter but no setter, so the methods shown leave it at 0.
         */
        private int urlType;

        public String getBannerUrl() {
            return bannerUrl;
        }

        public void setBannerUrl(String bannerUrl) {
            this.bannerUrl = bannerUrl;
        }

        public int getBannerType() {
            return bannerType;
        }

        public void setBannerType(int bannerType) {
            this.bannerType = bannerType;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public int getUrlType() {
            return urlType;
        }
    }

    public class DataBean {
        public String cplRankTag;
        public int isShowRechargeHigh;
        public int isPlay;
        public String playMsg;
        public DataPage dataPage;
        /**
         * List of inner-class banners; null until assigned and never copied.
         */
        public List<BannerDataBean>bannerList;

        public List<DataList> dataList;
        public int userLableId;
    }

    /**
     * Same five paging ints as the label-type response, held as public fields here; nothing checks
     * them against dataList.
     */
    public class DataPage {
        public int totalCount;
        public int totalPages;
        public int nowPage;
        public int nextPage;
        public int pageSize;
    }

    public class DataList {
        public String title;
        public int lableId;
        public List<TaskData> list;
    }

    public class TaskData {
        public int taskId;
        public String appName;
        public String iconUrl;
        public String subTitle;
        public String toast;
        public String totalReward;
        public String currentTaskReward;
        public String currentTask;
        public String currentRecharge;
        public String currentRechargeReward;
        public String otherReward;
        public int labelType;
        public String itemName;
        public int isVip;
        public int showType;
        /**
         * Array of card strings; may be null, and its length isn't tied to any count field.
         */
        public String[] rechargeCard;
        public int isFirstTask;
        public int isFirstRecharge;
        public int leftTime;
        public int leftLimit;
        public int isCanTryplay;
        public int isNewAdvert;
        public int isRank;
        //新人红包任务类型
        public int newUserRedPacketType;
        public int isNewUserRedPacket;
        public String weekLabelText;

        public int advertTaskType;
        public String putPrice;
        /**
         * These two flags are Strings, unlike the int flags above, so a missing value reads as
         * null rather than 0.
         */
        private String isHasDayRules;
        private String isHasExtendRules;

        public String getIsHasDayRules() {
            return isHasDayRules;

        }

        public void setIsHasDayRules(String isHasDayRules) {
            this.isHasDayRules = isHasDayRules;
        }

        public String getIsHasExtendRules() {
            return isHasExtendRules;

        }

        public void setIsHasExtendRules(String isHasExtendRules) {
            this.isHasExtendRules = isHasExtendRules;
        }

        /**
         * Public int that defaults to 0 and has no accessor.
         */
        public int totalRedEnvelope;
    }
}
