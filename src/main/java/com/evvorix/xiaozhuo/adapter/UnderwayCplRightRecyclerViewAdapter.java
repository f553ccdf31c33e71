/*
 * Feeds the right-hand list, which can begin with a banner row and then holds one row per task
 * group in dataList. When bannerList is non-empty, every adapter position is shifted by one before
 * indexing dataList, so getItemCount, getItemViewType and onBindViewHolder must all apply the same
 * offset. Plain groups nest their tasks in an inner RecyclerView driven by
 * UnderwayCplRightRecyclerViewSubAdapter, which reports task moves back through onTaskAction to
 * the host's ItemMoveListener. The treasure group shows only its first task with a live countdown,
 * and banner clicks open different screens by banner type.
 */
package com.evvorix.xiaozhuo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.bean.UnderwayCplTaskNewInfo;
import com.evvorix.xiaozhuo.customview.CountDownTv;
import com.evvorix.xiaozhuo.customview.autoScrollViewPager.AutoScrollViewPager;
import com.evvorix.xiaozhuo.customview.autoScrollViewPager.BannerAdapter2;
import com.evvorix.xiaozhuo.customview.autoScrollViewPager.ViewPagerListener;
import com.evvorix.xiaozhuo.module.weekrank.WeekRankActivity;
import com.evvorix.xiaozhuo.utils.CountDownTime;
import com.evvorix.xiaozhuo.utils.ImageLoader2;
import com.evvorix.xiaozhuo.utils.MyRecyclerViewItemDecoration;
import com.evvorix.xiaozhuo.utils.SpUtil;
import com.evvorix.xiaozhuo.utils.TimeUtils;
import com.evvorix.xiaozhuo.view.activity.BrowserActivity;
import com.evvorix.xiaozhuo.view.activity.CpaTaskActivity;
import com.evvorix.xiaozhuo.view.activity.CplRankActivity;
import com.evvorix.xiaozhuo.view.activity.RushTaskActivity;
import com.evvorix.xiaozhuo.view.activity.TaskActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Several setText calls build their text by string concatenation, which is why the lint warning
 * about localized text is suppressed for the whole class.
 */
@SuppressLint("SetTextI18n")
public class UnderwayCplRightRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements UnderwayCplRightRecyclerViewSubAdapter.OnTaskActionListener {

    private Context context;
    /**
     * One entry per task group; each has a title, a lableId and a list of tasks.
     */
    private List<UnderwayCplTaskNewInfo.DataList> dataList;
    /**
     * Its emptiness alone decides whether position 0 is a banner row and whether positions are
     * shifted.
     */
    private List<UnderwayCplTaskNewInfo.BannerDataBean> bannerList;
    private List<ViewPagerListener> bannerListeners = new ArrayList<>();
    /**
     * May be null; onTaskAction then drops the event.
     */
    private ItemMoveListener moveListener;

