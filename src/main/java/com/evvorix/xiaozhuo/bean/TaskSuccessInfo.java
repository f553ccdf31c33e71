/*
 * Serializable response model for a task-completion result: an outer code, message and DataBean
 * payload, with nested types for the day list, merged tasks, popup items and CPL rule details.
 * Nothing here computes or checks values: accessors only read or assign fields, and many fields
 * are public, so either route reaches the same storage. Objects link only by reference from
 * DataBean down to PopItemData, RecTaskData and the two rule types. None of the classes declares
 * serialVersionUID, so Java serialization derives one from each class's structure, and adding or
 * removing a field breaks reading bytes written before the change.
 */
package com.evvorix.xiaozhuo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Outer envelope: code, message and data are private, so the six accessors below are the only way
 * to read or change them.
 */
public class TaskSuccessInfo implements Serializable {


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
     * Until set, code is 0 and data and message are null; nothing here supplies another default.
     */
    private int code;
    private DataBean data;
    private String message;


    /**
     * Mixes public fields, which callers may touch directly, with private fields that have
     * accessors. A few public fields, such as onDay and videoRemark, also have accessors, and both
     * routes reach the same field.
     */
    public static class DataBean implements Serializable{


        /**
         * The array element type lives in another bean class; this field may be null, and nothing
         * here copies it.
         */
        public MyDoubleCardBean.CardBean[] newUserCard;  //新手狂翻倍
        public int onDay;                               //第几天
        public int taskId;
        public List<AllTaskDaysList> allTaskDaysList;

        /**
         * Returns the stored list itself, not a copy, so changes a caller makes to it show up in
         * this bean.
         */
        public List<AllTaskDaysList> getAllTaskDaysList() {
            return allTaskDaysList;
        }

        public void setAllTaskDaysList(List<AllTaskDaysList> allTaskDaysList) {
            this.allTaskDaysList = allTaskDaysList;
        }


        private String errmsg;
        /**
         * shakeCardNum has a getter below but no setter, so the methods shown can't change it from
         * 0.
         */
        private int shakeCardNum;
        private int status;
        private String subtitle;
        private String title;
        /**
         * Kept as text: no parsing or arithmetic happens here, so any caller that needs a number
         * must convert it and handle null.
         */
        private String userPrice;
        public String videoRemark;
        /**
         * Like shakeCardNum, this has a getter but no setter.
         */
        private int changeCardNum;
        private String way;
        /**
         * Public and also reachable through getMergeTaskList/setMergeTaskList; both return or
         * assign the same list reference.
         */
        public List<MergeTaskListBean> mergeTaskList;

        //  cpl 新用户
        public String receiveMoney;
        /**
         * These new-user fields, and isUsedRealCard below, have no accessors and are read and
         * written directly.
         */
        public String receiveAccount;
        public String receiveMethod;
        public String userBalance;
        public int isUsedRealCard;


        public String getErrmsg() {
            return errmsg;
        }

        public void setErrmsg(String errmsg) {
            this.errmsg = errmsg;
        }



        public int getShakeCardNum() {
            return shakeCardNum;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUserPrice() {
            return userPrice;
        }

        public void setUserPrice(String userPrice) {
            this.userPrice = userPrice;
        }

        public String getVideoRemark() {
            return videoRemark;
        }

        public void setVideoRemark(String videoRemark) {
            this.videoRemark = videoRemark;
        }

        public int getChangeCardNum() {
            return changeCardNum;
        }



        public String getWay() {
            return way;
        }

        public void setWay(String way) {
            this.way = way;
        }

        public List<MergeTaskListBean> getMergeTaskList() {
            return mergeTaskList;
        }

        public void setMergeTaskList(List<MergeTaskListBean> mergeTaskList) {
            this.mergeTaskList = mergeTaskList;
        }

        public int getOnDay() {
            return onDay;
        }

        public void setOnDay(int onDay) {
            this.onDay = onDay;
        }

        /**
         * Null unless assigned; when present, the array order is kept exactly as stored, since
         * nothing here sorts or filters it.
         */
        public PopItemData[] rewardPopData; //弹窗数据，非空时按数据顺序
        /**
         * A separate count: nothing keeps it equal to the size of allTaskDaysList or
         * mergeTaskList, so it can disagree with them.
         */
        public int taskListCount;            // 任务数量



        public int getTaskListCount() {
            return taskListCount;
        }

        public void setTaskListCount(int taskListCount) {
            this.taskListCount = taskListCount;
        }

    }

