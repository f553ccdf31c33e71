/*
 * Callback interface delivering underway CPL task data, plus a success flag paired with an index
 * for a task state update.
 */
package com.evvorix.xiaozhuo.view;

import com.evvorix.xiaozhuo.base.BaseView;
import com.evvorix.xiaozhuo.bean.UnderwayCplTaskNewInfo;

public interface CplTaskView extends BaseView {

    //设置cpl任务
    void setUnderwayCplTask(UnderwayCplTaskNewInfo underwayCplList);
    //设置cpl任务状态
    void setCplTaskState(boolean isSuccess ,int index);
}
