/*
 * Shows the result of a red-packet receipt that is handed over as a RedPackageReceiveBean extra.
 * start, and its alias launch, put the bean under "data" and the packet type under "packetType".
 * onCreate reads "data" back and fills in the title, amount, account, description and button text.
 * The button closes the page.
 */
package com.evvorix.xiaozhuo.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseActivity
import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.RedPackageReceiveBean

/**
 * 红包领取成功页：展示领取金额与到账方式
 */
class RedPackageTaskRewardActivity : BaseActivity<BaseView, BasePresenter<BaseView>>() {

    override fun getLayoutId() = R.layout.activity_red_package_task_reward
    override fun createPresenter() = BasePresenter<BaseView>()
    override fun createView(): BaseView = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra, or one of another type, becomes null through the safe cast. The views
        // then keep their layout text, but the close listener below is still set.
        val bean = intent.getSerializableExtra("data") as? RedPackageReceiveBean
        bean?.data?.let {
            findViewById<TextView>(R.id.reward_title_tv).text = it.receiveTitle
            findViewById<TextView>(R.id.reward_money_tv).text = it.receiveMoney
            findViewById<TextView>(R.id.reward_account_tv).text = it.receiveAccount
            findViewById<TextView>(R.id.reward_desc_tv).text = it.rewardDesc
            findViewById<TextView>(R.id.reward_button).text = it.buttonDesc
        }
        findViewById<TextView>(R.id.reward_button).setOnClickListener { finish() }
    }

    companion object {
        /**
         * The extra key "data" must match the one read by getSerializableExtra in onCreate, or the
         * page opens with its layout text only.
         */
        fun start(context: Context, bean: RedPackageReceiveBean, packetType: Int) {
            context.startActivity(
                Intent(context, RedPackageTaskRewardActivity::class.java)
                    .putExtra("data", bean).putExtra("packetType", packetType)
            )
        }

        /**
         * Delegates unchanged to start, so the two entry points behave the same.
         */
        fun launch(context: Context, bean: RedPackageReceiveBean, packetType: Int) = start(context, bean, packetType)
    }
}
