/*
 * Binds MyDoubleCardBean.CardBean entries into rows inflated from item_double_card_no_valid, one
 * row per list entry. onBindViewHolder fills the background image and three texts from the card,
 * then sets visibility in a fixed order: the description rows from markWords, the price views from
 * cardType, and last the overrides chosen by mode. Because holders are recycled, each of these
 * steps sets the views it touches both ways, so a reused row does not keep state from the card it
 * showed before.
 */
package com.evvorix.xiaozhuo.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.MyDoubleCardBean
import com.evvorix.xiaozhuo.view.activity.MyDoubleCardActivity

/**
 * mode is fixed at construction and read on every bind; only
 * MyDoubleCardActivity.TYPE_ALEARED_USER and TYPE_NO_VALID change anything in the last step of
 * binding.
 */
class DoubleCardNoValidAdapter(
    val context: Context, private val mDatas: List<MyDoubleCardBean.CardBean>, private val mode: Int
) :
    RecyclerView.Adapter<DoubleCardNoValidAdapter.DetailViewHolder>() {
    /**
     * The holder keeps no view references, so every bind looks its views up again with
     * findViewById on itemView.
     */
    class DetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {}

    override fun onBindViewHolder(holder: DetailViewHolder, position: Int) {
        val card = mDatas[position]
        // Glide replaces any earlier request on the same ImageView, so a recycled row shows the
        // new card's background rather than the old one.
        Glide.with(context)
            .load(card.backgroundImg)
            .into(holder.itemView.findViewById<ImageView>(R.id.item_card_left_bg))
        holder.itemView.findViewById<TextView>(R.id.item_price).text = card.cardMoney
        holder.itemView.findViewById<TextView>(R.id.item_card_title).text = card.cardDesc
        holder.itemView.findViewById<TextView>(R.id.item_card_type).text = card.cardName
        // TextUtils.isEmpty treats both null and "" as empty, so either one hides the two
        // description layouts.
        if (!TextUtils.isEmpty(card.markWords)) {
            holder.itemView.findViewById<LinearLayout>(R.id.item_user_desc_detail_layout).visibility =
                View.VISIBLE
            holder.itemView.findViewById<LinearLayout>(R.id.item_user_desc).visibility =
                View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.item_user_desc_detail).text =
                card.markWords
        } else {
            // The text is cleared as well as hidden, so the TYPE_NO_VALID branch below, which
            // shows the rows anyway, displays an empty description rather than one left over from
            // a recycled card.
            holder.itemView.findViewById<TextView>(R.id.item_user_desc_detail).text = ""
            holder.itemView.findViewById<LinearLayout>(R.id.item_user_desc_detail_layout).visibility =
                View.GONE
            holder.itemView.findViewById<LinearLayout>(R.id.item_user_desc).visibility =
                View.GONE
        }
        // Cards with cardType 24 hide both the amount and its unit; every other type shows them
        // again, which undoes a hide left by an earlier card in a recycled row.
        if (card.cardType == 24) {
            holder.itemView.findViewById<TextView>(R.id.item_price).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.item_price_pre_unit).visibility = View.GONE
        } else {
            holder.itemView.findViewById<TextView>(R.id.item_price).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.item_price_pre_unit).visibility = View.VISIBLE
        }
        // This runs after the markWords check, so it wins. TYPE_ALEARED_USER always hides both
        // description rows and shows the used icon. TYPE_NO_VALID always shows the rows, even when
        // markWords is empty. Any other mode keeps the markWords result and leaves the used icon as
        // it is.
        when (mode) {
            MyDoubleCardActivity.TYPE_ALEARED_USER -> {
                holder.itemView.findViewById<ImageView>(R.id.item_already_user_icon).visibility =
                    View.VISIBLE
                holder.itemView.findViewById<LinearLayout>(R.id.item_user_desc).visibility =
                    View.GONE
                holder.itemView.findViewById<LinearLayout>(R.id.item_user_desc_detail_layout).visibility =
                    View.GONE
            }
            MyDoubleCardActivity.TYPE_NO_VALID -> {
                holder.itemView.findViewById<ImageView>(R.id.item_already_user_icon).visibility =
                    View.GONE
                holder.itemView.findViewById<LinearLayout>(R.id.item_user_desc).visibility =
                    View.VISIBLE
                holder.itemView.findViewById<LinearLayout>(R.id.item_user_desc_detail_layout).visibility =
                    View.VISIBLE
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_double_card_no_valid, parent, false)
        return DetailViewHolder(view)
    }

    override fun getItemCount(): Int {
        // Read from mDatas on each call, so the count follows whatever that list holds at the
        // time.
        return mDatas.size
    }
}
