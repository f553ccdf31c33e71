/*
 * Holds only the code and message of a task report reply.
 */
package com.evvorix.xiaozhuo.bean;

/**
 * 推送新手任务/完成任务/每日任务上报的结果 (PushTaskPresenter → NewUserTaskView.pushTaskResult).
 */
public class PushNewUserTaskInfo {
    public int code;
    public String message;
}
