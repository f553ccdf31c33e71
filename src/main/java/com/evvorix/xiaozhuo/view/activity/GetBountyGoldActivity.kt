/*
 * Shows the result of a bounty red packet. start passes the packet as the "data" extra, and
 * bindIntentData fills the avatar, name, reward text, count and receiver list from it.
 * canRewardNewUserGift, copied from that data, picks the button label and also decides whether a
 * button tap opens NewComerGiftActivity before this screen finishes. The back icon and the reward
 * button both ignore taps within 800 ms of the last accepted one. A banner ad is requested, and
 * the object it reports is tied to this activity's lifecycle.
 */
package com.evvorix.xiaozhuo.view.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.RewardRedBagReceiveAdapter
import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.base.BaseActivity
import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.responseBean.ReceiveBountyPacketTopResponseBean
import com.evvorix.xiaozhuo.customview.CustomBannerLayout
import com.evvorix.xiaozhuo.utils.AdRegistry
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.lifecycle.BannerAdvertLifecycle
import com.evvorix.xiaozhuo.utils.lifecycle.ResultListener
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.view.RewardTextUtils

class GetBountyGoldActivity :
    BaseActivity<BaseView, BasePresenter<BaseView>>(),
    BaseView {

    /**
     * Shared by reference with the adapter, so it is only changed in place.
     */
    private val receiveList by lazy { mutableListOf<ReceiveBountyPacketTopResponseBean.ReceiveBountyPacketResponseBean.ReceiveListBean>() }

    private val adapter by lazy { RewardRedBagReceiveAdapter(this, receiveList) }

    /**
     * Copied from the intent data so the button tap can decide without reading the extra again;
     * stays false when no data was passed.
     */
    private var canRewardNewUserGift = false

    @SuppressLint("SetTextI18n", "InflateParams")
    private fun bindIntentData() {
        val data =
            intent.getParcelableExtra<ReceiveBountyPacketTopResponseBean.ReceiveBountyPacketResponseBean>(
                "data"
            )
        // With no "data" extra, nothing is bound and the views stay as inflated.
        data?.let {
            // An empty receiveList leaves the current rows in place instead of clearing them.
            if (data.receiveList.isNotEmpty()) {
                receiveList.clear()
                receiveList.addAll(data.receiveList)
                adapter.notifyDataSetChanged()
            }
            canRewardNewUserGift = data.canRewardNewUserGift
            if (data.canRewardNewUserGift) {
                findViewById<TextView>(R.id.grab_red_bag_reward_btn).text = "可以领新人礼啦！"
            } else {
                findViewById<TextView>(R.id.grab_red_bag_reward_btn).text = "继续抢红包"
            }
            ImageLoader2.loadActivityImage(
                this@GetBountyGoldActivity,
                data.redPacket.headimgUrl,
                findViewById<ImageFilterView>(R.id.user_avatar)
            )
            findViewById<TextView>(R.id.user_name).text = "${data.redPacket.nickName}的赏金红包"
            findViewById<TextView>(R.id.grab_red_bag_reward).let {
                RewardTextUtils.setRewardText(
                    it,
                    data.redPacket.reward
                )
            }
            // For example, receiveNum 3 and redPacketNum 10 show as 3/10 followed by the suffix
            // text.
            findViewById<TextView>(R.id.grab_red_bag_count).text = "${data.redPacket.receiveNum}/${data.redPacket.redPacketNum}个红包"
        }
    }

    private fun initRecyclerView() {
        // The layout manager refuses vertical scrolling, so the list never scrolls by itself.
        findViewById<RecyclerView>(R.id.grab_red_bag_rv).layoutManager =
            object : LinearLayoutManager(this) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        findViewById<RecyclerView>(R.id.grab_red_bag_rv).adapter = adapter
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_get_bounty_gold
    }

    override fun createPresenter(): BasePresenter<BaseView> {
        return BasePresenter()
    }

    override fun createView(): BaseView {
        return asView()
    }

    protected fun asView(): GetBountyGoldActivity {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initRecyclerView runs first so the adapter is attached before bindIntentData notifies
        // it.
        initRecyclerView()
        bindIntentData()
        // clicks within 800 ms of the previous one are ignored
        val backView = findViewById<ImageView>(R.id.icon_back)
        backView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Example: a tap at 10,000 ms after one recorded at 9,500 ms gives 500, which is not
            // over 800, so it is ignored. A tap at 10,900 gives 1,400, passes and records 10,900.
            // A Checkable view skips the check.
            if (currentTimeMillis - getLastClickTime(backView) > 800L || backView is Checkable) {
                setLastClickTime(backView, currentTimeMillis)
                finish()
            }
        }
        val rewardButton = findViewById<TextView>(R.id.grab_red_bag_reward_btn)
        rewardButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - getLastClickTime(rewardButton) > 800L || rewardButton is Checkable) {
                setLastClickTime(rewardButton, currentTimeMillis)
                // finish runs in both cases, so when the gift screen opens, it replaces this one.
                if (canRewardNewUserGift) {
                    NewComerGiftActivity.start(this)
                }
                finish()
            }
        }
        // The listener wraps whatever object the banner call reports in a BannerAdvertLifecycle
        // observer, so that object follows this activity's lifecycle.
        AdRegistry.showBannerWithListener(
            this,
            37,
            330,
            83,
            findViewById<CustomBannerLayout>(R.id.dialog_advert_layout),
            object : ResultListener {
                override fun onResult(obj: Any?) {
                    lifecycle.addObserver(BannerAdvertLifecycle(obj))
                }
            })
    }

    companion object {
        /**
         * bindIntentData reads the packet back with getParcelableExtra under the same "data" key,
         * so the two keys must stay in step.
         */
        fun start(
            context: Context,
            data: ReceiveBountyPacketTopResponseBean.ReceiveBountyPacketResponseBean,
            type: Int
        ) {
            val intent = Intent(context, GetBountyGoldActivity::class.java)
            intent.putExtra("data", data)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }
}