    /**
     * One entry of allTaskDaysList. price and title are public and also have accessors that read
     * and assign the same fields.
     */
    public static class AllTaskDaysList implements Serializable{
        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String price;
        public String title;

    }


    /**
     * Only public fields and no accessors; money stays a string.
     */
    public static class MergeTaskListBean implements Serializable{
        public String money;
        public String title;
    }

    //-------------弹窗 数据通用样式-------------
    public static class PopItemData implements Serializable{
        /**
         * PopItemData fields are all public; only five of them (adCode, adPlat, buttonText,
         * isNeedAlipayAuth, price) also have accessors further down.
         */
        public String tip;                  //提示
        public String uint;                 //单位
        public String title;                //标题
        public String subtitle;             //副标题
        public String rewardMoney;          //可获得奖励数量
        public String buttonText;           //按钮文字
        public int adPlat;                  //广告平台
        public String adCode;               //广告代码
        /**
         * isCanClose, isNeedAlipayAuth and isShowVipButton are ints rather than booleans; this
         * class doesn't define which values count as true.
         */
        public int isCanClose;              //是否可关闭
        public int isNeedAlipayAuth;        //是否需要支付宝授权
        public int isShowVipButton;         //是否展示蓄力加速按钮
        public String price;                //赚的金额
        public String number;
        public String money;
        public String description;          //描述
        public String popDesc;              //描述
        public int popType;                 //弹窗类型
        /**
         * The explicit false matches Java's default for a boolean field, so a freshly built item
         * reports false either way.
         */
        public boolean isCpl=false;                  //CPL
        public String buttonDesc;
        /**
         * Array of rule lines, each a desc paired with descHighlight; null until assigned.
         */
        public RulesBean[] rules;
        public String lightDescription;
        public String lightPopDescription;
        public String popDescription;
        public String rulesTitle;
        /**
         * Despite the name, this holds a single RecTaskData object, not a collection.
         */
        public RecTaskData list;
        /**
         * Both are plain longs with no unit fixed here, and nothing in this class compares or
         * subtracts them.
         */
        public long serverTime;
        public long expireTime;

        public String getAdCode() {
            return adCode;
        }

        public int getAdPlat() {
            return adPlat;
        }

        public String getButtonText() {
            return buttonText;
        }

        public int getIsNeedAlipayAuth() {
            return isNeedAlipayAuth;
        }

        public String getPrice() {
            return price;
        }

        public void setAdCode(String adCode) {
            this.adCode = adCode;
        }

        public void setAdPlat(int adPlat) {
            this.adPlat = adPlat;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        public void setIsNeedAlipayAuth(int isNeedAlipayAuth) {
            this.isNeedAlipayAuth = isNeedAlipayAuth;
        }

        public void setPrice(String price) {
            this.price = price;
        }

    }

    public static class RulesBean implements Serializable{
        public String desc;
        public String descHighlight;
    }

    /**
     * Carries one task rule and one recharge rule; either reference may be null, and nothing
     * checks that both are present.
     */
    public static class RecTaskData implements Serializable{
        public CplTaskRule cplTaskRule;
        public CplRechargeRule cplRechargeRule;
    }

    /**
     * Has the same six fields as CplRechargeRule plus accountDesc and accountDescHighLight. The
     * two types share no supertype, so converting between them means copying field by field.
     */
    public static class CplTaskRule implements Serializable{
        public String ruleId;           //等级ID
        public String remark;
        public String labelDesc;        //排名标签描述
        public String price;                   //价格
        public String priceDesc;        //价格描述
        public String vipRewardDesc;     //VIP描述
        public String accountDesc;       //旧的任务金额显示
        public String accountDescHighLight;    //旧的任务金额高亮显示
    }

    public static class CplRechargeRule implements Serializable{
        public String ruleId;           //等级ID
        public String remark;
        public String labelDesc;        //排名标签描述
        public String price;                   //价格
        public String priceDesc;        //价格描述
        public String vipRewardDesc;     //VIP描述
    }


}
