/*
 * Holds one day's row of a task reward list as mutable fields with getters and setters; the task
 * screens fill it and the adapter reads it. Strings start empty, and the flags start false or 0.
 */
package com.evvorix.xiaozhuo.bean;

/**
 * 一天的任务奖励 (CPA 奖励列表的一行): built by the task screens from taskList, shown by
 * CpaTaskRewardAdapter.
 */
public class CpaTaskRewardBean {
    private String date = "";
    private String reward = "";
    private int status;
    private boolean receiver;
    private int taskId;
    private String taskLimitDesc = "";
    private boolean today;
    private int dateCompare;
    /**
     * highlight, today and receiver are independent booleans; setting one does not change the
     * others.
     */
    private boolean highlight;

    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getReward() { return reward; }
    public void setReward(String reward) { this.reward = reward; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    /**
     * getReceiver and isReceiver return the same field, so Kotlin sees both a receiver and an
     * isReceiver property, and setReceiver writes the value that both read.
     */
    public boolean getReceiver() { return receiver; }
    public boolean isReceiver() { return receiver; }
    public void setReceiver(boolean receiver) { this.receiver = receiver; }
    public int getTaskId() { return taskId; }
    public void setTaskId(int taskId) { this.taskId = taskId; }
    public String getTaskLimitDesc() { return taskLimitDesc; }
    public void setTaskLimitDesc(String taskLimitDesc) { this.taskLimitDesc = taskLimitDesc; }
    public boolean isToday() { return today; }
    public void setToday(boolean today) { this.today = today; }
    public int getDateCompare() { return dateCompare; }
    public void setDateCompare(int dateCompare) { this.dateCompare = dateCompare; }
    public boolean isHighlight() { return highlight; }
    public void setHighlight(boolean highlight) { this.highlight = highlight; }
}
