/*
 * Shows a task's reward entries in a RecyclerView with three row kinds, chosen per entry in
 * getItemViewType and inflated in onCreateViewHolder. onBindViewHolder sends special-rule entries
 * to bindRechargeHolder and rank entries to bindDayRankHolder, and styles the remaining task rows
 * in place through applyItemStyle. Taps are forwarded to the OnItemActionListener as a position,
 * an action id and an extra value, so setListener must be called before rows are tapped.
 * updateSyncState, setSelectedRewardIndex and setFirstTagEnabled change flags that the bind
 * routines read; only updateSyncState triggers a redraw by itself.
 */
package com.evvorix.xiaozhuo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.bean.TaskInfo;
import com.evvorix.xiaozhuo.utils.DensityUtils;
import com.evvorix.xiaozhuo.utils.MiscUtils;

import java.util.List;

/**
 * CPL列表
 */
public class CPLRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to inflate rows and to load drawables in applyItemStyle.
     */
    private Context context;
    /**
     * The caller's list, kept by reference. Changes the caller makes show up when rows are next
     * bound, and must be followed by a notify call for RecyclerView to stay consistent.
     */
    private List<TaskInfo.DataBean.ContentDataBean.CplRuleBean.CplRewardListBean.ListBean> rewardList;
    /**
     * Target of every tap forwarded by the rows. The click lambdas read this field when the tap
     * happens, not when the row is bound.
     */
    public OnItemActionListener listener;
    /**
     * When true, a received, doable dimension-1 task row is collapsed to zero size in
     * onBindViewHolder.
     */
    private boolean marginEnabled = true;
    /**
     * True after updateSyncState gets a non-zero sync type. It gates the progress texts in
     * recharge rows, the current-data text in task rows, and the rank bookkeeping.
     */
    private boolean accountSynced = false;
    /**
     * A value of 0 checks the left reward option on every lucky-bag status-2 row; any other value
     * checks the right one. Rows already on screen keep their old check until they are bound
     * again.
     */
    private int selectedRewardIndex = 0;
    /**
     * Carries state from one bound rank row to the next within a bind pass. The first status-0
     * rank row bound while synced sets it, and a later row with non-zero status clears it. Each
     * synced bind first resets it from the nearest rank row above, so the result does not depend
     * on the order in which rows get bound.
     */
    private boolean rankClaimPending = false;
    /**
     * Lets the dimension-2 entry at position 0 show the progress tag icon. It is read only while
     * binding.
     */
    private boolean firstTagEnabled;

    /**
     * Keeps the list reference. The list must be non-null, since getItemCount reads its size.
     */
    public CPLRecyclerViewAdapter(Context context, List<TaskInfo.DataBean.ContentDataBean.CplRuleBean.CplRewardListBean.ListBean> rewardList) {
        this.context = context;
        this.rewardList = rewardList;
    }

    public CPLRecyclerViewAdapter(Context context, List<TaskInfo.DataBean.ContentDataBean.CplRuleBean.CplRewardListBean.ListBean> rewardList, String tag) {
        this.context = context;
        this.rewardList = rewardList;
    }

    /**
     * Callback for row taps. actionId is 34 for task rows, 35 for recharge rows, 36 for the
     * recharge image on a special dimension-1 task row, and 37 for rank rows. extra carries the
     * lucky-bag reward way for 34 and is 1 everywhere else. Actions 34 and 36 pass the bound
     * position, 35 the layout position and 37 the adapter position.
     */
    public interface OnItemActionListener {
        void onItemAction(int position, int actionId, int extra);
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Clears the rank bookkeeping before redrawing, so the next bind pass starts fresh. Any
     * non-zero syncType counts as synced: 0 gives false, 2 gives true.
     */
    public void updateSyncState(boolean marginEnabled, int syncType) {
        this.rankClaimPending = false;
        this.marginEnabled = marginEnabled;
        this.accountSynced = syncType != 0;
        notifyDataSetChanged();
    }

    public void setSelectedRewardIndex(int index) {
        this.selectedRewardIndex = index;
    }

    public void setFirstTagEnabled(boolean enabled) {
        this.firstTagEnabled = enabled;
    }

    @Override
    public int getItemCount() {
        return rewardList.size();
    }

    /**
     * Three kinds. Type 18 needs dimension 2, isSpecialRule 1 and a non-null specialTask. Any
     * other entry whose dimension is neither 5 nor 10 is type 17, and dimensions 5 and 10 give 19.
     * For example, dimension 2 with isSpecialRule 1 but specialTask null falls back to 17.
     */
    @Override
    public int getItemViewType(int position) {
        TaskInfo.DataBean.ContentDataBean.CplRuleBean.CplRewardListBean.ListBean item = rewardList.get(position);
        if (item.getCplRewardDimensionId() == 2 && item.isSpecialRule == 1 && item.specialTask != null) {
            return 18;
        } else if (item.getCplRewardDimensionId() != 5 && item.getCplRewardDimensionId() != 10) {
            return 17;
        } else {
            return 19;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 18 or 19 gets the task layout, matching the fallback branch of
        // getItemViewType.
        if (viewType == 18) {
            return new RechangeActivityHolder(LayoutInflater.from(context).inflate(R.layout.item_cpl_rechange_activity, parent, false));
        } else if (viewType == 19) {
            return new DayRankOrGiftHolder(LayoutInflater.from(context).inflate(R.layout.item_cpl_day_rank_or_gift, parent, false));
        } else {
            return new CplTaskItemHolder(LayoutInflater.from(context).inflate(R.layout.item_cpl_task, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Recharge and rank rows return early, so the cast further down only meets the third
        // holder kind.
        if (viewHolder instanceof RechangeActivityHolder) {
            bindRechargeHolder((RechangeActivityHolder) viewHolder, position);
            return;
        } else if (viewHolder instanceof DayRankOrGiftHolder) {
            DayRankOrGiftHolder holder = (DayRankOrGiftHolder) viewHolder;
            // The rank bind receives the entry rather than the position; it reads the position
            // from the holder itself.
            bindDayRankHolder(holder, rewardList.get(position));
            return;
        }
        CplTaskItemHolder holder = (CplTaskItemHolder) viewHolder;
        // isHadRealTimeCard 1 switches applyItemStyle to its card palette and shows the card
        // description block. The card text is set on every bind, even while that block is hidden.
        boolean realTimeCardEnabled = rewardList.get(position).isHadRealTimeCard == 1;
        holder.itemRewardDescTv.setText(rewardList.get(position).realTimeCardReceivePop);

        // Picks the style state in priority order. canDo 2 gives state 0 (button hidden, not-play
        // layout shown) before receive status is checked; otherwise status 2 gives 1, status 1
        // gives 3, and any other status gives 2. For example, canDo 2 with status 1 still gets
        // state 0.
        if (rewardList.get(position).canDo == 2) {
            applyItemStyle(0, holder, realTimeCardEnabled);
            holder.itemButton.setText("已领取");
        } else if (2 == rewardList.get(position).getReciveStatus()) {
            applyItemStyle(1, holder, realTimeCardEnabled);
            holder.itemButton.setText("已领取");
            // GONE is combined with zero width and height so the row takes no space. These params
            // stay on the view until the restore block further down runs for a row that is not
            // collapsed.
            if (marginEnabled && rewardList.get(position).getCplRewardDimensionId() == 1) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)holder.itemView.getLayoutParams();
                layoutParams.setMargins(DensityUtils.dpToPx(15), DensityUtils.dpToPx(0), DensityUtils.dpToPx(15), 0);
                layoutParams.height = 0;
                layoutParams.width = 0;
                holder.itemView.setVisibility(View.GONE);
            }
        } else if (1 == rewardList.get(position).getReciveStatus()) {
            applyItemStyle(3, holder, realTimeCardEnabled);
            holder.itemButton.setText("待领取");
        } else {
            applyItemStyle(2, holder, realTimeCardEnabled);
            holder.itemButton.setText("点击领取");
        }

        // Reads the radio state at tap time. The left option sends reward way 0 of
        // luckyBagsRewardOptions and the right option sends reward way 1 when it exists. Outside lucky-bag status
        // 2, or with an empty option list, extra is 1. position is the one captured when the row
        // was bound.
        holder.itemView.setOnClickListener(v -> {
            if (rewardList.get(position).luckyBagsStatus == 2 && rewardList.get(position).luckyBagsRewardOptions.size() != 0) {
                // 按选中的开关传递对应的领取方式
                if (rewardList.get(position).luckyBagsRewardOptions.size() < 2 || holder.itemRewardTypeLeftRb.isChecked()) {
                    listener.onItemAction(position, 34, rewardList.get(position).luckyBagsRewardOptions.get(0).getRewardWay());
                } else {
                    listener.onItemAction(position, 34, rewardList.get(position).luckyBagsRewardOptions.get(1).getRewardWay());
                }
            } else {
                listener.onItemAction(position, 34, 1);
            }
        });


        // The row label is the 1-based position, so position 0 shows 1.
        holder.itemFlag.setText(String.valueOf(position + 1));
        holder.itemContent.setText(rewardList.get(position).getMarkedWords());
        holder.itemPrice.setText("+" + rewardList.get(position).getRewardMoney());

        // The bracketed current-data text shows only for highlighted, doable, unreceived rows
        // while the account is synced and the data string is non-empty. Every other path hides it
        // with INVISIBLE, which keeps its space in the row.
        if (rewardList.get(position).getReciveStatus() != 2 && rewardList.get(position).highLight == 1 && rewardList.get(position).canDo == 1) {
            if (rewardList.get(position).getReciveStatus() == 1) {
                applyItemStyle(3, holder, realTimeCardEnabled);
            } else {
                applyItemStyle(2, holder, realTimeCardEnabled);
            }

            if (accountSynced) {
                if ("".equals(rewardList.get(position).getNowCplRuleMyData())) {
                    holder.itemCurrentGold.setVisibility(View.INVISIBLE);
                } else {
                    holder.itemCurrentGold.setVisibility(View.VISIBLE);
                    holder.itemCurrentGold.setText("【" + rewardList.get(position).getNowCplRuleMyData() + "】");
                }
            } else {
                holder.itemCurrentGold.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.itemCurrentGold.setVisibility(View.INVISIBLE);
        }

        // The tag icon needs an unreceived, doable row. Dimension 2 at position 0 gets the
        // progress icon only when firstTagEnabled is set, dimension 1 with superSimple 1 gets the
        // simple icon, and every other row blanks the tag with INVISIBLE.
        if (rewardList.get(position).getReciveStatus() != 2 && rewardList.get(position).canDo == 1) {
            if (rewardList.get(position).getCplRewardDimensionId() == 2 && firstTagEnabled && position == 0) {
                holder.taskIconTag.setVisibility(View.VISIBLE);
                holder.taskIconTag.setImageResource(R.drawable.icon_cpl_task_level_progress_1);
            } else if (rewardList.get(position).getCplRewardDimensionId() == 1 && rewardList.get(position).superSimple == 1) {
                holder.taskIconTag.setVisibility(View.VISIBLE);
                holder.taskIconTag.setImageResource(R.drawable.icon_cpl_task_simple);
            } else {
                holder.taskIconTag.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.taskIconTag.setVisibility(View.INVISIBLE);
        }

        // The doubled-card note shows only when a card type is set, isSeven is 0, the row is
        // doable and no real-time card exists. For example, cardMoney "2" displays as (已+翻倍卡2元).
        if (rewardList.get(position).cardShowType != 0 && rewardList.get(position).getIsSeven() == 0 && rewardList.get(position).canDo == 1 && rewardList.get(position).isHadRealTimeCard != 1) {
            holder.itemTotalPrice.setVisibility(View.VISIBLE);
            holder.itemTotalPrice.setText("(已+翻倍卡" + rewardList.get(position).cardMoney + "元)");
        } else {
            holder.itemTotalPrice.setVisibility(View.GONE);
        }
        // The checks below read through this local, which is the same entry as
        // rewardList.get(position). The sign reward text set next can be overwritten by the
        // lucky-bag status-1 branch further down, which puts luckyBagsReceivePop into the same
        // view.
        TaskInfo.DataBean.ContentDataBean.CplRuleBean.CplRewardListBean.ListBean item = rewardList.get(position);

        // 签到的特殊奖励标签显示
        if (!MiscUtils.isZeroAmount(rewardList.get(position).priceDesc) && rewardList.get(position).canDo == 1) {
            holder.itemSignRewardDescTv.setVisibility(View.VISIBLE);
            holder.itemSignRewardDescTv.setText(rewardList.get(position).priceDesc);
        } else {
            holder.itemSignRewardDescTv.setVisibility(View.GONE);
        }

        // The wechat, wallet and card breakdown is shown only for dimension-2 rows without a
        // real-time card. Each part whose amount isZeroAmount accepts is hidden. The first plus
        // sign goes with the wechat part, and the second is hidden only when all three parts are
        // zero.
        if (item.getCplRewardDimensionId() == 2 && item.isHadRealTimeCard != 1) {
            holder.detailPriceLayout.setVisibility(View.VISIBLE);
            if (isZeroAmount(item.rewardMoneyWechat)) {
                holder.detailWxLayout.setVisibility(View.GONE);
                holder.detailAddIcon.setVisibility(View.GONE);
            } else {
                holder.detailWxPriceTv.setText(item.rewardMoneyWechat);
                holder.detailWxLayout.setVisibility(View.VISIBLE);
                holder.detailAddIcon.setVisibility(View.VISIBLE);
            }

            if (isZeroAmount(item.rewardMoneyWallet)) {
                holder.detailBalancePriceLayout.setVisibility(View.GONE);
            } else {
                holder.detailBalancePriceLayout.setVisibility(View.VISIBLE);
                holder.detailBalancePriceTv.setText(item.rewardMoneyWallet);
            }

            if (isZeroAmount(item.rewardCard)) {
                holder.detailDoublePriceLayout.setVisibility(View.GONE);
            } else {
                holder.detailDoublePriceLayout.setVisibility(View.VISIBLE);
                holder.detailDoublePrice.setText(item.rewardCard);

            }
            if (isZeroAmount(item.rewardMoneyWechat) && isZeroAmount(item.rewardMoneyWallet) && isZeroAmount(item.rewardCard)) {
                holder.detailAddIcon2.setVisibility(View.GONE);
            } else {
                holder.detailAddIcon2.setVisibility(View.VISIBLE);
            }
            // Unreceived, doable rows use the coloured icons and text colours. Received rows and
            // canDo 2 rows switch every part of the breakdown to the _gray drawables and one
            // shared text colour.
            if (2 != item.getReciveStatus() && item.canDo != 2) {
                holder.detailWxTagImage.setImageResource(R.drawable.icon_cpl_detail_wx_tag);
                holder.detailBalanceImage.setImageResource(R.drawable.icon_cpl_detail_balance);
                holder.detailDoubleImage.setImageResource(R.drawable.icon_cpl_detail_double);
                holder.detailAddIcon.setTextColor(Color.parseColor("#FFB201"));
                holder.detailAddIcon2.setTextColor(Color.parseColor("#FFB201"));
                holder.detailWxPriceTv.setTextColor(Color.parseColor("#49A2FF"));
                holder.detailBalancePriceTv.setTextColor(Color.parseColor("#FF5A59"));
                holder.detailDoublePrice.setTextColor(Color.parseColor("#FFB201"));
            } else {
                holder.detailWxTagImage.setImageResource(R.drawable.icon_cpl_detail_wx_tag_gray);
                holder.detailBalanceImage.setImageResource(R.drawable.icon_cpl_detail_balance_gray);
                holder.detailDoubleImage.setImageResource(R.drawable.icon_cpl_detail_double_gray);
                holder.detailAddIcon.setTextColor(Color.parseColor("#cbcbcb"));
                holder.detailAddIcon2.setTextColor(Color.parseColor("#cbcbcb"));
                holder.detailWxPriceTv.setTextColor(Color.parseColor("#cbcbcb"));
                holder.detailBalancePriceTv.setTextColor(Color.parseColor("#cbcbcb"));
                holder.detailDoublePrice.setTextColor(Color.parseColor("#cbcbcb"));
            }
        } else {
            holder.detailPriceLayout.setVisibility(View.GONE);
        }

        // The condition is the exact negation of the collapse test above; the canDo 2 check stands
        // for that test's place in the else chain. So each task row is either collapsed there or
        // restored here to full width, content height and a 10dp top margin.
        if (!marginEnabled || rewardList.get(position).canDo == 2 || rewardList.get(position).getReciveStatus() != 2 || rewardList.get(position).getCplRewardDimensionId() != 1) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)holder.itemView.getLayoutParams();
            layoutParams.setMargins(DensityUtils.dpToPx(15), DensityUtils.dpToPx(10), DensityUtils.dpToPx(15), 0);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.itemView.setVisibility(View.VISIBLE);
        }

        // Dimension-1 special-rule rows drop the bottom padding and show the recharge image, whose
        // tap sends action 36 with the bound position. Other rows get 10dp bottom padding and hide
        // the image.
        if (rewardList.get(position).getCplRewardDimensionId() == 1 && rewardList.get(position).isSpecialRule == 1) {
            holder.itemRl.setPadding(0, 0, 0, 0);
            holder.rechangeActivityIv.setVisibility(View.VISIBLE);
            holder.rechangeActivityIv.setOnClickListener(v -> {
                listener.onItemAction(position, 36, 1);
            });
        } else {
            holder.itemRl.setPadding(0, 0, 0, DensityUtils.dpToPx(10));
            holder.rechangeActivityIv.setVisibility(View.GONE);
        }

        // 按福袋状态控制奖励方式开关和描述的显示
        if (rewardList.get(position).getVideoContent() != null) {
            if (rewardList.get(position).getVideoContent().getAdCode() == null) {
                // Status 0 hides the group; status 1 hides it and overwrites the sign reward text
                // with luckyBagsReceivePop; status 2 shows it. Any other status leaves the group
                // as the recycled holder had it.
                switch (rewardList.get(position).luckyBagsStatus) {
                    case 0:
                        // 默认不显示
                        holder.itemRewardTypeRg.setVisibility(View.GONE);
                        break;
                    case 1:
                        // 显示特殊描述
                        holder.itemRewardTypeRg.setVisibility(View.GONE);
                        holder.itemSignRewardDescTv.setVisibility(View.VISIBLE);
                        holder.itemSignRewardDescTv.setText(rewardList.get(position).luckyBagsReceivePop);
                        break;
                    case 2:
                        // 显示开关,点击时根据选中的开关传递不同参数给接口
                        holder.itemRewardTypeRg.setVisibility(View.VISIBLE);
                        // Option texts are set only when at least two options exist. With fewer,
                        // the buttons keep their earlier text, and the click handler falls back to
                        // option 0.
                        if (rewardList.get(position).luckyBagsRewardOptions.size() >= 2) {
                            holder.itemRewardTypeLeftRb.setText(rewardList.get(position).luckyBagsRewardOptions.get(0).getDesc());
                            holder.itemRewardTypeRightRb.setText(rewardList.get(position).luckyBagsRewardOptions.get(1).getDesc());
                        }
                        // The check follows selectedRewardIndex rather than the entry, so every
                        // status-2 row shows the same side selected.
                        if (selectedRewardIndex == 0) {
                            holder.itemRewardTypeRightRb.setChecked(false);
                            holder.itemRewardTypeLeftRb.setChecked(true);

                        } else {
                            holder.itemRewardTypeRightRb.setChecked(true);
                            holder.itemRewardTypeLeftRb.setChecked(false);
                        }
                        break;
                }
            } else {
                holder.itemRewardTypeRg.setVisibility(View.GONE);
            }
        } else {
            switch (rewardList.get(position).luckyBagsStatus) {
                case 0:
                    // 默认不显示
                    holder.itemRewardTypeRg.setVisibility(View.GONE);
                    break;
                case 1:
                    // 显示特殊描述
                    holder.itemRewardTypeRg.setVisibility(View.GONE);
                    holder.itemSignRewardDescTv.setVisibility(View.VISIBLE);
                    holder.itemSignRewardDescTv.setText(rewardList.get(position).luckyBagsReceivePop);
                    break;
                case 2:
                    // 显示开关,点击时根据选中的开关传递不同参数给接口
                    holder.itemRewardTypeRg.setVisibility(View.VISIBLE);
                    if (rewardList.get(position).luckyBagsRewardOptions.size() >= 2) {
                        holder.itemRewardTypeLeftRb.setText(rewardList.get(position).luckyBagsRewardOptions.get(0).getDesc());
                        holder.itemRewardTypeRightRb.setText(rewardList.get(position).luckyBagsRewardOptions.get(1).getDesc());
                    }
                    if (selectedRewardIndex == 0) {
                        holder.itemRewardTypeRightRb.setChecked(false);
                        holder.itemRewardTypeLeftRb.setChecked(true);

                    } else {
                        holder.itemRewardTypeRightRb.setChecked(true);
                        holder.itemRewardTypeLeftRb.setChecked(false);
                    }
                    break;
            }
        }


    }

    /**
     * Treats null, the empty string, "0" and "0元" as zero. Other spellings, such as "0.0" or
     * "0.00元", count as non-zero and are shown.
     */
    private boolean isZeroAmount(String amount) {
        return TextUtils.isEmpty(amount) || "0".equals(amount) || "0元".equals(amount);
    }

    /**
     * Walks upward from the row above position and stops at the first type-19 row, returning
     * whether that row's receive status is 0. It returns false when no rank row lies above. For
     * example, types [17, 19 with status 1, 17] and position 2 check index 1 and return false.
     */
    private boolean isRankClaimPendingBefore(int position) {
        for (int i = position - 1; i >= 0; i--) {
            if (getItemViewType(i) == 19) {
                return rewardList.get(i).getReciveStatus() == 0;
            }
        }
        return false;
    }

    /**
     * State 0 hides the button and shows the not-play layout; states 1 to 3 do the reverse. States
     * 0 and 1 share the dimmed look, and 2 and 3 the active look, with 2 and 3 differing only in
     * the button background. showRealTimeAsset picks one of two palettes and shows or hides the
     * card block. The card palette leaves the sign reward text untouched, and the plain palette
     * leaves the card block's colours untouched.
     */
    private void applyItemStyle(int state, CplTaskItemHolder holder, boolean showRealTimeAsset) {
        if (state == 0) {
            holder.itemButton.setVisibility(View.INVISIBLE);
            holder.notPlayLayout.setVisibility(View.VISIBLE);
        } else {
            holder.itemButton.setVisibility(View.VISIBLE);
            holder.notPlayLayout.setVisibility(View.GONE);
        }

        if (showRealTimeAsset) {
            holder.mRedPackageCardDescLayout.setVisibility(View.VISIBLE);
            holder.itemRewardReceiveMethod.setVisibility(View.VISIBLE);
        } else {
            holder.mRedPackageCardDescLayout.setVisibility(View.GONE);
            holder.itemRewardReceiveMethod.setVisibility(View.GONE);
        }

        if (state == 0 || state == 1) {
            if (showRealTimeAsset) {
                holder.itemRl.setBackgroundResource(R.drawable.rec_cpl_item_bg);
                holder.itemFlag.setBackgroundResource(R.drawable.ic_cpl_item_flag);
                holder.itemFlag.setTextColor(Color.parseColor("#ffffff"));
                holder.itemPrice.setTextColor(Color.parseColor("#999999"));
                holder.itemRewardReceiveMethod.setTextColor(Color.parseColor("#ffffff"));
                holder.itemRewardReceiveMethod.setBackgroundResource(R.drawable.bg_cpl_item_receive_method);
                holder.itemContent.setTextColor(Color.parseColor("#999999"));
                holder.itemButton.setBackgroundResource(R.drawable.bg_cpl_item_button_gray);
                holder.mRedPackageCardDescLayout.setBackgroundResource(R.drawable.bg_cpl_item_red_package_card_desc);
                holder.itemRewardDescIcon.setImageResource(R.drawable.bg_cpl_item_reward_desc_icon);
                holder.itemRewardDescTv.setTextColor(Color.parseColor("#ACACAC"));
            } else {
                holder.itemFlag.setBackgroundResource(R.drawable.ic_cpl_item_flag);
                holder.itemFlag.setTextColor(Color.parseColor("#ffffff"));
                holder.itemContent.setTextColor(Color.parseColor("#999999"));
                holder.itemPrice.setTextColor(Color.parseColor("#999999"));
                holder.itemTotalPrice.setTextColor(Color.parseColor("#999999"));
                holder.itemRl.setBackgroundResource(R.drawable.rec_cpl_item_bg);
                holder.itemButton.setBackgroundResource(R.drawable.bg_cpl_item_button_gray);
                holder.itemSignRewardDescTv.setBackgroundResource(R.drawable.text_bg_cpl_item_sign_reward_n);
                holder.itemSignRewardDescTv.setTextColor(Color.parseColor("#ACACAC"));
                Drawable drawable = context.getResources().getDrawable(R.drawable.icon_tip_4);
                holder.itemSignRewardDescTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
        } else if (state == 2 || state == 3) {
            if (showRealTimeAsset) {
                holder.itemRl.setBackgroundResource(R.drawable.bg_cpl_item_rl_gray);
                holder.itemFlag.setBackgroundResource(R.drawable.bg_cpl_item_flag_gray);
                holder.itemFlag.setTextColor(Color.parseColor("#FD7E31"));
                holder.itemPrice.setTextColor(Color.parseColor("#ffffff"));
                holder.itemRewardReceiveMethod.setTextColor(Color.parseColor("#FF5A09"));
                holder.itemRewardReceiveMethod.setBackgroundResource(R.drawable.bg_cpl_item_receive_method_gray);
                holder.itemContent.setTextColor(Color.parseColor("#ffffff"));
                if (state == 2) {
                    holder.itemButton.setBackgroundResource(R.drawable.bg_cpl_item_button_received);
                } else {
                    holder.itemButton.setBackgroundResource(R.drawable.bg_cpl_item_button_expired);
                }
                holder.mRedPackageCardDescLayout.setBackgroundResource(R.drawable.bg_cpl_item_red_package_card_desc_gray);
                holder.itemRewardDescIcon.setImageResource(R.drawable.bg_cpl_item_reward_desc_icon_gray);
                holder.itemRewardDescTv.setTextColor(Color.parseColor("#FF7800"));
            } else {
                if (state == 2) {
                    holder.itemButton.setBackgroundResource(R.drawable.bg_cpl_item_button_received);
                } else {
                    holder.itemButton.setBackgroundResource(R.drawable.bg_cpl_item_button_expired);
                }
                holder.itemFlag.setBackgroundResource(R.drawable.theme_rect_round);
                holder.itemContent.setTextColor(Color.parseColor("#333333"));
                holder.itemPrice.setTextColor(Color.parseColor("#ff7800"));
                holder.itemTotalPrice.setTextColor(Color.parseColor("#ff7800"));
                holder.itemRl.setBackgroundResource(R.drawable.bg_cpl_item_gray);
                holder.itemSignRewardDescTv.setBackgroundResource(R.drawable.text_bg_cpl_item_sign_reward_f);
                holder.itemSignRewardDescTv.setTextColor(Color.parseColor("#FF7800"));
                Drawable drawable = context.getResources().getDrawable(R.drawable.icon_tip_3);
                holder.itemSignRewardDescTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
        }
    }


    /**
     * specialTask must hold at least two entries, since indices 0 and 1 are read directly. Their
     * numeric strings must parse as floats, because Float.parseFloat throws on anything else.
     */
    private void bindRechargeHolder(RechangeActivityHolder holder, int position) {
        TaskInfo.DataBean.ContentDataBean.CplRuleBean.CplRewardListBean.ListBean item = rewardList.get(position);
        // Status 2 restyles the button, index and texts. Status 1 and every other status change
        // only the button's text and background.
        if (item.getReciveStatus() == 2) {
            holder.receiveRewardTv.setTextColor(Color.WHITE);
            holder.receiveRewardTv.setText("已领取");
            holder.receiveRewardTv.setBackgroundResource(R.drawable.bg_cpl_item_button_gray);

            holder.itemIndex.setBackgroundResource(R.drawable.ic_cpl_item_flag);
            holder.itemDesc.setTextColor(Color.parseColor("#999999"));
            holder.itemPrice.setTextColor(Color.parseColor("#999999"));
        } else if (item.getReciveStatus() == 1) {
            holder.receiveRewardTv.setText("待领取");
            holder.receiveRewardTv.setBackgroundResource(R.drawable.bg_cpl_receive_reward_wait);
        } else {
            holder.receiveRewardTv.setText("点击领取");
            holder.receiveRewardTv.setBackgroundResource(R.drawable.bg_cpl_receive_reward);
        }
        holder.itemIndex.setText(String.valueOf(position + 1));
        holder.itemDesc.setText(item.getMarkedWords() + ": ");
        holder.itemPrice.setText("+" + item.getRewardMoney());

        holder.taskDescTv1.setText("要求一: " + item.specialTask[0].markedWords);
        holder.taskDescTv2.setText("要求二: " + item.specialTask[1].markedWords);

        // Synced rows show current and target values with the unit; data "3", target "10" and unit
        // "m" give 3m and /10m. Unsynced rows blank both values and put the not-synced note in
        // each prefix.
        if (accountSynced) {
            holder.taskPrefixTv1.setText("当前");
            holder.taskPrefixTv2.setText("当前");
            holder.taskFinishProgressTv1.setText(item.specialTask[0].nowCplRuleMyData + item.specialTask[0].nowCplRuleUnit);
            holder.taskTargetProgressTv1.setText("/" + item.specialTask[0].sartValueUnit + item.specialTask[0].nowCplRuleUnit);
            holder.taskFinishProgressTv2.setText(item.specialTask[1].nowCplRuleMyData + item.specialTask[1].nowCplRuleUnit);
            holder.taskTargetProgressTv2.setText("/" + item.specialTask[1].sartValueUnit + item.specialTask[1].nowCplRuleUnit);
        } else {
            holder.taskFinishProgressTv1.setText("");
            holder.taskFinishProgressTv2.setText("");
            holder.taskTargetProgressTv1.setText("");
            holder.taskTargetProgressTv2.setText("");

            holder.taskPrefixTv1.setText("[当前账号未同步]");
            holder.taskPrefixTv2.setText("[当前账号未同步]");
        }

        // The go button is activated while its requirement is not received. The two ternaries are
        // written in opposite order but map the same way.
        holder.taskConfirmBtn1.setActivated(item.specialTask[0].reciveStatus != 2);
        holder.taskConfirmBtn1.setText(item.specialTask[0].reciveStatus == 2 ? "已完成" : "去完成");
        holder.taskConfirmBtn2.setActivated(item.specialTask[1].reciveStatus != 2);
        holder.taskConfirmBtn2.setText(item.specialTask[1].reciveStatus != 2 ? "去完成" : "已完成");
        // Each rate is current value over target, capped at 1, and the bar shows their mean as a
        // percentage. For example, 5/10 and 30/20 give 0.5 and 1.0, so (int)(150/2) = 75. A
        // positive value over a "0" target gives Infinity, which the cap turns into 1. A 0/0 gives
        // NaN, which passes the cap and makes the int cast yield 0 for the whole bar.
        float rate1 = Float.parseFloat(item.specialTask[0].nowCplRuleMyDataNotUnit) / Float.parseFloat(item.specialTask[0].sartValue);
        float rate2 = Float.parseFloat(item.specialTask[1].nowCplRuleMyDataNotUnit) / Float.parseFloat(item.specialTask[1].sartValue);
        rate1 = rate1 > 1 ? 1 : rate1;
        rate2 = rate2 > 1 ? 1 : rate2;
        int progress = (int)((rate1 + rate2) * 100 / 2);
        holder.progressBar.setProgress(progress);

        // Reads getLayoutPosition at tap time rather than the position captured at bind.
        holder.itemView.setOnClickListener(v -> {
            listener.onItemAction(holder.getLayoutPosition(), 35, 1);
        });
    }

    /**
     * On synced binds, rankClaimPending is first rebuilt from the nearest rank row above. It is
     * then set, and needReset marked, when that row is not pending and this one has status 0; a
     * non-zero status clears it. needReset alone reveals the progress bar on dimension-5 rows. For
     * example, consecutive rank statuses 2, 0, 0 show progress on the middle row only. Unsynced
     * binds never set needReset.
     */
    private void bindDayRankHolder(DayRankOrGiftHolder holder, TaskInfo.DataBean.ContentDataBean.CplRuleBean.CplRewardListBean.ListBean item) {
        boolean needReset = false;
        if (accountSynced) {
            rankClaimPending = isRankClaimPendingBefore(holder.getAdapterPosition());
            if (!rankClaimPending && item.getReciveStatus() == 0) {
                rankClaimPending = true;
                needReset = true;
            }
            if (item.getReciveStatus() != 0) {
                rankClaimPending = false;
            }
        }
        // The rank number is the adapter position plus 1.
        holder.rankNumbTv.setText((holder.getAdapterPosition() + 1) + "");
        // Entries with id 100 or more get a fixed 10sp number. Others go back to the pixel size
        // captured in the holder constructor, so a recycled holder does not keep the small size.
        if (item.getId() >= 100) {
            holder.rankNumbTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        } else {
            holder.rankNumbTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.defaultRankTextSize);
        }
        holder.rankRewardTv.setText("+" + item.getRewardMoney());
        holder.rankContentTv.setText(item.getMarkedWords());
        // Status 1 and the default share the card background and differ in button text and
        // drawable. Status 2 removes the button background and uses the bordered card.
        switch (item.getReciveStatus()) {
            case 1:
                holder.rankButton.setText("立即领取");
                holder.rankButton.setTextColor(Color.WHITE);
                holder.rankButton.setBackgroundResource(R.drawable.bg_cpl_rank_button_receive);
                holder.rankLayout.setBackgroundResource(R.drawable.round_rect_f6f6f6_5dp);
                break;
            case 2:
                holder.rankButton.setText("已入账");
                holder.rankButton.setTextColor(Color.parseColor("#FF7800"));
                holder.rankButton.setBackground(null);
                holder.rankLayout.setBackgroundResource(R.drawable.round_rect_fff4ee_border_ffc8a7_1px);
                break;
            default:
                holder.rankButton.setText("点击领取");
                holder.rankButton.setTextColor(Color.WHITE);
                holder.rankButton.setBackgroundResource(R.drawable.bg_cpl_rank_button);
                holder.rankLayout.setBackgroundResource(R.drawable.round_rect_f6f6f6_5dp);
                break;
        }

        // Dimension 5 shows the 日榜 label, no quota text, and progress only when needReset is set.
        // The other rank dimension shows 福利 with the quota; for example, hasRewardLimit 3 and
        // limit 5 show 剩余:3/5名.
        if (item.getCplRewardDimensionId() == 5) {
            holder.rankTypeTv.setText("日榜");
            holder.rankLeftNumTv.setVisibility(View.GONE);

            if (needReset) {
                holder.rankProgressLayout.setVisibility(View.VISIBLE);
                holder.rankProgressView.setProgress(item.getRuleRate());
                holder.rankProgressTv.setText(item.getRuleRateDesc());
            } else {
                holder.rankProgressLayout.setVisibility(View.GONE);
            }
        } else {
            holder.rankTypeTv.setText("福利");
            holder.rankLeftNumTv.setVisibility(View.VISIBLE);
            holder.rankLeftNumTv.setText("剩余:" + item.getHasRewardLimit() + "/" + item.getLimit() + "名");
            holder.rankProgressLayout.setVisibility(View.GONE);

            // An unreceived welfare row whose limit is at or below hasRewardLimit replaces the
            // button with the no-quota text. For example, limit 5 with hasRewardLimit 5 matches.
            if (item.getReciveStatus() != 2) {
                if (item.getLimit() <= item.getHasRewardLimit()) {
                    holder.rankButton.setText("无名额");
                    holder.rankButton.setTextColor(Color.parseColor("#D0D0D0"));
                    holder.rankButton.setBackground(null);
                }
            }
        }

        // The same quota test runs at tap time, on the item captured at bind, and shows a toast
        // instead of sending action 37. Its dimension-10 check matches the label branch above,
        // since rank rows carry dimension 5 or 10.
        holder.itemView.setOnClickListener(v -> {
            if (item.getCplRewardDimensionId() == 10 && item.getLimit() <= item.getHasRewardLimit() && item.getReciveStatus() != 2) {
                ToastUtils.showShort("名额被抢光啦，下次早点");
            } else {
                listener.onItemAction(holder.getAdapterPosition(), 37, 1);
            }
        });
    }

    /**
     * Holder for type-17 task rows. ButterKnife.bind fills the annotated fields through the
     * matching ViewBinding class, which assigns them directly, so they cannot be private.
     */
    static class CplTaskItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_task_flag)
        TextView itemFlag;
        @BindView(R.id.item_price)
        TextView itemPrice;
        @BindView(R.id.item_price2)
        TextView itemTotalPrice;
        @BindView(R.id.item_content)
        TextView itemContent;
        @BindView(R.id.item_button)
        TextView itemButton;
        @BindView(R.id.item_rl)
        RelativeLayout itemRl;
        @BindView(R.id.img_current_gold)
        TextView itemCurrentGold;


        @BindView(R.id.lv_detail_price)
        LinearLayout detailPriceLayout;
        @BindView(R.id.lv_detail_price_wechat)
        FrameLayout detailWxLayout;
        @BindView(R.id.tv_detail_wechat_price)
        TextView detailWxPriceTv;

        @BindView(R.id.lv_detail_price_balance)
        LinearLayout detailBalancePriceLayout;
        @BindView(R.id.tv_detail_balance_price)
        TextView detailBalancePriceTv;

        @BindView(R.id.lv_detail_price_double)
        LinearLayout detailDoublePriceLayout;
        @BindView(R.id.tv_detail_double_price)
        TextView detailDoublePrice;

        @BindView(R.id.img_detail_wechat_logo)
        ImageView detailWxTagImage;
        @BindView(R.id.img_detail_balance_image)
        ImageView detailBalanceImage;
        @BindView(R.id.img_detail_double_image)
        ImageView detailDoubleImage;

        @BindView(R.id.rl_red_package_card)
        LinearLayout mRedPackageCardDescLayout;
        @BindView(R.id.item_reward_receive_method)
        TextView itemRewardReceiveMethod;
        @BindView(R.id.item_reward_desc_icon)
        ImageView itemRewardDescIcon;
        @BindView(R.id.item_reward_desc_tv)
        TextView itemRewardDescTv;
        @BindView(R.id.tv_detail_add_icon)
        TextView detailAddIcon;
        @BindView(R.id.tv_detail_add_icon2)
        TextView detailAddIcon2;
        @BindView(R.id.img_task_icon_tag)
        ImageView taskIconTag;
        @BindView(R.id.ll_not_play)
        LinearLayout notPlayLayout;
        @BindView(R.id.img_rechange_activity)
        ImageView rechangeActivityIv;


        @BindView(R.id.item_sign_reward_desc_tv)
        TextView itemSignRewardDescTv;

        @BindView(R.id.item_reward_type_rg)
        RadioGroup itemRewardTypeRg;
        @BindView(R.id.item_reward_type_left_rb)
        RadioButton itemRewardTypeLeftRb;
        @BindView(R.id.item_reward_type_right_rb)
        RadioButton itemRewardTypeRightRb;


        public CplTaskItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Holder for type-18 recharge rows. Binding runs in the constructor, so every field is set
     * once onCreateViewHolder returns.
     */
    static class RechangeActivityHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_rl)
        LinearLayout itemLayout;
        @BindView(R.id.item_index)
        TextView itemIndex;
        @BindView(R.id.item_desc)
        TextView itemDesc;
        @BindView(R.id.item_price)
        TextView itemPrice;
        @BindView(R.id.tv_receive_reward)
        TextView receiveRewardTv;
        @BindView(R.id.layout_task1_progress)
        ProgressBar progressBar;

        @BindView(R.id.tv_task_desc)
        TextView taskDescTv1;
        @BindView(R.id.tv_task_finish_prefix)
        TextView taskPrefixTv1;
        @BindView(R.id.tv_task_finish_progress)
        TextView taskFinishProgressTv1;
        @BindView(R.id.tv_task_target_progress)
        TextView taskTargetProgressTv1;
        @BindView(R.id.tv_task_go_finish)
        TextView taskConfirmBtn1;

        @BindView(R.id.tv_task_desc2)
        TextView taskDescTv2;
        @BindView(R.id.tv_task_finish_prefix2)
        TextView taskPrefixTv2;
        @BindView(R.id.tv_task_finish_progress2)
        TextView taskFinishProgressTv2;
        @BindView(R.id.tv_task_target_progress2)
        TextView taskTargetProgressTv2;
        @BindView(R.id.tv_task_go_finish2)
        TextView taskConfirmBtn2;

        RechangeActivityHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the rank layout that is inflated for type 19.
     */
    static class DayRankOrGiftHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rank_number_tv)
        TextView rankNumbTv;
        @BindView(R.id.rank_reward_tv)
        TextView rankRewardTv;
        @BindView(R.id.rank_content_tv)
        TextView rankContentTv;
        @BindView(R.id.rank_button)
        TextView rankButton;
        @BindView(R.id.rank_layout)
        ConstraintLayout rankLayout;
        @BindView(R.id.item_left_time)
        TextView rankLeftNumTv;
        @BindView(R.id.rank_type_tv)
        TextView rankTypeTv;
        @BindView(R.id.rank_progress_layout)
        RelativeLayout rankProgressLayout;
        @BindView(R.id.rank_progress_view)
        ProgressBar rankProgressView;
        @BindView(R.id.rank_progress_tv)
        TextView rankProgressTv;
        /**
         * The number's default text size in pixels, read from the layout. bindDayRankHolder
         * restores it for entries with id below 100.
         */
        float defaultRankTextSize;

        public DayRankOrGiftHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Must follow ButterKnife.bind, because rankNumbTv stays null until binding assigns
            // it.
            defaultRankTextSize = rankNumbTv.getTextSize();
        }
    }


}
