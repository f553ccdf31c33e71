/*
 * Holds the server endpoint addresses as static strings, each formed by appending a relative path
 * to one base address built from the stored port and debug suffix. Java initializes these fields
 * in declaration order during class initialization, so BASE_URL is computed first and the first
 * read of any path constant triggers the settings lookup. Paths that look alike but differ in
 * case, an extra word or a sub-folder are separate endpoints, while quite different names can
 * share one path, so each name has to be checked against its string. SmallGameRankPresenter, for
 * one, passes these strings to ApiRequest as the post target.
 */
package com.evvorix.xiaozhuo.navigation;

import com.evvorix.xiaozhuo.utils.SpUtil;

/**
 * 接口地址 API paths.
 * The base address is read from settings once, when this class loads (switching the debug address
 * takes effect after a restart, as before). On this machine it is the stand-in server on 127.0.0.1
 * (stubs/server): port from the setting {@link #KEY_SERVER_PORT}; the debug address chosen in
 * ChooseDebugAddressActivity ("debug_address_url_suffix" = "" or "2".."11") picks the N-th test
 * environment, which is served on port + N - 1.
 * Several names stand for one endpoint (the callers post the same bean and parse the same reply):
 * they share one path.
 */
public class ApiUrls {
    /** 设置: 服务端口 / server port setting (SpUtil, Integer or its text) */
    public static final String KEY_SERVER_PORT = "api_server_port";
    /**
     * Passed to SpUtil.get as the fallback for KEY_SERVER_PORT. With no debug suffix the base
     * address uses the port unchanged, and with suffix "4" it becomes 8600 + 4 - 1 = 8603.
     */
    public static final int DEFAULT_SERVER_PORT = 8600;

    /**
     * Must stay declared above every path constant: static fields initialize in textual order, so
     * a constant placed above it would read null and produce a string beginning with "null".
     */
    private static final String BASE_URL = getBaseUrl();

    /**
     * The host is fixed in code rather than read from settings, so test environments differ only
     * by port.
     */
    public static String getDomain() {
        return "127.0.0.1";
    }

    /**
     * @return e.g. "http://127.0.0.1:8600/" (ends with "/")
     */
    public static String getBaseUrl() {
        // String.valueOf followed by parseInt accepts the port whether the setting holds an
        // Integer or its decimal text. Any other text throws NumberFormatException. Thrown from
        // the BASE_URL initializer, that becomes an ExceptionInInitializerError, and every later
        // use of ApiUrls in the process fails.
        int port = Integer.parseInt(String.valueOf(SpUtil.get(KEY_SERVER_PORT, DEFAULT_SERVER_PORT)));
        // The value is cast to String, so it has to be stored as text; any other stored type makes
        // the cast throw.
        String suffix = (String) SpUtil.get("debug_address_url_suffix", "");
        // Null and empty both keep the configured port, and suffix "1" keeps it too, since the
        // offset N - 1 is then 0.
        if (suffix != null && !suffix.isEmpty()) {
            // Example: port 8600 with suffix "5" gives 8600 + 5 - 1 = 8604. A non-numeric suffix
            // throws NumberFormatException just as a bad port does.
            port += Integer.parseInt(suffix) - 1;
        }
        // The trailing slash joins the base to the path constants, all of which start with "api/"
        // and carry no leading slash; without it the port would run straight into the path.
        // getBaseUrl re-reads the settings on every call, so a direct call after a settings change
        // can return a different address from the one the constants were built with.
        return "http://" + getDomain() + ":" + port + "/";
    }

