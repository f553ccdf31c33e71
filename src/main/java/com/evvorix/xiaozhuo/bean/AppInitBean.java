/*
 * Holds an initialisation result: a code, a message and an Extra payload of many feature switches,
 * counts and texts, plus a nested ReadOldUserBackInfo. Most fields are public and read directly,
 * while a few private ones go through getters and setters; both kinds are plain storage with no
 * logic. data starts as an empty Extra, so reading data fields on a fresh object does not fail
 * unless data is later replaced with null.
 */
package com.evvorix.xiaozhuo.bean;

/**
 * @Description: App初始化
 */
public class AppInitBean {

    public int code;
    public String message;
    /**
     * Initialised eagerly so the defaults below are readable before anything is assigned.
     */
    public Extra data = new Extra();


    public static class Extra {

        public int voiceIsShow = 0;  //是否展示语音条
        public int voiceUserId = 0;  //用户id
        /**
         * Boxed Long, unlike the int fields, so it can be set to null; unboxing a null value into
         * a long throws NullPointerException.
         */
        public Long voicePeriodTime = 0L; //时长

        public int isShowWeekRank = 0;//是否显示充值周榜单
        public int isShowWeekRankFloat;//是否显示充值周榜单浮窗
        /**
         * Defaults to an empty string rather than null, so string calls on it need no null check
         * unless it is reassigned.
         */
        public String weekRankUrl = "";//充值周榜单地址

        private int signNumber = 0;

        //-----------------------以下是书豆相关功能设置-------------------
        public int isStart;//是否开启 0否 1是
        public int exceptionClockTime;//异常处理点击次数
        public int isNeedStartFileCheck;//是否开启文件检测
        public int isNeedPeckPacket;//啄取功能开关：1开启 0关闭


        public int todayIsFinishSign;//0未签到，1已签到
        public int underwayTaskCount;//未处理任务数量
        public int waitReceiveLuckyBags;//待领取福袋数量

        public int isShowVideoGuide;
        public boolean redPacketGroupStatus; // 猜歌是否为进行中，或未付款已创建订单状态
        public String viewVideoToast;//首页观看视频领现金toast文案
        /**
         * Stays null when unset; the fallback to a default title described in its comment is not
         * done in this class.
         */
        public String firstPeckGuideTitle;//标题，在新手任务完成时显示，若为空，取默认
        public String firstPeckGuideDesc;//描述，在新手任务完成时显示，若为空，取默认
        public String firstPeckGuideDescLight;//描述中需加粗字段

        public String cpaGuideDesc;
        public String cpaGuideDescLight;
        public int isCanEncashTen;//是否可用10元提现

        public int isCanStartTask;//是否有可执行的CPL任务
        public int isOpenClockViewVideo;  //是否开启观看视频领金币
        private boolean newCplWeekRank;
        // 启用配置，0=关闭，1=开启
        public int isOpenClientEverydayH5DownloadCache;//是否下载H5
        public int isOpenNotify;//开关是否开启通知栏
        private boolean isNeedAlipayAuth = false;
        private int isAMaster;


        //阅读模块
        private String readMoney;
        /**
         * Public and also reachable through a getter and setter; it is null until assigned, so
         * callers of getReadOldUserBackInfo must check for null.
         */
        public ReadOldUserBackInfo readOldUserBackInfo;
        //余额充值未使用通知
        private int leftBalancePacketNum = 0;
        public int isShowSignPop;//是否显示签到弹窗
        public int isJumpSignPage;//是否跳转签到页面


        public int getIsAMaster() {
            return isAMaster;
        }

        public int getLeftBalancePacketNum() {
            return leftBalancePacketNum;
        }

        public String getReadMoney() {
            return readMoney;
        }

        public ReadOldUserBackInfo getReadOldUserBackInfo() {
            return readOldUserBackInfo;
        }


        public int getSignNumber() {
            return signNumber;
        }

        public boolean isNeedAlipayAuth() {
            return isNeedAlipayAuth;
        }

        public boolean isNewCplWeekRank() {
            return newCplWeekRank;
        }

        public void setIsAMaster(int isAMaster) {
            this.isAMaster = isAMaster;
        }

        public void setLeftBalancePacketNum(int leftBalancePacketNum) {
            this.leftBalancePacketNum = leftBalancePacketNum;
        }

        public void setNewCplWeekRank(boolean newCplWeekRank) {
            this.newCplWeekRank = newCplWeekRank;
        }

        public void setReadMoney(String readMoney) {
            this.readMoney = readMoney;
        }

        public void setReadOldUserBackInfo(ReadOldUserBackInfo readOldUserBackInfo) {
            this.readOldUserBackInfo = readOldUserBackInfo;
        }

        public void setSignNumber(int signNumber) {
            this.signNumber = signNumber;
        }
    }

    public static class ReadOldUserBackInfo {
        /**
         * Plain int with no lower bound enforced here, so zero or negative values pass through
         * unchanged.
         */
        public int leftTime;//距离任务截止时间秒数
        public String rewardMoney;//任务要返还的金额

        public int getLeftTime() {
            return leftTime;
        }

        public String getRewardMoney() {
            return rewardMoney;
        }

        public void setLeftTime(int leftTime) {
            this.leftTime = leftTime;
        }

        public void setRewardMoney(String rewardMoney) {
            this.rewardMoney = rewardMoney;
        }
    }

}
