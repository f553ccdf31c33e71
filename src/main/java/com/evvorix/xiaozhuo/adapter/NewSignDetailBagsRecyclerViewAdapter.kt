/*
 * Shows a list of bag entries in a RecyclerView, choosing one of fifteen row layouts for each
 * entry from its bagType. getItemViewType passes a fixed set of bagType values through as view
 * types and sends every other value to the default type. onCreateViewHolder inflates the matching
 * layout into a holder class, and onBindViewHolder picks a bind method by that holder's class.
 * Each bind method reads the entry at the bound position from mList, fills the row's views, styles
 * the action button by bagStatus and sets a new click listener object that receives the row and
 * this adapter. Some rows host a nested RecyclerView of their own for sign-in cards, video
 * progress or a paged task list.
 */
package com.evvorix.xiaozhuo.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gcssloop.widget.PagerGridLayoutManager
import com.gcssloop.widget.PagerGridSnapHelper
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.NewSignDetailBean
import com.evvorix.xiaozhuo.customview.CustomIndicatorView
import com.evvorix.xiaozhuo.customview.CustomProgressBar
import com.evvorix.xiaozhuo.customview.recyclerViewHelper.HorizontalRecyclerView
import com.evvorix.xiaozhuo.smallGame.utils.ItemClickListener
import com.evvorix.xiaozhuo.utils.DensityUtils
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.SpanUtil
import com.evvorix.xiaozhuo.utils.colorLiteral
import com.evvorix.xiaozhuo.utils.sizeRegex
import com.evvorix.xiaozhuo.utils.underlineAll

/**
 * Both values are kept as given. Every bind reads mList by position, so the list must not change
 * size or order unless the owner notifies the adapter. context is used for inflating rows, loading
 * images and resolving resources.
 */
