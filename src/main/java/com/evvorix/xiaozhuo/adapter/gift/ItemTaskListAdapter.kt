/*
 * Renders the sub-task rows nested inside a newcomer task card. The parent sets mode before the
 * list is shown. bindItem then picks one of three row states from mode and each sub-rule's status.
 * Only pending rows get a click handler, which routes by jumpUrl and then broadcasts a "gift"
 * event on the default EventBus.
 */
package com.evvorix.xiaozhuo.adapter.gift

import android.content.Context
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.bean.EventBusEntity
import com.evvorix.xiaozhuo.bean.responseBean.RespGiftData
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils
import com.evvorix.xiaozhuo.view.activity.ad.RedPacketCollectActivity
import org.greenrobot.eventbus.EventBus

/**
 * 新手任务 子项
 */
class ItemTaskListAdapter(
    val context: Context,
    list: MutableList<RespGiftData.Data.RuleData.SubRule>
):BaseRecyclerAdapter<RespGiftData.Data.RuleData.SubRule>(context,list,R.layout.item_task_list){

    /**
     * 父Item 的状态，为 2 时子项只做显示
     */
    var mode :Int = 0

    override fun bindItem(
        itemData: RespGiftData.Data.RuleData.SubRule,
        holder: RecyclerView.ViewHolder
    ) {
        val itemView :View = holder.itemView
        itemView.findViewById<TextView>(R.id.item_task_desc).text = itemData.title

        // Mode 2 takes priority over the row's own status: both the go-play label and the
        // completed icon are hidden, so the row shows only its title.
        if(mode == 2){
            val mTvGoPlay = itemView.findViewById<TextView>(R.id.item_task_go_play)
            ViewVisibilityUtils.hide(mTvGoPlay)
            val mIvComplete = itemView.findViewById<ImageView>(R.id.item_task_complete)
            ViewVisibilityUtils.hide(mIvComplete)
        }else if(itemData.status == 0 ){
            val mTvGoPlay = itemView.findViewById<TextView>(R.id.item_task_go_play)
            ViewVisibilityUtils.show(mTvGoPlay)
            val mIvComplete = itemView.findViewById<ImageView>(R.id.item_task_complete)
            ViewVisibilityUtils.hide(mIvComplete)
            // A click passes the guard when more than 800 ms have gone by since the stored last
            // click. For example, with a last click at 1000, a click at 1500 is dropped and one at
            // 1900 passes. A Checkable item view always passes.
            itemView.setOnClickListener {
                // 800ms 内的重复点击忽略
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - itemView.getLastClickTime() > 800L || itemView is Checkable) {
                    itemView.setLastClickTime(currentTimeMillis)
                    // A jumpUrl other than peck, sign or redPacket opens nothing, yet the gift
                    // event below is still posted.
                    when(itemData.jumpUrl){
                        "peck"->{
                            EventDispatcher.postPeckOneAndOpenMain(itemView.context)
                        }
                        "sign"->{
                            EventDispatcher.postPeckSignAndOpenMain(itemView.context)
                        }
                        "redPacket"->{
                            RedPacketCollectActivity.start(itemView.context)
                        }
                    }
                    val msg = EventBusEntity()
                    msg.msg = "gift"
                    EventBus.getDefault().post(msg)
                }
            }
        }else{
            // Any status other than 0 is treated as done, so the completed icon replaces the
            // go-play label.
            val mIvComplete = itemView.findViewById<ImageView>(R.id.item_task_complete)
            ViewVisibilityUtils.show(mIvComplete)
            val mTvGoPlay = itemView.findViewById<TextView>(R.id.item_task_go_play)
            ViewVisibilityUtils.hide(mTvGoPlay)
        }
    }

}