    public UnderwayCplRightRecyclerViewAdapter(Context context, List<UnderwayCplTaskNewInfo.DataList> dataList, List<UnderwayCplTaskNewInfo.BannerDataBean> bannerList, ItemMoveListener moveListener) {
        this.context = context;
        this.dataList = dataList;
        this.bannerList = bannerList;
        this.moveListener = moveListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View types follow getItemViewType; any type other than 1 or 2, including the default 0,
        // gets the plain group layout.
        if (viewType == 1) {
            return new UnderwayCplRightRecyclerViewBannerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_get_task_item_banner, parent, false));
        } else if (viewType == 2) {
            return new UnderwayTreasureTaskViewHolder(LayoutInflater.from(context).inflate(R.layout.item_underway_cpl_treasure, parent, false));
        } else {
            return new UnderwayCplRightRecyclerViewAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.item_get_task_item, parent, false));
        }
    }

    private void bindBannerHolder(UnderwayCplRightRecyclerViewBannerViewHolder holder) {
        // A new pager adapter is built on every bind. Its click callback receives the banner index
        // and re-checks it against bannerList's current size before use.
        BannerAdapter2 bannerAdapter = new BannerAdapter2(bannerList, (position) -> {
            if (bannerList.size() > position) {
                // Banner types outside 1 to 4 fall through the switch and do nothing.
                switch (bannerList.get(position).getBannerType()) {
                    case 1:
                        // Type 1 expects a numeric keyword; Integer.parseInt throws
                        // NumberFormatException otherwise.
                        TaskActivity.Companion.launch(context, -5, Integer.parseInt(bannerList.get(position).getKeyword()));
                        break;
                    case 2:
                        MobclickAgent.onEvent(context, "cpl_list_top_banner_h5_item_click_count");
                        // Type 2 treats the keyword as a URL, records an analytics event, and adds
                        // the isOurUrl flag only when urlType is 1.
                        Intent intent = new Intent(context, BrowserActivity.class);
                        intent.putExtra("url", bannerList.get(position).getKeyword());
                        if (bannerList.get(position).getUrlType() == 1)
                            intent.putExtra("isOurUrl", true);
                        context.startActivity(intent);
                        break;
                    case 3:
                        // Type 3 picks the ranking screen from a saved preference that defaults to
                        // false, so CplRankActivity opens unless the flag is stored as true.
                        if ((boolean)SpUtil.get("new_cpl_week_rank", false)) {
                            WeekRankActivity.Companion.start(context, false);
                        } else {
                            Intent i = new Intent(context, CplRankActivity.class);
                            context.startActivity(i);
                        }
                        break;
                    case 4:
                        RushTaskActivity.Companion.start(context);
                        break;
                }
            }
        });
        holder.itemNoticeViewPager.setAdapter(bannerAdapter);
        if (bannerListeners.size() != 1) {
            holder.itemNoticeViewPager.startAutoScroll();
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the banner when there is any. For example, 3 groups and 2 banners give
        // 4 rows, while 3 groups and no banners give 3.
        return bannerList.size() != 0 ? dataList.size() + 1 : dataList.size();
    }

    // 1: banner row, 2: treasure task group (lableId 888), otherwise a task group
    @Override
    public int getItemViewType(int position) {
        // Position 0 is the banner only when banners exist; without them, position 0 is the first
        // group.
        if (bannerList.size() != 0 && position == 0) {
            return 1;
        }
        // Uses the same offset as onBindViewHolder: with banners present, position 2 reads
        // dataList index 1.
        if (dataList.get(bannerList.size() != 0 ? position - 1 : position).lableId == 888) {
            return 2;
        }
        // RecyclerView's default type is 0, which onCreateViewHolder maps to a plain group row.
        return super.getItemViewType(position);
    }

    @Override
    public void onTaskAction(int fromPosition, int toPosition) {
        if (moveListener != null) {
            moveListener.onItemMove(fromPosition, toPosition);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof UnderwayCplRightRecyclerViewAdapterViewHolder) {
            UnderwayCplRightRecyclerViewAdapterViewHolder adapterViewHolder = ((UnderwayCplRightRecyclerViewAdapterViewHolder) holder);
            // Subtracting one skips the banner row; for example, position 1 with banners maps to
            // group 0.
            int index = bannerList.size() != 0 ? position - 1 : position;
            adapterViewHolder.itemTextViewTitle.setText(dataList.get(index).title);
            // An empty task list swaps the nested list and footer for a placeholder whose message
            // includes the group title.
            if (dataList.get(index).list.size() == 0) {
                adapterViewHolder.itemNullLayout.setVisibility(View.VISIBLE);
                adapterViewHolder.itemRecyclerView.setVisibility(View.GONE);
                adapterViewHolder.footerView.setVisibility(View.GONE);
                adapterViewHolder.itemNullText.setText("没有推荐的" + dataList.get(index).title + "任务哦~");
            } else {
                adapterViewHolder.itemNullLayout.setVisibility(View.GONE);
                adapterViewHolder.itemRecyclerView.setVisibility(View.VISIBLE);
                adapterViewHolder.footerView.setVisibility(View.VISIBLE);
                // Setup runs only while no layout manager exists, so a recycled holder does not
                // collect a second item decoration on rebind.
                if (adapterViewHolder.itemRecyclerView.getLayoutManager() == null) {
                    adapterViewHolder.itemRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                    adapterViewHolder.itemRecyclerView.addItemDecoration(new MyRecyclerViewItemDecoration(context, LinearLayoutManager.VERTICAL, 1));
                    // Nested scrolling is turned off so the inner list does not take nested scroll
                    // events.
                    adapterViewHolder.itemRecyclerView.setNestedScrollingEnabled(false);
                }
                // A fresh sub adapter is attached on every bind, pointing at this group's current
                // task list and reporting task moves to this adapter.
                UnderwayCplRightRecyclerViewSubAdapter subAdapter = new UnderwayCplRightRecyclerViewSubAdapter(context, dataList.get(index).list, this);
                adapterViewHolder.itemRecyclerView.setAdapter(subAdapter);
            }
        } else if (holder instanceof UnderwayCplRightRecyclerViewBannerViewHolder) {
            bindBannerHolder(((UnderwayCplRightRecyclerViewBannerViewHolder) holder));
        } else if (holder instanceof UnderwayTreasureTaskViewHolder) {
            int index = bannerList.size() != 0 ? position - 1 : position;
            //曝光统计
            MobclickAgent.onEvent(context, "cpl_task_treasure_exposure");
            // Only the first task is shown. When the list is null or empty nothing here runs, so
            // the views and click listener stay as a recycled holder had them.
            if (dataList.get(index).list != null && dataList.get(index).list.size() > 0) {
                // The task id is copied out so the click lambda opens the task bound here rather
                // than reading dataList later.
                int id = dataList.get(index).list.get(0).taskId;
                ImageLoader2.loadImage(context, dataList.get(index).list.get(0).iconUrl, ((UnderwayTreasureTaskViewHolder) holder).itemTaskIcon);
                ((UnderwayTreasureTaskViewHolder) holder).itemTaskName.setText(dataList.get(index).list.get(0).itemName);
                ((UnderwayTreasureTaskViewHolder) holder).itemTag2.setText("剩余" + dataList.get(index).list.get(0).leftLimit + "名额");
                ((UnderwayTreasureTaskViewHolder) holder).itemTaskReward.setText(dataList.get(index).list.get(0).putPrice);
                ((UnderwayTreasureTaskViewHolder) holder).itemTvCountDown.startCountDown(dataList.get(index).list.get(0).leftTime, new CountDownTv.OnCountDownListener() {
                    @Override
                    public void onFinish() {
                        // On finish, the refresh event is posted on the default EventBus for
                        // whoever reloads the task data, and then the timer is cancelled.
                        if (((UnderwayTreasureTaskViewHolder) holder).itemTvCountDown != null) {
                            EventBus.getDefault().post("refresh_underway_cpl_task_Data");
                            ((UnderwayTreasureTaskViewHolder) holder).itemTvCountDown.cancelTimer();
                        }
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (((UnderwayTreasureTaskViewHolder) holder).itemTvCountDown != null) {
                            // Remaining milliseconds are split into hours, minutes and seconds and
                            // joined with colons after a fixed prefix; each part is printed as the
                            // CountDownTime getters return it.
                            CountDownTime countDownTime = TimeUtils.Companion.toHoursMinutesSeconds(millisUntilFinished);
                            ((UnderwayTreasureTaskViewHolder) holder).itemTvCountDown.setText("宝藏剩余时间：" + countDownTime.getHours() + ":" + countDownTime.getMinutes() + ":" + countDownTime.getSeconds());
                        }
                    }
                });
                ((UnderwayTreasureTaskViewHolder) holder).itemIvBg.setOnClickListener(v -> {
                    CpaTaskActivity.Companion.launch(context, id, true);
                });
            }
        }
    }

    /**
     * Holder for a task-group row; its inner RecyclerView keeps its layout manager across rebinds.
     */
    class UnderwayCplRightRecyclerViewAdapterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_recycler_view)
        RecyclerView itemRecyclerView;
        @BindView(R.id.item_text_view_title)
        TextView itemTextViewTitle;
        @BindView(R.id.item_null_layout)
        LinearLayout itemNullLayout;
        @BindView(R.id.item_null_text)
        TextView itemNullText;
        @BindView(R.id.footer_linear)
        LinearLayout footerView;

        public UnderwayCplRightRecyclerViewAdapterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the banner row; only the pager is bound.
     */
    class UnderwayCplRightRecyclerViewBannerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_notice_view_pager)
        AutoScrollViewPager itemNoticeViewPager;

        public UnderwayCplRightRecyclerViewBannerViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the treasure row, which shows one task with a countdown.
     */
    class UnderwayTreasureTaskViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_tv_count_down)
        CountDownTv itemTvCountDown;
        @BindView(R.id.item_task_icon)
        ImageFilterView itemTaskIcon;
        @BindView(R.id.item_task_name)
        TextView itemTaskName;
        @BindView(R.id.item_tag_2)
        TextView itemTag2;
        @BindView(R.id.item_task_reward)
        TextView itemTaskReward;
        @BindView(R.id.item_iv_bg)
        ImageView itemIvBg;

        public UnderwayTreasureTaskViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the two positions that sub adapters report through onTaskAction, in the same order.
     */
    public interface ItemMoveListener {
        void onItemMove(int hide, int show);
    }
}
