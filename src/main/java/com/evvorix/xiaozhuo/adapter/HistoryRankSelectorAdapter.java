/*
 * Lists ranking periods, each showing its week label and time range, with one period highlighted.
 * selectedPosition starts at 0 and moves to the last period through selectLast or to a tapped row
 * through onClick. A tap on another row also passes that period's value to the listener and
 * rebinds all rows.
 */
package com.evvorix.xiaozhuo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.bean.RankHistoryInfo;

import java.util.List;

public class HistoryRankSelectorAdapter extends RecyclerView.Adapter<HistoryRankSelectorAdapter.RankViewHolder>
    implements View.OnClickListener {

  /**
   * 定义RecyclerView选项单击事件的回调接口
   */
  public interface OnPeriodClickListener {
    void onItemClick(String perious);
  }

  private OnPeriodClickListener listener;
  private List<RankHistoryInfo.PeriodsData> periods;
  /**
   * Index of the highlighted period. A value with no matching row highlights nothing, such as the
   * -1 that selectLast sets on an empty list.
   */
  private int selectedPosition;

  public HistoryRankSelectorAdapter(List<RankHistoryInfo.PeriodsData> periods, Context context) {
    this.periods = periods;
  }

  @NonNull
  @Override
  public RankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new RankViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.history_rank_selector_item, parent, false));
  }

  public void selectLast() {
    // Only changes the index; rows already on screen keep their old highlight until the adapter is
    // told to rebind them.
    selectedPosition = periods.size() - 1;
  }

  public void setOnPeriodClickListener(OnPeriodClickListener listener) {
    this.listener = listener;
  }

  @Override
  public int getItemCount() {
    return periods.size();
  }

  @Override
  public void onBindViewHolder(@NonNull RankViewHolder holder, int position) {
    RankHistoryInfo.PeriodsData item = periods.get(position);
    holder.itemWeekTv.setText(item.week);
    holder.itemTimeTv.setText(item.startTimeView + " - " + item.endTimeView);

    // The root and both text views share one activated flag, so their selected styling switches
    // together.
    holder.itemRootView.setActivated(position == selectedPosition);
    holder.itemWeekTv.setActivated(position == selectedPosition);
    holder.itemTimeTv.setActivated(position == selectedPosition);
    holder.itemView.setTag(holder);
    holder.itemView.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    int pos = ((RankViewHolder) v.getTag()).getLayoutPosition();
    // A tap on the already highlighted row does nothing.
    if (pos != selectedPosition) {
      selectedPosition = pos;
      if (listener != null) {
        RankHistoryInfo.PeriodsData item = periods.get(pos);
        listener.onItemClick(item.perious);
      }
      notifyDataSetChanged();
    }
  }

  class RankViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.root_view) LinearLayout itemRootView;
    @BindView(R.id.itemWeekTv) TextView itemWeekTv;
    @BindView(R.id.item_time) TextView itemTimeTv;

    public RankViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

}
