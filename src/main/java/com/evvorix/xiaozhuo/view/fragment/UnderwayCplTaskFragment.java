/*
 * Shows the in-progress CPL task screen: a left category list, a right task list that may start
 * with a banner row, a cover grid for picking an interest category, and a week-rank banner. The
 * presenter's result reaches setUnderwayCplTask, which refills lists the adapters share by
 * reference and then notifies them. The left selection and the right scroll position follow each
 * other both ways, and right positions shift by one when a banner row is present. Loads start from
 * onResume, setUserVisibleHint and a sticky EventBus refresh event.
 */
package com.evvorix.xiaozhuo.view.fragment;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.adapter.UnderwayCplCoverRecyclerViewAdapter;
import com.evvorix.xiaozhuo.adapter.UnderwayCplLeftRecyclerViewAdapter;
import com.evvorix.xiaozhuo.adapter.UnderwayCplRightRecyclerViewAdapter;
import com.evvorix.xiaozhuo.base.BaseFragment;
import com.evvorix.xiaozhuo.base.BaseView;
import com.evvorix.xiaozhuo.bean.AppInitBean;
import com.evvorix.xiaozhuo.bean.EventBusEntity;
import com.evvorix.xiaozhuo.bean.UnderwayCplTaskNewInfo;
import com.evvorix.xiaozhuo.navigation.EventDispatcher;
import com.evvorix.xiaozhuo.customview.MyScrollLinearLayoutManager;
import com.evvorix.xiaozhuo.presenter.UnderwayTaskPresenter;
import com.evvorix.xiaozhuo.view.CplTaskView;
import com.evvorix.xiaozhuo.module.weekrank.WeekRankActivity;
import com.evvorix.xiaozhuo.utils.AnimatorHelper;
import com.evvorix.xiaozhuo.utils.DensityUtils;
import com.evvorix.xiaozhuo.utils.MiscUtils;
import com.evvorix.xiaozhuo.utils.SpUtil;
import com.evvorix.xiaozhuo.view.activity.CPLTopActivity;
import com.evvorix.xiaozhuo.view.activity.TaskActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own view contract for the presenter and as the right adapter's move listener, so
 * task taps in the right list arrive at onItemMove.
 */
