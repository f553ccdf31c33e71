/*
 * Shows a numbered list of task rules, each with an image, a description and at most one extra
 * section chosen by the rule's extraType. Type 1 shows a copyable invitation code, type 2 a button
 * that saves the rule image to the gallery, and type 3 an order field to type into. Every bind
 * first resets the shared views to a neutral state, and the when block then reveals only the
 * section that its type needs. Taps on the copy button, the save button and the rule image are
 * each limited to one per 800 ms per view, and tapping the image opens it in PhotoActivity.
 */
package com.evvorix.xiaozhuo.adapter.combined

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.responseBean.CombinedTaskData
import com.evvorix.xiaozhuo.customview.TextViewWithUnderShadow
import com.evvorix.xiaozhuo.utils.DeviceUtils2
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.ImageSaver
import com.evvorix.xiaozhuo.utils.ToastHelper
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.underlineAll
import com.evvorix.xiaozhuo.utils.view.hide
import com.evvorix.xiaozhuo.utils.view.show
import com.evvorix.xiaozhuo.view.activity.PhotoActivity
import java.util.ArrayList

class CombinedTaskRuleAdapter(val mContext: Context, private val list: List<CombinedTaskData.Data.TaskInfo.TaskRule.Rule>) :
    RecyclerView.Adapter<CombinedTaskRuleAdapter.RuleViewHolder>() {

    /**
     * Holds the order input field; binding looks up every other view from itemView on each call.
     */
    class RuleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val editText: EditText = itemView.findViewById(R.id.item_order_content_et)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RuleViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_combined_task_rule_layout, parent, false)
        return RuleViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RuleViewHolder, position: Int) {
        // Clears any text typed while this recycled holder showed another rule, so input does not
        // carry over to a different row.
        holder.itemView.findViewById<EditText>(R.id.item_order_content_et).setText("")
        val rule = list[position]
        val itemView = holder.itemView
        ImageLoader2.loadImage(mContext, rule.img, itemView.findViewById<ImageFilterView>(R.id.item_iv))
        // Numbers are 1-based: the row at adapter position 0 shows "1".
        itemView.findViewById<TextView>(R.id.item_no).text = (holder.adapterPosition + 1).toString()
        itemView.findViewById<TextView>(R.id.item_tv_title).text = rule.desc
        // Hiding all three sections before the switch keeps a recycled holder from still showing a
        // section of its previous rule type.
        itemView.findViewById<LinearLayout>(R.id.item_invitation_code_layout).hide()
        itemView.findViewById<FrameLayout>(R.id.item_order_info_layout).hide()
        itemView.findViewById<TextViewWithUnderShadow>(R.id.save_qr_code_btn).hide()
        when(rule.extraType){
            1 -> {
                itemView.findViewById<LinearLayout>(R.id.item_invitation_code_layout).show()
                itemView.findViewById<TextView>(R.id.item_invitation_code_title_tv).text = rule.extraTitle + ": "
                itemView.findViewById<TextView>(R.id.item_invitation_code_title_tv).isSelected = true
                itemView.findViewById<TextView>(R.id.item_invitation_code_content_tv).text = rule.extraContent.underlineAll()
                // The label joins the fixed prefix with the title, so a title of "邀请码" gives
                // "复制邀请码".
                itemView.findViewById<TextViewWithUnderShadow>(R.id.item_invitation_code_copy_btn).setTextContent("复制${rule.extraTitle}")
                val copyButton = itemView.findViewById<TextViewWithUnderShadow>(R.id.item_invitation_code_copy_btn)
                // Ignore repeated clicks within 800 ms
                copyButton.setOnClickListener {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - copyButton.getLastClickTime() > 800L || copyButton is Checkable) {
                        copyButton.setLastClickTime(currentTimeMillis)
                        // The success toast is shown before the copy call and does not depend on
                        // its result.
                        ToastHelper.showBottomToast("${rule.extraTitle}复制成功")
                        DeviceUtils2.copyToClipboard(itemView.context, rule.extraContent)
                    }
                }
            }
            2 -> {
                itemView.findViewById<TextViewWithUnderShadow>(R.id.save_qr_code_btn).show()
                itemView.findViewById<TextViewWithUnderShadow>(R.id.save_qr_code_btn).setTextContent(rule.extraTitle)
                val saveButton = itemView.findViewById<TextViewWithUnderShadow>(R.id.save_qr_code_btn)
                // Ignore repeated clicks within 800 ms
                saveButton.setOnClickListener {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - saveButton.getLastClickTime() > 800L || saveButton is Checkable) {
                        saveButton.setLastClickTime(currentTimeMillis)
                        // Saves the same rule.img URL that the row displays.
                        downloadRuleImage(rule.img)
                    }
                }
            }
            3 -> {
                itemView.findViewById<FrameLayout>(R.id.item_order_info_layout).show()
                itemView.findViewById<TextView>(R.id.item_order_title_tv).text = rule.extraTitle
                // The hint uses the same title, so a title of "订单号" gives "请输入订单号".
                itemView.findViewById<EditText>(R.id.item_order_content_et).hint = "请输入${rule.extraTitle}"
            }
            else -> {
                itemView.findViewById<LinearLayout>(R.id.item_invitation_code_layout).hide()
                itemView.findViewById<FrameLayout>(R.id.item_order_info_layout).hide()
                itemView.findViewById<TextViewWithUnderShadow>(R.id.save_qr_code_btn).hide()
            }
        }
        val ruleImage = itemView.findViewById<ImageFilterView>(R.id.item_iv)
        // Ignore repeated clicks within 800 ms
        ruleImage.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ruleImage.getLastClickTime() > 800L || ruleImage is Checkable) {
                ruleImage.setLastClickTime(currentTimeMillis)
                // PhotoActivity receives a one-element "photos" list holding this rule's image and
                // an "index" of 0, so it opens on that image.
                itemView.context.startActivity(Intent(itemView.context, PhotoActivity::class.java).apply {
                    this.putStringArrayListExtra("photos", ArrayList<String>().apply { add(rule.img) })
                    this.putExtra("index", 0)
                })
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Loads the URL as a Bitmap through Glide and passes it to ImageSaver once ready. The toast
     * appears only when the save returns true, and a failed load or save shows nothing because
     * only onResourceReady is overridden.
     */
    private fun downloadRuleImage(url: String){
        Glide.with(mContext).asBitmap().load(url).into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                if (ImageSaver.saveBitmapToGallery(mContext, resource)) {
                    ToastHelper.showBottomToast("图片保存成功，可在手机像册查看")
                }
            }
        })
    }
}
