/*
 * Lists entries in a RecyclerView with a header row at position 0 and a footer row after the last
 * entry, so entry i sits at adapter position i + 1. getItemViewType picks header (2), footer (1)
 * or entry (0), onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it.
 * Entries whose title equals a fixed string show an image that opens VideoPlayerActivity. Other
 * entries render their content as HTML. setMode changes only the footer text and triggers a full
 * rebind.
 */
package com.evvorix.xiaozhuo.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.bean.PeckSkillInfo;
import com.evvorix.xiaozhuo.view.activity.VideoPlayerActivity;

import java.util.List;

public class PeckSkillRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Defaults to 10. onBindViewHolder acts only on 11, which sets the footer text; any other
     * value leaves footText as the layout or an earlier bind left it.
     */
    private int mode = 10;  //底部显示的方式模式
    private List<PeckSkillInfo.DataBean> dataList;

    public PeckSkillRecyclerViewAdapter(List<PeckSkillInfo.DataBean> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    /**
     * Only the footer reads mode, but notifyDataSetChanged rebinds every row so the footer text
     * updates.
     */
    public void setMode(final int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Header and footer always add two rows. With no entries the count is 2 and the footer
        // shows the no-data view instead; five entries give 7.
        if (dataList.size() != 0) {
            return dataList.size() + 2;
        } else {
            return 2;
        }
    }

    //根据position和数据源判断当前应该加载哪种布局（2：头部，1：底部）
    @Override
    public int getItemViewType(int position) {
        // The footer position is dataList.size() + 1, so with three entries position 0 is the
        // header, 1 to 3 are entries and 4 is the footer. The header test comes first, so with no
        // entries position 0 is the header and position 1 the footer.
        if (position == 0) {
            return 2;
        } else if (position == dataList.size() + 1) {
            return 1;
        } else {
            // super returns 0, which onCreateViewHolder maps to the entry layout.
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyFooterHolder) {
            // With an empty list the footer shows the no-data message with a click toast and hides
            // the normal footer view; otherwise it does the reverse.
            if (dataList.size() == 0) {
                ((MyFooterHolder) holder).noDataViewText.setText("暂时还没有小啄技巧哦，待更新...");
                ((MyFooterHolder) holder).noDataView.setVisibility(View.VISIBLE);
                ((MyFooterHolder) holder).noDataView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.showShort("没有数据时显示的条目");
                    }
                });
                ((MyFooterHolder) holder).footView.setVisibility(View.GONE);
            } else {
                ((MyFooterHolder) holder).footView.setVisibility(View.VISIBLE);
                ((MyFooterHolder) holder).noDataView.setVisibility(View.GONE);
                switch (mode) {
                    case 11:
                        ((MyFooterHolder) holder).footText.setText("人家是有底线的");
                        break;
                }
            }
        } else if (holder instanceof MyHolder) {
            // Subtract one because the header occupies position 0. The constant goes first in
            // equals, so a null title falls to the else branch.
            if ("小啄技巧-视频教程".equals(dataList.get(position-1).getTitle())){
                //小啄技巧-视频教程
                ((MyHolder) holder).peckSkillContent.setVisibility(View.GONE);
                ((MyHolder) holder).peckSkillVideo.setVisibility(View.VISIBLE);
                ((MyHolder) holder).peckSkillLinearLayout.setPadding(0,0,0,30);
                ((MyHolder) holder).peckSkillTitle.setText(dataList.get(position - 1).getTitle());
                ((MyHolder) holder).peckSkillVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener uses the position captured at bind time, so it reads
                        // whatever entry sits at that index when tapped.
                        Intent intent = new Intent(context, VideoPlayerActivity.class);
                        // An empty content string shows a toast instead of starting the player.
                        // Otherwise content is passed as the url extra with type peckSkill.
                        if ("".equals(dataList.get(position-1).getContent())){
                            ToastUtils.showShort("视频数据丢失");
                        }else{
                            intent.putExtra("url", dataList.get(position - 1).getContent());
                            intent.putExtra("type", "peckSkill");
                            context.startActivity(intent);
                        }
                    }
                });
            }else{
                ((MyHolder) holder).peckSkillContent.setVisibility(View.VISIBLE);
                ((MyHolder) holder).peckSkillVideo.setVisibility(View.GONE);
                ((MyHolder) holder).peckSkillLinearLayout.setPadding(0,0,0,(int)context.getResources().getDimension(R.dimen.x20));
                ((MyHolder) holder).peckSkillTitle.setText(dataList.get(position - 1).getTitle());
                ((MyHolder) holder).peckSkillContent.setText(Html.fromHtml(dataList.get(position - 1).getContent()));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types mirror getItemViewType: 1 is the footer, 2 the header, anything else an entry
        // row.
        if (viewType == 1) {
            return new MyFooterHolder(LayoutInflater.from(context).inflate(R.layout.indicator_footer_content, parent, false));
        } else if (viewType == 2) {
            return new HeaderHolder(LayoutInflater.from(context).inflate(R.layout.header_mine, parent, false));
        }
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_recyclerview_peck_skill, parent, false));
    }

    class MyFooterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.foot_view)
        LinearLayout footView;
        @BindView(R.id.no_data_view_text)
        TextView noDataViewText;
        @BindView(R.id.no_data_view)
        LinearLayout noDataView;
        @BindView(R.id.foot_text)
        TextView footText;

        public MyFooterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.peck_skill_title)
        TextView peckSkillTitle;
        @BindView(R.id.peck_skill_content)
        TextView peckSkillContent;
        @BindView(R.id.peck_skill_video)
        ImageView peckSkillVideo;
        @BindView(R.id.peck_skill_linear_layout)
        LinearLayout peckSkillLinearLayout;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The header has no bound fields; it only carries the inflated header_mine view.
     */
    class HeaderHolder extends RecyclerView.ViewHolder {

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
