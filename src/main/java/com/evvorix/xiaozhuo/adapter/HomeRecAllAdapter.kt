/*
 * Binds HomeRecDataBean.Data task rows from item_rec_all_task, with an integer mode set by setMode
 * deciding the tag label and which price fields feed the reward lines. bindItem runs two when
 * blocks on the same mode: the first styles the tag, and the second fills the current-reward view
 * and the total-reward text. mode starts at 0 and is read only at bind time, so setMode affects
 * only rows bound after the call.
 */
package com.evvorix.xiaozhuo.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.bean.responseBean.HomeRecDataBean
import com.evvorix.xiaozhuo.customview.SpecialNumberTextView
import com.evvorix.xiaozhuo.utils.ImageLoader2

class HomeRecAllAdapter(mContext: Context, list: List<HomeRecDataBean.Data>) : BaseRecyclerAdapter<HomeRecDataBean.Data>(mContext,list, R.layout.item_rec_all_task) {
    private var mode: Int = 0
    private val context5:Context=mContext
    fun getContext():Context=context5
    fun setMode(mode:Int){
        this.mode=mode
    }
    @SuppressLint("SetTextI18n")
    override fun bindItem(itemData: HomeRecDataBean.Data, holder: RecyclerView.ViewHolder) {
        with(holder.itemView){
            // Inside with(holder.itemView) a bare context resolves to the row view's context; the
            // qualified getContext call reaches the context stored in this adapter instead.
            ImageLoader2.loadImage(
                this@HomeRecAllAdapter.getContext(),
                itemData.iconUrl,
                findViewById<ImageFilterView>(R.id.item_rec_task_icon)
            )

            findViewById<TextView>(R.id.item_rec_task_name).text= itemData.itemName
            // Tag per mode: 1 picks the diamond label in purple when advertTypeId is 10 and the
            // gold label in yellow otherwise, 2 is gold, 3 is diamond, and 4 is the express label
            // in red. Any other mode, including the initial 0, sets nothing, so the tag keeps
            // whatever the layout or an earlier binding of the recycled row left.
            when(mode){
                1->{
                    if(itemData.advertTypeId==10){
                        findViewById<TextView>(R.id.item_rec_task_tag).text="钻石任务"
                        findViewById<TextView>(R.id.item_rec_task_tag).setTextColor(Color.parseColor("#8721FF"))
                        findViewById<TextView>(R.id.item_rec_task_tag).setBackgroundResource(R.drawable.shape_purple_tip)
                    }else{
                        findViewById<TextView>(R.id.item_rec_task_tag).text="黄金任务"
                        findViewById<TextView>(R.id.item_rec_task_tag).setTextColor(Color.parseColor("#FFBB00"))
                        findViewById<TextView>(R.id.item_rec_task_tag).setBackgroundResource(R.drawable.shape_yellow_tip)
                    }
                }
                2->{
                    findViewById<TextView>(R.id.item_rec_task_tag).text="黄金任务"
                    findViewById<TextView>(R.id.item_rec_task_tag).setTextColor(Color.parseColor("#FFBB00"))
                    findViewById<TextView>(R.id.item_rec_task_tag).setBackgroundResource(R.drawable.shape_yellow_tip)
                }
                3->{
                    findViewById<TextView>(R.id.item_rec_task_tag).text="钻石任务"
                    findViewById<TextView>(R.id.item_rec_task_tag).setTextColor(Color.parseColor("#8721FF"))
                    findViewById<TextView>(R.id.item_rec_task_tag).setBackgroundResource(R.drawable.shape_purple_tip)
                }
                4->{
                    findViewById<TextView>(R.id.item_rec_task_tag).text="极速任务"
                    findViewById<TextView>(R.id.item_rec_task_tag).setTextColor(Color.parseColor("#ff0000"))
                    findViewById<TextView>(R.id.item_rec_task_tag).setBackgroundResource(R.drawable.shape_red_tip)
                }
            }
            // Mode 4 shows rewardMoney as the trial reward and a fixed download prompt in place of
            // a total; every other mode shows today's reward and a total chosen from the price
            // fields below.
            when(mode){

                4->{
                    findViewById<SpecialNumberTextView>(R.id.item_rec_task_cur_reward).run {
                        setLeftText("试玩奖")
                        setCenterText(itemData.rewardMoney)
                        setRightText("元")
                    }
                    findViewById<TextView>(R.id.item_rec_task_total_reward).text="下载安装领奖"
                }
                else->{
                    findViewById<SpecialNumberTextView>(R.id.item_rec_task_cur_reward).run {
                        setLeftText("今天奖")
                        // Worked cases: mode 1 with advertTypeId 10 shows rulePrice today and
                        // price as the total; mode 1 with any other type shows price and
                        // cpaPriceTotal; mode 2 shows price and cpaPriceTotal; mode 3 shows
                        // rulePrice and price; mode 0 shows an empty centre text and price as the
                        // total.
                        setCenterText(when (mode) {
                            1 -> {
                                if(itemData.advertTypeId==10){
                                    itemData.rulePrice
                                }else{
                                    itemData.price
                                }
                            }
                            2 -> {
                                itemData.price
                            }
                            3 -> {
                                itemData.rulePrice
                            }
                            else -> {
                                ""
                            }
                        })
                        setRightText("元")
                    }
                    if(mode==1){
                        if(itemData.advertTypeId==10){
                            findViewById<TextView>(R.id.item_rec_task_total_reward).text="总奖励: ${itemData.price}元"
                        }else{
                            findViewById<TextView>(R.id.item_rec_task_total_reward).text="总奖励: ${itemData.cpaPriceTotal}元"
                        }
                    }
                    else{
                        // Reached for every mode except 1 and 4, so both mode 3 and the initial 0
                        // take price here.
                        if(mode==2){
                            findViewById<TextView>(R.id.item_rec_task_total_reward).text="总奖励: ${itemData.cpaPriceTotal}元"
                        }else{
                            findViewById<TextView>(R.id.item_rec_task_total_reward).text="总奖励: ${itemData.price}元"
                        }
                    }
                }
            }
        }
    }
}
