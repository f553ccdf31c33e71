/*
 * Binds a list of sign-in records to rows that each show a subtitle and a red-packet badge,
 * inflating one layout per row. The badge shows the amount on a red background once a record is
 * opened and stays blank on the normal background otherwise. Tapping a row shows a bottom toast
 * about that record's sign status, and taps less than 800 ms apart on the same view are ignored.
 */
package com.evvorix.xiaozhuo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.NewSignDetailBean
import com.evvorix.xiaozhuo.utils.ToastHelper
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class NewSignDetailRedPackageRecyclerViewAdapter(
  private val context: Context,
  public val signRecords: List<NewSignDetailBean.Data.SignRecord>
) :
  RecyclerView.Adapter<NewSignDetailRedPackageRecyclerViewAdapter.NewSignDetailRedPackageRecyclerViewAdapterViewHolder>()
{
  class NewSignDetailRedPackageRecyclerViewAdapterViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView)

  override fun onBindViewHolder(
    holder: NewSignDetailRedPackageRecyclerViewAdapterViewHolder,
    position: Int
  )
  {
    holder.itemView.findViewById<TextView>(R.id.item_time_tv).text = signRecords[position].subTitle
    /**
     * An isOpen of 0 means unopened, and any other value is treated as opened. Clearing the text
     * matters because a recycled row would otherwise keep an earlier amount.
     */
    if (signRecords[position].isOpen == 0)
    {
      holder.itemView.findViewById<TextView>(R.id.item_money_tv).text = ""
      holder.itemView.findViewById<TextView>(R.id.item_money_tv)
        .setBackgroundResource(R.drawable.new_sign_normal_redpackage_bg)
    }
    else
    {
      // Prefixes the amount with the yuan sign, so a totalMoney of 5 shows as ￥5.
      holder.itemView.findViewById<TextView>(R.id.item_money_tv).text =
        "￥${signRecords[position].totalMoney}"
      holder.itemView.findViewById<TextView>(R.id.item_money_tv)
        .setBackgroundResource(R.drawable.new_sign_red_redpackage_bg)
    }
    holder.itemView.setOnClickListener(object : View.OnClickListener
                                       {
                                         override fun onClick(v: View?)
                                         {
                                           //防抖
                                           val curClickTime = System.currentTimeMillis()
                                           // Debounce against the time stored on the view. If the
                                           // last accepted click was at 1000 ms, a tap at 1500 ms
                                           // (500 apart) is dropped and one at 1900 ms (900 apart)
                                           // goes through. A Checkable item view skips this check.
                                           if (curClickTime - holder.itemView.getLastClickTime() > 800 || holder.itemView is Checkable)
                                           {
                                             // Stores the accepted time on the view itself, so the
                                             // next tap is measured from it.
                                             holder.itemView.setLastClickTime(curClickTime)
                                             // A signStatus of 0 means signing has not started
                                             // yet; any other value gets the already-claimed
                                             // message.
                                             if (signRecords[position].signStatus == 0)
                                               ToastHelper.showBottomToast("签到未开始不要忘记来签到哦~")
                                             else
                                               ToastHelper.showBottomToast("已领取过该签到奖励")
                                           }
                                         }
                                       })
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): NewSignDetailRedPackageRecyclerViewAdapterViewHolder
  {
    val itemView = LayoutInflater.from(context)
      .inflate(R.layout.item_layout_new_sign_detail_red_package_list, parent, false)
    return NewSignDetailRedPackageRecyclerViewAdapterViewHolder(itemView)
  }

  override fun getItemCount(): Int
  {
    return signRecords.size
  }

}
