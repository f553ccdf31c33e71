/*
 * Holds a code and message around a DataBean describing CPL stages: the current stage, a list of
 * all stages, a reward dimension id and name, a top title, and a list of ranked rule rows that
 * each carry their own list of users. NowStageBean and StageListBean declare the same four string
 * fields but are separate types, so a stage taken from the list cannot be stored as the current
 * stage without copying each field. ListBean mixes int ids and times with a string settlement time
 * and holds its user list by reference. All types are plain holders with nothing validated or
 * derived.
 */
package com.evvorix.xiaozhuo.bean;

import java.util.List;

public class CPLStageListInfo {

    private int code;
    /**
     * Null until setData is called; nested getters must guard against it.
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
         * Null until set and independent of stageList; nothing checks that it matches an entry in
         * that list.
         */
        private NowStageBean nowStage;
        private String topTitle;
        /**
         * An int id paired with a separate name string; the two are set separately and are not
         * kept in step.
         */
        private int cplRewardDimensionId;
        private String cplRewardDimensionName;
        /**
         * The list reference itself is stored and returned, so the caller and this object share
         * it.
         */
        private List<StageListBean> stageList;
        /**
         * Null until setList is called; it holds ListBean rows, a different type from the entries
         * in stageList.
         */
        private List<ListBean> list;

        public int getCplRewardDimensionId() {
            return cplRewardDimensionId;
        }

        public String getCplRewardDimensionName() {
            return cplRewardDimensionName;
        }

        public List<ListBean> getList() {
            return list;
        }

        public NowStageBean getNowStage() {
            return nowStage;
        }

        public List<StageListBean> getStageList() {
            return stageList;
        }

        public String getTopTitle() {
            return topTitle;
        }

        public void setCplRewardDimensionId(int cplRewardDimensionId) {
            this.cplRewardDimensionId = cplRewardDimensionId;
        }

        public void setCplRewardDimensionName(String cplRewardDimensionName) {
            this.cplRewardDimensionName = cplRewardDimensionName;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setNowStage(NowStageBean nowStage) {
            this.nowStage = nowStage;
        }

        public void setStageList(List<StageListBean> stageList) {
            this.stageList = stageList;
        }

        public void setTopTitle(String topTitle) {
            this.topTitle = topTitle;
        }

        /**
         * Every field is a string, including stage and rule count, so ordering by stage needs
         * parsing first: compared as strings, "10" sorts before "9".
         */
        public static class StageListBean {

            /**
             * appId is a string here but an int in ListBean, so matching a ListBean to its stage
             * needs a conversion, for example Integer.parseInt("12") == 12.
             */
            private String appId;
            private String stage;
            private String stageText;
            private String ruleCount;

            public String getAppId() {
                return appId;
            }

            public String getRuleCount() {
                return ruleCount;
            }

            public String getStage() {
                return stage;
            }

            public String getStageText() {
                return stageText;
            }

            public void setAppId(String appId) {
                this.appId = appId;
            }

            public void setRuleCount(String ruleCount) {
                this.ruleCount = ruleCount;
            }

            public void setStage(String stage) {
                this.stage = stage;
            }

            public void setStageText(String stageText) {
                this.stageText = stageText;
            }
        }

        /**
         * Same four string fields as StageListBean but a distinct class, so code handling both
         * must treat them separately.
         */
        public static class NowStageBean {

            private String appId;
            private String stage;
            private String stageText;
            private String ruleCount;

            public String getAppId() {
                return appId;
            }

            public String getRuleCount() {
                return ruleCount;
            }

            public String getStage() {
                return stage;
            }

            public String getStageText() {
                return stageText;
            }

            public void setAppId(String appId) {
                this.appId = appId;
            }

            public void setRuleCount(String ruleCount) {
                this.ruleCount = ruleCount;
            }

            public void setStage(String stage) {
                this.stage = stage;
            }

            public void setStageText(String stageText) {
                this.stageText = stageText;
            }
        }

        /**
         * One ranked rule row; ints default to 0, while the strings and userList default to null
         * when unset.
         */
        public static class ListBean {

            /**
             * Raw int with no range check and no uniqueness check across rows.
             */
            private int rankNum;
            private String title;
            private String description;
            /**
             * Kept as a string while startTime and deadline are ints, so comparing them needs a
             * conversion first.
             */
            private String settlementTime;
            /**
             * startTime and deadline are plain ints; nothing checks that startTime is not after
             * deadline.
             */
            private int startTime;
            private int deadline;
            private int appId;
            private int stage;
            private int listId;
            /**
             * An int here, while the reward amounts in the other classes of this package are
             * strings; it reads as 0 when unset.
             */
            private int rewardMoney;
            /**
             * Rule and dimension ids are stored independently of DataBean's cplRewardDimensionId;
             * nothing ties a row to that outer dimension.
             */
            private int cplRewardRuleId;
            private int cplRewardRulesDimensionId;
            /**
             * Null until setUserList is called; the same list object that was passed in is
             * returned.
             */
            private List<UserListBean> userList;

            public int getAppId() {
                return appId;
            }

            public int getCplRewardRuleId() {
                return cplRewardRuleId;
            }

            public int getCplRewardRulesDimensionId() {
                return cplRewardRulesDimensionId;
            }

            public int getDeadline() {
                return deadline;
            }

            public String getDescription() {
                return description;
            }

            public int getListId() {
                return listId;
            }

            public int getRankNum() {
                return rankNum;
            }

            public int getRewardMoney() {
                return rewardMoney;
            }

            public String getSettlementTime() {
                return settlementTime;
            }

            public int getStage() {
                return stage;
            }

            public int getStartTime() {
                return startTime;
            }

            public String getTitle() {
                return title;
            }

            public List<UserListBean> getUserList() {
                return userList;
            }

            public void setAppId(int appId) {
                this.appId = appId;
            }

            public void setCplRewardRuleId(int cplRewardRuleId) {
                this.cplRewardRuleId = cplRewardRuleId;
            }

            public void setCplRewardRulesDimensionId(int cplRewardRulesDimensionId) {
                this.cplRewardRulesDimensionId = cplRewardRulesDimensionId;
            }

            public void setDeadline(int deadline) {
                this.deadline = deadline;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setListId(int listId) {
                this.listId = listId;
            }

            public void setRankNum(int rankNum) {
                this.rankNum = rankNum;
            }

            public void setRewardMoney(int rewardMoney) {
                this.rewardMoney = rewardMoney;
            }

            public void setSettlementTime(String settlementTime) {
                this.settlementTime = settlementTime;
            }

            public void setStage(int stage) {
                this.stage = stage;
            }

            public void setStartTime(int startTime) {
                this.startTime = startTime;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUserList(List<UserListBean> userList) {
                this.userList = userList;
            }

            /**
             * Two string fields; reciveTime is text and is not parsed here.
             */
            public static class UserListBean {

                private String accountUserName;
                private String reciveTime;

                public String getAccountUserName() {
                    return accountUserName;
                }

                public String getReciveTime() {
                    return reciveTime;
                }

                public void setAccountUserName(String accountUserName) {
                    this.accountUserName = accountUserName;
                }

                public void setReciveTime(String reciveTime) {
                    this.reciveTime = reciveTime;
                }
            }
        }
    }
}
