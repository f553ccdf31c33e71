/*
 * Sign-in reward response. Its envelope's DataBean links to reward lists, label data and task
 * rules through several nested types.
 */
package com.evvorix.xiaozhuo.bean;

public class SignRewardInfo {

    public int code;
    public DataBean data;
    public String message;

    /**
     * All nested types here are non-static inner classes, so code that builds one directly needs
     * an enclosing instance, as in outer.new DataBean().
     */
    public class DataBean {

        public String addRewardMoney;
        public RewardData data;
        public LabelData labelData;
        public String weixinHongbao;
        public String[]
                minilist;
        public int type;

        public int cplTaskId;
        public int status;
    }

    public class RewardData {

        public int todayAddRewardCount;
        /**
         * Each count sits beside its own array. Nothing here ties the count to the array's length.
         */
        public DoubleCardData[] todayAddRewardList;
        public int tomorrowAddRewardCount;
        public DoubleCardData[] tomorrowAddRewardList;
    }

    public class DoubleCardData {

        public String addRewardMoney;
        public String img;
        public int max;
    }

    public class LabelData {

        public String iconUrl;
        public int isVip;
        public String itemName;
        public TaskList taskList;
    }

    public class TaskList {

        public TaskExtraData cplRechargeRule;
        public TaskExtraData cplTaskRule;
    }

    public class TaskExtraData {
        public String addRewardMoney;
        public String price;
        public String remark;
        public String signRemark;
    }
}
