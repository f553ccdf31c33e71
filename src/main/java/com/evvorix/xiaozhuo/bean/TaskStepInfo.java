/*
 * One step of a task, shown as text with a success flag. Both are set in the constructor, and
 * either may later be changed through its setter.
 */
package com.evvorix.xiaozhuo.bean;

public class TaskStepInfo {
    private String text;
    private boolean isSuccess;

    public TaskStepInfo(String text, boolean isSuccess) {
        this.text = text;
        this.isSuccess = isSuccess;
    }

    public String getText() {
        return text;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public void setText(String text) {
        this.text = text;
    }
}
