/*
 * Delivers task data and underway task data as an index plus an Object the implementer must cast.
 */
package com.evvorix.xiaozhuo.view;

import com.evvorix.xiaozhuo.base.BaseView;

public interface TaskListView extends BaseView {


    //获取到任务数据成功
    void getTaskDataSuccess(int index, Object listBean);

    void getUnderwayTaskDataSuccess(int index, Object listBean);
}
