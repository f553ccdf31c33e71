package com.evvorix.xiaozhuo.smallGame.bean.responseBean;

/**
 * 限时小游戏试玩奖励: the reward money granted for the play time just reported.
 */
public class GetSmallGameLimitTimeAwardBean {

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

    public static class DataBean {

        private String rewardMoney;// 获得的红包金额

        public String getRewardMoney() {
            return rewardMoney;
        }
    }
}
