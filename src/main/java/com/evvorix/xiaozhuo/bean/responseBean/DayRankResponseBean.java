package com.evvorix.xiaozhuo.bean.responseBean;

import com.evvorix.xiaozhuo.bean.TaskInfo;

/**
 * 日榜 (DAY_RANK): the day-rank reward dimension of a CPL task, shown as a reward list on the CPL
 * task page (TaskView.setCplRewardList).
 */
public class DayRankResponseBean {
    private int code;
    private String message;
    private TaskInfo.DataBean.ContentDataBean.CplRuleBean.CplRewardListBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public TaskInfo.DataBean.ContentDataBean.CplRuleBean.CplRewardListBean getData() {
        return data;
    }
}
