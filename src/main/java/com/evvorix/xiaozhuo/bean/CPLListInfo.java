/*
 * Holds a paged list of CPL entries: a code and message around a DataBean that carries one
 * DataPageBean of paging counters and a list of DataListBean items. Each item has app and task
 * ids, reward texts, stage and day counters, a VIP flag and an optional CplRuleBean with a price
 * and a remark. All types are plain getter and setter holders. None copies lists, checks ranges or
 * derives one field from another, so the paging numbers and list contents are only as consistent
 * as whatever sets them.
 */
package com.evvorix.xiaozhuo.bean;

import java.util.List;

/**
 * CPL提现数据bean
 */
public class CPLListInfo {
    private int code;
    /**
     * Null until setData is called; getData().getDataList() on a fresh object throws
     * NullPointerException.
     */
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean {
        /**
         * A single page descriptor for the whole list, not one per item.
         */
        private DataPageBean dataPage;
        /**
         * The list reference itself is stored and returned; a null list and an empty list are kept
         * apart.
         */
        private List<DataListBean> dataList;

        public DataPageBean getDataPage() {
            return dataPage;
        }

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataPage(DataPageBean dataPage) {
            this.dataPage = dataPage;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        /**
         * Five independent counters: totalPages is not computed here from totalCount and pageSize,
         * nor nextPage from nowPage, so changing one never updates the others.
         */
        public static class DataPageBean {

            private int nextPage;
            private int nowPage;
            private int pageSize;
            private int totalCount;
            private int totalPages;

            public int getNextPage() {
                return nextPage;
            }

            public int getNowPage() {
                return nowPage;
            }

            public int getPageSize() {
                return pageSize;
            }

            public int getTotalCount() {
                return totalCount;
            }

            public int getTotalPages() {
                return totalPages;
            }

            public void setNextPage(int nextPage) {
                this.nextPage = nextPage;
            }

            public void setNowPage(int nowPage) {
                this.nowPage = nowPage;
            }

            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
            }

            public void setTotalCount(int totalCount) {
                this.totalCount = totalCount;
            }

            public void setTotalPages(int totalPages) {
                this.totalPages = totalPages;
            }
        }

        /**
         * One row of the list; every string field starts as null and every int field as 0.
         */
        public static class DataListBean {

            /**
             * Reward amounts are strings, so they keep whatever formatting they were set with and
             * must be parsed before any arithmetic.
             */
            private String myReward;
            private String totalReward;
            private String appName;
            /**
             * dataId and taskId are separate ints, and neither is checked against the other.
             */
            private int dataId;
            private String iconUrl;
            private String subtitle;
            private int isStart;
            /**
             * The numeric and text forms of the days left are set separately; setting leftDay to 3
             * leaves leftDayText unchanged.
             */
            private int leftDay;
            private String leftDayText;
            /**
             * Same split as the day fields: stage is an int, stageText is a string, and neither is
             * derived from the other.
             */
            private int stage;
            private String stageText;
            private int taskId;
            /**
             * Null until setCplRule is called, so reading price or remark needs a null check.
             */
            private CplRuleBean cplRule;
            /**
             * Kept as an int following the 1/0 scheme in its comment; other values are stored
             * without complaint.
             */
            private int isVip;//是否是VIP 1:是 0不是
            /**
             * Stored independently of isVip; a non-null value together with isVip 0 is accepted.
             */
            private String vipExtendReward;//会员额外奖励

            public String getAppName() {
                return appName;
            }

            public CplRuleBean getCplRule() {
                return cplRule;
            }

            public int getDataId() {
                return dataId;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public int getIsStart() {
                return isStart;
            }

            public int getIsVip() {
                return isVip;
            }

            public int getLeftDay() {
                return leftDay;
            }

            public String getLeftDayText() {
                return leftDayText;
            }

            public String getMyReward() {
                return myReward;
            }

            public int getStage() {
                return stage;
            }

            public String getStageText() {
                return stageText;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public int getTaskId() {
                return taskId;
            }

            public String getTotalReward() {
                return totalReward;
            }

            public String getVipExtendReward() {
                return vipExtendReward;
            }

            public void setAppName(String appName) {
                this.appName = appName;
            }

            public void setCplRule(CplRuleBean cplRule) {
                this.cplRule = cplRule;
            }

            public void setDataId(int dataId) {
                this.dataId = dataId;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public void setIsStart(int isStart) {
                this.isStart = isStart;
            }

            public void setIsVip(int isVip) {
                this.isVip = isVip;
            }

            public void setLeftDay(int leftDay) {
                this.leftDay = leftDay;
            }

            public void setLeftDayText(String leftDayText) {
                this.leftDayText = leftDayText;
            }

            public void setMyReward(String myReward) {
                this.myReward = myReward;
            }

            public void setStage(int stage) {
                this.stage = stage;
            }

            public void setStageText(String stageText) {
                this.stageText = stageText;
            }

            public void setSubtitle(String subtitle) {
                this.subtitle = subtitle;
            }

            public void setTaskId(int taskId) {
                this.taskId = taskId;
            }

            public void setTotalReward(String totalReward) {
                this.totalReward = totalReward;
            }

            public void setVipExtendReward(String vipExtendReward) {
                this.vipExtendReward = vipExtendReward;
            }

            /**
             * Static nested rule holder with two strings; price is text, not a number.
             */
            public static class CplRuleBean {
                private String price;

                private String remark;

                public String getPrice() {
                    return price;
                }

                public String getRemark() {
                    return remark;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }
            }
        }
    }
}
