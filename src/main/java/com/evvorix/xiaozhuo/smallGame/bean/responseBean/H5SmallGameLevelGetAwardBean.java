/*
 * Holds a response with a code, a message and a DataBean carrying a reward amount and reward text,
 * both stored and returned as strings. The outer fields have getters only, while DataBean's two
 * fields can also be set.
 */
package com.evvorix.xiaozhuo.smallGame.bean.responseBean;

public class H5SmallGameLevelGetAwardBean {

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

        private String rewardMoney;
        private String rewardText;

        public String getRewardMoney() {
            return rewardMoney;
        }

        public String getRewardText() {
            return rewardText;
        }

        public void setRewardMoney(String rewardMoney) {
            this.rewardMoney = rewardMoney;
        }

        public void setRewardText(String rewardText) {
            this.rewardText = rewardText;
        }
    }
}
