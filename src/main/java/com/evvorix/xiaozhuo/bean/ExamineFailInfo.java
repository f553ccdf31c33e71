/*
 * Holds a code, a message and an array of failure items with four public String fields each; data
 * stays null until something fills it.
 */
package com.evvorix.xiaozhuo.bean;

/**
 * description：审核失败导致的审核异常弹窗信息
 */
public class ExamineFailInfo {

    public int code;
    public FailExamineItem[] data;
    public String message;

    public static class FailExamineItem {
        public String failMsg ;
        public String failReason;
        public String iconUrl ;
        public String itemName;
    }
}
