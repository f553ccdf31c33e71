/*
 * Callback interface with one method delivering the result of a new-user task request.
 */
package com.evvorix.xiaozhuo.view;

import com.evvorix.xiaozhuo.base.BaseView;
import com.evvorix.xiaozhuo.bean.PushNewUserTaskInfo;

public interface NewUserTaskView extends BaseView {

    //获取新手任务结果
    void pushTaskResult(PushNewUserTaskInfo taskInfo);
}