public class UnderwayCplTaskFragment
    extends BaseFragment<CplTaskView, UnderwayTaskPresenter> implements CplTaskView,
                                                                        UnderwayCplRightRecyclerViewAdapter.ItemMoveListener {
    @BindView(R.id.left_recycler_view_cpl_task_fragment)
    RecyclerView leftRecyclerViewCplTaskFragment;
    @BindView(R.id.right_recycler_view_cpl_task_fragment)
    RecyclerView rightRecyclerViewCplTaskFragment;
    @BindView(R.id.cover_recycler_view_cpl_task_fragment)
    RecyclerView coverRecyclerViewCplTaskFragment;
    @BindView(R.id.next_button_cpl_task_fragment)
    Button nextButtonCplTaskFragment;
    @BindView(R.id.cover_lineay_layout_cp_l_task_fragment)
    LinearLayout coverLineayLayoutCpLTaskFragment;
    @BindView(R.id.right_null_layout)
    RelativeLayout rightNullLayout;
    @BindView(R.id.right_null_button)
    TextView rightNullButton;
    @BindView(R.id.loading)
    RelativeLayout loading;
    @BindView(R.id.float_image)
    ImageView floatImage;
    @BindView(R.id.week_rank_banner_iv)
    ImageView weekRankBannerIv;
    @BindView(R.id.left_rv_rank_enter_iv)
    ImageView leftRvRankEnterIv;
    private Unbinder unbinder;


    /**
     * Category titles in dataList order. The same list instance backs both the left and the cover
     * adapters, so an index in either list is also an index into dataList.
     */
    private List<String> titleList;

    private UnderwayCplLeftRecyclerViewAdapter leftAdapter;



    private UnderwayCplRightRecyclerViewAdapter rightAdapter;
    /**
     * Filled in place by setUnderwayCplTask rather than replaced, because rightAdapter holds this
     * same list.
     */
    private List<UnderwayCplTaskNewInfo.DataList> dataList;
    private UnderwayCplCoverRecyclerViewAdapter coverAdapter;
    /**
     * Set true at the end of every setUnderwayCplTask call, a null response included, so the jump
     * to the user's category happens only on the first load and later refreshes keep the scroll
     * position.
     */
    private boolean dataLoaded = false;
    /**
     * Index into dataList chosen in the cover grid; -1 means nothing is chosen yet, and then the
     * next button only shows a toast.
     */
    private int selectedCoverIndex = -1;
    /**
     * True only while the user drags the right list. onScrolled syncs the left list only then, so
     * flings and programmatic scrolls are synced once the list goes idle.
     */
    private boolean isScrolling = false;
    /**
     * Last first-visible right position already mirrored to the left list; comparing against it
     * skips redundant notifies.
     */
    private int firstVisiblePosition = -1;
    /**
     * True until the first onResume. It lets that resume load data even when the visibility hint
     * is false, and it stops setUserVisibleHint from loading before then.
     */
    private boolean firstEntryFlag = true;
    private boolean isHidden = false;

    public UnderwayCplTaskFragment() {
    }

    /**
     * Gives the right list its layout manager; onCreateView calls this after initLeftAdapter. The
     * scroll code in this class casts the manager to LinearLayoutManager.
     */
    private void initRightAdapter() {
        rightRecyclerViewCplTaskFragment.setLayoutManager(new MyScrollLinearLayoutManager(getContext(), RecyclerView.VERTICAL,false, 0.1f));
    }

    /**
     * Builds the three adapters over the shared lists and wires the two-way sync between the left
     * categories and the right list. bannerList has a field initializer, so it already exists when
     * the right adapter receives it here.
     */
    private void initLeftAdapter() {
        coverRecyclerViewCplTaskFragment.setLayoutManager(new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false));
        leftRecyclerViewCplTaskFragment.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        titleList = new ArrayList<>();
        dataList = new ArrayList<>();
        leftAdapter = new UnderwayCplLeftRecyclerViewAdapter(getContext(), titleList);
        coverAdapter = new UnderwayCplCoverRecyclerViewAdapter(getContext(), titleList);
        rightAdapter = new UnderwayCplRightRecyclerViewAdapter(getContext(), dataList, bannerList,this);
        // A left tap scrolls the right list to that category's first row. With a banner, tapping
        // category 3 scrolls to right position 4, and category 0 scrolls to position 0, so the
        // banner comes into view.
        leftAdapter.setOnItemClickListener((view, position) -> {
            leftAdapter.setSelectedPosition(position);
            leftAdapter.notifyDataSetChanged();
            if (rightRecyclerViewCplTaskFragment != null) { // 添加空值检查
                RecyclerView.LayoutManager layoutManager = rightRecyclerViewCplTaskFragment.getLayoutManager();
                if (layoutManager != null) {
                    // 有轮播图时右侧列表第0项为轮播图，分类位置需后移一位
                    if (bannerList.size()==0){

                        ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
                    }else {
                        if (position==0){

                            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset( 0, 0);
                        }else {

                            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position+1, 0);
                        }
                    }



                    // 更新左侧列表选中状态
                    leftAdapter.setSelectedPosition(position);
                    leftAdapter.notifyDataSetChanged();
                }
            }
        });
        // A cover tap only records the choice; nothing is sent until the next button is pressed.
        coverAdapter.setOnItemClickListener((view, position) -> {
            coverAdapter.setSelectedPosition(position);
            coverAdapter.notifyDataSetChanged();
            selectedCoverIndex = position;
        });
        leftRecyclerViewCplTaskFragment.setAdapter(leftAdapter);
        coverRecyclerViewCplTaskFragment.setAdapter(coverAdapter);
        rightRecyclerViewCplTaskFragment.setAdapter(rightAdapter);

        // Mirrors the right list's first visible row back to the left list and undoes the banner
        // shift. With a banner, right positions 0 and 1 both select category 0, and position 5
        // selects category 4.
        rightRecyclerViewCplTaskFragment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                isScrolling = newState == RecyclerView.SCROLL_STATE_DRAGGING;
                // Once the list settles after a fling or a programmatic scroll, the final row is
                // synced here.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstVisible = layoutManager.findFirstVisibleItemPosition();
                    layoutManager.findLastVisibleItemPosition();
                    if (firstVisiblePosition != firstVisible) {
                        firstVisiblePosition = firstVisible;
                        if (bannerList.size()==0){
                            leftAdapter.setSelectedPosition(firstVisiblePosition);

                        }else {
                            if (firstVisiblePosition==0){
                                leftAdapter.setSelectedPosition(0);

                            }else {
                                leftAdapter.setSelectedPosition(firstVisiblePosition-1);

                            }

                        }
                        leftAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // During a drag the sync runs as rows pass, so the left highlight follows the
                // finger.
                if (isScrolling && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstVisible = layoutManager.findFirstVisibleItemPosition();
                    layoutManager.findLastVisibleItemPosition();
                    if (firstVisiblePosition != firstVisible) {
                        firstVisiblePosition = firstVisible;

                        if (bannerList.size()==0){
                            leftAdapter.setSelectedPosition(firstVisiblePosition);

                        }else {
                            if (firstVisiblePosition==0){
                                leftAdapter.setSelectedPosition(0);

                            }else {
                                leftAdapter.setSelectedPosition(firstVisiblePosition-1);

                            }

                        }
                        leftAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    protected BaseView createView() {
        return getViewContract();
    }

    /**
     * 此接口为MVP设计模式中UI操作的集合
     */
    protected CplTaskView getViewContract() {
        return this;
    }

    @Override
    protected UnderwayTaskPresenter createPresenter() {
        return new UnderwayTaskPresenter();
    }

    /**
     * On success this switches to tab 0 and posts the default red-package event. On failure it
     * opens TaskActivity for this task, passing the fixed argument -5.
     */
    @Override
    public void setCplTaskState(boolean succ, int taskId) {
        if (succ) {
            EventDispatcher.postSelectTab0(0);
            EventDispatcher.postDefaultPeckRedPackage();
        } else {
            TaskActivity.Companion.launch(requireContext(), -5, taskId);
        }
    }

    /**
     * Banner rows for the right list. When the list is non-empty the banner occupies right
     * position 0, which moves category i to position i + 1 for every i above 0. It is final and
     * filled in place because rightAdapter holds it.
     */
    private final List<UnderwayCplTaskNewInfo.BannerDataBean> bannerList = new ArrayList<>();

    /**
     * Receives the presenter's load result and refreshes all lists. The loading overlay is hidden
     * first, so it also disappears on a null response.
     */
    @Override
    public void setUnderwayCplTask(UnderwayCplTaskNewInfo underwayCplTaskNewInfo) {


        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
        // A missing response still counts as the first load, so a later successful load does not
        // auto-scroll to the user's category.
        if (underwayCplTaskNewInfo == null || underwayCplTaskNewInfo.data == null) {
            dataLoaded = true;
            return;
        }

        // isShowRechargeHigh equal to 1 turns on the left adapter's sub text; any other value
        // turns it off.
        leftAdapter.setShowSubText(underwayCplTaskNewInfo.data.isShowRechargeHigh == 1);

        bannerList.clear();
        bannerList.addAll(underwayCplTaskNewInfo.data.bannerList);
        dataList.clear();
        dataList.addAll(underwayCplTaskNewInfo.data.dataList);
        titleList.clear();
        // lableId here holds an index into dataList, not a label id, and -1 means the user's label
        // was not found. If several entries match, the loop keeps the last one.
        int lableId = -1;
        int dataListSize = dataList.size();
        int tempTaskNums = 0;
        for (int i = 0; i < dataListSize; i++) {
            titleList.add(dataList.get(i).title);

            // Counts tasks across all categories. A total of zero switches to the empty layout
            // below, even when categories exist.
            tempTaskNums = tempTaskNums + dataList.get(i).list.size();
            if (underwayCplTaskNewInfo.data.userLableId == dataList.get(i).lableId) {
                lableId = i;
            }
        }

        leftAdapter.notifyDataSetChanged();

        // A userLableId of 0 means no interest has been chosen yet, so the cover picker is shown
        // over the lists. The picker reuses titleList, which was refilled above.
        if (underwayCplTaskNewInfo.data.userLableId == 0) {
            coverAdapter.notifyDataSetChanged();
            coverLineayLayoutCpLTaskFragment.setVisibility(View.VISIBLE);
        } else {
            coverLineayLayoutCpLTaskFragment.setVisibility(View.GONE);
        }
        if (lableId == -1) {

            rightAdapter.notifyDataSetChanged();

        } else {
           rightAdapter.notifyDataSetChanged();

            // Only on the first load, this scrolls to the user's category with the banner shift
            // and highlights it on the left. For example, index 2 with banners goes to position 3.
            if (!dataLoaded) {
                ((LinearLayoutManager) rightRecyclerViewCplTaskFragment.getLayoutManager()).scrollToPositionWithOffset(bannerList.size() == 0 || lableId == 0 ? lableId : lableId + 1, 0);
                leftAdapter.setSelectedPosition(lableId);
                leftAdapter.notifyDataSetChanged();
            }
        }
        // With no tasks at all, the right list is swapped for the empty layout, whose button leads
        // to tab 0.
        if (tempTaskNums==0){
            rightRecyclerViewCplTaskFragment.setVisibility(View.GONE);
            rightNullLayout.setVisibility(View.VISIBLE);

        }else {
            rightNullLayout.setVisibility(View.GONE);
            rightRecyclerViewCplTaskFragment.setVisibility(View.VISIBLE);

        }
        dataLoaded = true;
    }

    /**
     * One handler for all bound click targets; the binding routes every click here and the switch
     * picks the action by view id.
     */
    @OnClick({R.id.next_button_cpl_task_fragment, R.id.cover_lineay_layout_cp_l_task_fragment, R.id.right_null_button, R.id.float_image, R.id.week_rank_banner_iv, R.id.left_rv_rank_enter_iv,R.id.top_entry})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.next_button_cpl_task_fragment:
                if (selectedCoverIndex < 0) {
                    ToastUtils.showShort("请选择一项兴趣类别");
                } else {//上传标签,然后滚动到标签的任务列表
                    coverLineayLayoutCpLTaskFragment.setVisibility(View.GONE);
                    // selectedCoverIndex indexes dataList, because the cover grid shows titleList,
                    // which is built in dataList order. The presenter records the chosen label id,
                    // and the lists move to it locally without waiting for a reload.
                    UnderwayCplTaskNewInfo.DataList item = dataList.get(selectedCoverIndex);
                    getPresenter().finishUnderwayTask(item.lableId);

                    leftAdapter.setSelectedPosition(selectedCoverIndex);
                    leftAdapter.notifyDataSetChanged();
                    // 滚动到右侧列表对应位置
                    LinearLayoutManager layoutManager = (LinearLayoutManager) rightRecyclerViewCplTaskFragment.getLayoutManager();
                    if (bannerList.size()==0){

                        layoutManager.scrollToPositionWithOffset(selectedCoverIndex, 0);
                    }else {


                            layoutManager.scrollToPositionWithOffset(selectedCoverIndex+1, 0);
                    }


                }
                break;
            // top_entry has no body and falls through, so it opens the same screen as the floating
            // image.
            case R.id.top_entry:

            case R.id.float_image:
                Intent intent = new Intent(requireActivity(),CPLTopActivity.class);
                startActivity(intent);

                break;

            case R.id.week_rank_banner_iv:
            case R.id.left_rv_rank_enter_iv:
                WeekRankActivity.Companion.start(requireActivity(),false);
                break;
            // The click listener makes the overlay consume taps, so touches do not reach the lists
            // beneath it.
            case R.id.cover_lineay_layout_cp_l_task_fragment:
                // 点击遮罩层不关闭，需要用户选择
                break;
            case R.id.right_null_button:
                EventDispatcher.postSelectTab0(0);
                break;
        }
    }

    /**
     * Called by the right adapter when a task is tapped. If the cached init params have
     * isCanStartTask equal to 2, the task is not checked: the user goes to tab 0 and the
     * red-package event follows 150 ms later. Otherwise the presenter checks the task by its id.
     */
    @Override
    public void onItemMove(int position, int taskId) {

        AppInitBean appInitParams = (AppInitBean) MiscUtils.getSessionCache("app_init_params");
        if (appInitParams != null && appInitParams.data != null && appInitParams.data.isCanStartTask == 2) {
           EventDispatcher.postSelectTab0(0);
            //延迟下
            new Handler().postDelayed(() ->
                        EventDispatcher.postDefaultPeckRedPackage(),150);
            return;
        }
        getPresenter().checkForceKeepTask(taskId);
    }

    /**
     * Binding must come before initLeftAdapter, which uses the bound views. The subscription is
     * sticky, so register() may deliver the last EventBusEntity at once; it therefore runs after
     * the adapters and dataList exist.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View viewContent = inflater.inflate(R.layout.fragment_underway_cpl_task, container, false);
        unbinder = ButterKnife.bind(this, viewContent);
        initLeftAdapter();
        initRightAdapter();
        EventBus.getDefault().register(this);
        return viewContent;
    }


    /**
     * Unbinding sets the bound view fields to null. Unregistering stops EventBus deliveries to a
     * fragment whose views are gone.
     */
    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Runs on the main thread. Because the subscription is sticky, the last posted entity is also
     * delivered at register time, so a refresh posted while the view was absent still takes
     * effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(EventBusEntity eventBusEntity) {
        switch (eventBusEntity.getMsg()) {
            case "refresh_underway_cpl_task_Data":
                //刷新数据
                if (!requireActivity().isFinishing()) getPresenter().loadUnderwayTask(-1);
                break;

            case "changeCplTaskListSelectTab":
                // labelId holds a label id, not an index, and 0 is ignored; 0 is also the default
                // when the key is missing. The loop selects the first dataList entry with that id
                // and scrolls to it with the banner shift. The break inside the loop ends only the
                // loop, not the switch.
                int labelId = eventBusEntity.getData().getInt("labelId", 0);
                // 显示适配器中是否包含labelId的标签，如果有则选中，否则什么都不做
                if (labelId!=0){
                    int size = dataList.size();
                    for (int i = 0; i < size; i++) {
                        UnderwayCplTaskNewInfo.DataList tItem = dataList.get(i);
                        if (labelId==tItem.lableId){
                            leftAdapter.setSelectedPosition(i);
                            leftAdapter.notifyDataSetChanged();

                            RecyclerView rightRecyclerView = rightRecyclerViewCplTaskFragment;
                            if (rightRecyclerView!= null) {
                                RecyclerView.LayoutManager layoutManager = rightRecyclerView.getLayoutManager();
                                if (layoutManager != null) {
                                    ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(bannerList.size() == 0 || i == 0 ? i : i + 1, 0);

                                    // 更新左侧列表选中状态
                                    leftAdapter.setSelectedPosition(i);
                                    leftAdapter.notifyDataSetChanged();
                                }
                            }
                            break;
                        }
                    }

                }
                break;
        }
    }





    /**
     * Loads on the first resume, and on later resumes only when the visibility hint is set, unless
     * onHiddenChanged marked the fragment hidden. Every resume also restyles the rank entry points
     * from the stored isGrabActive flag and bounces the floating image.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 每次都会被执行
        if ((getUserVisibleHint() || firstEntryFlag) && !isHidden) {
            getPresenter().loadUnderwayTask(-1);
        }
        firstEntryFlag = false;
        boolean isGrabActive = (boolean) SpUtil.get("isGrabActive", false);

        if (isGrabActive) {
            weekRankBannerIv.setBackgroundResource(R.mipmap.bg_week_rank_banner_none_award);
            leftRvRankEnterIv.setImageResource(R.mipmap.icon_left_tab_rank_none_award);
        } else {
           leftRvRankEnterIv.setImageResource(R.mipmap.icon_left_tab_rank_in);
            weekRankBannerIv.setBackgroundResource(R.mipmap.bg_week_rank_banner);
        }

        AnimatorHelper.bounce(floatImage);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
    }

    /**
     * Reloads each time the page becomes visible after the first resume. The first time it becomes
     * visible, it also starts the banner slide.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!firstEntryFlag && isVisibleToUser) {
            getPresenter().loadUnderwayTask(-1);
        }

        if (bannerAnimationPending && isVisibleToUser) {
            bannerAnimationPending = false;
            startBannerAnimation();
        }

    }
    /**
     * Starts true so the banner slide plays only once, on the first visible hint.
     */
    private boolean bannerAnimationPending = true;

    /**
     * The four evenly spaced keyframes split 3000 ms into thirds: the banner slides from -97dp
     * down to 0 in the first 1000 ms, then holds for 2000 ms. REVERSE with one repeat plays this
     * backwards, holding for 2000 ms and sliding back up in 1000 ms, so the whole run takes 6000
     * ms.
     */
    private void startBannerAnimation() {
        // 初始位置在屏幕外（-97dp），动画到达（0dp）后在此位置停留
        float startY = -DensityUtils.dpToPx(97.0F); // 转换为像素
        float endY = 0;

        ValueAnimator animator = ValueAnimator.ofFloat(startY, endY, 0, 0); // 实现停留效果

        animator.setDuration(3000); // 总时长3秒
        animator.setInterpolator(new LinearInterpolator()); // 确保速度均匀

        animator.addUpdateListener(animation -> {
            float value = (Float) animation.getAnimatedValue();
            // The null check covers animation updates that arrive after onDestroyView has unbound
            // the view.
            if (weekRankBannerIv!= null) {

                weekRankBannerIv.setTranslationY(value);
            }
        });

        animator.setRepeatMode(ValueAnimator.REVERSE); // 重复模式为反转
        animator.setRepeatCount(1); // 只重复一次（总共执行两次动画）
        animator.start();
    }

}
