/*
 * Renders a row of tabs with one marked active and reports a newly chosen tab to a listener.
 * selectedPosition starts at -1, becomes 0 on the first bind, and then follows taps. Each change
 * triggers a full rebind so the old and new tabs both repaint.
 */
package com.evvorix.xiaozhuo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.bean.DiscoverTabInfo;

import java.util.List;

public class DiscoverTabAdapter extends RecyclerView.Adapter<DiscoverTabAdapter.TabViewHolder>
    implements View.OnClickListener {

  class TabViewHolder extends RecyclerView.ViewHolder {

    private TextView titleView;
    private TextView indicatorView;

    public TabViewHolder(View itemView) {
      super(itemView);
      titleView = (TextView) itemView.findViewById(R.id.titleView);
      indicatorView = (TextView) itemView.findViewById(R.id.indicatorView);
    }
  }

  public interface OnTabSelectedListener {

    void onTabSelected(DiscoverTabInfo tab);

  }

  private OnTabSelectedListener listener;
  private int selectedPosition = -1;
  private List<DiscoverTabInfo> tabs;
  /**
   * Lets the first tab be selected by default without calling the listener for it.
   */
  private boolean firstBind = true;

  public DiscoverTabAdapter(List<DiscoverTabInfo> tabs) {
    this.tabs = tabs;
  }

  @NonNull
  @Override
  public TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new TabViewHolder(LayoutInflater.from(parent.getContext())
        .inflate(R.layout.discover_tab_item, parent, false));
  }

  public void setOnTabSelectedListener(OnTabSelectedListener listener) {
    this.listener = listener;
  }

  @Override
  public int getItemCount() {
    return tabs.size();
  }

  @Override
  public void onBindViewHolder(@NonNull TabViewHolder holder, int position) {
    holder.titleView.setText(tabs.get(position).title);
    // Whichever row binds first, not only row 0, switches the selection to 0 before this row's own
    // check below.
    if (firstBind) {
      selectedPosition = 0;
      firstBind = false;
    }
    // Both branches set the activated state, so a recycled holder drops an earlier highlight.
    if (position == selectedPosition) {
      holder.titleView.setActivated(true);
      holder.indicatorView.setActivated(true);
    } else {
      holder.titleView.setActivated(false);
      holder.indicatorView.setActivated(false);
    }
    holder.itemView.setTag(holder);
    holder.itemView.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    int pos = ((TabViewHolder) v.getTag()).getAdapterPosition();
    if (pos == RecyclerView.NO_POSITION) {
      return;
    }
    // Tapping the already active tab does nothing; the listener fires only when the selection
    // changes.
    if (pos != selectedPosition) {
      selectedPosition = pos;
      if (listener != null) {
        listener.onTabSelected(tabs.get(pos));
      }
      notifyDataSetChanged();
    }
  }

}
