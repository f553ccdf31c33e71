/*
 * Starts task-related server calls and hands each reply to a TaskView. Three request paths are
 * mixed. The shared TaskRequest model reports through SessionCallback handlers, which also carry
 * session outcomes such as bindPhone, loginOut and resetLogin. Static ApiRequest.postForObject or
 * postForStatus calls report through a DataCallback. Mobile binding uses a raw OkHttpUtils form
 * post whose reply is parsed here. Every handler that touches the view checks getView() for null
 * first, so a reply arriving after the view detaches is discarded. The presenter keeps no per-call
 * state of its own, so its methods may be called in any order.
 */
package com.evvorix.xiaozhuo.presenter;

import com.evvorix.xiaozhuo.api.TaskRequest;
import com.evvorix.xiaozhuo.base.BasePresenter;
import com.evvorix.xiaozhuo.bean.AuthDeviceStatusInfo;
import com.evvorix.xiaozhuo.bean.BaseInfo;
import com.evvorix.xiaozhuo.bean.CPLGetAwardInfo;
import com.evvorix.xiaozhuo.bean.CPLStageListInfo;
import com.evvorix.xiaozhuo.bean.CPLTaskSyncAccountInfo;
import com.evvorix.xiaozhuo.bean.TaskStatusInfo;
import com.evvorix.xiaozhuo.bean.UserInfo;
import com.evvorix.xiaozhuo.bean.responseBean.DayRankResponseBean;
import com.evvorix.xiaozhuo.bean.responseBean.ReceiveKeepTaskInfo;
import com.evvorix.xiaozhuo.bean.responseBean.RespRewardBean;
import com.evvorix.xiaozhuo.bean.responseBean.UploadRechargeExplainBean;
import com.evvorix.xiaozhuo.bean.uploadBean.ReceiveKeepTaskBean;
import com.evvorix.xiaozhuo.bean.uploadBean.ReqDayRankBean;
import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo;
import com.evvorix.xiaozhuo.bean.uploadBean.UploadCplItemAwardInfo;
import com.evvorix.xiaozhuo.bean.uploadBean.UploadMobileTokenInfo;
import com.evvorix.xiaozhuo.bean.uploadBean.UploadReceiveDayRankBean;
import com.evvorix.xiaozhuo.bean.uploadBean.UploadTaskIdAndRuleIdBean;
import com.evvorix.xiaozhuo.bean.uploadBean.UploadTaskStatusInfo;
import com.evvorix.xiaozhuo.bean.uploadBean.UploadType;
import com.evvorix.xiaozhuo.callback.DataCallback;
import com.evvorix.xiaozhuo.callback.IndexedSessionCallback;
import com.evvorix.xiaozhuo.callback.SessionCallback;
import com.evvorix.xiaozhuo.navigation.ApiUrls;
import com.evvorix.xiaozhuo.utils.ApiRequest;
import com.evvorix.xiaozhuo.utils.JsonUtil;
import com.evvorix.xiaozhuo.utils.NetworkHelper;
import com.evvorix.xiaozhuo.view.TaskView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class TaskPresenter6 extends BasePresenter<TaskView> {
    /**
     * A single TaskRequest serves every model-based call of this presenter. It is final, so it is
     * never reassigned.
     */
    private final TaskRequest taskModel = new TaskRequest();

    /**
     * The bean gets taskId and ruleId plus two fixed values, 3 and 0, which are passed as they
     * stand. ApiRequest is told to parse the reply into ReceiveKeepTaskInfo, which onDataLoaded
     * then casts and hands to checkReceiveKeepTask.
     */
    public void receiveKeepTask(int taskId,int ruleId){
        //准备要上传的数据
        ReceiveKeepTaskBean bean = new ReceiveKeepTaskBean(taskId,3,ruleId,0);
        String jsonData = JsonUtil.toJsonString(bean);
        ApiRequest.postForObject(ApiUrls.RECEIVE_KEEP_TASK, jsonData, new DataCallback() {
            @Override
            public void onDataLoaded(Object data) {
                if (getView()==null)
                    return;
                getView().checkReceiveKeepTask((ReceiveKeepTaskInfo) data);
            }

            // In every DataCallback failure handler of this class, the numeric status is dropped
            // and only the message reaches the view.
            @Override
            public void getDataFail(String message, int status) {
                if (getView()==null)
                    return;
                getView().getDataFail(message);
            }
        }, ReceiveKeepTaskInfo.class);
    }

    /**
     * 获取所有保持任务状态数据
     * @param taskId
     */
    public void loadTaskInfo(int taskId){
        // Only bindPhone, getDataError, getDataFail, loginOut and resetLogin reach the view here.
        // The onDataLoaded and versionUpdate handlers have empty bodies, so a successful reply
        // changes nothing on screen.
        taskModel.keepTask(taskId, new SessionCallback() {
            @Override
            public void onDataLoaded(Object data) {
                
            }

            @Override
            public void bindPhone() {
                if (getView()==null)
                    return;
                getView().bindPhone();
            }

            @Override
            public void versionUpdate() {

            }

            @Override
            public void getDataError(String message) {
                if (getView()==null)
                    return;
                getView().getDataError(message);
            }

            @Override
            public void getDataFail(String message) {
                if (getView()==null)
                    return;
                getView().getDataFail(message);
            }

            @Override
            public void loginOut(String message) {
                if (getView()==null)
                    return;
                getView().loginOut(message);
            }

            @Override
            public void resetLogin() {
                if (getView()==null)
                    return;
                getView().resetLogin();
            }
        });
    }


    /**
     * Unlike most methods here, the ids arrive as Strings and are passed on unchanged to
     * getStageList.
     */
    public void loadStageList(String taskId,String ruleId) {

        taskModel.getStageList(taskId, ruleId, new SessionCallback() {
            @Override
            public void onDataLoaded(Object data) {
                // The payload must be a CPLStageListInfo for this cast to succeed.
                if (getView()==null)
                    return;
                //下发数据
                getView().setStageList((CPLStageListInfo) data);
            }

            @Override
            public void bindPhone() {
                if (getView()==null)
                    return;
                getView().bindPhone();
            }

            @Override
            public void versionUpdate() {

            }

            @Override
            public void getDataError(String message) {
                if (getView()==null)
                    return;
                getView().getDataError(message);
            }

            @Override
            public void getDataFail(String message) {
                if (getView()==null)
                    return;
                getView().getDataFail(message);
            }

            @Override
            public void loginOut(String message) {
                if (getView() == null)
                    return;
                getView().loginOut(message);
            }

            @Override
            public void resetLogin() {
                if (getView() == null)
                    return;
                getView().resetLogin();
            }

        });
    }

    /**
     * 加载任务次数
     * @param taskId
     */
    public void loadCount(int taskId){
        // The model's payload is expected to be an Integer count. Any other type fails the cast
        // before setTaskCount is reached.
        taskModel.checkTaskStatus(taskId, new SessionCallback() {
            @Override
            public void onDataLoaded(Object data) {
                if (getView()==null)
                    return;
                //下发次数
                getView().setTaskCount((Integer) data);
            }

            @Override
            public void bindPhone() {
                if (getView()==null)
                    return;
                getView().bindPhone();
            }

            @Override
            public void versionUpdate() {

            }

            @Override
            public void getDataError(String message) {
                if (getView()==null)
                    return;
                getView().getDataError(message);
            }

            @Override
            public void getDataFail(String message) {
                if (getView()==null)
                    return;
                getView().getDataFail(message);
            }

            @Override
            public void loginOut(String message) {
                if (getView()==null)
                    return;
                getView().loginOut(message);
            }

            @Override
            public void resetLogin() {
                if (getView()==null)
                    return;
                getView().resetLogin();
            }
        });
    }


    /**
     * 领取奖励
     * @param taskId
     * @param ruleId
     * @param id
     */
    public void receiveAward(int taskId,int ruleId,int id){
        // The id and ruleId parameters are captured by the anonymous callback and echoed back with
        // the award. This lets the view tell which item and stage a reply belongs to when several
        // claims are in flight.
        taskModel.getCplItemAward(taskId, ruleId, id, new SessionCallback() {
            @Override
            public void onDataLoaded(Object data) {
                if (getView()==null)
                    return;
                getView().getCplAwardSuccess((CPLGetAwardInfo) data, id, ruleId);
            }

            @Override
            public void bindPhone() {
                if (getView()==null)
                    return;
                getView().bindPhone();
            }

            @Override
            public void versionUpdate() {

            }

            @Override
            public void getDataError(String message) {
                if (getView()==null)
                    return;
                getView().getDataError(message);
            }

            @Override
            public void getDataFail(String message) {
                if (getView()==null)
                    return;
                getView().getDataFail(message);
            }

            @Override
            public void loginOut(String message) {
                if (getView()==null)
                    return;
                getView().loginOut(message);
            }

            @Override
            public void resetLogin() {
                if (getView()==null)
                    return;
                getView().resetLogin();
            }
        });

    }

    /**
     *获取任务进度
     * @param taskId
     * @param ruleId
     */
    public void loadProgress(int taskId,int ruleId){
        // Calls submitTaskRecord, so this sends a record rather than reading progress. A
        // successful reply and getDataFail are both ignored. getDataError and the session outcomes
        // still reach the view.
        taskModel.submitTaskRecord(taskId, ruleId, new SessionCallback() {
            @Override
            public void onDataLoaded(Object data) {
                //上传任务进度完成，不需要操作
            }

            @Override
            public void bindPhone() {
                if (getView()==null)
                    return;
                getView().bindPhone();
            }

            @Override
            public void versionUpdate() {

            }

            @Override
            public void getDataError(String message) {
                if (getView()==null)
                    return;
                getView().getDataError(message);
            }

            @Override
            public void getDataFail(String message) {

            }

            @Override
            public void loginOut(String message) {
                if (getView()==null)
                    return;
                getView().loginOut(message);
            }

            @Override
            public void resetLogin() {
                if (getView()==null)
                    return;
                getView().resetLogin();
            }


        });
    }

    /**
     * 领取任务
     * @param taskId
     */
    public void loadTaskStatus(int taskId){
        // This method, loadTaskDetail and loadTaskState all deliver a TaskStatusInfo, but each one
        // uses a different model call. Here queryTaskStatus feeds setReceiveTaskStatus. The view
        // tells the three apart only by which setter fires.
        taskModel.queryTaskStatus(taskId, new SessionCallback() {
            @Override
            public void onDataLoaded(Object data) {
                if (getView()==null)
                    return;
                getView().setReceiveTaskStatus((TaskStatusInfo) data);
            }

            @Override
            public void bindPhone() {
                if (getView()==null)
                    return;
                getView().bindPhone();
            }

            @Override
            public void versionUpdate() {

            }

            @Override
            public void getDataError(String message) {
                if (getView()==null)
                    return;
                getView().getDataError(message);
            }

            @Override
            public void getDataFail(String message) {
                if (getView()==null)
                    return;
                getView().getDataFail(message);
            }

            @Override
            public void loginOut(String message) {
                if (getView()==null)
                    return;
                getView().loginOut(message);
            }

            @Override
            public void resetLogin() {
                if (getView()==null)
                    return;
                getView().resetLogin();
            }
        });
    }

    /**
     * 加载任务内容
     * @param taskId
     */
    public void loadTaskDetail(int taskId){
        // Uses queryTaskStatusSafe instead of queryTaskStatus. Its result goes to
        // setStartTaskStatus.
        taskModel.queryTaskStatusSafe(taskId, new SessionCallback() {
            @Override
            public void onDataLoaded(Object data) {
                if (getView()==null)
                    return;
                getView().setStartTaskStatus((TaskStatusInfo) data);
            }

            @Override
            public void bindPhone() {
                if (getView()==null)
                    return;
                getView().bindPhone();
            }

            @Override
            public void versionUpdate() {

            }

            @Override
            public void getDataError(String message) {
                if (getView()==null)
                    return;
                getView().getDataError(message);
            }

            @Override
            public void getDataFail(String message) {
                if (getView()==null)
                    return;
                getView().getDataFail(message);
            }

            @Override
            public void loginOut(String message) {
                if (getView()==null)
                    return;
                getView().loginOut(message);
            }

            @Override
            public void resetLogin() {
                if (getView()==null)
                    return;
                getView().resetLogin();
            }
        });
    }
    /**
     * 获取任务状态
     * @param taskId
     */
    public void loadTaskState(int taskId){
        // Uses queryTaskInfo. Its result goes to setFinishTaskStatus, the third of the
        // TaskStatusInfo setters.
        taskModel.queryTaskInfo(taskId, new SessionCallback() {
            @Override
            public void onDataLoaded(Object data) {
                if (getView()==null)
                    return;
                getView().setFinishTaskStatus((TaskStatusInfo) data);
            }

            @Override
            public void bindPhone() {
                if (getView()==null)
                    return;
                getView().bindPhone();
            }

            @Override
            public void versionUpdate() {

            }

            @Override
            public void getDataError(String message) {
                if (getView()==null)
                    return;
                getView().getDataError(message);
            }

            @Override
            public void getDataFail(String message) {
                if (getView()==null)
                    return;
                getView().getDataFail(message);
            }

            @Override
            public void loginOut(String message) {
                if (getView()==null)
                    return;
                getView().loginOut(message);
            }

            @Override
            public void resetLogin() {
                if (getView()==null)
                    return;
                getView().resetLogin();
            }
        });
    }


    /**
     * 查询手机号码状态
     */
    public void checkMobileStatus(){
        // The body is built from a default-constructed UploadBaseInfo, so it carries only what
        // that constructor sets.
        UploadBaseInfo uploadBaseInfo = new UploadBaseInfo();
        String jsonData = JsonUtil.toJsonString(uploadBaseInfo);
        ApiRequest.postForObject(ApiUrls.AUTH_DEVICE_STATUS, jsonData, new DataCallback() {
            @Override
            public void onDataLoaded(Object data) {
                if (getView()==null)
                    return;
                // The reply was parsed into AuthDeviceStatusInfo by ApiRequest, given the class
                // passed below.
                getView().updateMobileStatus((AuthDeviceStatusInfo) data);
            }

            @Override
            public void getDataFail(String message, int status) {
                if (getView()==null)
                    return;
                getView().getDataFail(message);
            }
        }, AuthDeviceStatusInfo.class);
    }

    /**
     * 绑定手机号码
     * @param token
     */
    public void bindMobile(String token){
        UploadMobileTokenInfo uploadMobileTokenInfo = new UploadMobileTokenInfo(token);
        String jsonData = JsonUtil.toJsonString(uploadMobileTokenInfo);
        // This bypasses ApiRequest and posts directly. The JSON string is sent as the single form
        // field "data", and the raw response text is examined in onResponse.
        OkHttpUtils.post()
                .url(ApiUrls.BIND_MOBILE)
                .addParams("data", jsonData)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        if (getView()==null)
                            return;
                        // A reply counts as success only if its code is 200 and it parses into a
                        // non-null UserInfo. For example, code 200 with an unparseable body falls
                        // through to getDataFail, and code 500 goes straight there. In both cases
                        // the view gets the server's message.
                        if (JsonUtil.getCode(response)==200){
                            UserInfo bean = JsonUtil.parseObject(response,UserInfo.class);
                            if (bean!=null){
                                if (getView()!=null){
                                    getView().getMobileResult(bean);
                                }
                                return;
                            }
                        }
                        if (getView()!=null){
                            getView().getDataFail(JsonUtil.getMessage(response));
                        }
                    }

                    // A transport failure reports a fixed string literal through getDataError. The
                    // exception's own text is not shown to the view.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (getView()==null)
                            return;
                        getView().getDataError("\u7f51\u7edc\u8fde\u63a5\u8d85\u65f6\uff0c\u8bf7\u91cd\u8bd5");
                    }
                });
    }

    /**
     * 获取任务结果
     * @param taskId
     * @param ruleId
     * @param ids
     */
    public void loadItems(int taskId,int ruleId,String ids) {
        // IndexedSessionCallback delivers a tag with each payload. The data is forwarded uncast,
        // so the view must choose how to read it by tag. Unlike most model calls in this class,
        // versionUpdate here does reach the view.
        taskModel.startTask(taskId, ruleId, ids, new IndexedSessionCallback() {
            @Override
            public void onDataLoaded(int tag, Object data) {
                if (getView()==null)
                    return;
                getView().setTaskResult(tag,data);
            }

            @Override
            public void bindPhone() {
                if (getView()==null)
                    return;
                getView().bindPhone();
            }

            @Override
            public void versionUpdate() {
                if (getView()==null)
                    return;
                getView().versionUpdate();
            }

            @Override
            public void getDataError(String message) {
                if (getView()==null)
                    return;
                getView().getDataError(message);
            }

            @Override
            public void getDataFail(String message) {
                if (getView()==null)
                    return;
                getView().getDataFail(message);
            }

            @Override
            public void loginOut(String message) {
                if (getView()==null)
                    return;
                getView().loginOut(message);
            }

            @Override
            public void resetLogin() {
                if (getView()==null)
                    return;
                getView().resetLogin();
            }
        });
    }

    public void syncAccount(int taskId,String name) {
        taskModel.syncCplAccount(taskId, name, new SessionCallback() {
            @Override
            public void onDataLoaded(Object data) {
                if (getView()==null)
                    return;
                // The payload must be a CPLTaskSyncAccountInfo for this cast to succeed.
                getView().syncAccountSuccess((CPLTaskSyncAccountInfo) data);
            }

            @Override
            public void bindPhone() {
                if (getView()==null)
                    return;
                getView().bindPhone();
            }

            @Override
            public void versionUpdate() {

            }

            @Override
            public void getDataError(String message) {
                if (getView()==null)
                    return;
                getView().showSuccessMessage(message);
            }

            @Override
            public void getDataFail(String message) {
                if (getView()==null)
                    return;
                getView().showSuccessMessage(message);
            }

            @Override
            public void loginOut(String message) {
                if (getView()==null)
                    return;
                getView().loginOut(message);
            }

            @Override
            public void resetLogin() {
                if (getView()==null)
                    return;
                getView().resetLogin();
            }
        });
    }
    /**
     * 获取页面配置数据
     * @param type
     */
    public void loadReward(int type){
        // The reply is parsed into RespRewardBean, and only its getData() content goes to
        // setRewardData.
        UploadType bean = new UploadType(type);
        String jsonData = JsonUtil.toJsonString(bean);
        ApiRequest.postForObject(ApiUrls.REWARD_BY_TYPE, jsonData, new DataCallback() {
            @Override
            public void onDataLoaded(Object data) {
                if (getView()==null)
                    return;
                RespRewardBean body = (RespRewardBean) data;
                getView().setRewardData(body.getData());
            }

            // Failures here go to showErrorMessage, not getDataFail as elsewhere in this class.
            @Override
            public void getDataFail(String message, int status) {
                if (getView()==null)
                    return;
                getView().showErrorMessage(message);
            }
        }, RespRewardBean.class);
    }

    /**
     * 上传完成任务
     * @param taskId
     * @param ruleId
     */
    public void completeTask(int taskId,int ruleId){
        UploadTaskIdAndRuleIdBean bean = new UploadTaskIdAndRuleIdBean(taskId,ruleId);
        String jsonData = JsonUtil.toJsonString(bean);
        // postForStatus takes no result class, and onDataLoaded ignores its payload. Success hands
        // back the captured taskId and ruleId to setProgress.
        ApiRequest.postForStatus(ApiUrls.COMPLETE_TASK, jsonData, new DataCallback() {
            @Override
            public void onDataLoaded(Object data) {
                if (getView()==null)
                    return;
                getView().setProgress(taskId,ruleId);
            }

            @Override
            public void getDataFail(String message, int status) {
                if (getView()==null)
                    return;
                getView().getDataFail(message);
            }
        });
    }

    /**
     * 查询每日排行比赛情况
     * @param type
     * @param ruleId
     */
    public void loadDayRank(int type, String ruleId) {
        // ruleId stays a String here, while most other ruleId parameters in this class are ints.
        ReqDayRankBean bean = new ReqDayRankBean(type,ruleId);
        String jsonData = JsonUtil.toJsonString(bean);
        ApiRequest.postForObject(ApiUrls.DAY_RANK, jsonData, new DataCallback() {
            @Override
            public void onDataLoaded(Object data) {
                if (getView()==null)
                    return;
                // The parsed DayRankResponseBean is unwrapped, and only its getData() reaches
                // setCplRewardList.
                DayRankResponseBean dayRankResponseBean = (DayRankResponseBean) data;
                getView().setCplRewardList(dayRankResponseBean.getData());
            }

            @Override
            public void getDataFail(String message, int status) {
                if (getView()==null)
                    return;
                getView().getDataFail(message);
            }
        }, DayRankResponseBean.class);
    }

    /**
     * 领取每日排行奖励
     * @param type
     * @param cplId
     */
    public void receiveDayRankReward(int type,String cplId){
        // Both receiveDayRankReward and receiveTopReward report through setRewardResult. The view
        // cannot tell from the call alone which kind of reward arrived.
        UploadReceiveDayRankBean bean = new UploadReceiveDayRankBean(type,cplId);
        String jsonData = JsonUtil.toJsonString(bean);
        ApiRequest.postForObject(ApiUrls.RECEIVE_DAY_RANK, jsonData, new DataCallback() {
            @Override
            public void onDataLoaded(Object data) {
                if (getView()==null)
                    return;
                RespRewardBean body = (RespRewardBean) data;
                getView().setRewardResult(body.getData());
            }

            @Override
            public void getDataFail(String message, int status) {
                if (getView()==null)
                    return;
                getView().getDataFail(message);
            }
        },RespRewardBean.class);
    }
    /**
     * 领取最终奖励
     * @param ruleId
     */
    public void receiveTopReward(int ruleId){
        // The shared task/rule bean is reused with taskId fixed at 0, so only ruleId identifies
        // the reward.
        UploadTaskIdAndRuleIdBean bean = new UploadTaskIdAndRuleIdBean(0,ruleId);
        String jsonData = JsonUtil.toJsonString(bean);
        ApiRequest.postForObject(ApiUrls.RECEIVE_TOP_REWARD, jsonData, new DataCallback() {
            @Override
            public void onDataLoaded(Object data) {
                if (getView()==null)
                    return;
                RespRewardBean body = (RespRewardBean) data;
                getView().setRewardResult(body.getData());
            }

            @Override
            public void getDataFail(String message, int status) {
                if (getView()==null)
                    return;
                getView().getDataFail(message);
            }
        }, RespRewardBean.class);
    }

    /**
     * 上传任务状态
     * @param status
     */
    public void uploadTaskStatus(int status){
        UploadTaskStatusInfo taskStatusInfo = new UploadTaskStatusInfo(status);
        String jsonBody = JsonUtil.toJsonString(taskStatusInfo);
        // No callback is given, so nothing in this presenter reacts to the reply or to a failure.
        NetworkHelper.postRequest(ApiUrls.UPLOAD_TASK_STATUS, jsonBody, null);
    }

    /**
     * 上传宝箱奖励
     * @param gid
     */
    public void uploadAwardItem(int gid){
        UploadCplItemAwardInfo uploadCplItemAwardInfo = new UploadCplItemAwardInfo(gid);
        String jsonData = JsonUtil.toJsonString(uploadCplItemAwardInfo);
        // Like uploadTaskStatus, this passes no callback, so the result of the upload is never
        // delivered to the view.
        ApiRequest.postForStatus(ApiUrls.UPLOAD_AWARD_ITEM, jsonData, null);
    }

    /**
     * 统计充值比赛的充值界面
     * @param ruleId
     */
    public void uploadRechargeExplain(int ruleId){
        UploadRechargeExplainBean bean = new UploadRechargeExplainBean(ruleId);
        String jsonData = JsonUtil.toJsonString(bean);
        // Both handlers are empty, so the reply, parsed as BaseInfo, is discarded and nothing is
        // reported back to the view.
        ApiRequest.postForObject(ApiUrls.UPLOAD_RECHARGE_EXPLAIN, jsonData, new DataCallback() {
            @Override
            public void onDataLoaded(Object data) {

            }

            @Override
            public void getDataFail(String message, int status) {

            }
        }, BaseInfo.class);
    }
}
