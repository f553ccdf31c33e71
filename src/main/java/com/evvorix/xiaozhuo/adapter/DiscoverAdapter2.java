/*
 * Shows feed entries mixed with ad entries in one RecyclerView. An item whose drawAdvert is set
 * gets view type 18 and the ad layout; all others get type 17 and the regular row. Regular rows
 * show avatar, icon, title, amount, a VIP tag and a bracketed breakdown of bonus amounts, and pass
 * taps to the listener through the shared onClick. Ad rows move the ad's own view into a container
 * and install a dislike callback that empties that container again. The Activity passed in is used
 * for inflating ad rows, for Glide loads and for the dislike callback.
 */
package com.evvorix.xiaozhuo.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.bean.DiscoverMoreInfo;
import com.evvorix.xiaozhuo.customview.CircleImageView;
import com.evvorix.xiaozhuo.utils.DateUtils;
import com.evvorix.xiaozhuo.utils.DensityUtils;
import com.evvorix.xiaozhuo.utils.view.RewardTextUtils;

import java.util.List;

public class DiscoverAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    implements View.OnClickListener {

  /**
   * Holds the regular row's views; cardView is a TextView showing the bracketed bonus or card
   * text.
   */
  static class ItemViewHolder extends RecyclerView.ViewHolder {

    private CircleImageView avatar;
    private TextView nickname;
    private TextView timeView;
    private ImageView iconView;
    private TextView titleView;
    private TextView moneyView;
    private TextView cardView;
    private TextView vipTagView;

    ItemViewHolder(View itemView) {
      super(itemView);
      avatar = (CircleImageView) itemView.findViewById(R.id.avatar);
      nickname = (TextView) itemView.findViewById(R.id.nickname);
      timeView = (TextView) itemView.findViewById(R.id.time);
      iconView = (ImageView) itemView.findViewById(R.id.icon);
      titleView = (TextView) itemView.findViewById(R.id.title);
      moneyView = (TextView) itemView.findViewById(R.id.money);
      cardView = (TextView) itemView.findViewById(R.id.new_reward);
      vipTagView = (TextView) itemView.findViewById(R.id.vip_tag);
    }

  }

  static class AdViewHolder extends RecyclerView.ViewHolder {

    private FrameLayout adContainer;

    public AdViewHolder(@NonNull View itemView) {
      super(itemView);
      // Binding casts this container's layout params to RelativeLayout.LayoutParams, so the ad
      // layout must place it inside a RelativeLayout.
      adContainer = itemView.findViewById(R.id.lv_ad_container);
    }
  }

  RequestOptions requestOptions = new RequestOptions()
      .circleCrop()
      .error(R.drawable.pic_head)
      .placeholder(R.drawable.ad_placeholder);

  private Activity activity;

  private DiscoverItemClickListener listener;

  private List<DiscoverMoreInfo.DiscoverItem> items;

  public interface DiscoverItemClickListener {
    void onItemClick(DiscoverMoreInfo.DiscoverItem item);
  }

  public DiscoverAdapter2(List<DiscoverMoreInfo.DiscoverItem> items, Activity activity) {
    this.items = items;
    this.activity = activity;
  }

