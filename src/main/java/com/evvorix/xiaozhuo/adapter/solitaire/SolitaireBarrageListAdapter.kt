/*
 * Shows a mixed list of barrage rows (view type 0, or any unknown type) and loading rows (type 1).
 * All loading rows share one repeating ValueAnimator: it is created the first time a loading row
 * is bound, and on each tick it rewrites the dot suffix of every loading view recorded in
 * loadingViews. The animator keeps running until stopAnimator is called, and a later loading-row
 * bind then creates a new one.
 */
package com.evvorix.xiaozhuo.adapter.solitaire

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.responseBean.SolitaireDetailBean
import com.evvorix.xiaozhuo.customview.CenteredImageSpan
import com.evvorix.xiaozhuo.utils.DensityUtils
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.SpanUtil

class SolitaireBarrageListAdapter(val context: Context, private val items: List<SolitaireDetailBean.Data.UserReceiveList>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  /**
   * Shared by all loading rows. Null means no animation is running, and the next loading-row bind
   * will create one.
   */
  var animator: ValueAnimator? = null
  /**
   * The three dot suffixes are cycled on the loading text. They are reached from the companion
   * helper through the adapter instance.
   */
  private val dots = arrayOf(" . ", " . . ", " . . .")
  private val loadingViews = mutableSetOf<View>()

  class SolitaireBarrageListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

  class SolitaireBarrageNormalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


  /**
   * Cancelling and then clearing the field lets onBindViewHolder start a fresh animator the next
   * time a loading row is bound.
   */
  fun stopAnimator() {
    animator?.cancel()
    animator = null
  }


  /**
   * The item's own type field selects the layout in onCreateViewHolder: 0 gives a barrage row and
   * 1 a loading row.
   */
  override fun getItemViewType(position: Int): Int {
    return items[position].type
  }

  @SuppressLint("SetTextI18n", "Recycle")
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when (holder) {
      is SolitaireBarrageListViewHolder -> {
        val item = items[holder.adapterPosition]
        val view = holder.itemView
        ImageLoader2.loadImage(
          view.context, item.headImgUrl,
          view.findViewById<ImageFilterView>(R.id.item_user_header_iv)
        )
        // The icon is given 12×15 dp bounds so the span has a size. The slogan is prefixed with
        // three spaces, and the 0, 1 arguments place the icon span over the first of them.
        val icon = ContextCompat.getDrawable(view.context, R.drawable.ic_solitaire_barrage)!!
        icon.setBounds(0,0,DensityUtils.dpToPx(12f),DensityUtils.dpToPx(15f))
        view.findViewById<TextView>(R.id.item_barrage_tv).text = SpanUtil.setImageSpan(
          "   ${item.slogan}",
          CenteredImageSpan(icon),0,1
        )
      }

      is SolitaireBarrageNormalViewHolder -> {
        val view = holder.itemView
        // The update listener refreshes every loading-row view that has been bound.
        loadingViews.add(view)
        // Only the first loading-row bind creates the animator. It counts 0..3 over 1000 ms and
        // repeats forever; later binds just add their view to loadingViews.
        if (animator == null) {
          animator = ValueAnimator.ofInt(0, 3).setDuration(1000)
          animator?.repeatCount = ValueAnimator.INFINITE
          animator?.addUpdateListener { anim ->
            loadingViews.forEach { updateLoadingText(it, this, anim) }
          }
          animator?.start()
        }
      }
    }
  }

  companion object {
    /**
     * Maps the animator's current value onto a dot suffix using modulo 3. For example, value 2
     * gives " . . ." and value 3 wraps to index 0, giving " . ".
     */
    private fun updateLoadingText(
      itemView: View,
      adapter: SolitaireBarrageListAdapter,
      animator: ValueAnimator
    ) {
      val animatedValue = animator.animatedValue as Int
      val tv = itemView.findViewById<TextView>(R.id.item_tv_loading)
      tv.text = "弹幕接入中${adapter.dots[animatedValue % adapter.dots.size]}"
    }
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder {
    val viewHolder: RecyclerView.ViewHolder
    // Any type other than 0 or 1 falls back to the barrage layout and holder. onBindViewHolder
    // therefore treats it as a barrage row.
    when (viewType) {
      0 -> {
        val itemView = LayoutInflater.from(context)
          .inflate(R.layout.item_solitaire_barrage, parent, false)
        viewHolder = SolitaireBarrageListViewHolder(itemView)
      }

      1 -> {
        val itemView = LayoutInflater.from(context)
          .inflate(R.layout.item_solitaire_barrage_normal, parent, false)
        viewHolder = SolitaireBarrageNormalViewHolder(itemView)
      }

      else -> {
        val itemView = LayoutInflater.from(context)
          .inflate(R.layout.item_solitaire_barrage, parent, false)
        viewHolder = SolitaireBarrageListViewHolder(itemView)
      }
    }
    return viewHolder
  }

  override fun getItemCount(): Int {
    return items.size
  }
}
