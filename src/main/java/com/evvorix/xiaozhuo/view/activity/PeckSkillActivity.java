/*
 * Shows a paged list of skill tips with pull-to-refresh and load-more. init sets up the list and
 * adapter and starts the first request through PeckSkillPresenter. Results come back through the
 * PeckSkillView callbacks implemented here. A refresh empties skillList and requests with true; a
 * load-more requests with false. Each success appends the returned page and uses its size to
 * decide whether more pages remain, and every outcome dismisses the loading dialog and stops the
 * refresh and load-more animations.
 */
package com.evvorix.xiaozhuo.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.adapter.PeckSkillRecyclerViewAdapter;
import com.evvorix.xiaozhuo.base.BaseActivity;
import com.evvorix.xiaozhuo.base.BaseView;
import com.evvorix.xiaozhuo.bean.PeckSkillInfo;
import com.evvorix.xiaozhuo.view.PeckSkillView;
import com.evvorix.xiaozhuo.customview.LoadingDialog;
import com.evvorix.xiaozhuo.presenter.PeckSkillPresenter;
import com.evvorix.xiaozhuo.utils.MyLinearLayoutManager;
import com.evvorix.xiaozhuo.utils.MyRecyclerViewItemDecoration;
import com.evvorix.xiaozhuo.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class PeckSkillActivity extends BaseActivity implements PeckSkillView {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_left_text)
    TextView titleLeftText;
    @BindView(R.id.title_title)
    TextView titleTitle;
    @BindView(R.id.title_right_text)
    TextView titleRightText;
    @BindView(R.id.title_right_img)
    ImageView titleRightImg;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.skill_recycler_view)
    RecyclerView skillRecyclerView;
    @BindView(R.id.peck_skill_refresh)
    SmartRefreshLayout peckSkillRefresh;

    /**
     * The same list instance is shared with skillAdapter, which only shows changes after
     * notifyDataSetChanged runs in the success callback.
     */
    private List<PeckSkillInfo.DataBean> skillList;
    private PeckSkillRecyclerViewAdapter skillAdapter;

    @Override
    protected PeckSkillPresenter createPresenter() {
        return new PeckSkillPresenter();
    }

    @Override
    protected BaseView createView() {
        return getPeckSkillView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records an analytics event under the key activity_peck_skill every time the screen is
        // created.
        MobclickAgent.onEvent(this, "activity_peck_skill");
        // init must run after super.onCreate because it uses the bound views. The refresh listener
        // is attached afterwards, once the list and adapter exist.
        init();
        setRefreshListener();
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_peck_skill;
    }

    private void setRefreshListener() {
        peckSkillRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing first means the next success replaces the list contents instead of
                // adding to the old pages.
                skillList.clear();
                ((PeckSkillPresenter) getPresenter()).loadPeckSkill(true);

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                ((PeckSkillPresenter) getPresenter()).loadPeckSkill(false);

            }
        });
    }

    private void init() {
        // The loading dialog stays up until one of the three result callbacks dismisses it.
        dialog = new LoadingDialog(this, getResources().getString(R.string.peck_skill_loading));
        dialog.show();
        titleRightImg.setVisibility(View.GONE);
        //获取小啄技巧列表
        ((PeckSkillPresenter) getPresenter()).loadPeckSkill(false);
        //设置标题栏
        titleTitle.setText("小啄技巧");
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(PeckSkillActivity.this, LinearLayoutManager.VERTICAL, false);
        skillRecyclerView.setLayoutManager(layoutManager);
        skillRecyclerView.addItemDecoration(new MyRecyclerViewItemDecoration(this,
                RecyclerView.VERTICAL, DensityUtils.dpToPx(14)));
        // The adapter is given this same list, so the addAll in the success callback is what fills
        // the screen.
        skillList = new ArrayList<>();
        skillAdapter = new PeckSkillRecyclerViewAdapter(skillList
                , this);
        skillRecyclerView.setAdapter(skillAdapter);
    }

    /**
     * Only the back arrow is wired, and it closes the screen.
     */
    @OnClick({R.id.title_back})
    public void clickEvent(View view){
        switch (view.getId()){
            case R.id.title_back:
                finish();
                break;
        }
    }

    /**
     * createView returns this through here, so the presenter's results arrive at this activity.
     */
    protected PeckSkillView getPeckSkillView() {
        return this;
    }


    @Override
    public void getDataError(String error) {
        if(dialog != null){
            dialog.dismiss();
        }
        // Passing false marks the load-more or refresh as failed, and skillList is left unchanged.
        peckSkillRefresh.finishLoadMore(false);
        peckSkillRefresh.finishRefresh(false);
    }

    @Override
    public void getDataFail(String fail) {
        if(dialog != null){
            dialog.dismiss();
        }
        peckSkillRefresh.finishLoadMore(false);
        peckSkillRefresh.finishRefresh(false);
    }

    @Override
    public void getPeckSkillDataSuccess(PeckSkillInfo peckSkillInfo) {
        if(dialog != null){
            dialog.dismiss();
        }
        // Both animations are stopped, whichever gesture started the request.
        peckSkillRefresh.finishLoadMore();
        peckSkillRefresh.setNoMoreData(true);
        peckSkillRefresh.finishRefresh();
        // A non-empty page whose size is not a multiple of 15 ends paging. A page of 7 gives 7 %
        // 15 = 7, so no-more-data is set and the adapter switches to mode 11. Pages of 15 or 30,
        // and an empty page, fall to the else branch, which allows another load-more.
        if(peckSkillInfo.getData().size() % 15 != 0  && peckSkillInfo.getData().size() != 0){
            peckSkillRefresh.setNoMoreData(true);
            skillAdapter.setMode(11);
        }else {
            peckSkillRefresh.setNoMoreData(false);
        }
        // The page is added after the paging decision. After a refresh the list was already
        // cleared, so this leaves just the fresh page.
        skillList.addAll(peckSkillInfo.getData());
        skillAdapter.notifyDataSetChanged();
    }
}