    // 设备登录 device login
    public static final String EQUIPMENT_LOGIN_URL = BASE_URL + "api/user/equipmentLogin";
    // 一键登录 token 登录/绑定 (UploadMobileTokenInfo -> UserInfo)
    public static final String MOBILE_TOKEN = BASE_URL + "api/user/mobileTokenLogin";
    /**
     * This line and the two after it repeat MOBILE_TOKEN's path. So bindMobile reaches the
     * token-login endpoint, not api/user/bindMobile, which only BIND_MOBILE and bindPhoneUrl use.
     */
    public static final String MOBILE_TOKEN_LOGIN = BASE_URL + "api/user/mobileTokenLogin";
    public static final String uploadMobileTokenUrl = BASE_URL + "api/user/mobileTokenLogin";
    public static final String bindMobile = BASE_URL + "api/user/mobileTokenLogin";
    // 手机验证码登录 (-> LoginSuccessInfo)
    public static final String loginByPhoneUrl = BASE_URL + "api/user/loginByPhone";
    // 绑定手机 (UploadMobileAndAuthCodeInfo)
    public static final String BIND_MOBILE = BASE_URL + "api/user/bindMobile";
    public static final String bindPhoneUrl = BASE_URL + "api/user/bindMobile";
    public static final String CHANGE_MOBILE = BASE_URL + "api/user/changeMobile";
    // 退出登录
    public static final String LOGOUT_URL = BASE_URL + "api/user/logout";
    /**
     * Not an alias of LOGOUT_URL: the extra "Data" in the path makes it a separate endpoint, so
     * the two names cannot be swapped.
     */
    public static final String loginOutDataUrl = BASE_URL + "api/user/logoutData";
    // 短信验证码 (UploadAuthCodeInfo -> AuthCodeInfo)
    public static final String AUTH_CODE = BASE_URL + "api/sms/code";
    /**
     * This line and the four below repeat AUTH_CODE's path, giving six names for the text-message
     * code endpoint. To move one caller elsewhere, change only that constant, not the shared
     * string.
     */
    public static final String SMS_AUTH_CODE = BASE_URL + "api/sms/code";
    public static final String phoneSmsCodeUrl = BASE_URL + "api/sms/code";
    public static final String phoneGetCodeUrl = BASE_URL + "api/sms/code";
    public static final String GET_AUTH_CODE = BASE_URL + "api/sms/code";
    public static final String SMS_CODE_URL = BASE_URL + "api/sms/code";
    // 语音验证码
    public static final String AUTH_CODE_ALT = BASE_URL + "api/sms/voiceCode";
    /**
     * AUTH_CODE_ALT above, this line and the four after it are six names for the voice-code path.
     * Despite its name, AUTH_CODE_ALT shares nothing with AUTH_CODE's path.
     */
    public static final String VOICE_AUTH_CODE = BASE_URL + "api/sms/voiceCode";
    public static final String phoneVoiceCodeUrl = BASE_URL + "api/sms/voiceCode";
    public static final String getVoiceCodeUrl = BASE_URL + "api/sms/voiceCode";
    public static final String GET_VOICE_AUTH_CODE = BASE_URL + "api/sms/voiceCode";
    public static final String VOICE_CODE_URL = BASE_URL + "api/sms/voiceCode";
    // (UploadBaseInfo -> AuthDeviceStatusInfo)
    public static final String AUTH_DEVICE_STATUS = BASE_URL + "api/user/deviceAuthStatus";
    /**
     * Five names share the device auth status path, MOBILE_STATUS and uploadBaseInfoUrl among
     * them. uploadBaseInfoUrl differs from UPLOAD_BASE_INFO, baseInfoUrl and SUBMIT_BASE_INFO_URL
     * further down, which each have their own path.
     */
    public static final String authDeviceStatusUrl = BASE_URL + "api/user/deviceAuthStatus";
    public static final String DEVICE_AUTH_STATUS = BASE_URL + "api/user/deviceAuthStatus";
    public static final String MOBILE_STATUS = BASE_URL + "api/user/deviceAuthStatus";
    public static final String uploadBaseInfoUrl = BASE_URL + "api/user/deviceAuthStatus";
    // 设备注册 device registration (-> UploadClientDataResponseBean)
    public static final String uploadClientDataUrl = BASE_URL + "api/device/clientData";
    /**
     * The three api/device constants each have their own path, so none is an alias of another.
     */
    public static final String uploadEmulatorReasonUrl = BASE_URL + "api/device/emulatorReason";
    public static final String uploadPhoneStatusUrl = BASE_URL + "api/device/phoneStatus";
    // 支付宝授权 (UploadAuthBean)
    public static final String UPLOAD_AUTH_CODE = BASE_URL + "api/alipay/auth";
    public static final String UPLOAD_AUTH_URL = BASE_URL + "api/alipay/auth";
    /**
     * Differs from UPLOAD_AUTH_URL above only in letter case, yet points to authPacket. That is a
     * separate endpoint from the api/alipay/auth path shared by UPLOAD_AUTH_CODE, UPLOAD_AUTH_URL
     * and ALIPAY_AUTH.
     */
    public static final String uploadAuthUrl = BASE_URL + "api/alipay/authPacket";
    public static final String ALIPAY_AUTH = BASE_URL + "api/alipay/auth";
    // (UploadBaseInfo -> VideoRewardSuccessBean)
    public static final String ALIPAY_REWARD = BASE_URL + "api/alipay/reward";
    public static final String ALIPAY_REWARD_URL = BASE_URL + "api/alipay/reward";
    // (ReqAdPosition -> RespAllAdBean)
    public static final String ALL_AD = BASE_URL + "api/advert/all";
    /**
     * ALL_AD, ALL_AD_DATA, AD_DATA and AD_POSITION_URL are four names for api/advert/all.
     * AD_POSITION_URL does not reach api/advert/position despite its name.
     */
    public static final String ALL_AD_DATA = BASE_URL + "api/advert/all";
    public static final String AD_DATA = BASE_URL + "api/advert/all";
    public static final String AD_POSITION_URL = BASE_URL + "api/advert/all";
    // (UploadPositionBean -> AdvertBean)
    public static final String ADVERT_BY_POSITION = BASE_URL + "api/advert/position";
    /**
     * ADVERT_BY_POSITION and the four names after it, SIGN_ADVERT among them, all post to
     * api/advert/position. SIGN_ADVERT_STATUS below goes to the separate status path.
     */
    public static final String ADVERT_INFO = BASE_URL + "api/advert/position";
    public static final String ADVERT_POSITION = BASE_URL + "api/advert/position";
    public static final String advertPositionUrl = BASE_URL + "api/advert/position";
    public static final String SIGN_ADVERT = BASE_URL + "api/advert/position";
    // (UploadSignAdvertStatusBean)
    public static final String SIGN_ADVERT_STATUS = BASE_URL + "api/advert/status";
    /**
     * sign_advert_status and uploadAdvertStatusUrl repeat SIGN_ADVERT_STATUS's path. The report
     * and click constants on the next two lines are separate endpoints.
     */
    public static final String sign_advert_status = BASE_URL + "api/advert/status";
    public static final String uploadAdvertStatusUrl = BASE_URL + "api/advert/status";
    public static final String report_advert = BASE_URL + "api/advert/report";
    public static final String ADVERT_CLICK_URL = BASE_URL + "api/advert/click";
    // 首页 home (MainActivity / HomePresenter)
    public static final String appInitUrl = BASE_URL + "api/app/init";
    /**
     * firstInit is a separate path from appInitUrl's init, so the two names are not
     * interchangeable.
     */
    public static final String firstLoadAppInitUrl = BASE_URL + "api/app/firstInit";
    // (-> HomeDialogDataBean)
    public static final String homeDialog = BASE_URL + "api/home/dialog";
    public static final String homeDialogUrl = BASE_URL + "api/home/dialog";
    /**
     * From here to packetLinkActivityUrl, each constant has its own path under api/home, used by
     * no other name.
     */
    public static final String ALL_BANNER_URL = BASE_URL + "api/home/banners";
    /**
     * api/home/checkTaskStatus is a different endpoint from CHECK_TASK_STATUS_URL further down,
     * whose path has no home segment.
     */
    public static final String MAIN_CHECK_TASK_STATUS_URL = BASE_URL + "api/home/checkTaskStatus";
    public static final String mainInfo = BASE_URL + "api/home/mainInfo";
    public static final String mainLive = BASE_URL + "api/home/live";
    public static final String mainRecDiamondsWeek = BASE_URL + "api/home/recDiamondsWeek";
    public static final String makeMoneyList = BASE_URL + "api/home/makeMoneyList";
    public static final String homeRecList = BASE_URL + "api/home/recList";
    public static final String underWayTaskDialogUrl = BASE_URL + "api/home/underWayTaskDialog";
    public static final String underWayTaskIconUrl = BASE_URL + "api/home/underWayTaskIcon";
    public static final String newUserAlipayPacketUrl = BASE_URL + "api/home/newUserAlipayPacket";
    public static final String receiveAlipayPacketUrl = BASE_URL + "api/home/receiveAlipayPacket";
    public static final String receiveBalanceRewardUrl = BASE_URL + "api/home/receiveBalanceReward";
    public static final String packetLinkActivityUrl = BASE_URL + "api/home/packetLinkActivity";
    // (-> PeckOneResponseBean)
    public static final String peckOneWithTag = BASE_URL + "api/peck/one";
    /**
     * recTask is an alias of peckOneWithTag's api/peck/one.
     */
    public static final String recTask = BASE_URL + "api/peck/one";
    /**
     * Points to api/peck/redPackageDetail. RED_PACKAGE_DETAIL further down differs only in case
     * but points to api/redPackageDetail, a separate endpoint.
     */
    public static final String redPackageDetail = BASE_URL + "api/peck/redPackageDetail";
    // 错误日志 (UploadErrMsg)
    public static final String errorLogUrl = BASE_URL + "api/log/error";
    /**
     * URL_SYSTEM_ERR, uploadErrMsgUrl and UPLOAD_ERROR_MESSAGE all repeat errorLogUrl's path, four
     * names in all.
     */
    public static final String URL_SYSTEM_ERR = BASE_URL + "api/log/error";
    public static final String uploadErrMsgUrl = BASE_URL + "api/log/error";
    public static final String UPLOAD_ERROR_MESSAGE = BASE_URL + "api/log/error";
    // (UploadFailMessageInfo)
    public static final String failMessageUrl = BASE_URL + "api/task/failMessage";
    /**
     * With failMessageUrl and UPLOAD_FAIL_MESSAGE, three names for api/task/failMessage, unrelated
     * to the combined-task fail paths further down.
     */
    public static final String uploadFailMessageUrl = BASE_URL + "api/task/failMessage";
    public static final String UPLOAD_FAIL_MESSAGE = BASE_URL + "api/task/failMessage";
    // (UploadTaskStartInfo -> status 1: TaskStartSuccessInfo, else TaskStatusInfo)
    public static final String START_TASK = BASE_URL + "api/task/start";
    /**
     * START_TASK_WITH_RESULT_URL, START_STATUS_TASK and START_SUBMIT_TASK repeat START_TASK's
     * path, four names in all.
     */
    public static final String START_TASK_WITH_RESULT_URL = BASE_URL + "api/task/start";
    public static final String START_STATUS_TASK = BASE_URL + "api/task/start";
    public static final String START_SUBMIT_TASK = BASE_URL + "api/task/start";
    /**
     * Although its name resembles START_TASK, START_TASK_URL points to api/task/startDay, not
     * api/task/start.
     */
    public static final String START_TASK_URL = BASE_URL + "api/task/startDay";
    // (UploadTaskStatusInfo -> TaskStatusInfo)
    public static final String TASK_STATUS_URL = BASE_URL + "api/task/status";
    /**
     * TASK_STATUS_SAFE_URL and TASK_INFO_URL repeat TASK_STATUS_URL's path. TASK_STATUS just below
     * points to api/task/content instead, so dropping the _URL suffix changes the endpoint.
     */
    public static final String TASK_STATUS_SAFE_URL = BASE_URL + "api/task/status";
    public static final String TASK_INFO_URL = BASE_URL + "api/task/status";
    // (-> contentType / contentSubType 分发)
    public static final String TASK_STATUS = BASE_URL + "api/task/content";
    /**
     * The lines from here through UPLOAD_INSTALL_STATUS come in pairs, each pair sharing one path.
     * TASK_START_STATUS here differs from START_STATUS_TASK above, which posts to api/task/start.
     */
    public static final String taskStatusStartUrl = BASE_URL + "api/task/startStatus";
    public static final String TASK_START_STATUS = BASE_URL + "api/task/startStatus";
    public static final String taskStatusEndUrl = BASE_URL + "api/task/endStatus";
    public static final String TASK_END_STATUS = BASE_URL + "api/task/endStatus";
    public static final String screenShotAutoSubmitUrl = BASE_URL + "api/task/screenshotAutoSubmit";
    public static final String SCREENSHOT_AUTO_SUBMIT = BASE_URL + "api/task/screenshotAutoSubmit";
    public static final String uploadScreenShotUrl = BASE_URL + "api/task/submitScreenshot";
    public static final String SUBMIT_SCREENSHOT = BASE_URL + "api/task/submitScreenshot";
    public static final String taskUrlUploadUrl = BASE_URL + "api/task/uploadUrl";
    public static final String UPLOAD_TASK_URL = BASE_URL + "api/task/uploadUrl";
    public static final String INSTALL_STATUS = BASE_URL + "api/task/installStatus";
    public static final String UPLOAD_INSTALL_STATUS = BASE_URL + "api/task/installStatus";
    // (UploadExcludeRepeatInfo)
    public static final String EXCLUDE_REPEAT = BASE_URL + "api/task/excludeRepeat";
    /**
     * EXCLUDE_REPEAT_APP, CHECK_REPEAT_APP and uploadExcludeRepeatUrl repeat EXCLUDE_REPEAT's
     * path, four names in all.
     */
    public static final String EXCLUDE_REPEAT_APP = BASE_URL + "api/task/excludeRepeat";
    public static final String CHECK_REPEAT_APP = BASE_URL + "api/task/excludeRepeat";
    public static final String uploadExcludeRepeatUrl = BASE_URL + "api/task/excludeRepeat";
    // 惊喜红包 (UploadSurpriseBean -> RespSurPriseDataBean)
    public static final String surprise = BASE_URL + "api/surprise/byId";
    /**
     * surpriseById, fetchSurpriseUrl and SURPRISE_DATA repeat surprise's api/surprise/byId, while
     * SURPRISE_INFO and surpriseDataUrl share api/surprise/info. So SURPRISE_DATA and
     * surpriseDataUrl reach different endpoints despite their similar names.
     */
    public static final String surpriseById = BASE_URL + "api/surprise/byId";
    public static final String fetchSurpriseUrl = BASE_URL + "api/surprise/byId";
    public static final String SURPRISE_DATA = BASE_URL + "api/surprise/byId";
    public static final String SURPRISE_INFO = BASE_URL + "api/surprise/info";
    public static final String surpriseDataUrl = BASE_URL + "api/surprise/info";
    /**
     * open, receive, giveUp and videoReport are separate surprise endpoints, and only giveUp has a
     * second name, giveUpSurpriseUrl.
     */
    public static final String OPEN_SURPRISE = BASE_URL + "api/surprise/open";
    public static final String RECEIVE_SURPRISE = BASE_URL + "api/surprise/receive";
    public static final String GIVE_UP_SURPRISE = BASE_URL + "api/surprise/giveUp";
    public static final String giveUpSurpriseUrl = BASE_URL + "api/surprise/giveUp";
    public static final String SURPRISE_VIDEO_REPORT = BASE_URL + "api/surprise/videoReport";
    /**
     * CPD_LIST sits with the surprise group but posts to api/cpd/list, outside api/surprise.
     */
    public static final String CPD_LIST = BASE_URL + "api/cpd/list";
    // (-> ReceiveKeepTaskInfo)
    public static final String RECEIVE_KEEP_TASK = BASE_URL + "api/keepTask/receive";
    /**
     * RECEIVE_KEEP_TASK_URL and receiveKeepTaskUrl repeat RECEIVE_KEEP_TASK's path. KEEP_TASK,
     * REQUEST_KEEP_TASK_URL and UP_RECEIVE_KEEP_TASK_URL further down are separate endpoints.
     */
    public static final String RECEIVE_KEEP_TASK_URL = BASE_URL + "api/keepTask/receive";
    public static final String receiveKeepTaskUrl = BASE_URL + "api/keepTask/receive";
    // (-> UnderWayRecTaskBean)
    public static final String UNDERWAY_REC_TASK = BASE_URL + "api/underway/recTask";
    /**
     * Alias of UNDERWAY_REC_TASK; the two names differ only by the underscore inside UNDER_WAY.
     */
    public static final String UNDER_WAY_REC_TASK_URL = BASE_URL + "api/underway/recTask";
    // (UploadRedPackageRequestBean -> RedPackageDetailBean)
    public static final String RED_PACKAGE_INFO = BASE_URL + "api/redPackage/info";
    // (ReqReceiveRedPackageBean -> RedPackageReceiveBean)
    public static final String RECEIVE_RED_PACKAGE = BASE_URL + "api/redPackage/receive";
    /**
     * redPackageStatusUrl below also posts to taskStart, not to the taskStatus path that
     * RED_PACKET_TASK_STATUS and updateTaskStatusUrl share. updateTaskStatus further down is yet
     * another endpoint.
     */
    public static final String RED_PACKET_TASK_START = BASE_URL + "api/redPackage/taskStart";
    public static final String redPackageStatusUrl = BASE_URL + "api/redPackage/taskStart";
    public static final String RED_PACKET_TASK_STATUS = BASE_URL + "api/redPackage/taskStatus";
    public static final String updateTaskStatusUrl = BASE_URL + "api/redPackage/taskStatus";
    /**
     * videoRewardAlt repeats videoRewardPop's path, and videoRewardSuccessUrl repeats
     * VIDEO_REWARD's. VIDEO_AWARD further down posts to api/videoAward, a separate endpoint.
     */
    public static final String videoRewardPop = BASE_URL + "api/video/rewardPop";
    public static final String videoRewardAlt = BASE_URL + "api/video/rewardPop";
    public static final String VIDEO_REWARD = BASE_URL + "api/video/rewardSuccess";
    public static final String videoRewardSuccessUrl = BASE_URL + "api/video/rewardSuccess";
    /**
     * The six lines from here are three alias pairs: talent unStartTask, solitaire barrage and
     * solitaire videoSuccess each have two names.
     */
    public static final String TALENT_UNSTART_TASK = BASE_URL + "api/talent/unStartTask";
    public static final String talentUnStartTask = BASE_URL + "api/talent/unStartTask";
    public static final String SOLITAIRE_NEW_BARRAGE = BASE_URL + "api/solitaire/barrage";
    public static final String barrageNewMsgUrl = BASE_URL + "api/solitaire/barrage";
    public static final String SOLITAIRE_VIDEO_SUCCESS = BASE_URL + "api/solitaire/videoSuccess";
    public static final String solitaireVideoUrl = BASE_URL + "api/solitaire/videoSuccess";
    /**
     * UNDER_WAY_TASK and UNDER_WAY_TASK_URL share api/underway/task. That path is distinct from
     * UNDER_WAY_TASK_LIST, UNDER_WAY_TASK_ITEM, UNDER_WAY_TASK_STATUS and
     * UNDER_WAY_TASK_BY_TYPE_URL further down.
     */
    public static final String UNDER_WAY_TASK = BASE_URL + "api/underway/task";
    public static final String UNDER_WAY_TASK_URL = BASE_URL + "api/underway/task";

