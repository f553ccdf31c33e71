/*
 * Shows recommended tasks in a looping list. getItemCount multiplies the count by 100 when there
 * is more than one task, and onBindViewHolder maps each position back to a task with a modulo.
 * Each row shows the icon, title, rule price and intro, plus a badge and a title margin chosen by
 * advertTypeId. It also shows a reward amount built as a SpannableString. The action button posts
 * an event that opens the main screen for the task and sends a report upload.
 */
package com.evvorix.xiaozhuo.adapter

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.NewSignDetailBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadReport
import com.evvorix.xiaozhuo.customview.MarqueTextView
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.utils.DensityUtils
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.zhy.http.okhttp.OkHttpUtils

class TaskRecommendeAdapter(

    val context: Context, private val taskList: List<NewSignDetailBean.Data.TaskListItem>
) :
    RecyclerView.Adapter<TaskRecommendeAdapter.TaskRecommendeAdapterHolder>() {
    override fun onBindViewHolder(holder: TaskRecommendeAdapterHolder, i: Int) {
        // With 3 tasks, position 7 binds task 7 % 3 = 1. An empty list never reaches this line,
        // because getItemCount returns 0 * 100 = 0.
        val task = taskList[i % taskList.size]
        with(holder.itemView) {
            ImageLoader2.loadRoundedContextImage(
                this@TaskRecommendeAdapter.context,
                task.iconUrl,
                findViewById<ImageView>(R.id.task_recommender_item_img),
                14
            )
            findViewById<TextView>(R.id.task_recommender_item_title).text = task.itemName
            findViewById<TextView>(R.id.task_recommender_item_rule_price).text = "¥${task.rulePrice}"
            findViewById<MarqueTextView>(R.id.task_recommender_item_intro).text = task.ruleText
            //前缀与末尾“元”用小字号，金额加粗；start 为前缀字数
            val spannableString: SpannableString
            val start: Int
            // advertTypeId is compared as the string "10". Each branch sets the badge, the
            // rule-price visibility and the title margin, so a recycled row never keeps the other
            // branch's look.
            if (task.advertTypeId == "10") {
                findViewById<ImageView>(R.id.task_recommender_item_type_img)
                    .setBackgroundResource(R.drawable.icon_task_rcommended)
                findViewById<TextView>(R.id.task_recommender_item_rule_price).visibility = View.VISIBLE
                // The same params object is changed and then assigned back; setting layoutParams
                // is what makes the view lay itself out again with the new margin.
                findViewById<TextView>(R.id.task_recommender_item_title).layoutParams.also {
                    it as LinearLayout.LayoutParams
                    // This restores the margin from the XML layout, which the holder read when it
                    // was created, before any bind could change it.
                    it.topMargin = holder.titleTopMargin
                    findViewById<TextView>(R.id.task_recommender_item_title).layoutParams = it
                }
                // start is the number of prefix characters: "总奖" has 2 and "今日奖" has 3.
                spannableString = SpannableString("总奖${task.price}元")
                start = 2
            } else {
                findViewById<ImageView>(R.id.task_recommender_item_type_img)
                    .setBackgroundResource(R.drawable.icon_task_today)
                findViewById<TextView>(R.id.task_recommender_item_rule_price).visibility = View.GONE
                spannableString = SpannableString("今日奖${task.price}元")
                start = 3
                findViewById<TextView>(R.id.task_recommender_item_title).layoutParams.also {
                    it as LinearLayout.LayoutParams
                    it.topMargin = DensityUtils.dpToPx(6F)
                    findViewById<TextView>(R.id.task_recommender_item_title).layoutParams = it
                }
            }

            // Take "总奖88元", which is 5 characters long with start 2. The prefix [0,2) and the
            // trailing character [4,5) get a 10dp size converted to pixels. The amount [2,4) is
            // then made bold.
            spannableString.setSpan(
                AbsoluteSizeSpan(DensityUtils.dpToPx(10F)),
                0,
                start,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                AbsoluteSizeSpan(DensityUtils.dpToPx(10F)),
                spannableString.length - 1,
                spannableString.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // The bold range runs from the end of the prefix up to the last character. If the
            // price renders as empty text, start equals length - 1 and the span covers nothing.
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                spannableString.length - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            findViewById<TextView>(R.id.task_recommender_item_price).text = spannableString
            findViewById<TextView>(R.id.task_recommender_item_do).text = task.buttonText

            // taskId stays 0 when the conversion throws, and that 0 is the value the click handler
            // passes on.
            var taskId = 0
            try {
                taskId = task.taskId.toInt()
            } catch (e: Exception) {

            }
            // The listener is replaced on each bind and captures this row's taskId. Each tap posts
            // the event and then sends the upload, with UploadReport(1) serialized as the data
            // parameter. Because execute gets a null callback, no response is handled here.
            findViewById<TextView>(R.id.task_recommender_item_do).setOnClickListener {
                EventDispatcher.postPeckOneWithTagTaskAndOpenMain(this@TaskRecommendeAdapter.context, 1, taskId)
                OkHttpUtils.post()
                    .url(ApiUrls.UPLOAD_REPORT)
                    .addParams("data", JsonUtil.toJsonString(UploadReport(1)))
                    .build()
                    .execute(null)

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): TaskRecommendeAdapterHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_task_recommended, parent, false)
        return TaskRecommendeAdapterHolder(view)
    }

    override fun getItemCount(): Int {
        //多于一条时放大条目数，实现循环展示
        return if (taskList.size != 1) {
            taskList.size * 100
        } else {
            1
        }
    }

    /**
     * The title's params are cast to LinearLayout.LayoutParams, so the title must sit directly
     * inside a LinearLayout in item_task_recommended.
     */
    class TaskRecommendeAdapterHolder constructor(view: View) : RecyclerView.ViewHolder(view) {
        val titleTopMargin =
            (view.findViewById<TextView>(R.id.task_recommender_item_title).layoutParams as LinearLayout.LayoutParams).topMargin
    }
}
