/*
 * Pairs a game id with a rule id, both Strings, fixed at construction because the class declares
 * no setters or getters.
 */
package com.evvorix.xiaozhuo.smallGame.bean.requestBean;

import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo;

public class UploadGameIdAndRuleIdBean extends UploadBaseInfo {
    /**
     * gameId 游戏Id
     * ruleId 规则id
     */

    private String gameId;
    private String ruleId;

    public UploadGameIdAndRuleIdBean(String gameId, String ruleId) {
        this.gameId = gameId;
        this.ruleId = ruleId;
    }
}