class NewSignDetailBagsRecyclerViewAdapter(
    val context: Context,
    val mList: List<NewSignDetailBean.Data.LuckyBag>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Public and settable from outside, either directly or through setListener; no method in this
     * class reads it.
     */
    var listener: ItemClickListener? = null

    /**
     * Created on first use and then kept for the life of the adapter. Task-recommended rows use
     * their holder's own helper instead.
     */
    private val snapHelper by lazy {
        PagerGridSnapHelper()
    }

    /**
     * Holder for every view type that onCreateViewHolder does not match. onBindViewHolder's
     * fallback branch casts to it, so a holder class added without its own branch there would fail
     * that cast.
     */
    class NewSignDetailBagsRecyclerViewAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class NewSignDetailBagsRecyclerViewAdapterPeckViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class NewSignDetailBagsRecyclerViewAdapterSignViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class NewSignDetailBagsRecyclerViewAdapterWxViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class NewSignDetailBagsRecyclerViewAdapterPeckRequestViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class NewSignDetailBagsRecyclerViewAdapterTryPlayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    /**
     * Both views are looked up once when the holder is created and then reused on every bind of
     * this holder.
     */
    class NewSignDetailBagsRecyclerViewAdapterLittleVideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val recyclerView: RecyclerView = itemView.findViewById(R.id.item_little_video_progress_rv)
        val progressBar: CustomProgressBar = itemView.findViewById(R.id.item_little_video_progress_bar)

        /**
         * The scroll listener is added once per holder, not per bind, so rebinding never stacks
         * extra listeners on the nested list.
         */
        init {
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Moves the progress bar by the same pixel delta as the list. This keeps the
                    // two aligned while the user scrolls the nested list or bindLittleVideo
                    // smooth-scrolls it.
                    progressBar.scrollBy(dx, dy)
                }
            })
        }
    }

    class NewSignDetailBagsRecyclerViewAdapterUnderlineViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class NewSignDetailBagsRecyclerViewAdapterExchangeVipTicketViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class NewSignDetailBagsRecyclerViewAdapterUpperVipViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class NewSignDetailBagsRecyclerViewAdapterExchangeOnceVipTicketViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    /**
     * Created together with the holder and reused on every rebind of that holder.
     */
    class NewSignDetailBagsRecyclerViewAdapterTaskRecommendedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val snapHelper = PagerGridSnapHelper()
    }
    class NewSignDetailBagsRecyclerViewAdapterVoiceEnvelopeEViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class NewSignDetailAwakeBagsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class NewSignDetailCPDBagsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * A Kotlin var named listener already generates a JVM setter named setListener with the same
     * parameter type. Renaming this function on the JVM to setListenerFn avoids that signature
     * clash, while Kotlin callers still call it as setListener.
     */
    @JvmName("setListenerFn") fun setListener(listener: ItemClickListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Maps each entry's bagType to a view type. The fifteen listed values pass through unchanged,
     * and any other bagType falls back to the default view type. Example: bagType 22 gives view
     * type 22 and the exchange-ticket layout, while bagType 4 gives the default and is drawn by
     * bindNormal.
     */
    override fun getItemViewType(position: Int): Int {
        // RecyclerView.Adapter's default implementation returns 0 for every position. No branch of
        // onCreateViewHolder matches 0, so unlisted types land in its else branch.
        val originViewType = super.getItemViewType(position)
        val itemType = mList[position].bagType
        return when (itemType) {
            // This set must stay in step with the cases in onCreateViewHolder. A value added here
            // without a layout there is drawn with the normal layout, and a case added there but
            // not here is never reached.
            1, 2, 3, 15, 16, 17, 18, 22, 24, 25, 26, 27, 29,32, 55 -> itemType
            else -> originViewType
        }
    }

    /**
     * Dispatch is by holder class, not by view type. Types 18 and 26 share the underline holder,
     * so both go to bindUnderline.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is NewSignDetailBagsRecyclerViewAdapterPeckViewHolder -> {
                bindPeck(holder, position)
            }
            is NewSignDetailBagsRecyclerViewAdapterSignViewHolder -> {
                bindSign(holder, position)
            }
            is NewSignDetailBagsRecyclerViewAdapterWxViewHolder -> {
                bindWxBag(holder, position)
            }
            is NewSignDetailBagsRecyclerViewAdapterPeckRequestViewHolder -> {
               bindPeckRequest(holder, position)
            }
            is NewSignDetailBagsRecyclerViewAdapterLittleVideoViewHolder -> {
                bindLittleVideo(holder, position)
            }
            is NewSignDetailBagsRecyclerViewAdapterTryPlayViewHolder -> {
                bindTryPlay(holder, position)
            }
            is NewSignDetailBagsRecyclerViewAdapterUnderlineViewHolder -> {
                bindUnderline(holder, position)
            }
            is NewSignDetailBagsRecyclerViewAdapterExchangeVipTicketViewHolder -> {
                bindExchangeVipTicket(holder, mList[position])
            }
            is NewSignDetailBagsRecyclerViewAdapterUpperVipViewHolder -> {
                bindUpperVip(holder, mList[position])
            }
            is NewSignDetailBagsRecyclerViewAdapterExchangeOnceVipTicketViewHolder-> {
                bindExchangeOnceVipTicket(holder, mList[position])
            }
            is NewSignDetailBagsRecyclerViewAdapterTaskRecommendedViewHolder -> {
                bindTaskRecommended(holder, position)
            }
            is NewSignDetailBagsRecyclerViewAdapterVoiceEnvelopeEViewHolder -> {
                bindVoiceEnvelope(holder, position)
            }

            is NewSignDetailAwakeBagsViewHolder -> {
                bindAwakeBag(holder, mList[position])
            }
            is NewSignDetailCPDBagsViewHolder -> {
                bindCpdBag(holder, mList[position])
            }
            else -> {
                // Of the holders onCreateViewHolder can create, only the normal holder reaches
                // this branch; the cast throws ClassCastException for any other.
                holder as NewSignDetailBagsRecyclerViewAdapterViewHolder
                bindNormal(holder, position)
            }
        }
    }

    /**
     * Inflating with attachToRoot false lets RecyclerView attach the row itself while the parent
     * still supplies layout params. Types 18 and 26 share one layout, and anything unmatched,
     * including the default type 0, gets the normal layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
       return when(viewType) {
           1 -> {
               NewSignDetailBagsRecyclerViewAdapterPeckViewHolder(LayoutInflater.from(context).inflate(
                   R.layout.item_new_sign_detail_bags_peck, parent, false))
           }
           2 -> {
               NewSignDetailBagsRecyclerViewAdapterSignViewHolder(LayoutInflater.from(context).inflate(
                   R.layout.item_new_sign_detail_bags_sign, parent, false))
           }
           3 -> {
               NewSignDetailBagsRecyclerViewAdapterWxViewHolder(LayoutInflater.from(context).inflate(
                   R.layout.item_new_sign_detail_bags_wx, parent, false))
           }
           15 -> {
               NewSignDetailBagsRecyclerViewAdapterPeckRequestViewHolder(LayoutInflater.from(context).inflate(
                   R.layout.item_new_sign_detail_bags_peck_request, parent, false))
           }
           16 -> {
               NewSignDetailBagsRecyclerViewAdapterLittleVideoViewHolder(LayoutInflater.from(context).inflate(
                   R.layout.item_new_sign_detail_bags_little_video, parent, false))
           }
           17 -> {
               NewSignDetailBagsRecyclerViewAdapterTryPlayViewHolder(LayoutInflater.from(context).inflate(
                   R.layout.item_new_sign_detail_bags_try_play, parent, false))
           }
           18, 26-> {
               NewSignDetailBagsRecyclerViewAdapterUnderlineViewHolder(LayoutInflater.from(context).inflate(
                   R.layout.item_new_sign_detail_bags_underline, parent, false))
           }
           22 -> {
               NewSignDetailBagsRecyclerViewAdapterExchangeVipTicketViewHolder(LayoutInflater.from(context).inflate(
                   R.layout.item_new_sign_detail_bags_exchange_vip_ticket, parent, false))
           }
           24 -> {
               NewSignDetailBagsRecyclerViewAdapterUpperVipViewHolder(LayoutInflater.from(context).inflate(
                   R.layout.item_new_sign_detail_bags_upper_vip, parent, false))
           }
           25 -> {
               NewSignDetailBagsRecyclerViewAdapterExchangeOnceVipTicketViewHolder(LayoutInflater.from(context).inflate(
                   R.layout.item_new_sign_detail_bags_exchange_once_vip_ticket, parent, false))
           }
           29 -> {
               NewSignDetailBagsRecyclerViewAdapterTaskRecommendedViewHolder(LayoutInflater.from(context).inflate(
                   R.layout.item_new_sign_detail_bags_task_recommended, parent, false))
           }
           27 -> {
               NewSignDetailBagsRecyclerViewAdapterVoiceEnvelopeEViewHolder(LayoutInflater.from(context).inflate(
                   R.layout.item_new_sign_detail_bags_voice_envelope, parent, false))
           }
           32 -> {
               NewSignDetailAwakeBagsViewHolder(LayoutInflater.from(context).inflate(
                   R.layout.item_new_sign_detail_bags_awake, parent, false))
           }
           55-> {
               NewSignDetailCPDBagsViewHolder(LayoutInflater.from(context).inflate(
                   R.layout.item_new_sign_detail_bags_cpd, parent, false))
           }
           else -> {
               NewSignDetailBagsRecyclerViewAdapterViewHolder(LayoutInflater.from(context).inflate(
                   R.layout.item_new_sign_detail_bags_normal, parent, false))
           }
       }
    }

    /**
     * Fills the three title slots, the button label and a subtitle from the bag's fields. This row
     * has no styling that depends on bagStatus, so the button looks the same whatever the status
     * is.
     */
    private fun bindCpdBag(holder: NewSignDetailCPDBagsViewHolder, bag: NewSignDetailBean.Data.LuckyBag) {
        val rv = holder.itemView
        rv.findViewById<TextView>(R.id.item_cpd_left_title_tv).text = bag.bagTitleOne
        rv.findViewById<TextView>(R.id.item_cpd_center_title_tv).text = bag.bagTitleTwo
        rv.findViewById<TextView>(R.id.item_cpd_right_title_tv).text = bag.bagTitleThree
        rv.findViewById<TextView>(R.id.item_cpd_action_btn).text = bag.btnDesc
        rv.findViewById<TextView>(R.id.item_cpd_subtitle_tv).text = bag.logTitle

        // A new listener object is created on every bind and replaces the one that a recycled row
        // held before.
        rv.setOnClickListener(CpdBagsClickListener(rv, 800, holder, this))
    }

    /**
     * Loads the icon through rv.context rather than the adapter's context, then sets the title,
     * description and button text.
     */
    private fun bindAwakeBag(holder: NewSignDetailAwakeBagsViewHolder, bag: NewSignDetailBean.Data.LuckyBag) {
        val rv = holder.itemView
        ImageLoader2.loadImage(
            rv.context,
            bag.icon,
            rv.findViewById(R.id.item_awake_icon_iv)
        )
        rv.findViewById<TextView>(R.id.item_awake_title_tv).text = bag.bagTitle
        rv.findViewById<TextView>(R.id.item_awake_content_tv).text = bag.bagDesc
        rv.findViewById<TextView>(R.id.item_awake_button).text = bag.btnDesc

        // 设置按钮状态
        if (bag.bagStatus == 0) {
            // Status 0 gets the filled awake drawable with white text. Any other status clears the
            // background to transparent and uses the orange-red text color.
            rv.findViewById<TextView>(R.id.item_awake_button).setBackgroundResource(R.drawable.bg_bags_awake_button)
            rv.findViewById<TextView>(R.id.item_awake_button).setTextColor(Color.WHITE)
        } else {
            rv.findViewById<TextView>(R.id.item_awake_button).setBackgroundColor(Color.TRANSPARENT)
            rv.findViewById<TextView>(R.id.item_awake_button).setTextColor(Color.parseColor("#FF7367"))
        }

        rv.setOnClickListener(AwakeBagsClickListener(rv, 800, holder, this))
    }

    /**
     * Builds the title with a usage counter, styles the button by bagStatus and hides the divider
     * on the last row.
     */
    private fun bindVoiceEnvelope(holder: NewSignDetailBagsRecyclerViewAdapterVoiceEnvelopeEViewHolder, position: Int) {
        val rv = holder.itemView

        ImageLoader2.loadImage(
            context,
            mList[position].icon,
            rv.findViewById(R.id.item_voice_envelope_icon_iv)
        )

        // Example: bagTitle "Voice", limitDesc "Today", nowTimes 1 and totalTimes 3 give
        // "Voice(Today：1/3次)", which is 17 characters with the full-width colon counted as one.
        // The size-11 span then runs from offset 5, the opening parenthesis, to 17, the end.
        val title = mList[position].bagTitle + "(" + mList[position].limit.limitDesc + "：" + mList[position].limit.nowTimes + "/" + mList[position].limit.totalTimes + "次)"
        val titleView = rv.findViewById<TextView>(R.id.item_voice_envelope_title_tv)
        val spannableTitle = SpanUtil.setAbsoluteSize(
            title, 11, mList[position].bagTitle.length, title.length)
        // The start offset skips the title, the limit text and the two characters "(" and "：".
        // With the example above, start 5 + 5 + 2 = 12 and end 17 − 2 = 15 bracket just "1/3",
        // leaving "次)" uncolored.
        SpanUtil.applyColorToSpan(spannableTitle, Color.parseColor("#FF3C00"),
            mList[position].bagTitle.length + mList[position].limit.limitDesc.length + 2, title.length - 2)
        titleView.text = spannableTitle

        // Set on every bind, so all voice-envelope rows get the same content background.
        rv.findViewById<ConstraintLayout>(R.id.item_voice_envelope_content_parent).setBackgroundResource(R.drawable.voice_envelope)
        rv.findViewById<TextView>(R.id.item_voice_envelope_content_tv).text = mList[position].bagDesc
        rv.findViewById<TextView>(R.id.item_voice_envelope_button).text = mList[position].btnDesc

        if (mList[position].bagStatus == 0) {
            rv.findViewById<TextView>(R.id.item_voice_envelope_button).setBackgroundResource(R.drawable.bg_bags_voice_envelope_button)
            rv.findViewById<TextView>(R.id.item_voice_envelope_button).setTextColor(Color.WHITE)
        } else {
            rv.findViewById<TextView>(R.id.item_voice_envelope_button).setBackgroundResource(R.drawable.bg_bags_button_done)
            rv.findViewById<TextView>(R.id.item_voice_envelope_button).setTextColor(Color.parseColor("#009cff"))
        }

        // The divider is hidden only on the list's last entry and restored otherwise, because a
        // recycled row may have been the last one before.
        if (position == mList.size - 1) {
            rv.findViewById<View>(R.id.item_line_view).visibility = View.GONE
        } else {
            rv.findViewById<View>(R.id.item_line_view).visibility = View.VISIBLE
        }

        rv.setOnClickListener(VoiceEnvelopeClickListener(rv, 800, holder, this))
    }

    /**
     * Default row for any bagType without its own layout. For the bag types checked below, the
     * title gains a colored counter; every other type shows bagTitle as plain text.
     */
    private fun bindNormal(holder: NewSignDetailBagsRecyclerViewAdapterViewHolder, position: Int) {
        val rv = holder.itemView

        ImageLoader2.loadImage(
            context,
            mList[position].icon,
            rv.findViewById(R.id.item_normal_icon_iv)
        )

        // Types 4, 5, 7, 10, 19, 20, 21, 23, 28, 30, 31 and 56 get the counter title. Among them,
        // only 30 and 31 count in minutes instead of times.
        if (mList[position].bagType == 4 || mList[position].bagType == 5 || mList[position].bagType == 10 || mList[position].bagType == 19
            || mList[position].bagType == 20 || mList[position].bagType == 21 || mList[position].bagType == 23 || mList[position].bagType == 28
            || mList[position].bagType == 30 || mList[position].bagType == 31
            || mList[position].bagType == 7 || mList[position].bagType == 56
        ) {

            if (mList[position].bagType == 30 || mList[position].bagType == 31) {
                // Example: bagTitle "Watch", limitDesc "Today", nowTimes 10 and totalTimes 30 give
                // "Watch(Today：10/30分钟)", which is 20 characters. The size-10 span runs from 5 to
                // 20.
                val title = mList[position].bagTitle + "(" + mList[position].limit.limitDesc + "：" + mList[position].limit.nowTimes + "/" + mList[position].limit.totalTimes + "分钟)"
                val titleView = rv.findViewById<TextView>(R.id.item_normal_title_tv)
                val spannableTitle = SpanUtil.setAbsoluteSize(
                    title, 10, mList[position].bagTitle.length, title.length)
                SpanUtil.applyColorToSpan(spannableTitle, Color.parseColor("#00A2FF"),
                    mList[position].bagTitle.length + mList[position].limit.limitDesc.length + 2, title.length - 3)
                titleView.text = spannableTitle
            } else {
                val title = mList[position].bagTitle + "(" + mList[position].limit.limitDesc + "：" + mList[position].limit.nowTimes + "/" + mList[position].limit.totalTimes + "次)"
                val titleView = rv.findViewById<TextView>(R.id.item_normal_title_tv)
                val spannableTitle = SpanUtil.setAbsoluteSize(
                    title, 10, mList[position].bagTitle.length, title.length)
                SpanUtil.applyColorToSpan(spannableTitle, Color.parseColor("#00A2FF"),
                    mList[position].bagTitle.length + mList[position].limit.limitDesc.length + 2, title.length - 2)
                titleView.text = spannableTitle
            }
        } else {
            rv.findViewById<TextView>(R.id.item_normal_title_tv).text = mList[position].bagTitle
        }

        rv.findViewById<TextView>(R.id.item_normal_content_tv).text = mList[position].bagDesc
        rv.findViewById<TextView>(R.id.item_normal_button).text = mList[position].btnDesc

        if (mList[position].bagStatus == 0) {
            // Minute-based types 30 and 31 use the awake drawable for status 0, and all other
            // types use the standard button drawable. Every non-zero status shares the done
            // drawable with blue text.
            if (mList[position].bagType == 30 || mList[position].bagType == 31) {
                rv.findViewById<TextView>(R.id.item_normal_button).setBackgroundResource(R.drawable.bg_bags_awake_button)
            } else {
                rv.findViewById<TextView>(R.id.item_normal_button).setBackgroundResource(R.drawable.bg_bags_button)
            }
            rv.findViewById<TextView>(R.id.item_normal_button).setTextColor(Color.WHITE)
        } else {
            rv.findViewById<TextView>(R.id.item_normal_button).setBackgroundResource(R.drawable.bg_bags_button_done)
            rv.findViewById<TextView>(R.id.item_normal_button).setTextColor(Color.parseColor("#009cff"))
        }

        // Same last-row rule as the other rows: the divider is hidden only for the final entry and
        // made visible again on any other.
        if (position == mList.size - 1 ) {
            rv.findViewById<View>(R.id.item_line_view).visibility = View.GONE
        } else {
            rv.findViewById<View>(R.id.item_line_view).visibility = View.VISIBLE
        }

        rv.setOnClickListener(ViewHolderClickListener(rv, 800, holder, this))
    }

    /**
     * Binds the account-follow row. The guide line gets a click target of its own, separate from
     * the row.
     */
    private fun bindWxBag(holder: NewSignDetailBagsRecyclerViewAdapterWxViewHolder, position: Int) {
        ImageLoader2.loadImage(
            context,
            mList[position].icon,
            holder.itemView.findViewById(R.id.item_bind_wx_icon_iv)
        )
        holder.itemView.findViewById<TextView>(R.id.item_bind_wx_title_tv).text = mList[position].bagTitle
        holder.itemView.findViewById<TextView>(R.id.item_bind_wx_sub_title_tv).text = mList[position].bagDesc
        // Fixed text, not taken from the bag, passed through underlineAll before it is set.
        holder.itemView.findViewById<TextView>(R.id.item_bind_wx_guide_tv).text = "关注不成功？点我查看图文教程 >>".underlineAll()
        holder.itemView.findViewById<TextView>(R.id.item_bind_wx_button).text = mList[position].btnDesc
        if (mList[position].bagStatus == 0) {
            holder.itemView.findViewById<TextView>(R.id.item_bind_wx_button).setBackgroundResource(R.drawable.bg_bags_button)
            holder.itemView.findViewById<TextView>(R.id.item_bind_wx_button).setTextColor(Color.WHITE)
        } else {
            holder.itemView.findViewById<TextView>(R.id.item_bind_wx_button).setBackgroundResource(R.drawable.bg_bags_button_done)
            holder.itemView.findViewById<TextView>(R.id.item_bind_wx_button).setTextColor(Color.parseColor("#009cff"))
        }

        holder.itemView.setOnClickListener(
            WxClickListener(holder.itemView, 800, this, holder)
        )

        // The guide TextView has its own listener, so taps on it go to AttachWxGuideClickListener
        // and not to the row's WxClickListener. Unlike the row listener, it receives only the
        // guide view and this adapter, not the holder.
        holder.itemView.findViewById<TextView>(R.id.item_bind_wx_guide_tv).setOnClickListener(
            AttachWxGuideClickListener(holder.itemView.findViewById(R.id.item_bind_wx_guide_tv), 800, this)
        )

        // This layout uses its own divider id, hidden only for the list's last entry.
        if (position == mList.size - 1) {
            holder.itemView.findViewById<View>(R.id.item_bind_wx_line_view).visibility = View.GONE
        } else {
            holder.itemView.findViewById<View>(R.id.item_bind_wx_line_view).visibility = View.VISIBLE
        }
    }

    /**
     * Binds the layout shared by bag types 18 and 26. It has no icon, no status styling and no
     * divider handling.
     */
    private fun bindUnderline(holder: NewSignDetailBagsRecyclerViewAdapterUnderlineViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.item_underline_title_tv).text = mList[position].bagTitle
        holder.itemView.findViewById<TextView>(R.id.item_underline_sub_title_tv).text = mList[position].highLightTitle
        // bagDesc is passed through sizeRegex with bagDescHighlight and 12, and the result is set
        // directly as the text.
        holder.itemView.findViewById<TextView>(R.id.item_underline_content_tv).text = mList[position].bagDesc.sizeRegex(mList[position].bagDescHighlight, 12)
        holder.itemView.findViewById<TextView>(R.id.item_underline_button).text = mList[position].btnDesc

        holder.itemView.setOnClickListener(
            UnderlineClickListener(holder.itemView, 800, holder, this)
        )
    }

    // 绑定高级会员bag
    private fun bindUpperVip(holder: NewSignDetailBagsRecyclerViewAdapterUpperVipViewHolder, bag: NewSignDetailBean.Data.LuckyBag) {
        // Binds the upper-VIP banner row: a background picture from bgPic, an icon, a title run
        // through sizeRegex with bagTitleHighlight and 16, and the button label. Like the
        // underline row, it has no status styling.
        ImageLoader2.loadImage(
            context,
            bag.bgPic,
            holder.itemView.findViewById(R.id.item_upper_vip_bg_iv)
        )

        ImageLoader2.loadImage(
            context,
            bag.icon,
            holder.itemView.findViewById(R.id.item_upper_vip_icon_iv)
        )

        holder.itemView.findViewById<TextView>(R.id.item_upper_vip_content_tv).text = bag.bagTitle.sizeRegex(bag.bagTitleHighlight, 16)

        holder.itemView.findViewById<TextView>(R.id.item_upper_vip_action_tv).text = bag.btnDesc

        holder.itemView.setOnClickListener(
            UpperVipClickListener(holder.itemView, 800, holder, this)
        )
    }

    /**
     * Draws a ticket row with three progress nodes. Each of the first three lineList entries sets
     * one node's label from subTitle. Its isFinished flag then selects either the finished node
     * drawable at 15 dp with blue text or the plain node drawable at 11 dp with grey text.
     */
    private fun bindExchangeVipTicket(holder: NewSignDetailBagsRecyclerViewAdapterExchangeVipTicketViewHolder, bag: NewSignDetailBean.Data.LuckyBag) {
        ImageLoader2.loadImage(
            context,
            bag.icon,
            holder.itemView.findViewById(R.id.item_exchange_vip_ticket_icon_iv)
        )

        holder.itemView.findViewById<TextView>(R.id.item_exchange_vip_ticket_title_tv).text = bag.bagTitle
        // Example: limitDesc "Today", nowTimes 2 and totalTimes 5 build "(Today2/5次)", and
        // colorLiteral receives "2/5" and the blue color. No separator is inserted between
        // limitDesc and the count.
        holder.itemView.findViewById<TextView>(R.id.item_exchange_vip_ticket_sub_title_tv).text = ("(" + bag.limit.limitDesc + "${bag.limit.nowTimes}" + "/" + "${bag.limit.totalTimes}" + "次)").colorLiteral("${bag.limit.nowTimes}/${bag.limit.totalTimes}", Color.parseColor("#00A2FF"))

        holder.itemView.findViewById<TextView>(R.id.item_exchange_vip_ticket_content_tv).text = bag.bagDesc.colorLiteral(bag.bagDescHighlight, Color.parseColor("#ff5f5a"))
        holder.itemView.findViewById<TextView>(R.id.item_exchange_vip_ticket_current_ticket_tv).text = bag.extraTitle.colorLiteral(bag.extraTitleHighlight, Color.parseColor("#009CFF"))
        holder.itemView.findViewById<TextView>(R.id.item_exchange_vip_ticket_action_tv).text = bag.btnDesc
        if (bag.bagStatus == 0) {
            holder.itemView.findViewById<TextView>(R.id.item_exchange_vip_ticket_action_tv).setBackgroundResource(R.drawable.bg_bags_button)
            holder.itemView.findViewById<TextView>(R.id.item_exchange_vip_ticket_action_tv).setTextColor(Color.WHITE)
        } else {
            holder.itemView.findViewById<TextView>(R.id.item_exchange_vip_ticket_action_tv).setBackgroundResource(R.drawable.bg_bags_button_done)
            holder.itemView.findViewById<TextView>(R.id.item_exchange_vip_ticket_action_tv).setTextColor(Color.parseColor("#009cff"))
        }

        // Each node block runs only when lineList has at least that many entries, so an empty list
        // skips all three.
        if (bag.lineList.isNotEmpty()) {
            holder.itemView.findViewById<TextView>(R.id.item_exchange_vip_ticket_node1_tv).text = bag.lineList[0].subTitle
            if (bag.lineList[0].isFinished == 1) {
                holder.itemView.findViewById<TextView>(R.id.item_exchange_vip_ticket_node1_tv).setTextColor(Color.parseColor("#00a2ff"))
                holder.itemView.findViewById<ImageView>(R.id.item_exchange_vip_ticket_node1_iv).setBackgroundResource(R.drawable.bg_exchange_vip_ticket_node_finished)
                // layoutParams is read, changed and assigned back, because assigning it is what
                // makes the view request a new layout at the new size.
                val params1 = (holder.itemView.findViewById<ImageView>(R.id.item_exchange_vip_ticket_node1_iv).layoutParams as ConstraintLayout.LayoutParams)
                params1.width = DensityUtils.dpToPx(15f)
                params1.height = DensityUtils.dpToPx(15f)
                holder.itemView.findViewById<ImageView>(R.id.item_exchange_vip_ticket_node1_iv).layoutParams = params1

                // Progress targets rise with each finished node: 50 for node one, 90 for node two
                // and 100 for node three, with 10 when node one is unfinished. The blocks run in
                // node order, so the last finished node issues the final call. For flags [1, 0, 1]
                // the calls are 50 and then 100.
                holder.itemView.findViewById<CustomProgressBar>(R.id.item_exchange_vip_ticket_progress_bar).animateProgress(50)
            } else {
                holder.itemView.findViewById<CustomProgressBar>(R.id.item_exchange_vip_ticket_progress_bar).animateProgress(10)
                holder.itemView.findViewById<TextView>(R.id.item_exchange_vip_ticket_node1_tv).setTextColor(Color.parseColor("#999999"))
                holder.itemView.findViewById<ImageView>(R.id.item_exchange_vip_ticket_node1_iv).setBackgroundResource(R.drawable.bg_exchange_vip_ticket_node)
                val params1 = (holder.itemView.findViewById<ImageView>(R.id.item_exchange_vip_ticket_node1_iv).layoutParams as ConstraintLayout.LayoutParams)
                params1.width = DensityUtils.dpToPx(11f)
                params1.height = DensityUtils.dpToPx(11f)
                holder.itemView.findViewById<ImageView>(R.id.item_exchange_vip_ticket_node1_iv).layoutParams = params1
            }
        }

        // An unfinished second node issues no progress call, so the value set by node one's block
        // stays the latest call.
        if (bag.lineList.size > 1) {
            holder.itemView.findViewById<TextView>(R.id.item_exchange_vip_ticket_node2_tv).text = bag.lineList[1].subTitle
            if (bag.lineList[1].isFinished == 1) {
                holder.itemView.findViewById<TextView>(R.id.item_exchange_vip_ticket_node2_tv).setTextColor(Color.parseColor("#00a2ff"))
                holder.itemView.findViewById<ImageView>(R.id.item_exchange_vip_ticket_node2_iv).setBackgroundResource(R.drawable.bg_exchange_vip_ticket_node_finished)
                holder.itemView.findViewById<CustomProgressBar>(R.id.item_exchange_vip_ticket_progress_bar).animateProgress(90)
                val params2 = (holder.itemView.findViewById<ImageView>(R.id.item_exchange_vip_ticket_node2_iv).layoutParams as ConstraintLayout.LayoutParams)
                params2.width = DensityUtils.dpToPx(15f)
                params2.height = DensityUtils.dpToPx(15f)
                holder.itemView.findViewById<ImageView>(R.id.item_exchange_vip_ticket_node2_iv).layoutParams = params2
            } else {
                holder.itemView.findViewById<TextView>(R.id.item_exchange_vip_ticket_node2_tv).setTextColor(Color.parseColor("#999999"))
                holder.itemView.findViewById<ImageView>(R.id.item_exchange_vip_ticket_node2_iv).setBackgroundResource(R.drawable.bg_exchange_vip_ticket_node)
                val params2 = (holder.itemView.findViewById<ImageView>(R.id.item_exchange_vip_ticket_node2_iv).layoutParams as ConstraintLayout.LayoutParams)
                params2.width = DensityUtils.dpToPx(11f)
                params2.height = DensityUtils.dpToPx(11f)
                holder.itemView.findViewById<ImageView>(R.id.item_exchange_vip_ticket_node2_iv).layoutParams = params2
            }
        }

        if (bag.lineList.size > 2) {
            holder.itemView.findViewById<TextView>(R.id.item_exchange_vip_ticket_node3_tv).text = bag.lineList[2].subTitle
            if (bag.lineList[2].isFinished == 1) {
                holder.itemView.findViewById<TextView>(R.id.item_exchange_vip_ticket_node3_tv).setTextColor(Color.parseColor("#00a2ff"))
                holder.itemView.findViewById<ImageView>(R.id.item_exchange_vip_ticket_node3_iv).setBackgroundResource(R.drawable.bg_exchange_vip_ticket_node_finished)
                holder.itemView.findViewById<CustomProgressBar>(R.id.item_exchange_vip_ticket_progress_bar).animateProgress(100)
                val params3 = (holder.itemView.findViewById<ImageView>(R.id.item_exchange_vip_ticket_node3_iv).layoutParams as ConstraintLayout.LayoutParams)
                params3.width = DensityUtils.dpToPx(15f)
                params3.height = DensityUtils.dpToPx(15f)
                holder.itemView.findViewById<ImageView>(R.id.item_exchange_vip_ticket_node3_iv).layoutParams = params3
            } else {
                holder.itemView.findViewById<TextView>(R.id.item_exchange_vip_ticket_node3_tv).setTextColor(Color.parseColor("#999999"))
                holder.itemView.findViewById<ImageView>(R.id.item_exchange_vip_ticket_node3_iv).setBackgroundResource(R.drawable.bg_exchange_vip_ticket_node)
                val params3 = (holder.itemView.findViewById<ImageView>(R.id.item_exchange_vip_ticket_node3_iv).layoutParams as ConstraintLayout.LayoutParams)
                params3.width = DensityUtils.dpToPx(11f)
                params3.height = DensityUtils.dpToPx(11f)
                holder.itemView.findViewById<ImageView>(R.id.item_exchange_vip_ticket_node3_iv).layoutParams = params3
            }
        }

        holder.itemView.setOnClickListener(
            ExchangeVipTicketClickListener(holder.itemView, 800, holder, this)
        )
    }

    /**
     * Single-ticket variant: icon, title, highlighted description, a button styled by status, and
     * a divider. It has none of the node progress of the multi-step ticket row.
     */
    private fun bindExchangeOnceVipTicket(holder: NewSignDetailBagsRecyclerViewAdapterExchangeOnceVipTicketViewHolder, bag: NewSignDetailBean.Data.LuckyBag) {
        ImageLoader2.loadImage(
            context,
            bag.icon,
            holder.itemView.findViewById(R.id.item_exchange_once_vip_ticket_icon_iv)
        )

        holder.itemView.findViewById<TextView>(R.id.item_exchange_once_vip_ticket_title_tv).text = bag.bagTitle
        // The highlight color comes from a color resource rather than from a literal like the
        // other rows use.
        holder.itemView.findViewById<TextView>(R.id.item_exchange_once_vip_ticket_content_tv).text = bag.bagDesc.colorLiteral(bag.bagDescHighlight, context.resources.getColor(R.color.exchange_once_vip_ticket_highlight))
        holder.itemView.findViewById<TextView>(R.id.item_exchange_once_vip_ticket_button).text = bag.btnDesc
        if (bag.bagStatus == 0) {
            holder.itemView.findViewById<TextView>(R.id.item_exchange_once_vip_ticket_button).setBackgroundResource(R.drawable.bg_bags_button)
            holder.itemView.findViewById<TextView>(R.id.item_exchange_once_vip_ticket_button).setTextColor(Color.WHITE)
        } else {
            holder.itemView.findViewById<TextView>(R.id.item_exchange_once_vip_ticket_button).setBackgroundResource(R.drawable.bg_bags_button_done)
            holder.itemView.findViewById<TextView>(R.id.item_exchange_once_vip_ticket_button).setTextColor(Color.parseColor("#009cff"))
        }

        // Checks the holder's adapterPosition rather than a passed position, since this bind
        // receives only the bag.
        if (holder.adapterPosition == mList.size - 1) {
            holder.itemView.findViewById<View>(R.id.item_exchange_once_vip_ticket_line_view).visibility = View.GONE
        } else {
            holder.itemView.findViewById<View>(R.id.item_exchange_once_vip_ticket_line_view).visibility = View.VISIBLE
        }

        holder.itemView.setOnClickListener(
            ExchangeOnceVipTicketClickListener(holder.itemView, 800, holder, this)
        )
    }

    /**
     * Shows bag.taskList in a paged inner list with a page indicator. Each bind builds a new
     * layout manager and adapter for the inner list, so a recycled row starts over from its new
     * data.
     */
    private fun bindTaskRecommended(holder: NewSignDetailBagsRecyclerViewAdapterTaskRecommendedViewHolder, position: Int) {
        val bag = mList[position]
        val taskList = bag.taskList
        holder.itemView.findViewById<TextView>(R.id.item_task_recommended_title).text = bag.bagTitle

        // 获取 RecyclerView 和 指示器
        val recyclerView = holder.itemView.findViewById<HorizontalRecyclerView>(R.id.item_task_recommended_recycle)
        val indicatorContainer = holder.itemView.findViewById<CustomIndicatorView>(R.id.item_task_recommended_indicator)

        // A new PagerGridLayoutManager is created per bind, so the page listener set below belongs
        // only to this bind's task list and indicator.
        val layoutManager = PagerGridLayoutManager(1, 1, 1)
        recyclerView?.layoutManager = layoutManager
        // Turning off touch focus and nested scrolling keeps the inner list from taking focus and
        // from taking part in nested scrolling with the outer list.
        recyclerView?.isFocusableInTouchMode = false
        recyclerView?.isNestedScrollingEnabled = false
        val adapter =  recyclerView?.context?.let { TaskRecommendeAdapter(it, taskList) }
        recyclerView?.adapter = adapter
        // Each task row holder keeps its own snap helper for its inner list.
        recyclerView?.let { holder.snapHelper.attachToRecyclerView(it) }

        // Page events from this layout manager go to an IndicatorPageChangeListener built from the
        // task list, the indicator view and the manager itself.
        layoutManager.setPageListener(
            IndicatorPageChangeListener(taskList, indicatorContainer, layoutManager)
        )
    }

    /**
     * Binds the short-video row: header text, two highlighted counters, a horizontal strip of
     * shortList items, and a progress bar that follows the strip's scroll.
     */
    private fun bindLittleVideo(holder: NewSignDetailBagsRecyclerViewAdapterLittleVideoViewHolder, position: Int) {
        val bag = mList[position]
        ImageLoader2.loadImage(
            context,
            bag.icon,
            holder.itemView.findViewById(R.id.item_little_video_icon)
        )
        holder.itemView.findViewById<TextView>(R.id.item_little_video_title).text = bag.bagTitle
        holder.itemView.findViewById<TextView>(R.id.item_little_video_status).text = bag.btnDesc

        val title = bag.bagDesc
        // Example: receivedTimes 2 and receivedLimit 5 give "2/5". highlightRegexWithScale
        // receives that string together with bagDesc, the color #278ffb and a scale of 1f.
        val subTitle = bag.receivedTimes.toString() + "/" + bag.receivedLimit.toString()
        val titleResult = SpanUtil.highlightRegexWithScale(title, subTitle, "#278ffb", 1f)
        holder.itemView.findViewById<TextView>(R.id.item_little_video_title_desc).text = titleResult

        val statusTitle = bag.extraTitle
        // The same call is made on extraTitle, with finishedMinutes as the second argument.
        val statusSubTitle = bag.finishedMinutes.toString()
        val statusTitleResult = SpanUtil.highlightRegexWithScale(statusTitle, statusSubTitle, "#278ffb", 1f)
        holder.itemView.findViewById<TextView>(R.id.item_little_video_status_desc).text = statusTitleResult

        // The holder is reused across binds, and its scroll listener has been moving the bar by
        // the old list's offsets. The bar is therefore reset to zero before the new adapter starts
        // from the beginning.
        holder.progressBar.scrollTo(0, 0)

        // A new adapter and a new horizontal layout manager per bind make the nested list start at
        // offset zero, matching the reset bar.
        val adapter = NewSignLittleVideoProgressAdapter(bag.shortList, context)
        holder.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        holder.recyclerView.isFocusableInTouchMode = false
        holder.recyclerView.adapter = adapter


        if (bag.bagStatus == 0) {
            holder.itemView.findViewById<TextView>(R.id.item_little_video_status).setBackgroundResource(R.drawable.bg_bags_button)
            holder.itemView.findViewById<TextView>(R.id.item_little_video_status).setTextColor(Color.WHITE)
        } else {
            holder.itemView.findViewById<TextView>(R.id.item_little_video_status).setBackgroundResource(R.drawable.bg_bags_button_done)
            holder.itemView.findViewById<TextView>(R.id.item_little_video_status).setTextColor(Color.parseColor("#009cff"))
        }

        // One pass keeps the last index with isTop == 1, defaulting to 0, and the last index with
        // isFinished == 1, defaulting to −1 when none is finished. Example: isFinished [1, 1, 0,
        // 0] and isTop [0, 0, 1, 0] give finishPosition 1 and hightPosition 2.
        var hightPosition = 0
        var finishPosition = -1
        for ((index, item) in bag.shortList.withIndex()) {
            if (item.isTop == 1) {
                hightPosition = index
            }

            if (item.isFinished == 1) {
                finishPosition = index
            }
        }

        // Each item up to the last finished one adds 17: finishPosition 1 gives (1 + 1) × 17 = 34.
        // With none finished the product is 0, and 5 is passed instead.
        val progress = (finishPosition + 1) * 17
        holder.progressBar.animateProgress(if (progress == 0) 5 else progress)

        // After 100 ms the nested list scrolls horizontally by dpToPx(75f) pixels for each index
        // before hightPosition. The holder's scroll listener then moves the progress bar by the
        // same amount. Example: hightPosition 2 scrolls by 2 × dpToPx(75f).
        holder.progressBar.postDelayed({
            val finalHeight: Int = if (hightPosition < 0) {
                0
            } else {
                hightPosition
            }

            val targetProgress = DensityUtils.dpToPx(75f) * finalHeight
            holder.itemView
                .findViewById<RecyclerView>(R.id.item_little_video_progress_rv)
                .smoothScrollBy(targetProgress, 0)
        }, 100)

        // Only the status button is the click target here, not the whole row. Its listener
        // receives that button view together with the holder and this adapter.
        holder.itemView.findViewById<TextView>(R.id.item_little_video_status).setOnClickListener(
            LittleVideoClickListener(holder.itemView.findViewById(R.id.item_little_video_status), 800, holder, this)
        )
    }

    /**
     * Binds the trial task row. Each of the first three lineList entries fills a step's tips text
     * from title and its label from subTitle. The step is styled as finished (15 dp node, blue
     * text) or not finished (11 dp node, grey text).
     */
    private fun bindTryPlay(holder: NewSignDetailBagsRecyclerViewAdapterTryPlayViewHolder, position: Int) {
        val bag = mList[position]
        holder.itemView.findViewById<TextView>(R.id.item_try_play_title_tv).text = bag.bagTitle
        ImageLoader2.loadImage(
            context,
            bag.icon,
            holder.itemView.findViewById(R.id.item_try_play_icon_iv)
        )
        holder.itemView.findViewById<TextView>(R.id.item_try_play_button).text = bag.btnDesc

        if (bag.lineList.isNotEmpty()) {
            holder.itemView.findViewById<TextView>(R.id.activity_try_play_task_step1_tips_tv).text = bag.lineList[0].title
            holder.itemView.findViewById<TextView>(R.id.activity_try_play_task_step1_tv).text = bag.lineList[0].subTitle
            if (bag.lineList[0].isFinished == 1) {
                holder.itemView.findViewById<TextView>(R.id.activity_try_play_task_step1_tv).setTextColor(Color.parseColor("#00a2ff"))
                holder.itemView.findViewById<ImageView>(R.id.activity_try_play_task_step1_iv).setBackgroundResource(R.drawable.bg_exchange_vip_ticket_node_finished)
                val params1 = (holder.itemView.findViewById<ImageView>(R.id.activity_try_play_task_step1_iv).layoutParams as ConstraintLayout.LayoutParams)
                params1.width = DensityUtils.dpToPx(15f)
                params1.height = DensityUtils.dpToPx(15f)
                holder.itemView.findViewById<ImageView>(R.id.activity_try_play_task_step1_iv).layoutParams = params1

                // Progress targets are 10, 50 and 100 for a finished first, second and third step.
                // Unfinished steps issue no call, and because the steps run in order, the last
                // finished one makes the final call. Flags [1, 1, 0] call 10 and then 50.
                holder.itemView.findViewById<CustomProgressBar>(R.id.activity_try_play_task_step_progress_bar).animateProgress(10)
            } else {
                holder.itemView.findViewById<TextView>(R.id.activity_try_play_task_step1_tv).setTextColor(Color.parseColor("#999999"))
                holder.itemView.findViewById<ImageView>(R.id.activity_try_play_task_step1_iv).setBackgroundResource(R.drawable.bg_exchange_vip_ticket_node)
                val params1 = (holder.itemView.findViewById<ImageView>(R.id.activity_try_play_task_step1_iv).layoutParams as ConstraintLayout.LayoutParams)
                params1.width = DensityUtils.dpToPx(11f)
                params1.height = DensityUtils.dpToPx(11f)
                holder.itemView.findViewById<ImageView>(R.id.activity_try_play_task_step1_iv).layoutParams = params1
            }
        }

        if (bag.lineList.size > 1) {
            holder.itemView.findViewById<TextView>(R.id.activity_try_play_task_step2_tips_tv).text = bag.lineList[1].title
            holder.itemView.findViewById<TextView>(R.id.activity_try_play_task_step2_tv).text = bag.lineList[1].subTitle
            if (bag.lineList[1].isFinished == 1) {
                holder.itemView.findViewById<TextView>(R.id.activity_try_play_task_step2_tv).setTextColor(Color.parseColor("#00a2ff"))
                holder.itemView.findViewById<ImageView>(R.id.activity_try_play_task_step2_iv).setBackgroundResource(R.drawable.bg_exchange_vip_ticket_node_finished)
                holder.itemView.findViewById<CustomProgressBar>(R.id.activity_try_play_task_step_progress_bar).animateProgress(50)
                val params2 = (holder.itemView.findViewById<ImageView>(R.id.activity_try_play_task_step2_iv).layoutParams as ConstraintLayout.LayoutParams)
                params2.width = DensityUtils.dpToPx(15f)
                params2.height = DensityUtils.dpToPx(15f)
                holder.itemView.findViewById<ImageView>(R.id.activity_try_play_task_step2_iv).layoutParams = params2
            } else {
                holder.itemView.findViewById<TextView>(R.id.activity_try_play_task_step2_tv).setTextColor(Color.parseColor("#999999"))
                holder.itemView.findViewById<ImageView>(R.id.activity_try_play_task_step2_iv).setBackgroundResource(R.drawable.bg_exchange_vip_ticket_node)
                val params2 = (holder.itemView.findViewById<ImageView>(R.id.activity_try_play_task_step2_iv).layoutParams as ConstraintLayout.LayoutParams)
                params2.width = DensityUtils.dpToPx(11f)
                params2.height = DensityUtils.dpToPx(11f)
                holder.itemView.findViewById<ImageView>(R.id.activity_try_play_task_step2_iv).layoutParams = params2
            }
        }

        if (bag.lineList.size > 2) {
            holder.itemView.findViewById<TextView>(R.id.activity_try_play_task_step3_tips_tv).text = bag.lineList[2].title
            holder.itemView.findViewById<TextView>(R.id.activity_try_play_task_step3_tv).text = bag.lineList[2].subTitle
            if (bag.lineList[2].isFinished == 1) {
                holder.itemView.findViewById<TextView>(R.id.activity_try_play_task_step3_tv).setTextColor(Color.parseColor("#00a2ff"))
                holder.itemView.findViewById<ImageView>(R.id.activity_try_play_task_step3_iv).setBackgroundResource(R.drawable.bg_exchange_vip_ticket_node_finished)
                holder.itemView.findViewById<CustomProgressBar>(R.id.activity_try_play_task_step_progress_bar).animateProgress(100)
                val params3 = (holder.itemView.findViewById<ImageView>(R.id.activity_try_play_task_step3_iv).layoutParams as ConstraintLayout.LayoutParams)
                params3.width = DensityUtils.dpToPx(15f)
                params3.height = DensityUtils.dpToPx(15f)
                holder.itemView.findViewById<ImageView>(R.id.activity_try_play_task_step3_iv).layoutParams = params3
            } else {
                holder.itemView.findViewById<TextView>(R.id.activity_try_play_task_step3_tv).setTextColor(Color.parseColor("#999999"))
                holder.itemView.findViewById<ImageView>(R.id.activity_try_play_task_step3_iv).setBackgroundResource(R.drawable.bg_exchange_vip_ticket_node)
                val params3 = (holder.itemView.findViewById<ImageView>(R.id.activity_try_play_task_step3_iv).layoutParams as ConstraintLayout.LayoutParams)
                params3.width = DensityUtils.dpToPx(11f)
                params3.height = DensityUtils.dpToPx(11f)
                holder.itemView.findViewById<ImageView>(R.id.activity_try_play_task_step3_iv).layoutParams = params3
            }
        }

        // The whole row is the click target, with a new listener created on each bind.
        holder.itemView.setOnClickListener(
            TryPlayClickListener(holder.itemView, 800, holder, this)
        )

    }

    /**
     * Binds a counter row: a progress bar for nowTimes out of totalTimes, a colored "(n/m次)"
     * subtitle, and one of two buttons chosen by bagStatus.
     */
    private fun bindPeckRequest(holder: NewSignDetailBagsRecyclerViewAdapterPeckRequestViewHolder, position: Int) {
        ImageLoader2.loadImage(
            context,
            mList[position].icon,
            holder.itemView.findViewById(R.id.item_peck_request_icon_iv)
        )
        holder.itemView.findViewById<TextView>(R.id.item_peck_request_title_tv).text = mList[position].bagTitle
        holder.itemView.findViewById<TextView>(R.id.item_peck_request_content_tv).text = mList[position].bagDesc
        // Only one of the two buttons is visible at a time, and both show btnDesc. Status 0 shows
        // the first button; any other value shows the second.
        if (mList[position].bagStatus == 0) {
            holder.itemView.findViewById<TextView>(R.id.item_peck_request_button).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.item_peck_request_button2).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.item_peck_request_button).text = mList[position].btnDesc
        } else {
            holder.itemView.findViewById<TextView>(R.id.item_peck_request_button).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.item_peck_request_button2).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.item_peck_request_button2).text = mList[position].btnDesc
        }

        // Integer percent, multiplied before dividing so the result is not truncated to 0 early.
        // Example: nowTimes 2 of totalTimes 3 gives 200 / 3 = 66.
        holder.itemView.findViewById<CustomProgressBar>(R.id.item_peck_request_progress_bar).animateProgress(((mList[position].limit.nowTimes * 100)) / mList[position].limit.totalTimes)

        val addText =  "(" + mList[position].limit.nowTimes + "/" + mList[position].limit.totalTimes + "次)"
        // For "(2/3次)", which is six characters, the colored range runs from 1 to 6 − 2 = 4,
        // exactly "2/3".
        val spanText = SpanUtil.colorText(addText, Color.parseColor("#00a2ff"), 1, addText.length - 2)
        holder.itemView.findViewById<TextView>(R.id.item_peck_request_sub_title_tv).text = spanText

        holder.itemView.setOnClickListener(
            PeckRequestClickListener(holder.itemView, 800, this, holder)
        )
    }

    /**
     * Binds the sign-in row: title, limit text, an all-finished banner, and a horizontal list of
     * clockInList cards scrolled to the first card whose status is not 2.
     */
    private fun bindSign(holder: NewSignDetailBagsRecyclerViewAdapterSignViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.item_sign_title_tv).text = mList[position].bagTitle
        holder.itemView.findViewById<TextView>(R.id.item_sign_count_tv).text = mList[position].limit.limitDesc.toString()

        // The banner depends only on the last card. If that card has status 2, the banner is
        // shown, whatever the earlier cards hold.
        if (mList[position].clockInList[mList[position].clockInList.lastIndex].status == 2) {
            holder.itemView.findViewById<LinearLayout>(R.id.item_sign_all_finish_layout).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<LinearLayout>(R.id.item_sign_all_finish_layout).visibility = View.GONE
        }

        // A new layout manager per bind is kept in signLayoutManager so that the loop below can
        // scroll it.
        val signLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        holder.itemView.findViewById<RecyclerView>(R.id.item_sign_sub_recycler_view).layoutManager = signLayoutManager
        holder.itemView.findViewById<RecyclerView>(R.id.item_sign_sub_recycler_view).isFocusableInTouchMode = false
        holder.itemView.findViewById<RecyclerView>(R.id.item_sign_sub_recycler_view).isNestedScrollingEnabled = false
        val signAdapter = SignCardBagsSubRecyclerViewAdapter(context, mList[position].clockInList)
        holder.itemView.findViewById<RecyclerView>(R.id.item_sign_sub_recycler_view).adapter = signAdapter


        // Finds the first card whose status is not 2 and scrolls to the card before it, or to that
        // card itself when it is the first. If every card has status 2, it scrolls to the last
        // card. Example: statuses [2, 2, 0, 0] scroll to index 1, [0, 0] to 0, and [2, 2, 2] to 2.
        for (i in 0..mList[position].clockInList.size - 1) {
            if (mList[position].clockInList[i].status != 2) {
                if (i - 1 >= 0) {
                    signLayoutManager.scrollToPosition(i - 1)
                } else {
                    signLayoutManager.scrollToPosition(i)
                }

                break
            } else {
                if (i == mList[position].clockInList.lastIndex) {
                    signLayoutManager.scrollToPosition(i)
                }
            }
        }
    }

    /**
     * Binds icon, title, description and button label, with no styling that depends on bagStatus
     * and no divider handling.
     */
    private fun bindPeck(holder: NewSignDetailBagsRecyclerViewAdapterPeckViewHolder, position: Int) {
        ImageLoader2.loadImage(
            context,
            mList[position].icon,
            holder.itemView.findViewById(R.id.item_peck_icon_iv)
        )
        holder.itemView.findViewById<TextView>(R.id.item_peck_title_tv).text = mList[position].bagTitle
        holder.itemView.findViewById<TextView>(R.id.item_peck_content_tv).text = mList[position].bagDesc
        holder.itemView.findViewById<TextView>(R.id.item_peck_button).text = mList[position].btnDesc

        holder.itemView.setOnClickListener(
            PeckClickListener(holder.itemView, 800, this, holder)
        )

        holder.itemView.setOnClickListener(
            PeckRepeatClickListener(holder.itemView, 800, this, holder)
        )
    }
}
