/*
 * Shows recommendation entries with an icon and title, marks one fixed title with a flag label,
 * and gives each row a click action chosen by its title and isNeedCookie. Every click action also
 * sends a MobclickAgent event keyed by the row's 1-based position. context is typed as
 * MainActivity and is used both to start activities and to inflate rows.
 */
package com.evvorix.xiaozhuo.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.umeng.analytics.MobclickAgent
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.MineDataBean
import com.evvorix.xiaozhuo.navigation.Navigator
import com.evvorix.xiaozhuo.view.activity.DyH5ShopActivity
import com.evvorix.xiaozhuo.view.activity.ElemeGuideActivity
import com.evvorix.xiaozhuo.view.activity.MainActivity

class MyRecommendAdapter(
    private val datas: List<MineDataBean.MineDetailDataBean.UserRecommendListBean>,
    val context: MainActivity
) : RecyclerView.Adapter<MyRecommendAdapter.MyRecommendHolder>() {

    class MyRecommendHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onBindViewHolder(holder: MyRecommendHolder, position: Int) {
        val item = datas[position]
        Glide.with(context).load(item.iconUrl)
            .into(holder.itemView.findViewById<ImageView>(R.id.item_icon))
        holder.itemView.findViewById<TextView>(R.id.item_name).text = item.title

        /**
         * The flag is set visible or gone on every bind, since a recycled view may still carry the
         * flag from an earlier row.
         */
        if (datas[position].title == "饿了么红包") {
            holder.itemView.findViewById<TextView>(R.id.item_flag_tv).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<TextView>(R.id.item_flag_tv).visibility = View.GONE
        }
        /**
         * The title check comes first, so that entry opens DyH5ShopActivity whatever isNeedCookie
         * is. The flagged title opens ElemeGuideActivity only when isNeedCookie is not 1;
         * otherwise it goes through openBrowserWithExtra like any other entry with 1.
         */
        if (datas[position].title == "超值购") {
            holder.itemView.setOnClickListener {
                context.startActivity(
                    Intent(
                        context,
                        DyH5ShopActivity::class.java
                    )
                )
                // adapterPosition is read when the click happens, so the first row logs
                // user_center_recommend_1. A row that is no longer bound reports NO_POSITION (-1)
                // and logs user_center_recommend_0.
                MobclickAgent.onEvent(context, "user_center_recommend_${holder.adapterPosition + 1}")
            }
        } else {
            if (item.isNeedCookie == 1) {
                holder.itemView.setOnClickListener {
                    Navigator.openBrowserWithExtra(context, item.linkUrl, "")
                    MobclickAgent.onEvent(
                        context,
                        "user_center_recommend_${holder.adapterPosition + 1}"
                    )
                }
            } else {
                if (datas[position].title == "饿了么红包") {
                    holder.itemView.setOnClickListener {
                        context.startActivity(
                            Intent(
                                context,
                                ElemeGuideActivity::class.java
                            )
                        )
                        MobclickAgent.onEvent(
                            context,
                            "user_center_recommend_${holder.adapterPosition + 1}"
                        )
                    }
                } else {
                    holder.itemView.setOnClickListener {
                        Navigator.openBrowser(context, item.linkUrl)
                        MobclickAgent.onEvent(
                            context,
                            "user_center_recommend_${holder.adapterPosition + 1}"
                        )
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int = datas.size

    /**
     * The row is inflated against parent with attachToRoot false, so its layout params come from
     * the RecyclerView, which attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyRecommendHolder =
        MyRecommendHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.item_mine_module2, parent, false)
        )
}