    // 其余接口 (one name each)
    public static final String accountSettingUrl = BASE_URL + "api/accountSetting";
    public static final String ACTIVE_LEAK_DATA = BASE_URL + "api/activeLeakData";
    public static final String AUTH_IDENTITY = BASE_URL + "api/authIdentity";
    public static final String BAGS_INFO = BASE_URL + "api/bagsInfo";
    public static final String BAGS_TRY_PLAY_TASK_URL = BASE_URL + "api/bagsTryPlayTask";
    public static final String BAGS_TRY_PLAY_TASK_STATUS_URL = BASE_URL + "api/bagsTryPlayTaskStatus";
    public static final String baseInfoUrl = BASE_URL + "api/baseInfo";
    public static final String BIND_INVITER = BASE_URL + "api/bindInviter";
    public static final String BIND_LABEL = BASE_URL + "api/bindLabel";
    public static final String BIND_WX_URL = BASE_URL + "api/bindWx";
    public static final String BOUNTY_PACKET_MAIN = BASE_URL + "api/bountyPacketMain";
    public static final String BOUNTY_PACKET_NEW_LIST = BASE_URL + "api/bountyPacketNewList";
    public static final String CAN_SIGN_TIPS = BASE_URL + "api/canSignTips";
    public static final String changeTask = BASE_URL + "api/changeTask";
    public static final String CHECK_CASH_ITEM = BASE_URL + "api/checkCashItem";
    /**
     * CHECK_FORCE_KEEP_TASK and the next line share one path, so this section also holds alias
     * pairs. DISCOVER_TOTAL_URL, HORSE_RACE_LAMP, KEEP_TASK, QUERY_TASK_STATUS,
     * REPORT_TASK_STATUS, SOLITAIRE_DETAIL, UPLOAD_REPORT and UPLOAD_RUSH_STATUS each share a path
     * with the name on the line after them.
     */
    public static final String CHECK_FORCE_KEEP_TASK = BASE_URL + "api/checkForceKeepTask";
    public static final String checkForceKeepTask = BASE_URL + "api/checkForceKeepTask";
    public static final String CHECK_INVITER = BASE_URL + "api/checkInviter";
    public static final String CHECK_SIGN_NEED_PLAY_VIDEO = BASE_URL + "api/checkSignNeedPlayVideo";
    public static final String CHECK_TASK_STATUS_URL = BASE_URL + "api/checkTaskStatus";
    /**
     * Posts to api/combinedTaskFail, separate from reportCombinedTaskFail's
     * api/reportCombinedTaskFail further down.
     */
    public static final String COMBINED_TASK_FAIL = BASE_URL + "api/combinedTaskFail";
    public static final String COMBINED_TASK_LIST = BASE_URL + "api/combinedTaskList";
    public static final String COMBINED_TASK_RECEIVE = BASE_URL + "api/combinedTaskReceive";
    public static final String COMBINED_TASK_REPORT_START = BASE_URL + "api/combinedTaskReportStart";
    public static final String COMBINED_TASK_REPORT_STEP = BASE_URL + "api/combinedTaskReportStep";
    public static final String COMPLETE_TASK = BASE_URL + "api/completeTask";
    public static final String CPD_TASK_TIME_OUT_URL = BASE_URL + "api/cpdTaskTimeOut";
    public static final String CPL_ITEM_AWARD_URL = BASE_URL + "api/cplItemAward";
    public static final String CPL_RANK_HISTORY = BASE_URL + "api/cplRankHistory";
    public static final String CPL_RANK_HISTORY_LIST = BASE_URL + "api/cplRankHistoryList";
    public static final String CPL_STAGE_LIST_URL = BASE_URL + "api/cplStageList";
    public static final String CPL_SYNC_ACCOUNT_URL = BASE_URL + "api/cplSyncAccount";
    public static final String CPL_TOP_LIST_URL = BASE_URL + "api/cplTopList";
    public static final String CURRENT_NUMB = BASE_URL + "api/currentNumb";
    public static final String DAY_RANK = BASE_URL + "api/dayRank";
    public static final String DAY_RANK_DATA = BASE_URL + "api/dayRankData";
    public static final String DELETE_RECORD = BASE_URL + "api/deleteRecord";
    public static final String DISCOVER_TOTAL_URL = BASE_URL + "api/discoverTotal";
    public static final String discoverTotal = BASE_URL + "api/discoverTotal";
    public static final String DISPATCH_WX_ACCOUNT = BASE_URL + "api/dispatchWxAccount";
    public static final String DO_SIGN = BASE_URL + "api/doSign";
    public static final String ELEME_GUIDE_MAIN = BASE_URL + "api/elemeGuideMain";
    public static final String EMPTY_BOUNTY_PACKET = BASE_URL + "api/emptyBountyPacket";
    public static final String EXAMINE_FAIL_URL = BASE_URL + "api/examineFail";
    public static final String FEED_MORE_URL = BASE_URL + "api/feedMore";
    public static final String FEED_MORE_ALT_URL = BASE_URL + "api/feedMoreAlt";
    public static final String FINISH_BAGS = BASE_URL + "api/finishBags";
    public static final String GET_ANSWER = BASE_URL + "api/getAnswer";
    public static final String GIFT_DATA = BASE_URL + "api/giftData";
    public static final String GIFT_REWARD_RULE = BASE_URL + "api/giftRewardRule";
    /**
     * A few paths in this section sit under sub-folders (dailyTask, redPackage, task, h5) while
     * their neighbours are top-level, so the constant name alone does not show the folder.
     */
    public static final String DAILY_TASK_DETAIL = BASE_URL + "api/dailyTask/detail";
    /**
     * api/redPackage/checkReceive is separate from RECEIVE_RED_PACKAGE's api/redPackage/receive.
     */
    public static final String CHECK_RED_PACKAGE_RECEIVE = BASE_URL + "api/redPackage/checkReceive";
    public static final String HORSE_RACE_LAMP = BASE_URL + "api/horseRaceLamp";
    public static final String horseRaceLampUrl = BASE_URL + "api/horseRaceLamp";
    public static final String IDENTITY_AUTH_URL = BASE_URL + "api/identityAuth";
    public static final String inviteDataUrl = BASE_URL + "api/inviteData";
    public static final String KEEP_TASK = BASE_URL + "api/keepTask";
    public static final String KEEP_TASK_URL = BASE_URL + "api/keepTask";
    /**
     * KEEP_TASK_ALT has its own path and is not an alias of KEEP_TASK.
     */
    public static final String KEEP_TASK_ALT = BASE_URL + "api/keepTaskAlt";
    public static final String REPORT_VIDEO_TASK = BASE_URL + "api/task/reportVideo";
    public static final String LIVE_INDEX = BASE_URL + "api/liveIndex";
    public static final String LIVE_LINK = BASE_URL + "api/liveLink";
    public static final String LIVE_LIST = BASE_URL + "api/liveList";
    public static final String LIVE_TIME_UPLOAD = BASE_URL + "api/liveTimeUpload";
    public static final String loadTaskStatusUrl = BASE_URL + "api/loadTaskStatus";
    /**
     * loadTaskStatusAltUrl and loadTaskStatusUrl are separate endpoints, and likewise
     * FEED_MORE_ALT_URL is not an alias of FEED_MORE_URL.
     */
    public static final String loadTaskStatusAltUrl = BASE_URL + "api/loadTaskStatusAlt";
    public static final String MAKE_MONEY_DETAIL = BASE_URL + "api/makeMoneyDetail";
    public static final String MINE_DATA = BASE_URL + "api/mineData";
    public static final String MINI_PROGRAM_NAME = BASE_URL + "api/miniProgramName";
    public static final String MY_DOUBLE_CARD = BASE_URL + "api/myDoubleCard";
    public static final String H5_PAGE_URL = BASE_URL + "api/h5/pageUrl";
    public static final String NEW_SIGN_DETAIL = BASE_URL + "api/newSignDetail";
    public static final String NEW_USER_PACKET = BASE_URL + "api/newUserPacket";
    public static final String NEW_USER_PACKET_RECEIVE = BASE_URL + "api/newUserPacketReceive";
    public static final String NEW_USER_PRE_DOWNLOAD = BASE_URL + "api/newUserPreDownload";
    public static final String NEW_USER_STRATEGY = BASE_URL + "api/newUserStrategy";
    public static final String newUserTask = BASE_URL + "api/newUserTask";
    public static final String NEW_USER_TASK_AWARD = BASE_URL + "api/newUserTaskAward";
    public static final String NEW_USER_TASK_MAIN = BASE_URL + "api/newUserTaskMain";
    public static final String NO_SIGN_DETAIL = BASE_URL + "api/noSignDetail";
    public static final String NUMB_CHANGE_CARD_TASK = BASE_URL + "api/numbChangeCardTask";
    public static final String NUMB_MAIN_DATA = BASE_URL + "api/numbMainData";
    public static final String NUMB_RECEIVE_SHAKE_CARD = BASE_URL + "api/numbReceiveShakeCard";
    public static final String NUMB_SHAKE_CARD_TASK = BASE_URL + "api/numbShakeCardTask";
    public static final String NUMB_USE_CARD = BASE_URL + "api/numbUseCard";
    public static final String oldUserBackReceive = BASE_URL + "api/oldUserBackReceive";
    public static final String OPEN_BAGS = BASE_URL + "api/openBags";
    public static final String OPEN_BOUNTY_PACKET = BASE_URL + "api/openBountyPacket";
    public static final String OPEN_EMPTY_BOUNTY_PACKET = BASE_URL + "api/openEmptyBountyPacket";
    public static final String packetCollectDataUrl = BASE_URL + "api/packetCollectData";
    public static final String PECK_SKILL_URL = BASE_URL + "api/peckSkill";
    public static final String peckTabUrl = BASE_URL + "api/peckTab";
    public static final String PECK_TASK_URL = BASE_URL + "api/peckTask";
    public static final String POST_RECOMMEND_TASK_QUEST = BASE_URL + "api/postRecommendTaskQuest";
    public static final String postTaskStatus = BASE_URL + "api/postTaskStatus";
    public static final String PUSH_DAILY_TASK_URL = BASE_URL + "api/pushDailyTask";
    public static final String PUSH_NEW_USER_TASK_URL = BASE_URL + "api/pushNewUserTask";
    public static final String PUSH_TASK_FINISH_URL = BASE_URL + "api/pushTaskFinish";
    public static final String PUSH_URL_LOCATION_URL = BASE_URL + "api/pushUrlLocation";
    /**
     * Posts to api/task/startSonTask, while SON_TASK_ID further down has its own top-level path.
     */
    public static final String START_SON_TASK = BASE_URL + "api/task/startSonTask";
    public static final String H5_REPORT = BASE_URL + "api/h5/report";
    public static final String QUERY_TASK_STATUS = BASE_URL + "api/queryTaskStatus";
    public static final String queryTaskStatusUrl = BASE_URL + "api/queryTaskStatus";
    public static final String H5_UPLOAD_TYPE = BASE_URL + "api/h5/uploadType";
    public static final String randomInviteUrl = BASE_URL + "api/randomInvite";
    public static final String RANK_HISTORY_URL = BASE_URL + "api/rankHistory";
    public static final String RANK_MAIN_URL = BASE_URL + "api/rankMain";
    public static final String READ_TASK_REWARD = BASE_URL + "api/readTaskReward";
    public static final String RECEIVE_ALL_RANK_REWARD = BASE_URL + "api/receiveAllRankReward";
    public static final String RECEIVE_BOUNTY_PACKET = BASE_URL + "api/receiveBountyPacket";
    public static final String RECEIVE_DAY_RANK = BASE_URL + "api/receiveDayRank";
    public static final String RECEIVE_LEAK_REWARD = BASE_URL + "api/receiveLeakReward";
    public static final String receiveRushTask = BASE_URL + "api/receiveRushTask";
    public static final String RECEIVE_SUBSIDY = BASE_URL + "api/receiveSubsidy";
    public static final String RECEIVE_TOP_REWARD = BASE_URL + "api/receiveTopReward";
    public static final String RECEIVE_WEB_READ_REWARD = BASE_URL + "api/receiveWebReadReward";
    public static final String recommendTaskUrl = BASE_URL + "api/recommendTask";
    /**
     * Just api/redPackage. The redPackage/info, receive, taskStart, taskStatus and checkReceive
     * constants elsewhere are separate constants with longer paths.
     */
    public static final String redPackage = BASE_URL + "api/redPackage";
    public static final String RED_PACKAGE_DETAIL = BASE_URL + "api/redPackageDetail";
    public static final String REPEAT_TASK = BASE_URL + "api/repeatTask";
    public static final String reportCombinedTaskFail = BASE_URL + "api/reportCombinedTaskFail";
    public static final String reportTaskFailureUrl = BASE_URL + "api/reportTaskFailure";
    public static final String reportTaskRewardUrl = BASE_URL + "api/reportTaskReward";
    /**
     * REPORT_TASK_STATUS and reportTaskStatusUrl share a path. UPLOAD_TASK_STATUS,
     * SUBMIT_TASK_STATUS, postTaskStatus, updateTaskStatus and QUERY_TASK_STATUS each have their
     * own.
     */
    public static final String REPORT_TASK_STATUS = BASE_URL + "api/reportTaskStatus";
    public static final String reportTaskStatusUrl = BASE_URL + "api/reportTaskStatus";
    public static final String REQUEST_KEEP_TASK_URL = BASE_URL + "api/requestKeepTask";
    public static final String REWARD_BY_TYPE = BASE_URL + "api/rewardByType";
    public static final String RUSH_TASK_DETAIL = BASE_URL + "api/rushTaskDetail";
    public static final String RUSH_TASK_RECEIVE = BASE_URL + "api/rushTaskReceive";
    public static final String RUSH_TASK_RECEIVE_BY_PACKAGE = BASE_URL + "api/rushTaskReceiveByPackage";
    public static final String RUSH_TASK_STATUS = BASE_URL + "api/rushTaskStatus";
    public static final String DAILY_TASK_SUBMIT = BASE_URL + "api/dailyTask/submit";
    public static final String SEARCH_TASK = BASE_URL + "api/searchTask";
    public static final String SIGN_CONFIG = BASE_URL + "api/signConfig";
    /**
     * The two SIGN_LUCKY_TASK constants point to separate paths that differ only in their numeric
     * suffix.
     */
    public static final String SIGN_LUCKY_TASK_56 = BASE_URL + "api/signLuckyTask56";
    public static final String SIGN_LUCKY_TASK_7 = BASE_URL + "api/signLuckyTask7";
    public static final String SIGN_PACKET_RECORD_LIST = BASE_URL + "api/signPacketRecordList";
    public static final String SIGN_PACKET_RECORD_MAIN_DATA = BASE_URL + "api/signPacketRecordMainData";
    public static final String SIGN_PRE_POP_CHECK = BASE_URL + "api/signPrePopCheck";
    public static final String SOLITAIRE_ADVERT_INFO = BASE_URL + "api/solitaireAdvertInfo";
    public static final String solitaireCodeUrl = BASE_URL + "api/solitaireCode";
    public static final String SOLITAIRE_DETAIL = BASE_URL + "api/solitaireDetail";
    public static final String solitaireDetailUrl = BASE_URL + "api/solitaireDetail";
    public static final String SON_TASK_ID = BASE_URL + "api/sonTaskId";
    public static final String startDailyTask = BASE_URL + "api/startDailyTask";
    public static final String SUBMIT_BASE_INFO_URL = BASE_URL + "api/submitBaseInfo";
    public static final String SUBMIT_BOUNTY_CODE = BASE_URL + "api/submitBountyCode";
    /**
     * api/submitTask is separate from START_SUBMIT_TASK, which shares api/task/start, and from
     * SUBMIT_TASK_START and SUBMIT_TASK_RECORD_URL.
     */
    public static final String SUBMIT_TASK = BASE_URL + "api/submitTask";
    public static final String SUBMIT_TASK_RECORD_URL = BASE_URL + "api/submitTaskRecord";
    public static final String SUBMIT_TASK_START = BASE_URL + "api/submitTaskStart";
    public static final String DAILY_TASK_UPDATE = BASE_URL + "api/dailyTask/update";
    public static final String talentTaskDetail = BASE_URL + "api/talentTaskDetail";
    public static final String TASK_DETAIL = BASE_URL + "api/taskDetail";
    public static final String THROW_BACK_USER_INFO = BASE_URL + "api/throwBackUserInfo";
    public static final String touristsModeMainUrl = BASE_URL + "api/touristsModeMain";
    public static final String touristsModeMakeMoneyUrl = BASE_URL + "api/touristsModeMakeMoney";
    public static final String DAILY_TASK_FINISH = BASE_URL + "api/dailyTask/finish";
    public static final String UNDER_WAY_TASK_BY_TYPE_URL = BASE_URL + "api/underWayTaskByType";
    public static final String UNDER_WAY_TASK_ITEM = BASE_URL + "api/underWayTaskItem";
    public static final String UNDER_WAY_TASK_LIST = BASE_URL + "api/underWayTaskList";
    public static final String UNDER_WAY_TASK_STATUS = BASE_URL + "api/underWayTaskStatus";
    public static final String underwayCheck = BASE_URL + "api/underwayCheck";
    public static final String UP_RECEIVE_KEEP_TASK_URL = BASE_URL + "api/upReceiveKeepTask";
    /**
     * Points to api/updateTaskStatus. updateTaskStatusUrl above differs only by its suffix yet
     * posts to api/redPackage/taskStatus.
     */
    public static final String updateTaskStatus = BASE_URL + "api/updateTaskStatus";
    public static final String UPLOAD_ACTION = BASE_URL + "api/uploadAction";
    public static final String UPLOAD_AWARD_ITEM = BASE_URL + "api/uploadAwardItem";
    public static final String UPLOAD_BASE_INFO = BASE_URL + "api/uploadBaseInfo";
    public static final String uploadData = BASE_URL + "api/uploadData";
    public static final String UPLOAD_REAL_NAME_INFO = BASE_URL + "api/uploadRealNameInfo";
    public static final String UPLOAD_RECHARGE_EXPLAIN = BASE_URL + "api/uploadRechargeExplain";
    public static final String UPLOAD_REPORT = BASE_URL + "api/uploadReport";
    public static final String uploadReport = BASE_URL + "api/uploadReport";
    public static final String UPLOAD_RUSH_STATUS = BASE_URL + "api/uploadRushStatus";
    public static final String uploadRushStatusUrl = BASE_URL + "api/uploadRushStatus";
    public static final String uploadStartPeckCpdUrl = BASE_URL + "api/uploadStartPeckCpd";
    public static final String UPLOAD_TASK_RESULT = BASE_URL + "api/uploadTaskResult";
    public static final String UPLOAD_TASK_STATUS = BASE_URL + "api/uploadTaskStatus";
    public static final String USER_INVITE_NEED_FINISH_TASK = BASE_URL + "api/userInviteNeedFinishTask";
    public static final String SUBMIT_TASK_STATUS = BASE_URL + "api/task/submitStatus";
    public static final String VIDEO_AWARD = BASE_URL + "api/videoAward";
    public static final String VOTE_SHARE = BASE_URL + "api/voteShare";
    public static final String VOTE_TASK = BASE_URL + "api/voteTask";
    /**
     * One of five dailyTask constants. startDailyTask, with the words reversed, is a separate
     * top-level path.
     */
    public static final String DAILY_TASK_START = BASE_URL + "api/dailyTask/start";
    public static final String WAIT_RECEIVE_BAGS = BASE_URL + "api/waitReceiveBags";
    public static final String WEB_READ_DETAIL = BASE_URL + "api/webReadDetail";
    public static final String WECHAT_FOLLOW_URL = BASE_URL + "api/wechatFollow";
    public static final String WEEK_RANK_CHANGE = BASE_URL + "api/weekRankChange";
    public static final String WEEK_RANK_CPL_RECOMMEND = BASE_URL + "api/weekRankCplRecommend";
    public static final String WEEK_RANK_DATA = BASE_URL + "api/weekRankData";
    /**
     * WITHDRAWAL, WITHDRAWAL_MAIN_INFO and WITHDRAWAL_HISTORY below each have their own path.
     */
    public static final String WITHDRAWAL = BASE_URL + "api/withdrawal";
    public static final String WITHDRAWAL_MAIN_INFO = BASE_URL + "api/withdrawalMainInfo";
    // 提现明细 withdrawal records (WithdrawalDetailFragment)
    public static final String WITHDRAWAL_HISTORY = BASE_URL + "api/withdrawalHistory";
    // 小游戏 small H5 games (smallGame/*, mvp.presenter.*)
    public static final String SMALL_GAME_INDEX = BASE_URL + "api/smallGame/index";
    /**
     * Every small-game constant has its own path under api/smallGame; none is an alias of another.
     */
    public static final String SMALL_GAME_NEW_GAME_ALERT = BASE_URL + "api/smallGame/newGameAlertShown";
    public static final String SMALL_GAME_RECOMMEND = BASE_URL + "api/smallGame/recommend";
    public static final String SMALL_GAME_TYPE_LIST = BASE_URL + "api/smallGame/typeGames";
    public static final String SMALL_GAME_LIMIT_TIME_AWARD = BASE_URL + "api/smallGame/limitTimeAward";
    public static final String SMALL_GAME_ALL_LIMIT_TIME = BASE_URL + "api/smallGame/allLimitTime";
    public static final String SMALL_GAME_ALL_RANK = BASE_URL + "api/smallGame/allRank";
    public static final String SMALL_GAME_ALL_LEVEL = BASE_URL + "api/smallGame/allLevel";
    /**
     * SmallGameRankPresenter.markRuleShown posts the game id here with an EmptyResponseCallback,
     * so no reply reaches the view.
     */
    public static final String SMALL_GAME_RULE_ALERT = BASE_URL + "api/smallGame/ruleAlertShown";
    /**
     * Posted by SmallGameRankPresenter.loadGameInfo with the game id. The reply is parsed as
     * H5SmallGameRankDataBean and its data handed to the view.
     */
    public static final String SMALL_GAME_RANK_INFO = BASE_URL + "api/smallGame/rankInfo";
    /**
     * Posted by loadRankList with type, page and a page size of 10. The reply is parsed as
     * H5SmallGameRankListDataBean.
     */
    public static final String SMALL_GAME_RANK_LIST = BASE_URL + "api/smallGame/rankList";
    /**
     * Posted by receiveAward through postForStatus. The presenter ignores any reply data and only
     * signals success or the failure message.
     */
    public static final String SMALL_GAME_RANK_AWARD = BASE_URL + "api/smallGame/receiveRankAward";
    /**
     * Posted by loadInvalidInfo with the game id and an EmptyResponseCallback; no reply data
     * reaches the view.
     */
    public static final String SMALL_GAME_RANK_INVALID = BASE_URL + "api/smallGame/rankInvalidShown";
    public static final String SMALL_GAME_LEVEL_INFO = BASE_URL + "api/smallGame/levelInfo";
    /**
     * The level award has its own receive path, separate from SMALL_GAME_RANK_AWARD.
     */
    public static final String SMALL_GAME_LEVEL_AWARD = BASE_URL + "api/smallGame/receiveLevelAward";
    public static final String SMALL_GAME_HIGH_SCORE = BASE_URL + "api/smallGame/highScore";
    public static final String SMALL_GAME_SUBMIT_SCORE = BASE_URL + "api/smallGame/submitScore";
    public static final String SMALL_GAME_SAVE_LOCAL_DATA = BASE_URL + "api/smallGame/saveLocalData";
    public static final String SMALL_GAME_LOCAL_DATA = BASE_URL + "api/smallGame/localData";
    /**
     * checkAd and adStatus are the last small-game paths and, like the rest, separate from the
     * general advert endpoints under api/advert.
     */
    public static final String SMALL_GAME_CHECK_AD = BASE_URL + "api/smallGame/checkAd";
    public static final String SMALL_GAME_AD_STATUS = BASE_URL + "api/smallGame/adStatus";
}
