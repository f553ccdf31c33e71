/*
 * Holds a response whose data is a list of PeckMainInfo.InComeRankBean. Only getters exist, so no
 * method here sets its private fields.
 */
package com.evvorix.xiaozhuo.bean;

import java.util.List;

public class PeckChildMakeMoneyListDataBean {

    private int code;
    private String message;
    private List<PeckMainInfo.InComeRankBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<PeckMainInfo.InComeRankBean> getData() {
        return data;
    }

}
