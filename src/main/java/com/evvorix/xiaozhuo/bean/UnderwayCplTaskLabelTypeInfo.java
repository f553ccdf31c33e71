/*
 * Paged response model for labelled CPL task lists: code, message and a DataBean holding play
 * flags, a paging block, a list of labelled groups and a selected label id. Each group holds a
 * title, a label id and a list of task entries. Almost all fields are private behind plain getters
 * and setters that only read or assign. Nothing checks the paging numbers against the list sizes.
 * None of the classes implements Serializable, so Java serialization of an instance fails with
 * NotSerializableException.
 */
package com.evvorix.xiaozhuo.bean;

import java.util.List;

/**
 * Envelope with private code, data and message; before any setter runs they hold 0, null and null.
 */
public class UnderwayCplTaskLabelTypeInfo {
    private int code;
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

    /**
     * isPlay and playMsg are public with no accessors, while the rest of DataBean is private
     * behind getters and setters.
     */
    public static class DataBean {
        public int isPlay;
        public String playMsg;

        /**
         * Returns the stored paging object itself; null until setDataPage is called.
         */
        public DataPageBean getDataPage() {
            return dataPage;
        }

        public void setDataPage(DataPageBean dataPage) {
            this.dataPage = dataPage;
        }

        /**
         * Returns the list reference itself, not a copy, so changes by a caller go straight into
         * this bean.
         */
        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        private DataPageBean dataPage;
        private List<DataListBean> dataList;
        //按钮id
        private int userLableId;

        /**
         * A plain int with no link, in this class, to the lableId values inside dataList; matching
         * them is up to the caller.
         */
        public int getUserLableId() {
            return userLableId;
        }

        public void setUserLableId(int userLableId) {
            this.userLableId = userLableId;
        }

        /**
         * Five independent ints, all 0 until set. The class computes none of them and keeps no
         * relation among totalCount, totalPages, pageSize, nowPage and nextPage, so a caller
         * deciding whether more pages remain must rely on the values as supplied.
         */
        public static class DataPageBean {

            private int totalCount;
            private int totalPages;
            private int nowPage;
            private int nextPage;
            private int pageSize;

            public int getTotalCount() {
                return totalCount;
            }

            public void setTotalCount(int totalCount) {
                this.totalCount = totalCount;
            }

            public int getTotalPages() {
                return totalPages;
            }

            public void setTotalPages(int totalPages) {
                this.totalPages = totalPages;
            }

            public int getNowPage() {
                return nowPage;
            }

            public void setNowPage(int nowPage) {
                this.nowPage = nowPage;
            }

            public int getNextPage() {
                return nextPage;
            }

            public void setNextPage(int nextPage) {
                this.nextPage = nextPage;
            }

            public int getPageSize() {
                return pageSize;
            }

            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
            }
        }

        /**
         * One labelled group: lableId, title and its list of task entries.
         */
        public static class DataListBean {
            //头部按钮
            private int lableId;
            private String title;
            private List<ListBean> list;

            public int getLableId() {
                return lableId;
            }

            public void setLableId(int lableId) {
                this.lableId = lableId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Hands back the stored list, which may be null or empty; callers should check before
             * iterating.
             */
            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * One task row. Every field is private and reached only through the accessors below,
             * which neither validate nor convert.
             */
            public static class ListBean {
                private int advertTaskType;
                private int taskId;
                private String appName;
                private String subTitle;
                private String iconUrl;
                /**
                 * Reward amounts are kept as strings, so formatting and any arithmetic happen
                 * outside this class.
                 */
                private String totalReward;
                private String currentTaskReward;
                private String currentTask;
                /**
                 * An int flag rather than a boolean; this class doesn't say which values mean VIP.
                 */
                private int isVip;

                public int getAdvertTaskType() {
                    return advertTaskType;
                }

                public void setAdvertTaskType(int advertTaskType) {
                    this.advertTaskType = advertTaskType;
                }

                public int getIsVip() {
                    return isVip;
                }

                public void setIsVip(int isVip) {
                    this.isVip = isVip;
                }

                public int getTaskId() {
                    return taskId;
                }

                public void setTaskId(int taskId) {
                    this.taskId = taskId;
                }

                public String getAppName() {
                    return appName;
                }

                public void setAppName(String appName) {
                    this.appName = appName;
                }

                public String getSubTitle() {
                    return subTitle;
                }

                public void setSubTitle(String subTitle) {
                    this.subTitle = subTitle;
                }

                public String getIconUrl() {
                    return iconUrl;
                }

                public void setIconUrl(String iconUrl) {
                    this.iconUrl = iconUrl;
                }

                public String getTotalReward() {
                    return totalReward;
                }

                public void setTotalReward(String totalReward) {
                    this.totalReward = totalReward;
                }

                public String getCurrentTaskReward() {
                    return currentTaskReward;
                }

                public void setCurrentTaskReward(String currentTaskReward) {
                    this.currentTaskReward = currentTaskReward;
                }

                public String getCurrentTask() {
                    return currentTask;
                }

                public void setCurrentTask(String currentTask) {
                    this.currentTask = currentTask;
                }
            }
        }
    }
}
