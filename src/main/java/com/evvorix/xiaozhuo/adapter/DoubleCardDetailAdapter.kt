/*
 * Shows a user's cards in one of two row layouts. Cards whose cardType is 6 to 11, 21 or 24 use
 * the native layout, which has a colour scheme per type and a use button. Every other type uses
 * the H5 layout, which acts when the whole row is tapped. getItemViewType picks the layout,
 * onCreateViewHolder inflates it, and onBindViewHolder binds H5 rows inline and hands native rows
 * to bindNormalCard. Taps start a view intent, open the in-app browser, post an event, or report
 * back through OnItemClickListener, which the host registers with setOnItemClickListener.
 */
package com.evvorix.xiaozhuo.adapter

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.umeng.analytics.MobclickAgent
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.MyDoubleCardBean
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.navigation.Navigator
import com.evvorix.xiaozhuo.utils.MiscUtils

/**
 * 卡券列表的适配器
 */
class DoubleCardDetailAdapter(
    context: Context,
    mDatas: List<MyDoubleCardBean.CardBean>,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The list passed in is used as is. Item count and every bind read it directly, so a change to
     * the list only shows after a notify call.
     */
    val cardList: List<MyDoubleCardBean.CardBean> = mDatas
    val context: Context = context

    /**
     * These values are only compared with each other. onCreateViewHolder inflates the native
     * layout for normalViewType and the H5 layout for anything else.
     */
    private val normalViewType = 0x00000011
    private val h5ViewType = 0x00000012

    private var listener: OnItemClickListener? = null
    /**
     * When it is non-null, it replaces the root_view background of every native row. H5 rows
     * ignore it.
     */
    private var background: Drawable? = null

    /**
     * The listener receives either a task id from a native card's use button or -1 from a tapped
     * H5 card of type 12. The callee tells the two apart only by value.
     */
    interface OnItemClickListener {
        fun onItemClick(
            position: Int,
        )
    }


    /**
     * Looks up the H5 row's views once at creation, so binding does not search for them again.
     */
    class H5CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val leftBackground: ImageView = itemView.findViewById(R.id.item_card_left_bg)
        val typeIcon: ImageView = itemView.findViewById(R.id.item_card_type)
        val priceView: TextView = itemView.findViewById(R.id.item_price)
        val validTimeView: TextView = itemView.findViewById(R.id.item_valid_time)
        val titleView: TextView = itemView.findViewById(R.id.item_card_title)
    }

    /**
     * Caches nothing, so bindNormalCard looks up each view by id on every bind.
     */
    class NormalCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    fun setOnItemClickListener(onListener: OnItemClickListener) {
        listener = onListener
    }

    override fun getItemCount(): Int {
        return cardList.size
    }

    /**
     * For example, cardType 9 gets the native layout and cardType 12 gets the H5 layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (cardList[position].cardType) {
            6, 7, 8, 9, 10, 11, 21, 24 -> {
                normalViewType
            }

            else -> {
                h5ViewType
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is H5CardViewHolder) {
            val card = cardList[position]
            Glide.with(context).load(card.backgroundImg).into(holder.leftBackground)
            Glide.with(context).load(card.backgroundIcon).into(holder.typeIcon)
            // The text size drops from 40 to 34 once the formatted price reaches five characters.
            // A five-character result gets 34 and a four-character one gets 40. An empty result
            // leaves whatever size the recycled view already had.
            if(!TextUtils.isEmpty(MiscUtils.formatPriceOneDecimal(card.cardMoney))){
                if(MiscUtils.formatPriceOneDecimal(card.cardMoney).length >=5){
                    holder.priceView.textSize = 34F
                }else{
                    holder.priceView.textSize = 40F
                }
            }
            holder.priceView.text = MiscUtils.formatPriceOneDecimal(card.cardMoney)
            holder.titleView.text = card.cardDesc
            holder.validTimeView.text = "有效期: ${card.startDate} - ${card.endDate}"
            // The handler captures the position at bind time, and onCardClick reads the list at
            // that index when the row is tapped.
            holder.itemView.setOnClickListener {
                onCardClick(this@DoubleCardDetailAdapter, position, card,it)
            }
        } else if (holder is NormalCardViewHolder) {
            // The background is replaced only when one has been set. Otherwise the row keeps its
            // layout background, or the one already applied to a recycled view.
            if(background !=null){
                val frameLayout = holder.itemView.findViewById<FrameLayout>(R.id.root_view)
                frameLayout.background = background
            }
            bindNormalCard(position, holder)
        }
    }

    private fun bindNormalCard(position: Int, holder: NormalCardViewHolder) {
        val itemData = cardList[position]

        holder.itemView.apply {
            findViewById<TextView>(R.id.item_card_type).text = itemData.cardName
            val cardType = itemData.cardType
            // Each branch sets the type label's colour and background and the use button's
            // background. Types 6, 24 and 21 share the blue scheme, and 7, 10 and 11 share the
            // green one. Every native type has a branch, so recycled rows never keep another
            // card's colours.
            when (cardType) {
                6, 24 -> {
                    findViewById<TextView>(R.id.item_card_type).setTextColor(this@DoubleCardDetailAdapter.context.resources.getColor(R.color.card_type_blue))
                    findViewById<TextView>(R.id.item_card_type).background =
                        this@DoubleCardDetailAdapter.context.resources.getDrawable(R.drawable.bg_card_type_blue)
                    findViewById<TextView>(R.id.item_user_btn).background =
                        this@DoubleCardDetailAdapter.context.resources.getDrawable(R.drawable.bg_user_btn_blue)

                }


                7, 10, 11 -> {
                    findViewById<TextView>(R.id.item_card_type).setTextColor(this@DoubleCardDetailAdapter.context.resources.getColor(R.color.card_type_green))
                    findViewById<TextView>(R.id.item_card_type).background =
                        this@DoubleCardDetailAdapter.context.resources.getDrawable(R.drawable.bg_card_type_green)
                    findViewById<TextView>(R.id.item_user_btn).background =
                        this@DoubleCardDetailAdapter.context.resources.getDrawable(R.drawable.bg_user_btn_green)
                }


                9 -> {
                    findViewById<TextView>(R.id.item_card_type).setTextColor(this@DoubleCardDetailAdapter.context.resources.getColor(R.color.card_type_pup))
                    findViewById<TextView>(R.id.item_card_type).background =
                        this@DoubleCardDetailAdapter.context.resources.getDrawable(R.drawable.bg_card_type_pup)
                    findViewById<TextView>(R.id.item_user_btn).background =
                        this@DoubleCardDetailAdapter.context.resources.getDrawable(R.drawable.bg_user_btn_pup)
                }


                21 -> {
                    findViewById<TextView>(R.id.item_card_type).setTextColor(this@DoubleCardDetailAdapter.context.resources.getColor(R.color.card_type_blue))
                    findViewById<TextView>(R.id.item_card_type).background =
                        this@DoubleCardDetailAdapter.context.resources.getDrawable(R.drawable.bg_card_type_blue)
                    findViewById<TextView>(R.id.item_user_btn).background =
                        this@DoubleCardDetailAdapter.context.resources.getDrawable(R.drawable.bg_user_btn_blue)
                }


                8 -> {
                    findViewById<TextView>(R.id.item_card_type).setTextColor(this@DoubleCardDetailAdapter.context.resources.getColor(R.color.card_type_red))
                    findViewById<TextView>(R.id.item_card_type).background =
                        this@DoubleCardDetailAdapter.context.resources.getDrawable(R.drawable.bg_card_type_red)
                    findViewById<TextView>(R.id.item_user_btn).background =
                        this@DoubleCardDetailAdapter.context.resources.getDrawable(R.drawable.bg_user_btn_red)
                }


            }
            Glide.with(this@DoubleCardDetailAdapter.context).load(itemData.backgroundImg).into(findViewById<ImageView>(R.id.item_card_left_bg))
            // Unlike the H5 path, the raw cardMoney string is used here without formatting. Its
            // length alone picks 34 or 40, so a value of 5 or more characters gets 34.
            if (itemData.cardMoney.length >= 5) {
                findViewById<TextView>(R.id.item_price).textSize = 34f
            }else{
                findViewById<TextView>(R.id.item_price).textSize = 40f
            }
            findViewById<TextView>(R.id.item_price).text = itemData.cardMoney
            findViewById<TextView>(R.id.item_card_title).text = itemData.cardDesc

            // The remark layouts and the dotted line are shown or hidden together, depending only
            // on whether markWords is empty.
            if (!TextUtils.isEmpty(itemData.markWords)) {
                findViewById<LinearLayout>(R.id.item_user_desc_detail_layout).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.item_user_desc).visibility= View.VISIBLE
                findViewById<TextView>(R.id.item_user_desc_detail).text = itemData.markWords
                findViewById<ImageView>(R.id.item_user_dotted_line).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.item_user_desc_detail_layout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.item_user_desc).visibility= View.GONE
                findViewById<ImageView>(R.id.item_user_dotted_line).visibility = View.GONE
            }

            // When compareDateWithToday returns 1, the button reads as usable tomorrow, turns
            // grey, and the whole row's click listener is removed. Any other result makes the row
            // clickable. The grey background is set after the type branch, so it overrides the
            // coloured one. The else branch needs no reset because the type branch sets the
            // coloured background again on every bind.
            if (MiscUtils.compareDateWithToday(itemData.takeDate) == 1) {
                findViewById<TextView>(R.id.item_user_btn).text="明日可用"
                findViewById<TextView>(R.id.item_user_btn).background = this@DoubleCardDetailAdapter.context.resources.getDrawable(R.drawable.bg_user_btn_gray)
                setOnClickListener(null)
            } else {
                findViewById<TextView>(R.id.item_user_btn).text="立即使用"
                setOnClickListener {
                    onUseButtonClick(itemData,this@DoubleCardDetailAdapter,it)
                }
            }
            // Type 24 shows a title icon in place of the price and its unit. Every other type
            // restores them, since rows are recycled.
            if( cardList[position].cardType == 24){
                findViewById<ImageView>(R.id.item_card_title_icon).visibility = View.VISIBLE
                findViewById<TextView>(R.id.item_price).visibility  = View.GONE
                findViewById<TextView>(R.id.item_price_pre_unit).visibility  = View.GONE
            }else{
                findViewById<ImageView>(R.id.item_card_title_icon).visibility = View.GONE
                findViewById<TextView>(R.id.item_price).visibility  = View.VISIBLE
                findViewById<TextView>(R.id.item_price_pre_unit).visibility  = View.VISIBLE
            }


        }


    }


    /**
     * Any viewType other than normalViewType gets the H5 layout, not just h5ViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == normalViewType) {
            val view: View = LayoutInflater.from(context).inflate(R.layout.item_double_card_vaild, parent, false)
            viewHolder = NormalCardViewHolder(view)
        } else {
            val view: View = LayoutInflater.from(context)
                .inflate(R.layout.item_double_card_h5_vaild, parent, false)
            viewHolder = H5CardViewHolder(view)
        }
        return viewHolder
    }

    /**
     * The openMode check comes before the type check. When openMode is 1, extendData is opened as
     * a URI with ACTION_VIEW. Otherwise a type 12 card is passed to the listener as -1, and every
     * other card opens in the in-app browser. The analytics event is sent in all three cases and
     * is keyed by the card id, for example my_card_42.
     */
    private fun onCardClick(adapter: DoubleCardDetailAdapter, position: Int, card: MyDoubleCardBean.CardBean, it: View) {
        if (adapter.cardList[position].openMode == 1) {
            Intent(Intent.ACTION_VIEW, Uri.parse(card.extendData)).let(adapter.context::startActivity)
        } else if (adapter.cardList[position].cardType== 12) {
            adapter.listener?.onItemClick(-1)
        } else {
            Navigator.openBrowser(adapter.context, card.extendData)
        }

        MobclickAgent.onEvent(adapter.context, "my_card_" + adapter.cardList[position].id)
    }

    /**
     * A taskId of 0 calls EventDispatcher.postPeckOneAndOpenMain with the context. Any other id
     * goes to the listener, and nothing happens if no listener was set.
     */
    private fun onUseButtonClick(card: MyDoubleCardBean.CardBean,adapter: DoubleCardDetailAdapter,it: View) {
        val taskId = card.taskId
        if (taskId == 0) {
            EventDispatcher.postPeckOneAndOpenMain(adapter.context)
        } else {
            adapter.listener?.onItemClick(taskId)
        }
    }
}
