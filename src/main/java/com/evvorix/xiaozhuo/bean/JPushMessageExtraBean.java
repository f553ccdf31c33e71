package com.evvorix.xiaozhuo.bean;

/**
 * Wraps a push message. n_extras holds the nested page/notifyType pair, the other fields carry
 * title, content and id.
 */
public class JPushMessageExtraBean {
    public JPushMessageBean n_extras;
    public int rom_type;
    public String n_title;
    public String n_content;
    public String msg_id;
}
