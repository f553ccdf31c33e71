/*
 * Binds a list of red-package reward entries to one of two row layouts. getItemViewType picks the
 * layout for each item from its title length, and onCreateViewHolder inflates it. onBindViewHolder
 * sends the wide holder to bindLargeItem, and the normal holder to bindNormalItem after setting
 * its edge dividers. Both bind methods read the shared selectedPosition to choose between a
 * highlighted selected style and an unselected style driven by packetStatus. They then decide
 * whether the reward-tag image shows. Changing selectedPosition alone does not redraw rows; the
 * caller must notify the adapter.
 */
package com.evvorix.xiaozhuo.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.RedPackageDetailBean
import com.evvorix.xiaozhuo.utils.MiscUtils

/**
 * items is held by reference, not copied, and context is used for inflating layouts and loading
 * drawables.
 */
class RedPackageRewardBottomAdapter(private val items: MutableList<RedPackageDetailBean.RedPackageItem>, val context : Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts at 0, so the first row renders as selected until setSelectedPosition is called.
     */
    private var selectedPosition = 0

    /**
     * Only stores the index and does not notify the adapter, so visible rows keep their old style
     * until the caller triggers a rebind.
     */
    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
    }

    // Titles longer than four characters use the wide layout
    override fun getItemViewType(position: Int): Int {
        val title = items[position].title
        // A five-character title returns 17 (wide layout, bindLargeItem); a four-character or
        // empty title returns 18 (normal layout, bindNormalItem).
        return if (!TextUtils.isEmpty(title) && title.length > 4) {
            17
        } else {
            18
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RedPackageRewardBottomHolder_L) {
            bindLargeItem(position, holder)
        } else if (holder is RedPackageRewardBottomHolder) {
            // The first row hides its left divider, the last row hides its right divider, and
            // middle rows show both. With a single item, position 0 takes the first branch, so
            // that row keeps its right divider.
            if (position == 0) {
                holder.itemView.findViewById<ImageView>(R.id.item_divider_image_l).visibility = View.INVISIBLE
                holder.itemView.findViewById<ImageView>(R.id.item_divider_image_r).visibility = View.VISIBLE
            } else if (position == itemCount - 1) {
                holder.itemView.findViewById<ImageView>(R.id.item_divider_image_r).visibility = View.INVISIBLE
                holder.itemView.findViewById<ImageView>(R.id.item_divider_image_l).visibility = View.VISIBLE
            } else {
                holder.itemView.findViewById<ImageView>(R.id.item_divider_image_l).visibility = View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.item_divider_image_r).visibility = View.VISIBLE
            }
            bindNormalItem(position, holder)
        }
    }

    private fun bindLargeItem(position: Int, holder: RedPackageRewardBottomHolder_L?) {
        val redPackageItem = items[position]
        // The wide layout always shows the amount through the two-decimal formatter, whether or
        // not the row is selected.
        holder!!.reward.text = MiscUtils.formatPriceTwoDecimals(redPackageItem.packetMoney)
        holder.name.text = redPackageItem.packetName
        // The selected style shows the title as given, even if empty, on the highlighted tag
        // background. The reward-tag image is only updated in the unselected branch below.
        if (selectedPosition == position) {
            holder.reward.textSize = 9f
            holder.tag.visibility = View.VISIBLE
            holder.tag.background = context.resources.getDrawable(R.drawable.bg_ff4b4b_10)
            holder.tag.setTextColor(Color.parseColor("#FF3400"))
            holder.tag.text = redPackageItem.title
            holder.image.setImageResource(R.drawable.ic_selected_new)
        } else {
            holder.reward.textSize = 9f
            // Status 0 or 1 hides the tag, and status 2 shows it in white; any other status leaves
            // the tag and image as the recycled view last had them.
            when (redPackageItem.packetStatus) {
                0, 1 -> {
                    holder.tag.visibility = View.INVISIBLE
                    holder.image.setImageResource(R.drawable.ic_botton_reward)
                }
                2 -> {
                    holder.tag.visibility = View.VISIBLE
                    holder.tag.setTextColor(Color.parseColor("#ffffff"))
                    holder.tag.text = redPackageItem.title
                    holder.image.setImageResource(R.drawable.ic_unselected)
                }
            }
            // The amount is parsed as a float here, so a non-empty packetMoney must be numeric.
            if (!TextUtils.isEmpty(redPackageItem.packetMoney)) {
                if (redPackageItem.packetType==5 && redPackageItem.packetMoney.toFloat()>=20){
                    // The reward-tag image appears only for type 5 with an amount of at least 20
                    // and a hidden tag. For example, type 5, "25", status 1 gives a hidden tag, so
                    // the image shows; with status 2 the tag is visible, so the image is gone.
                    if (holder.itemView.findViewById<TextView>(R.id.item_red_package_tag).visibility == View.INVISIBLE){
                        holder.itemView.findViewById<ImageView>(R.id.item_iv_reward_tag).visibility = View.VISIBLE
                    }else{
                        holder.itemView.findViewById<ImageView>(R.id.item_iv_reward_tag).visibility = View.GONE
                    }
                }else{
                    holder.itemView.findViewById<ImageView>(R.id.item_iv_reward_tag).visibility = View.GONE
                }
            }
        }
    }

    private fun bindNormalItem(position: Int, holder: RedPackageRewardBottomHolder?) {
        val redPackageItem = items[position]
        // Rows whose amount MiscUtils.isZeroAmount reports as zero hide the whole reward block but
        // still show the name and tag.
        if (MiscUtils.isZeroAmount(redPackageItem.packetMoney)){
            holder!!.itemView.findViewById<LinearLayout>(R.id.item_red_package_reward_layout).visibility = View.GONE
        }else{
            holder!!.itemView.findViewById<LinearLayout>(R.id.item_red_package_reward_layout).visibility = View.VISIBLE
        }
        holder.itemView.findViewById<TextView>(R.id.item_red_package_name).text = redPackageItem.packetName
        if (selectedPosition == position) {
            holder.itemView.findViewById<TextView>(R.id.item_red_package_reward).text = MiscUtils.formatPriceTwoDecimals(redPackageItem.packetMoney)
            holder.itemView.findViewById<TextView>(R.id.item_red_package_reward).textSize = 9f
            holder.itemView.findViewById<TextView>(R.id.item_red_package_tag).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.item_red_package_tag).background = context.resources.getDrawable(R.drawable.bg_ff4b4b_10)
            holder.itemView.findViewById<TextView>(R.id.item_red_package_tag).setTextColor(Color.parseColor("#FF3400"))
            // Selected rows fall back to a fixed label when the title is empty, unlike the wide
            // layout, which leaves the tag text empty.
            if (!TextUtils.isEmpty(redPackageItem.title)) {
                holder.itemView.findViewById<TextView>(R.id.item_red_package_tag).text = redPackageItem.title
            } else {
                holder.itemView.findViewById<TextView>(R.id.item_red_package_tag).text = "继续领"
            }
            holder.itemView.findViewById<ImageView>(R.id.item_red_package_image).setImageResource(R.drawable.ic_selected_new)
        } else {
            holder.itemView.findViewById<TextView>(R.id.item_red_package_reward).text = MiscUtils.formatPriceOneDecimal(redPackageItem.packetMoney)
            holder.itemView.findViewById<TextView>(R.id.item_red_package_reward).textSize = 9f
            // Statuses other than 0, 1 and 2 change neither the tag nor the image.
            when (redPackageItem.packetStatus) {
                0, 1 -> {
                    holder.itemView.findViewById<TextView>(R.id.item_red_package_tag).visibility = View.INVISIBLE
                    holder.itemView.findViewById<ImageView>(R.id.item_red_package_image).setImageResource(R.drawable.ic_botton_reward)
                }
                2 -> {
                    holder.itemView.findViewById<TextView>(R.id.item_red_package_tag).visibility = View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.item_red_package_tag).setTextColor(Color.parseColor("#ffffff"))
                    if (!TextUtils.isEmpty(redPackageItem.title)) {
                        holder.itemView.findViewById<TextView>(R.id.item_red_package_tag).text = redPackageItem.title
                    } else {
                        holder.itemView.findViewById<TextView>(R.id.item_red_package_tag).text = "已领"
                    }
                    holder.itemView.findViewById<ImageView>(R.id.item_red_package_image).setImageResource(R.drawable.ic_unselected)
                }
            }
        }
        // This runs after both branches, so a selected row's tag is always visible here and the
        // reward-tag image is always set to GONE. An empty packetMoney skips this block entirely.
        if (!TextUtils.isEmpty(redPackageItem.packetMoney)) {
            if (redPackageItem.packetType==5 && redPackageItem.packetMoney.toFloat()>=20){
                if (holder.itemView.findViewById<TextView>(R.id.item_red_package_tag).visibility == View.INVISIBLE){
                    holder.itemView.findViewById<ImageView>(R.id.item_iv_reward_tag).visibility = View.VISIBLE
                }else{
                    holder.itemView.findViewById<ImageView>(R.id.item_iv_reward_tag).visibility = View.GONE
                }
            }else{
                holder.itemView.findViewById<ImageView>(R.id.item_iv_reward_tag).visibility = View.GONE
            }
        }
    }

    /**
     * Only view type 17 gets the wide layout; any other value falls back to the normal layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 17) {
            val itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_red_package_reward_bottom_list, parent, false)
            RedPackageRewardBottomHolder_L(itemView)
        } else {
            val itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_red_package_reward_bottom_list_normal, parent, false)
            RedPackageRewardBottomHolder(itemView)
        }
    }

    /**
     * Looks up its four views once at creation, so bindLargeItem reuses them on every bind.
     */
    class RedPackageRewardBottomHolder_L(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.item_red_package_name)
        val reward: TextView = itemView.findViewById(R.id.item_red_package_reward)
        val image: ImageView = itemView.findViewById(R.id.item_red_package_image)
        val tag: TextView = itemView.findViewById(R.id.item_red_package_tag)
    }

    /**
     * Holds no cached views, so bindNormalItem calls findViewById on every bind.
     */
    class RedPackageRewardBottomHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
