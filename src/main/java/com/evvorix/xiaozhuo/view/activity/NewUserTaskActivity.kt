/*
 * Screen that loads the new-user task through MainTaskPresenter and lets the user claim its award.
 * onCreate shows the loading dialog and requests the main data. The presenter answers through
 * setMainData or setMainDataFail, and either one hides the dialog. The action button requests the
 * award. setNewUserTaskAward then shows the returned money and message and requests the main data
 * again, so the screen is redrawn from a fresh response. The advert, mobile, device-status and
 * ad-report callbacks of NewUserTaskView2 are empty here.
 */
package com.evvorix.xiaozhuo.view.activity

import android.os.Bundle
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseActivity
import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.AdvertBean
import com.evvorix.xiaozhuo.bean.AuthDeviceStatusInfo
import com.evvorix.xiaozhuo.bean.NewUserTaskAwardBean
import com.evvorix.xiaozhuo.bean.NewUserTaskMainDataBean
import com.evvorix.xiaozhuo.bean.UserInfo
import com.evvorix.xiaozhuo.presenter.MainTaskPresenter
import com.evvorix.xiaozhuo.view.NewUserTaskView2

/**
 * 新手任务: shows the new-user task (NEW_USER_TASK_MAIN) and receives its award
 * (NEW_USER_TASK_AWARD). Started without extras from the peck tab, its dialogs and the
 * under-way float (packetType 6).
 */
class NewUserTaskActivity : BaseActivity<BaseView, MainTaskPresenter>(), NewUserTaskView2 {

    override fun getLayoutId() = R.layout.activity_new_user_task

    override fun createPresenter() = MainTaskPresenter()

    override fun createView(): BaseView = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.new_user_task_back_tv).setOnClickListener { finish() }
        findViewById<TextView>(R.id.new_user_task_action_btn).setOnClickListener {
            // The loading dialog stays up until a presenter callback hides it: setNewUserTaskAward
            // on success or showErrorTip on an error code.
            showLoadingDialog2()
            presenter.requestNewUserTaskAward()
        }
        showLoadingDialog2()
        presenter.requestMainTaskData()
    }

    override fun setMainDataFail() {
        hideLoadingDialog2()
    }

    override fun setMainData(data: NewUserTaskMainDataBean.Data?) {
        hideLoadingDialog2()
        // A null payload leaves every text view with the text it already had.
        if (data == null) return
        findViewById<TextView>(R.id.new_user_task_title_tv).text = data.topTitle
        findViewById<TextView>(R.id.new_user_task_money_tv).text = data.newUserTaskMoney
        findViewById<TextView>(R.id.new_user_task_require_tv).text = data.requireTitle
        findViewById<TextView>(R.id.new_user_task_content_tv).text = data.requireContent
    }

    override fun setAdvertData(data: AdvertBean.Data, index: Int) {
    }

    override fun setNewUserTaskAward(data: NewUserTaskAwardBean.Data?) {
        hideLoadingDialog2()
        if (data == null) return
        // 领取成功: 奖励入账后刷新任务
        findViewById<TextView>(R.id.new_user_task_money_tv).text = data.money
        ToastUtils.showShort(data.popTitle)
        presenter.requestMainTaskData()
    }

    override fun getMobileResult(userInfo: UserInfo?) {
    }

    override fun showErrorTip(code: Int) {
        // The toast text is the same whatever code arrives.
        hideLoadingDialog2()
        // 1000: 任务未完成
        ToastUtils.showShort("请先完成新手任务")
    }

    override fun updateMobileStatus(authDeviceStatusInfo: AuthDeviceStatusInfo?) {
    }

    override fun setAdReportSuccess(position: Int, isExposure: Boolean, isClick: Boolean, adId: String) {
    }
}
