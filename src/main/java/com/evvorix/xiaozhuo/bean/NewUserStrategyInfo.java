/*
 * Holds a response as public fields whose DataBean nests a button bean, a lock pop bean, a task
 * pop bean and a list of RewardBean entries. RewardBean can hold its own LockPopBean and a child
 * list of RewardBean, so rewards form a tree of any depth.
 */
package com.evvorix.xiaozhuo.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewUserStrategyInfo {

    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {

        public String bottomDesc;
        public String quickReward;
        public String title;
        public int isTalent;
        public String topBg;
        public String bubble;
        public BottomBtnBean btnArr;
        public List<RewardBean> rewardList;
        public LockPopBean lockPop;
        public TaskPop taskPop;
    }

    public static class TaskPop {
        public String centerTitle;
        public String centerTitleHighlight;
        public String bottom;
        public String bottomHighlight;
        public String topTitle;
        public String topTitleHighlight;
        public String buttonText;
    }

    public static class BottomBtnBean {
        public int type;
        public String desc;
        public String bubble;
    }

    public static class RewardBean {

        public int level;
        public int type;
        /**
         * Gson reads the JSON key otherStatus into this field, so a key named status is not mapped
         * here; renaming the field keeps the mapping, but changing the annotation breaks it.
         */
        @SerializedName("otherStatus")
        public int status;
        public String title;
        public String guideTitle;
        public String guideTitleHighlight;
        public String upTitle;
        public String subTitle;
        public String subTitleExtra;
        public String subTitleHighlight;
        public String subTitleExtraHighlight;
        public String typeDesc;
        public LockPopBean lockPop;
        public int isMerge;
        /**
         * A nested list of the same type; code that walks it must handle null and recursion to any
         * depth.
         */
        public List<RewardBean> rewardListChild;
        public String btnDesc;
        public String popSignGuide;
        public String money;

    }

    public static class LockPopBean {
        public String topTitle;
        public String bottomTitle;
        public String buttonText;
        public int lockType;
        public String title;
        public String toast;
    }
}
