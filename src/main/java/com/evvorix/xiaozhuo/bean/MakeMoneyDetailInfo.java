/*
 * Holds an earnings-detail response in private fields behind getters and setters: a code, a
 * message and a DataBean. The DataBean holds a count, a task finish count, ad settings and a list
 * of DaylistBean days. Each day has a total-money string, a created date and a list of ListBean
 * entries with title, money, icon, nickname and time strings. Callers walk data, then daylist,
 * then each day's list, and any of these is null when never set.
 */
package com.evvorix.xiaozhuo.bean;

import java.util.List;

public class MakeMoneyDetailInfo {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int count;
        private List<DaylistBean> daylist;

        /**
         * Starts at 0, so an object built without this value reports isShowAd 0.
         */
        private int isShowAd = 0;
        /**
         * A boxed Long that starts at 0L, so getAdCode returns 0 rather than null unless setAdCode
         * is given null; unboxing a null result into a long would throw.
         */
        private Long adCode = 0L;

        private int taskFinishCount;


        public Long getAdCode() {
            return adCode;
        }


        public int getCount() {
            return count;
        }

        public List<DaylistBean> getDaylist() {
            return daylist;
        }

        public int getIsShowAd() {
            return isShowAd;
        }

        public int getTaskFinishCount() {
            return taskFinishCount;
        }

        /**
         * Accepts null, which replaces the 0L start value and makes getAdCode return null.
         */
        public void setAdCode(Long adCode) {
            this.adCode = adCode;
        }


        public void setCount(int count) {
            this.count = count;
        }

        public void setDaylist(List<DaylistBean> daylist) {
            this.daylist = daylist;
        }


        public void setIsShowAd(int isShowAd) {
            this.isShowAd = isShowAd;
        }


        public void setTaskFinishCount(int taskFinishCount) {
            this.taskFinishCount = taskFinishCount;
        }

        public static class DaylistBean {

            private String dayTotalMoney;
            /**
             * Entries for one day; dayTotalMoney is a separate string and is never computed from
             * these entries here.
             */
            private List<ListBean> list;
            private String createdDate;

            public String getDayTotalMoney() {
                return dayTotalMoney;
            }

            public List<ListBean> getList() {
                return list;
            }

            public String getCreatedDate() {
                return createdDate;
            }

            public void setDayTotalMoney(String dayTotalMoney) {
                this.dayTotalMoney = dayTotalMoney;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public void setCreatedDate(String createdDate) {
                this.createdDate = createdDate;
            }

            public static class ListBean {

                private String vipRewarddMark;
                private String createdTime;
                private String iconUrl;
                private String money;
                private String title;
                /**
                 * Each entry carries its own createdDate beside the day's createdDate; nothing
                 * here keeps the two in step.
                 */
                private String createdDate;
                private String nickName;

                public String getVipRewarddMark() {
                    return vipRewarddMark;
                }

                public String getCreatedTime() {
                    return createdTime;
                }

                public String getIconUrl() {
                    return iconUrl;
                }

                public String getMoney() {
                    return money;
                }

                public String getTitle() {
                    return title;
                }

                public String getCreatedDate() {
                    return createdDate;
                }

                public String getNickName() {
                    return nickName;
                }

                public void setVipRewarddMark(String vipRewarddMark) {
                    this.vipRewarddMark = vipRewarddMark;
                }

                public void setCreatedTime(String createdTime) {
                    this.createdTime = createdTime;
                }

                public void setIconUrl(String iconUrl) {
                    this.iconUrl = iconUrl;
                }

                /**
                 * Writes the same iconUrl field as setIconUrl, so whichever of the two runs last
                 * decides what getIconUrl returns.
                 */
                public void setHeadimgUrl(String iconUrl) {
                    this.iconUrl = iconUrl;
                }

                public void setMoney(String money) {
                    this.money = money;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setCreatedDate(String createdDate) {
                    this.createdDate = createdDate;
                }

                public void setNickName(String nickName) {
                    this.nickName = nickName;
                }
            }
        }
    }
}
