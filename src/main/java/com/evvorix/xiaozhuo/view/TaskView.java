/*
 * Callback interface for a task screen: it receives task status changes for starting, finishing
 * and receiving, success and error messages, CPL account sync, stage lists and award results,
 * video red-packet reward data, mobile and device status, and progress updates for a button.
 */
package com.evvorix.xiaozhuo.view;

import com.evvorix.xiaozhuo.base.BaseView;
import com.evvorix.xiaozhuo.bean.AuthDeviceStatusInfo;
import com.evvorix.xiaozhuo.bean.CPLGetAwardInfo;
import com.evvorix.xiaozhuo.bean.CPLStageListInfo;
import com.evvorix.xiaozhuo.bean.CPLTaskSyncAccountInfo;
import com.evvorix.xiaozhuo.bean.TaskInfo;
import com.evvorix.xiaozhuo.bean.TaskStatusInfo;
import com.evvorix.xiaozhuo.bean.UserInfo;
import com.evvorix.xiaozhuo.bean.responseBean.ReceiveKeepTaskInfo;
import com.evvorix.xiaozhuo.bean.responseBean.RespRewardBean;

public interface TaskView extends BaseView {

    //显示"开始执行"
    void setStartTaskStatus(TaskStatusInfo info);

    //显示"结束领取"
    void setFinishTaskStatus(TaskStatusInfo info);

    //显示提示信息
    void showErrorMessage(String message);

    //获取到cpl任务提交后返回的跟踪
    void setTaskCount(int count);

    void showSuccessMessage(String message);

    /**
     * The response arrives as an untyped Object, so implementers must cast it to the type they
     * expect.
     */
    void setTaskResult(int adType, Object response);

    void checkReceiveKeepTask(ReceiveKeepTaskInfo info);

    void getMobileResult(UserInfo info);

    void setReceiveTaskStatus(TaskStatusInfo info);

    void syncAccountSuccess(CPLTaskSyncAccountInfo syncAccountInfo);

    void getCplAwardSuccess(CPLGetAwardInfo cplAwardInfo, int adType, int id);

    /**
     * Takes a deeply nested type from TaskInfo, which ties implementers to that bean's structure.
     */
    void setCplRewardList(TaskInfo.DataBean.ContentDataBean.CplRuleBean.CplRewardListBean cplRuleBean);

    //设置视频红包任务奖励数据
    void setRewardData(RespRewardBean.Data data);

    void updateMobileStatus(AuthDeviceStatusInfo info);

    void setRewardResult(RespRewardBean.Data data);

    /**
     * Both btn and progress are plain ints whose ranges this interface does not constrain.
     */
    void setProgress(int btn, int progress);
    //设置链路请求到的阶段信息
    void setStageList(CPLStageListInfo cplStageListInfo);

}
