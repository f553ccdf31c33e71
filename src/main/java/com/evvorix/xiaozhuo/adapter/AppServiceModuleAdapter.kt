/*
 * Shows a list of app service shortcuts, each row with a name and an icon, and routes taps to
 * screens or actions. Each row's tag holds its display name. The adapter itself is the single
 * click listener and matches that name against localized strings to choose what to open.
 */
package com.evvorix.xiaozhuo.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.AppServiceBean
import com.evvorix.xiaozhuo.module.weekrank.WeekRankActivity
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.utils.SpUtil
import com.evvorix.xiaozhuo.utils.ToastHelper
import com.evvorix.xiaozhuo.utils.download.MyDownloadService
import com.evvorix.xiaozhuo.utils.view.FragmentHelper
import com.evvorix.xiaozhuo.view.activity.CplRankActivity
import com.evvorix.xiaozhuo.view.activity.InviteActivity
import com.evvorix.xiaozhuo.view.activity.MainActivity
import com.evvorix.xiaozhuo.view.activity.MyDoubleCardActivity
import com.evvorix.xiaozhuo.view.activity.PeckSkillActivity
import com.evvorix.xiaozhuo.view.activity.WithdrawalStepTwoActivity3
import java.io.File

class AppServiceModuleAdapter(private val datas: List<AppServiceBean>, val context: MainActivity) : RecyclerView.Adapter<AppServiceModuleAdapter.AppServiceModuleHolder>(),
    View.OnClickListener {
    override fun onBindViewHolder(holder: AppServiceModuleHolder, position: Int) {
        val bean = datas[position]
        holder.itemView.run {
            findViewById<TextView>(R.id.item_name).text = bean.name
            findViewById<ImageView>(R.id.item_icon).setImageResource(bean.iconRes)
            // Every row shares this one listener, and the tag set next is how onClick tells the
            // rows apart.
            holder.itemView.setOnClickListener(this@AppServiceModuleAdapter)
            holder.itemView.tag = bean.name
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppServiceModuleHolder {

        // Inflated with the activity's context rather than the parent's and left unattached,
        // because RecyclerView adds the view itself.
        return AppServiceModuleHolder(LayoutInflater.from(context).inflate(R.layout.item_app_service_module, parent, false))
    }

    override fun getItemCount() = datas.size

    override fun onClick(v: View?) {
        // Branches are tried from top to bottom against the tag, and a name that matches none of
        // them does nothing.
        when (v?.tag as String) {
            context.getString(R.string.cash) -> {
                context.startActivity(Intent(context, WithdrawalStepTwoActivity3::class.java))
            }
            "我的任务" -> {
                EventDispatcher.postSelectTab(1)
            }
            context.getString(R.string.double_card) -> {
                context.startActivity(Intent(context, MyDoubleCardActivity::class.java))
            }
            context.getString(R.string.invit_earn) -> {
                context.startActivity(Intent(context, InviteActivity::class.java))
            }
            context.getString(R.string.peck_skill) -> {
                context.startActivity(Intent(context, PeckSkillActivity::class.java))
            }
            context.getString(R.string.cpl) -> {
                // The stored preference flag defaults to false when it was never set. True opens
                // the weekly rank screen, and false opens CplRankActivity.
                val b = SpUtil.get("new_cpl_week_rank", false) as Boolean
                if (b) {
                    WeekRankActivity.start(context, false)
                } else {
                    context.startActivity(Intent(context, CplRankActivity::class.java))
                }
            }
            context.getString(R.string.open_fragment_first) -> {
                FragmentHelper.openFragment(context)
            }
            context.getString(R.string.app_cache_clear) -> {
                // Only the directory's direct entries are deleted, and File.delete returns false
                // for a non-empty subfolder, so such a subfolder stays.
                val file = File(MyDownloadService.downloadDir)
                if (file.exists() && file.isDirectory) {
                    for (e in file.listFiles()) {
                        e.delete()
                    }
                }
                // The toast appears even when the folder is missing or some deletions failed,
                // because the results are not checked.
                ToastHelper.showBottomToast("安装包清理成功!")

            }
        }
    }

    class AppServiceModuleHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
