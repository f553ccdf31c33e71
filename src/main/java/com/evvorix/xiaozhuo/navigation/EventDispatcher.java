/*
 * Turns app actions into EventBus broadcasts. Each method builds an EventBusEntity whose message
 * string names the action and whose optional Bundle carries its arguments, then posts it on the
 * default bus. The "AndOpenMain" variants first post a tab-selection event, then the action event,
 * and only then start MainActivity, so subscribers get the tab switch before the action. post() is
 * not sticky, so only subscribers registered at the moment of posting receive an event. A private
 * static page flag is the only state kept here, and two callbacks at the end forward to
 * postRefreshUnderWayTaskDialog and Navigator.openBrowser.
 */
package com.evvorix.xiaozhuo.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evvorix.xiaozhuo.bean.EventBusEntity;
import com.evvorix.xiaozhuo.utils.SpUtil;
import com.evvorix.xiaozhuo.view.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;

public class EventDispatcher {
    /**
     * Posts only a message with no Bundle, so handlers of "peck_gold_red_package" receive no
     * arguments.
     */
    public static void postPeckGoldRedPackage() {
        EventBusEntity busEntity = new EventBusEntity();
        busEntity.setMsg("peck_gold_red_package");
        EventBus.getDefault().post(busEntity);
    }

    /**
     * 发送 peck_one 事件, 并且打开主界面
     */
    public static void postPeckOneAndOpenMain(Context context) {
        //选中tab0_0
        postSelectTab0(0);
        // The action event goes out after "select_tab0_0" has been posted, so subscribers see the
        // sub-tab switch first and "peck_one" second.
        EventBusEntity busEntity = new EventBusEntity();
        busEntity.setMsg("peck_one");
        EventBus.getDefault().post(busEntity);
        // MainActivity starts only after both events are posted, and no new-task flag is added, so
        // the context passed in is expected to be an Activity.
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * 携带 tagId 发送 peck_one 事件, 并且打开主界面
     */
    public static void postPeckOneWithTagAndOpenMain(Context context, int tagId) {
        //选中tab0_0
        postSelectTab0(0);
        EventBusEntity busEntity = new EventBusEntity();
        // Same sequence as postPeckOneAndOpenMain, except that the Bundle carries the int "tagId"
        // for handlers of "peck_one".
        Bundle bundle = new Bundle();
        bundle.putInt("tagId", tagId);
        busEntity.setData(bundle);
        busEntity.setMsg("peck_one");
        EventBus.getDefault().post(busEntity);
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * 携带 tagId 和 taskId 发送 peck_one 事件, 并且打开主界面
     */
    public static void postPeckOneWithTagTaskAndOpenMain(Context context, int tagId, int taskId) {
        //选中tab0_0
        postSelectTab0(0);
        EventBusEntity busEntity = new EventBusEntity();
        // Both ids go into one Bundle, so tagId 3 and taskId 17 arrive as two int extras on the
        // same entity.
        Bundle bundle = new Bundle();
        bundle.putInt("tagId", tagId);
        bundle.putInt("taskId", taskId);
        busEntity.setData(bundle);
        busEntity.setMsg("peck_one");
        EventBus.getDefault().post(busEntity);
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    public static void postPeckOne() {
        // Posts only the event and does not select a tab or start MainActivity, unlike the
        // AndOpenMain variants above.
        EventBusEntity busEntity = new EventBusEntity();
        busEntity.setMsg("peck_one");
        EventBus.getDefault().post(busEntity);
    }

    /**
     * 携带 tagId 发送 peck_one 事件
     */
    public static void postPeckOneWithTag(int tagId) {
        // Same Bundle shape as postPeckOneWithTagAndOpenMain, but with no tab switch and no
        // activity start.
        EventBusEntity busEntity = new EventBusEntity();
        Bundle bundle = new Bundle();
        bundle.putInt("tagId", tagId);
        busEntity.setData(bundle);
        busEntity.setMsg("peck_one");
        EventBus.getDefault().post(busEntity);
    }

    public static void postPeckOneWithEmptyData() {
        // Differs from postPeckOne only by attaching an empty Bundle instead of leaving the data
        // unset.
        EventBusEntity busEntity = new EventBusEntity();
        busEntity.setData(new Bundle());
        busEntity.setMsg("peck_one");
        EventBus.getDefault().post(busEntity);
    }

    public static void postPopPeckOne() {
        // Uses the same empty-Bundle shape under its own message, "pop_peck_one".
        EventBusEntity busEntity = new EventBusEntity();
        busEntity.setData(new Bundle());
        busEntity.setMsg("pop_peck_one");
        EventBus.getDefault().post(busEntity);
    }

    /**
     * Switches the top-level tab through postSelectTab(MainActivity.SELECT_PECK) rather than
     * selecting a sub-tab. It then posts "peck_red_package" with no Bundle, whereas
     * postPeckRedPackage always attaches fromType.
     */
    public static void postRedPackageAndOpenMain(Context context) {
        //切换到tab0
        postSelectTab(MainActivity.SELECT_PECK);
        EventBusEntity busEntity = new EventBusEntity();
        busEntity.setMsg("peck_red_package");
        EventBus.getDefault().post(busEntity);
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    public static void postBottomTabClick0() {
        EventBusEntity busEntity = new EventBusEntity();
        busEntity.setMsg("bottom_tab_click_0");
        EventBus.getDefault().post(busEntity);
    }

    /**
     * The label id travels under the key "mTaskLabelId", with the m prefix, so a handler has to
     * read that exact key.
     */
    public static void postRefreshTaskDialog(int taskLabelId) {
        EventBusEntity busEntity = new EventBusEntity();
        busEntity.setMsg("refresh_task_dialog_fragment");
        Bundle bundle = new Bundle();
        bundle.putInt("mTaskLabelId", taskLabelId);
        busEntity.setData(bundle);
        EventBus.getDefault().post(busEntity);
    }

    /**
     * onRedPackageDetailExit below posts this same event.
     */
    public static void postRefreshUnderWayTaskDialog() {
        EventBusEntity busEntity = new EventBusEntity();
        busEntity.setMsg("refresh_under_way_task_dialog");
        EventBus.getDefault().post(busEntity);
    }

    public static void postRefreshAppInitParams() {
        EventBusEntity busEntity = new EventBusEntity();
        busEntity.setMsg("refresh_app_init_params");
        EventBus.getDefault().post(busEntity);
    }

    public static void postRefreshRedPackageDetail() {
        EventBusEntity busEntity = new EventBusEntity();
        busEntity.setMsg("refresh_red_package_detail");
        EventBus.getDefault().post(busEntity);
    }

    public static void postShowNextDialog() {
        EventBus.getDefault().post(new EventBusEntity("show_next_dialog", new Bundle()));
    }

    public static void postContinueInstallApp() {
        EventBusEntity busEntity = new EventBusEntity();
        busEntity.setMsg("continue_install_app");
        EventBus.getDefault().post(busEntity);
    }

    /**
     * Same three steps as postRedPackageAndOpenMain: select the top tab, post "gift_main_guide",
     * then start MainActivity.
     */
    public static void postGiftMainGuideAndOpenMain(Context context) {
        //切换到tab0
        postSelectTab(MainActivity.SELECT_PECK);

        EventBusEntity busEntity = new EventBusEntity();
        busEntity.setMsg("gift_main_guide");
        EventBus.getDefault().post(busEntity);
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * Posts the top tab switch and then "select_tab0_1" directly. This is the same message that
     * postSelectTab0(1) would produce.
     */
    public static void postSelectTab0_1AndOpenMain(Context context) {
        //切换到tab0
        postSelectTab(MainActivity.SELECT_PECK);
        //切换到tab0的fragment
        EventBusEntity busEntity = new EventBusEntity();
        busEntity.setMsg("select_tab0_1");
        EventBus.getDefault().post(busEntity);
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * Maps 0 to "select_tab_0" and 1 to "select_tab_1". For any other index no message is set
     * here, and the entity is still posted. Callers in this class pass MainActivity.SELECT_PECK.
     */
    public static void postSelectTab(int selectTabIndex) {
        EventBusEntity busEntity = new EventBusEntity();
        switch (selectTabIndex) {
            case 0:
                busEntity.setMsg("select_tab_0");
                break;
            case 1:
                busEntity.setMsg("select_tab_1");
                break;
        }
        EventBus.getDefault().post(busEntity);
    }

    /**
     * With hasTab0 true, two events go out in order, "select_tab_0" and then "select_tab0_1". With
     * false, only the sub-tab event is sent.
     */
    public static void postSelectTabs(Context context, boolean hasTab0) {
        if (hasTab0) {
            EventBusEntity tabEntity = new EventBusEntity();
            tabEntity.setMsg("select_tab_0");
            EventBus.getDefault().post(tabEntity);
        }
        EventBusEntity busEntity = new EventBusEntity();
        busEntity.setMsg("select_tab0_1");
        EventBus.getDefault().post(busEntity);
    }

    /**
     * Maps indexes 0 to 3 onto "select_tab0_0" through "select_tab0_3", so 2 gives
     * "select_tab0_2". Outside that range the entity is posted with no message set here.
     */
    public static void postSelectTab0(int selectTabIndex) {
        //切换到tab0的fragment
        EventBusEntity busEntity = new EventBusEntity();
        switch (selectTabIndex) {
            case 0:
                busEntity.setMsg("select_tab0_0");
                break;
            case 1:
                busEntity.setMsg("select_tab0_1");
                break;
            case 2:
                busEntity.setMsg("select_tab0_2");
                break;
            case 3:
                busEntity.setMsg("select_tab0_3");
                break;
        }
        EventBus.getDefault().post(busEntity);
    }

    public static void postPhoneNumberVerifySuccess() {
        // The preference is put before the event is posted, so handlers run after isNeedBindMobile
        // has been set to false.
        SpUtil.put("isNeedBindMobile", Boolean.FALSE);
        EventBusEntity busEntity = new EventBusEntity();
        busEntity.setMsg("phone_number_verify_success");
        EventBus.getDefault().post(busEntity);
    }

    public static void postShowPeckChildFragmentBanner() {
        EventBusEntity busEntity = new EventBusEntity();
        busEntity.setMsg("show_peck_child_fragment_banner");
        EventBus.getDefault().post(busEntity);
    }

    /**
     * The next two methods post the separate messages "start_little_video" and
     * "open_little_video", and subscribers can tell them apart only by that string.
     */
    public static void postStartLittleVideo() {
        EventBusEntity busEntity = new EventBusEntity();
        busEntity.setMsg("start_little_video");
        EventBus.getDefault().post(busEntity);
    }

    public static void postOpenLittleVideo() {
        EventBusEntity busEntity = new EventBusEntity();
        busEntity.setMsg("open_little_video");
        EventBus.getDefault().post(busEntity);
    }

    /**
     * The one boolean travels under "isShow", and it is the only value in the Bundle.
     */
    public static void postShowOrHideRedPacketFloat(boolean isShow) {
        EventBusEntity busEntity = new EventBusEntity();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShow", isShow);
        busEntity.setData(bundle);
        busEntity.setMsg("show_or_hide_red_packet_float");
        EventBus.getDefault().post(busEntity);
    }

    /**
     * This method and the next two attach an empty Bundle, matching the postPopPeckOne shape
     * rather than the message-only posts.
     */
    public static void postTalentTaskDialog() {
        EventBusEntity busEntity = new EventBusEntity();
        busEntity.setData(new Bundle());
        busEntity.setMsg("talent_task_dialog");
        EventBus.getDefault().post(busEntity);
    }

    public static void postSignPeckRedPackage() {
        EventBusEntity busEntity = new EventBusEntity();
        busEntity.setData(new Bundle());
        busEntity.setMsg("sign_peck_red_package");
        EventBus.getDefault().post(busEntity);
    }

    public static void postPopPeckRedPackage() {
        EventBusEntity busEntity = new EventBusEntity();
        busEntity.setData(new Bundle());
        busEntity.setMsg("pop_peck_red_package");
        EventBus.getDefault().post(busEntity);
    }

    /**
     * The message "closeBagDialog" is camelCase, unlike the snake_case messages elsewhere, and
     * subscribers match the string exactly.
     */
    public static void postCloseBagDialog() {
        EventBus.getDefault().post(new EventBusEntity("closeBagDialog", new Bundle()));
    }

    public static void postCloseLoadingDialog() {
        EventBusEntity busEntity = new EventBusEntity();
        busEntity.setMsg("close_loading_dialog");
        EventBus.getDefault().post(busEntity);
    }

    public static void postClosePeckDialogFragment() {
        EventBusEntity busEntity = new EventBusEntity();
        busEntity.setMsg("close_peck_dialog_fragment");
        EventBus.getDefault().post(busEntity);
    }

    /**
     * fromType is stored under "fromType", and postDefaultPeckRedPackage below passes 0.
     */
    public static void postPeckRedPackage(int fromType) {
        EventBusEntity busEntity = new EventBusEntity();
        Bundle bundle = new Bundle();
        bundle.putInt("fromType", fromType);
        busEntity.setData(bundle);
        busEntity.setMsg("peck_red_package");
        EventBus.getDefault().post(busEntity);
    }

    public static void postDefaultPeckRedPackage() {
        postPeckRedPackage(0);
    }

    /**
     * Posts "peck_sign" and starts MainActivity without posting any tab-selection event first,
     * unlike the peck_one variants.
     */
    public static void postPeckSignAndOpenMain(Context context) {
        EventBusEntity busEntity = new EventBusEntity();
        busEntity.setMsg("peck_sign");
        EventBus.getDefault().post(busEntity);
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * Same shape as postPeckSignAndOpenMain, with the message "go_sign_and_peck_one" and no tab
     * selection.
     */
    public static void postGoSignAndPeckOneAndOpenMain(Context context) {
        EventBusEntity busEntity = new EventBusEntity();
        busEntity.setMsg("go_sign_and_peck_one");
        EventBus.getDefault().post(busEntity);
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    public static void postPeckChildScrollTop() {
        EventBusEntity busEntity = new EventBusEntity();
        busEntity.setMsg("peck_child_scroll_top");
        EventBus.getDefault().post(busEntity);
    }

    public static void postPeckSign() {
        EventBusEntity busEntity = new EventBusEntity();
        busEntity.setMsg("peck_sign");
        EventBus.getDefault().post(busEntity);
    }

    public static void postPeckDailyTask() {
        EventBusEntity busEntity = new EventBusEntity();
        busEntity.setMsg("peck_daily_task");
        EventBus.getDefault().post(busEntity);
    }

    /**
     * The count is stored under the key "index", not a name matching the parameter, so a
     * newTaskNum of 5 arrives as index 5.
     */
    public static void postUpdateMainTabView(int newTaskNum) {
        EventBusEntity busEntity = new EventBusEntity();
        Bundle bundle = new Bundle();
        bundle.putInt("index", newTaskNum);
        busEntity.setData(bundle);
        busEntity.setMsg("update_main_tab_view");
        EventBus.getDefault().post(busEntity);
    }

    /**
     * Three values share one Bundle: isShow, leftTime, and the reward text under "reward". A null
     * text is stored as null.
     */
    public static void postOldBackFloat(boolean isShow, int leftTime, String leftRewardText) {
        EventBusEntity busEntity = new EventBusEntity();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShow", isShow);
        bundle.putInt("leftTime", leftTime);
        bundle.putString("reward", leftRewardText);
        busEntity.setData(bundle);
        busEntity.setMsg("old_back_float");
        EventBus.getDefault().post(busEntity);
    }

    /**
     * networkType is passed through unchanged under the key "type".
     */
    public static void postNetworkChangeCallback(int networkType) {
        EventBusEntity busEntity = new EventBusEntity();
        busEntity.setMsg("network_change_callback");
        Bundle bundle = new Bundle();
        bundle.putInt("type", networkType);
        busEntity.setData(bundle);
        EventBus.getDefault().post(busEntity);
    }

    /**
     * The task id goes under "mTaskId", while other methods here use "taskId". A "peck_sign"
     * handler looking for it must read "mTaskId".
     */
    public static void postPeckSignWithTaskAndOpenMain(Context context, int taskId) {
        EventBusEntity busEntity = new EventBusEntity();
        Bundle bundle = new Bundle();
        bundle.putInt("mTaskId", taskId);
        busEntity.setData(bundle);
        busEntity.setMsg("peck_sign");
        EventBus.getDefault().post(busEntity);
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    public static void postOpenCplTask() {
        EventBus.getDefault().post(new EventBusEntity("open_cpl_task", new Bundle()));
    }

    public static void postLoadNextCpaTask() {
        EventBusEntity busEntity = new EventBusEntity();
        busEntity.setMsg("load_next_cpa_task");
        EventBus.getDefault().post(busEntity);
    }

    /**
     * The id parameter is stored as "taskId", next to "userTaskDataId".
     */
    public static void postReloadTaskData(int userTaskDataId, int id) {
        EventBusEntity busEntity = new EventBusEntity();
        Bundle bundle = new Bundle();
        bundle.putInt("userTaskDataId", userTaskDataId);
        bundle.putInt("taskId", id);
        busEntity.setData(bundle);
        busEntity.setMsg("reload_task_data");
        EventBus.getDefault().post(busEntity);
    }

    /**
     * Follows the same pattern as postGiftMainGuideAndOpenMain: top tab switch, then the dialog
     * event, then MainActivity.
     */
    public static void postShowNewUserTaskDialogAndOpenMain(Context context){
        //切换到tab0
        postSelectTab(MainActivity.SELECT_PECK);

        EventBusEntity busEntity = new EventBusEntity();
        busEntity.setMsg("show_new_user_task_dialog");
        EventBus.getDefault().post(busEntity);
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * Same three-step order as the method above, with the message "show_surprise_task_dialog".
     */
    public static void postShowSurpriseTaskDialogAndOpenMain(Context context){
        //切换到tab0
        postSelectTab(MainActivity.SELECT_PECK);

        EventBusEntity busEntity = new EventBusEntity();
        busEntity.setMsg("show_surprise_task_dialog");
        EventBus.getDefault().post(busEntity);
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * sonTaskId is a String, unlike the two int ids, so the Bundle can hold null for it.
     */
    public static void postStartTaskDialog(int taskId, int taskTypeId, String sonTaskId){
        EventBusEntity busEntity = new EventBusEntity();
        busEntity.setMsg("start_task_dialog_fragment");
        Bundle bundle = new Bundle();
        bundle.putInt("taskId", taskId);
        bundle.putInt("taskTypeId", taskTypeId);
        bundle.putString("sonTaskId", sonTaskId);
        busEntity.setData(bundle);
        EventBus.getDefault().post(busEntity);
    }

    // 当前页面标记 (WeekRankActivity clears it when it closes)
    private static int pageFlag;

    /**
     * pageFlag is static, so one value is shared across the process and each call replaces the
     * previous one.
     */
    public static void setPageFlag(int flag) {
        pageFlag = flag;
    }

    // RedPackageDetailActivity 退出 (types 2/3 are opened from MainActivity's under-way task icon):
    // reload that icon, as "refresh_under_way_task_dialog" does.
    public static void onRedPackageDetailExit() {
        postRefreshUnderWayTaskDialog();
    }

    // 红包详情页引导按钮 (RedPackageDetailActivity): the guide closes itself, nothing is posted
    public static void onGuideButtonClick(Context context) {
    }

    // 跳转链接 (CombinedTasksActivity 查看详情): the url opens in BrowserActivity; type and from are not used
    public static void jump(Context context, int type, String url, String from) {
        // openBrowser does nothing for a null or empty url, so in that case no activity starts.
        Navigator.openBrowser(context, url);
    }
}
