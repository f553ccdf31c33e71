/*
 * Shows a fixed four-page guide with no backing data list. getItemCount returns 4 and
 * getItemViewType returns the position, so positions 0 to 3 each get their own view type and
 * layout in onCreateViewHolder. onBindViewHolder then dispatches on the holder class, tinting
 * highlighted words on pages 1 and 3 through string extension helpers. Pages 2 and 4 use their
 * layouts unchanged.
 */
package com.evvorix.xiaozhuo.module.numb.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.colorFirstLiteral
import com.evvorix.xiaozhuo.utils.colorFirstLiteralSpan
import com.evvorix.xiaozhuo.utils.colorLiteral

class NumbGuideRecyclerViewAdapter (private val mContext: Context):RecyclerView.Adapter<RecyclerView.ViewHolder>() {
   /**
    * Using the position as the view type gives every page its own recycling pool, so a holder
    * inflated for one page is never bound at another.
    */
   override fun getItemViewType(position: Int): Int {
       return position

   }

   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
       return when(viewType){
           0->{
               Guide1ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_numb_guide1,parent,false))
           }
           1->{
               Guide2ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_numb_guide2,parent,false))

           }
           2->{
               Guide3ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_numb_guide3,parent,false))
           }
           3->{
               Guide4ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_numb_guide4,parent,false))

           }
            else->{
                // With the count fixed at 4 no type above 3 arises, but any such type would fall
                // back to the fourth page layout.
                Guide4ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_numb_guide4,parent,false))

            }

       }




   }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This dispatches by holder class, which onCreateViewHolder chose from the view type.
        when(holder){
            is Guide1ViewHolder->{
                // Two keywords in the sentence are tinted with the same red through the chained
                // helpers.
                holder.itemView.findViewById<TextView>(R.id.item_guide1_tv).text="调整奖号的数字或位置，与开奖号码相同的数字越多奖励金额越大。".colorFirstLiteral("数字", Color.parseColor("#FF4747"))
                    .colorFirstLiteralSpan("位置", Color.parseColor("#FF4747"))
            }
            is Guide2ViewHolder->{

            }
            is Guide3ViewHolder->{
                // The eight-digit form is parsed by Color.parseColor as alpha followed by RGB, so
                // FF here means fully opaque.
                holder.itemView.findViewById<TextView>(R.id.item_guide3_tv).text="使用换位卡可随机更换3个数字的位置".colorLiteral("随机", Color.parseColor("#FFF04B00"))

            }
            is Guide4ViewHolder->{

            }
        }

    }

    override fun getItemCount(): Int {
       // The count is fixed and must stay in step with the four view types handled above.
       return 4
    }

    /**
     * These four holders carry no fields; they exist only so that onBindViewHolder can tell the
     * pages apart by type.
     */
    class Guide1ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
    class Guide2ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
    class Guide3ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
    class Guide4ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
}
