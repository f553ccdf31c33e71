/*
 * Shows a list of reward entries in a vertical RecyclerView under a transparent title bar.
 * onCreate sets the background image, then builds the title bar and the list, and finally asks the
 * presenter to load data. Results come back through the CplTopView callback setCPLTopTaskList.
 * That callback appends the entries to the list the adapter shares and then refreshes the adapter.
 * The back arrow closes the screen.
 */
package com.evvorix.xiaozhuo.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.adapter.CPLTopRecyclerViewAdapter;
import com.evvorix.xiaozhuo.base.BaseActivity;
import com.evvorix.xiaozhuo.base.BaseView;
import com.evvorix.xiaozhuo.bean.CPLTopListInfo;
import com.evvorix.xiaozhuo.view.CplTopView;
import com.evvorix.xiaozhuo.presenter.CplTopListPresenter;
import com.evvorix.xiaozhuo.utils.DeviceUtils2;

import java.util.ArrayList;
import java.util.List;

public class CPLTopActivity extends BaseActivity implements CplTopView {

    @BindView(R.id.cplTopRecyclerView)
    RecyclerView cplTopRecyclerView;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_left_text)
    TextView titleLeftText;
    @BindView(R.id.title_title)
    TextView titleTitle;
    @BindView(R.id.title_right_text)
    TextView titleRightText;
    @BindView(R.id.title_right_iv)
    ImageView titleRightImg;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.cplTopFloatButton)
    ImageView cplTopFloatButton;
    private CPLTopRecyclerViewAdapter adapter;
    /**
     * This is the same list instance that is handed to the adapter. It must be changed in place,
     * not reassigned, or the adapter keeps showing the old list.
     */
    private List<CPLTopListInfo.DataBean> dataList;
    @BindView(R.id.backGroundImage)
    ImageView backGroundImage;

    private void initRecyclerView() {
        cplTopRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The list is created before the adapter so that the adapter and setCPLTopTaskList work on
        // one shared list.
        dataList = new ArrayList<>();
        adapter = new CPLTopRecyclerViewAdapter(this, dataList);
        cplTopRecyclerView.setAdapter(adapter);
    }

    private void initTitleBar() {
        // A transparent bar lets the background image show behind the title, and the right-hand
        // icon is hidden.
        titleRl.setBackgroundColor(Color.TRANSPARENT);
        titleRightImg.setVisibility(View.GONE);
        titleTitle.setText("冲顶奖励");
    }

    private void init() {
        initTitleBar();
        initRecyclerView();
    }

    @Override
    protected CplTopListPresenter createPresenter() {
        return new CplTopListPresenter();
    }

    @OnClick({R.id.title_back, R.id.cplTopFloatButton})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cpl_top_activity;
    }

    @Override
    protected BaseView createView() {
        return getViewSelf();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound view fields below are used only after super.onCreate returns.
        super.onCreate(savedInstanceState);
        boolean type = DeviceUtils2.checkTablet(this);
        if(type){
            backGroundImage.setImageResource(R.drawable.cpl_top_background);
        }else{
            backGroundImage.setImageResource(R.drawable.cpl_top_background);
        }
        // init runs before the load request so that dataList and adapter already exist when
        // results reach setCPLTopTaskList.
        init();
        ((CplTopListPresenter) getPresenter()).loadCplTopList();
    }

    @Override
    public void setCPLTopTaskList(CPLTopListInfo info) {
        // Entries are appended, so each call adds to what is already shown instead of replacing
        // it; notifyDataSetChanged then redraws the whole list.
        dataList.addAll(info.getData());
        adapter.notifyDataSetChanged();
    }

    protected CplTopView getViewSelf() {
        return this;
    }
}
