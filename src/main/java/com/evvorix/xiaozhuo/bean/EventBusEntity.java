package com.evvorix.xiaozhuo.bean;

import android.os.Bundle;

/**
 * Pairs a message string with an Android Bundle so both travel as one object. The no-argument
 * constructor leaves both fields null, and the two-argument constructor sets both.
 */
public class EventBusEntity {

    private String msg;
    private Bundle data;

    public EventBusEntity() {

    }

    public Bundle getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setData(Bundle data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public EventBusEntity(String msg, Bundle data) {
        this.msg = msg;
        this.data = data;
    }
}
