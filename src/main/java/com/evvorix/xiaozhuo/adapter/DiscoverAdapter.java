/*
 * Shows a list of feed entries and reports a tapped row's item to a listener. Each entry has a
 * round avatar, nickname, icon, title, amount, optional reward text and relative time.
 * onCreateViewHolder captures the parent's context, which onBindViewHolder later uses for its
 * Glide loads. Each bound row stores its holder as the view's tag. The single shared onClick uses
 * it to find the tapped row's current adapter position and pass that item to the listener.
 */
package com.evvorix.xiaozhuo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.bean.DiscoverMoreInfo;
import com.evvorix.xiaozhuo.customview.CircleImageView;
import com.evvorix.xiaozhuo.utils.DateUtils;
import com.evvorix.xiaozhuo.utils.SpanTextKt;
import com.evvorix.xiaozhuo.utils.view.RewardTextUtils;

import java.util.List;

public class DiscoverAdapter extends RecyclerView.Adapter<DiscoverAdapter.DiscoverViewHolder>
    implements View.OnClickListener {

  @Override
  public void onBindViewHolder(@NonNull DiscoverViewHolder holder, int position) {
    // Relies on context having been set by onCreateViewHolder, which RecyclerView calls before
    // binding any holder it creates.
    DiscoverMoreInfo.DiscoverItem item = items.get(position);
    Glide.with(context)
        .load(item.headimgUrl)
        .apply(requestOptions)
        .into(holder.avatar);

    holder.nickname.setText(item.nickName);

    Glide.with(context)
        .load(item.iconUrl)
        .into(holder.iconView);

    holder.titleView.setText(item.title);

    RewardTextUtils.applyStyle(holder.moneyView);
    holder.moneyView.setText(SpanTextKt.sizeRegex("¥" + item.moneySum, "¥", 16));
    // A null or empty reward hides the view, so a recycled row never keeps showing an earlier
    // item's reward.
    if(TextUtils.isEmpty(item.reward)) {
      holder.rewardView.setVisibility(View.GONE);
    } else {
      holder.rewardView.setVisibility(View.VISIBLE);
      holder.rewardView.setText(item.reward);
    }
    holder.timeView.setText(DateUtils.timeAgo(item.created));
    // The tag links the row view back to its holder for onClick; the adapter itself serves as the
    // click listener for every row.
    holder.itemView.setTag(holder);
    holder.itemView.setOnClickListener(this);
  }

  class DiscoverViewHolder extends RecyclerView.ViewHolder {

    private CircleImageView avatar;
    private TextView nickname;
    private TextView timeView;
    private ImageFilterView iconView;
    private TextView titleView;
    private TextView moneyView;
    private TextView rewardView;

    public DiscoverViewHolder(View itemView) {
      super(itemView);
      avatar = (CircleImageView) itemView.findViewById(R.id.avatar);
      nickname = (TextView) itemView.findViewById(R.id.nickname);
      timeView = (TextView) itemView.findViewById(R.id.time);
      iconView = (ImageFilterView) itemView.findViewById(R.id.icon);
      titleView = (TextView) itemView.findViewById(R.id.title);
      moneyView = (TextView) itemView.findViewById(R.id.money);
      rewardView = itemView.findViewById(R.id.reward);
    }
  }

  /**
   * Used for the avatar load, which is cropped to a circle with one drawable while loading and
   * another on failure. The icon load does not apply these options.
   */
  RequestOptions requestOptions = new RequestOptions()
      .circleCrop()
      .error(R.drawable.pic_head)
      .placeholder(R.drawable.ad_placeholder);

  private Context context;

  private DiscoverItemClickListener listener;

  private List<DiscoverMoreInfo.DiscoverItem> items;

  public interface DiscoverItemClickListener {
    void onItemClick(DiscoverMoreInfo.DiscoverItem item);
  }

  public DiscoverAdapter(List<DiscoverMoreInfo.DiscoverItem> items) {
    this.items = items;
  }

  @NonNull
  @Override
  public DiscoverViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    context = parent.getContext();
    return new DiscoverViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.discover_item, parent, false));
  }

  public void setOnItemClickListener(DiscoverItemClickListener listener) {
    this.listener = listener;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onClick(View v) {
    DiscoverViewHolder holder = (DiscoverViewHolder) v.getTag();
    // A holder whose row is being removed or is not yet laid out reports NO_POSITION. The tap is
    // then dropped instead of indexing the list with -1.
    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
      return;
    }
    DiscoverMoreInfo.DiscoverItem item = items.get(holder.getAdapterPosition());
    // With no listener set, taps are ignored.
    if (listener != null) {
      listener.onItemClick(item);
    }
  }

}