  public void setOnItemClickListener(DiscoverItemClickListener listener) {
    this.listener = listener;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public int getItemViewType(int position) {
    // The type depends only on whether an ad object is present. onCreateViewHolder and
    // onBindViewHolder rely on the same split: 18 for ads, 17 otherwise.
    TTNativeExpressAd ad = items.get(position).drawAdvert;
    if (ad != null) {
      return 18;
    } else {
      return 17;
    }
  }

  private boolean isZeroAmount(String amount) {
    // Only the exact strings "0" and "0.00" count as zero; null and other spellings such as "0.0"
    // count as non-zero.
    return "0".equals(amount) || "0.00".equals(amount);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    final DiscoverMoreInfo.DiscoverItem discoverItem = items.get(position);

    if (holder instanceof ItemViewHolder) {
      ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
      Glide.with(activity)
          .load(discoverItem.headimgUrl)
          .apply(requestOptions)
          .into(itemViewHolder.avatar);

      itemViewHolder.nickname.setText(discoverItem.nickName);

      Glide.with(activity)
          .load(discoverItem.iconUrl)
          .apply(requestOptions)
          .into(itemViewHolder.iconView);

      itemViewHolder.titleView.setText(discoverItem.title);

      RewardTextUtils.applyStyle(itemViewHolder.moneyView);
      // For example, a moneySum of "1.5" shows as "+1.5元".
      itemViewHolder.moneyView.setText(String.format("+%s元", discoverItem.moneySum));

      if (discoverItem.isVip == 1) {
        itemViewHolder.vipTagView.setVisibility(View.VISIBLE);
        // For example, money "1", vipMoney "0.5" and addMoney "0" build "(1+VIP0.5)". When both
        // bonuses are zero the text is left empty.
        if (isZeroAmount(discoverItem.vipMoney) && isZeroAmount(discoverItem.addMoney)) {
          itemViewHolder.cardView.setText("");
        } else {
          StringBuilder cardDesc = new StringBuilder();
          cardDesc.append("(");
          cardDesc.append(discoverItem.money);
          if (!isZeroAmount(discoverItem.vipMoney)) {
            cardDesc.append("+VIP");
            cardDesc.append(discoverItem.vipMoney);
          }
          if (!isZeroAmount(discoverItem.addMoney)) {
            cardDesc.append("+翻倍卡");
            cardDesc.append(discoverItem.addMoney);
          }
          cardDesc.append(")");
          itemViewHolder.cardView.setText(cardDesc);
        }
      } else {
        itemViewHolder.vipTagView.setVisibility(View.GONE);
        itemViewHolder.cardView.setText("");
      }
      // This check runs after the VIP branch, so a card type of 1 or 2 replaces any VIP breakdown
      // with the card text.
      if (discoverItem.useCardType == 1) {
        itemViewHolder.cardView.setText("(已用安装奖励卡" + discoverItem.cardMoney + ")");
      } else if (discoverItem.useCardType == 2) {
        itemViewHolder.cardView.setText("(已用试玩奖励卡" + discoverItem.cardMoney + ")");
      }

      itemViewHolder.timeView.setText(DateUtils.timeAgo(discoverItem.created));
      // The tag lets onClick recover this holder from the tapped view.
      itemViewHolder.itemView.setTag(itemViewHolder);
      itemViewHolder.itemView.setOnClickListener(this);
    } else if (holder instanceof AdViewHolder) {
      if (discoverItem.drawAdvert != null && discoverItem.drawAdvert.getExpressAdView() != null) {
        View expressAdView = discoverItem.drawAdvert.getExpressAdView();
        // A view can have only one parent, so the ad view is added only when it is detached. If it
        // is still attached elsewhere, this bind leaves the container as it was.
        if (expressAdView.getParent() == null) {
          AdViewHolder viewHolder = (AdViewHolder) holder;
          // Clearing first drops any ad left over from the holder's earlier use.
          viewHolder.adContainer.removeAllViews();
          viewHolder.adContainer.addView(expressAdView);
          ((RelativeLayout.LayoutParams) viewHolder.adContainer.getLayoutParams()).setMargins(0, DensityUtils.dpToPx(10.0F), 0, 0);
        }
      }
      // A new dislike callback is set on every bind and captures this holder. Picking a dislike
      // option removes the ad view and resets the top margin added above.
      items.get(position).drawAdvert.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
        @Override
        public void onShow() {
        }

        @Override
        public void onSelected(int position, String value, boolean enforce) {
          ((AdViewHolder) holder).adContainer.removeAllViews();
          ((RelativeLayout.LayoutParams) ((AdViewHolder) holder).adContainer.getLayoutParams()).setMargins(0, 0, 0, 0);
        }

        @Override
        public void onCancel() {

        }
      });
    }
  }

  @Override
  public void onClick(View v) {
    // Only regular rows get this listener, so the tag here is always an ItemViewHolder.
    ItemViewHolder holder = (ItemViewHolder) v.getTag();
    int position = holder.getAdapterPosition();
    if (position == RecyclerView.NO_POSITION) {
      return;
    }
    DiscoverMoreInfo.DiscoverItem item = items.get(position);
    if (listener != null) {
      listener.onItemClick(item);
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Type 18 gets the ad layout inflated from the activity; every other type gets the regular row
    // layout.
    if (viewType == 18) {
      return new AdViewHolder(LayoutInflater.from(activity).inflate(R.layout.discover2_ad_item, parent, false));
    }
    return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.discover_item, parent, false));
  }

}
