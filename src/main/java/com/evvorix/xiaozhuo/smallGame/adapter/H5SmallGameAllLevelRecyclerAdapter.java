/*
 * Shows one row per game level with an icon, a name, a "new" badge, up to four reward amounts, the
 * total reward, a received-money text and a stepped progress image. Each bind reads a level bean
 * from the list passed to the constructor, and the first four entries of its reward list fill the
 * four price slots. The progress image is chosen by how many rewards, counted from the start, have
 * a receiveStatus of "1". Row clicks pass the adapter position to the listener set through
 * setOnItemClickListener.
 */
package com.evvorix.xiaozhuo.smallGame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.smallGame.bean.responseBean.H5SmallGameAllLevelBean;
import com.evvorix.xiaozhuo.utils.OnItemClickListener;
import com.evvorix.xiaozhuo.utils.SpanUtil;
import com.evvorix.xiaozhuo.utils.DensityUtils;

import java.util.List;

public class H5SmallGameAllLevelRecyclerAdapter extends RecyclerView.Adapter<H5SmallGameAllLevelRecyclerAdapter.H5SmallGameAllLevelRecyclerAdapterViewHolder> {
    private Context context;
    /**
     * Not copied. getItemCount and every bind read this list directly, so it must be non-null, and
     * the adapter must be notified after it changes.
     */
    private List<H5SmallGameAllLevelBean.DataBean> levelList;

    private OnItemClickListener itemClickListener;

    class H5SmallGameAllLevelRecyclerAdapterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_icon_iv)
        ImageView itemIconIv;
        @BindView(R.id.item_name_tv)
        TextView itemNameTv;
        @BindView(R.id.item_progress_iv)
        ImageView itemProgressIv;
        @BindView(R.id.item_price_tv1)
        TextView itemPriceTv1;
        @BindView(R.id.item_price_tv2)
        TextView itemPriceTv2;
        @BindView(R.id.item_price_tv3)
        TextView itemPriceTv3;
        @BindView(R.id.item_price_tv4)
        TextView itemPriceTv4;
        @BindView(R.id.item_all_price_tv)
        TextView itemAllPriceTv;
        @BindView(R.id.item_current_price_tv)
        TextView itemCurrentPriceTv;
        @BindView(R.id.item_new_flag_tv)
        TextView itemNewFlagTv;


        public H5SmallGameAllLevelRecyclerAdapterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public H5SmallGameAllLevelRecyclerAdapter(Context context, List<H5SmallGameAllLevelBean.DataBean> levelList) {

        this.context = context;
        this.levelList = levelList;
    }

    @NonNull
    @Override
    public H5SmallGameAllLevelRecyclerAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new H5SmallGameAllLevelRecyclerAdapterViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_h5_small_game_all_level, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final H5SmallGameAllLevelRecyclerAdapterViewHolder holder, final int position) {

        H5SmallGameAllLevelBean.DataBean bean = levelList.get(position);

        // Icons are clipped with corners of DensityUtils.dpToPx(11f) pixels, and one placeholder
        // serves for both loading and failure.
        RequestOptions requestOptions = new RequestOptions()
                .transform(new RoundedCorners(DensityUtils.dpToPx(11f)))
                .placeholder(R.drawable.h5_small_game_icon_placeholder)
                .error(R.drawable.h5_small_game_icon_placeholder);
        Glide.with(context)
                .load(bean.getIconPath())
                .apply(requestOptions)
                .into(holder.itemIconIv);

        // Visibility is set in both branches so a recycled row never keeps the badge of the level
        // it showed before; only an isNew equal to 1 shows it.
        if (bean.getIsNew() == 1) {
            holder.itemNewFlagTv.setVisibility(View.VISIBLE);
        } else {
            holder.itemNewFlagTv.setVisibility(View.GONE);
        }

        holder.itemNameTv.setText(levelList.get(position).getName());
        // Each slot is blanked when its reward is missing, so a recycled row does not keep old
        // amounts. With two rewards, tv1 and tv2 show amounts and tv3 and tv4 are set to "".
        // Rewards after the fourth are not shown.
        if (bean.getRewardList().size() > 0) {
            holder.itemPriceTv1.setText("￥" + bean.getRewardList().get(0).getRewardMoney());
        } else {
            holder.itemPriceTv1.setText("");
        }
        if (bean.getRewardList().size() > 1) {
            holder.itemPriceTv2.setText("￥" + bean.getRewardList().get(1).getRewardMoney());
        } else {
            holder.itemPriceTv2.setText("");
        }
        if (bean.getRewardList().size() > 2) {
            holder.itemPriceTv3.setText("￥" + bean.getRewardList().get(2).getRewardMoney());
        } else {
            holder.itemPriceTv3.setText("");
        }
        if (bean.getRewardList().size() > 3) {
            holder.itemPriceTv4.setText("￥" + bean.getRewardList().get(3).getRewardMoney());
        } else {
            holder.itemPriceTv4.setText("");
        }

        // The size span covers index 0 to 1, which is only the "￥" sign.
        holder.itemAllPriceTv.setText(SpanUtil.setAbsoluteSize("￥" + bean.getTotalRewardMoney(), 13, 0, 1));
        holder.itemCurrentPriceTv.setText(bean.getTotalReceiveMoneyText());

        //进度条
        int progress = 0;
        for (int i = 0; i < bean.getRewardList().size(); i++) {
            if ("1".equals(bean.getRewardList().get(i).getReceiveStatus())) {
                progress++;
            } else {
                break;
            }
        }
        // Counts 0 to 4 each pick their own image; any count above 4 reuses the image for 4.
        switch (progress) {
            case 0:
                holder.itemProgressIv.setBackgroundResource(R.mipmap.icon_h5_small_game_level_sub_progress_0);
                break;
            case 1:
                holder.itemProgressIv.setBackgroundResource(R.mipmap.icon_h5_small_game_level_sub_progress_1);
                break;
            case 2:
                holder.itemProgressIv.setBackgroundResource(R.mipmap.icon_h5_small_game_level_sub_progress_2);
                break;
            case 3:
                holder.itemProgressIv.setBackgroundResource(R.mipmap.icon_h5_small_game_level_sub_progress_3);
                break;
            case 4:
                holder.itemProgressIv.setBackgroundResource(R.mipmap.icon_h5_small_game_level_sub_progress_4);
                break;
            default:
                holder.itemProgressIv.setBackgroundResource(R.mipmap.icon_h5_small_game_level_sub_progress_4);
                break;
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clicks are ignored when no listener is set or the position is -1
                // (RecyclerView.NO_POSITION), as for a row being removed. The listener gets the
                // current adapter position.
                if (itemClickListener != null && holder.getAdapterPosition() != -1) {
                    itemClickListener.onItemClick(holder.getAdapterPosition());
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return levelList.size();
    }

    /**
     * Can be set after binding, because each click reads the field when it happens.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }
}
