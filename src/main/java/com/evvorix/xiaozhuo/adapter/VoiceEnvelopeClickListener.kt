/*
 * Debounced click handler for a voice-envelope row. It stores accepted tap times on the target
 * view and passes the holder's live adapter position to the adapter's listener.
 */
package com.evvorix.xiaozhuo.adapter

import android.view.View
import android.widget.Checkable
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class VoiceEnvelopeClickListener(
    private val targetView: View,
    private val clickInterval: Long,
    private val holder: NewSignDetailBagsRecyclerViewAdapter.NewSignDetailBagsRecyclerViewAdapterVoiceEnvelopeEViewHolder,
    private val adapter: NewSignDetailBagsRecyclerViewAdapter
) : View.OnClickListener
{
  override fun onClick(v: View?)
  {
    val curClickTime = System.currentTimeMillis()
    // A tap within clickInterval of the stored time is ignored, for example one 300 ms after the
    // last with an interval of 800.
    if (curClickTime - targetView.getLastClickTime() > clickInterval || targetView is Checkable)
    {
      // The time is recorded before dispatch, so even a tap on a detached holder restarts the
      // interval.
      targetView.setLastClickTime(curClickTime)
      // Dispatch is skipped when the holder has no position, and nothing happens if the adapter's
      // listener is null.
      if (holder.adapterPosition != RecyclerView.NO_POSITION)
        adapter.listener?.onItemClick(holder.adapterPosition)
    }
  }
}
