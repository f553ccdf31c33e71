/*
 * Callback interface with one method that receives the CPL top task list.
 */
package com.evvorix.xiaozhuo.view;

import com.evvorix.xiaozhuo.base.BaseView;
import com.evvorix.xiaozhuo.bean.CPLTopListInfo;

public interface CplTopView extends BaseView {
    //设置cpl任务
    void setCPLTopTaskList(CPLTopListInfo cplTopListInfo);
}
