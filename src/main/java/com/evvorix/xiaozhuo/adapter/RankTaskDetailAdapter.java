/*
 * Shows a list of ranked tasks, each row with an icon, a name, a reward and a platform badge, and
 * sends a tap on a row to one of three outcomes. onBindViewHolder fills the row and tags its view
 * with the holder, so the one onClick shared by all rows can find the tapped item. A tap opens the
 * new-user red packet screen, or posts a keep-task request and shows a loading indicator, or shows
 * a toast that Android devices can't try the task. The request callbacks hide the indicator and,
 * on code 200, open the task screen.
 */
package com.evvorix.xiaozhuo.adapter;

import android.annotation.SuppressLint;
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
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.bean.RankMainInfo;
import com.evvorix.xiaozhuo.bean.uploadBean.UploadKeepTaskInfo;
import com.evvorix.xiaozhuo.navigation.ApiUrls;
import com.evvorix.xiaozhuo.utils.DeviceUtils2;
import com.evvorix.xiaozhuo.utils.JsonUtil;
import com.evvorix.xiaozhuo.utils.ToastHelper;
import com.evvorix.xiaozhuo.view.activity.RedPackageDetailActivity;
import com.evvorix.xiaozhuo.view.activity.TaskActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class RankTaskDetailAdapter extends RecyclerView.Adapter<RankTaskDetailAdapter.RankViewHolder> implements View.OnClickListener {


    /**
     * The list is stored as given, not copied, so the owner must notify the adapter after changing
     * it.
     */
    private List<RankMainInfo.ItemTaskInfo> items;
    private Context context;

    public RankTaskDetailAdapter(List<RankMainInfo.ItemTaskInfo> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @NonNull
    @Override
    public RankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_rank_task_detail, parent, false);

        return new RankViewHolder(view);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RankViewHolder holder, int position) {

        RankMainInfo.ItemTaskInfo itemTaskInfo = items.get(position);


        Glide.with(context).load(itemTaskInfo.iconUrl).into(holder.itemIcon);

        holder.itemName.setText(itemTaskInfo.itemName);

        // The reward text is a plus sign, then reciveMoney in its default string form, then the
        // yuan sign.
        holder.itemReward.setText("+" + itemTaskInfo.reciveMoney+"元");

        // Only platfrom 1 and 2 set an icon. For any other value the icon is cleared.
        int os = itemTaskInfo.platfrom;
        if (os == 1) {
            holder.osIcon.setImageResource(R.drawable.icon_os_android);
        } else if (os == 2) {
            holder.osIcon.setImageResource(R.drawable.icon_os_ios);
        } else {
            // Clearing is needed because holders are recycled; without it a row with another
            // platfrom value would keep the badge of an earlier row.
            holder.osIcon.setImageDrawable(null);
        }


        // The tag lets the single shared click listener recover the holder, and from it the
        // current position, when this row is tapped.
        holder.itemView.setTag(holder);
        holder.itemView.setOnClickListener(this);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {

        RankViewHolder rankViewHolder = (RankViewHolder) v.getTag();
        // The live adapter position is used, not the position at bind time, so inserts or removals
        // after binding don't shift the tap onto another item. NO_POSITION means the holder is no
        // longer tied to data, and the tap is ignored.
        int position = rankViewHolder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RankMainInfo.ItemTaskInfo itemTaskInfo = items.get(position);
        int taskId = itemTaskInfo.taskId;
        // The order of checks matters. A new-user red packet wins even when platfrom is 1.
        // Otherwise only platfrom 1 starts the task flow, and every other value, including 2, only
        // shows the toast.
        if (itemTaskInfo.isNewUserRedPacket == 1) {

            //跳转到新人红包界面
            RedPackageDetailActivity.Companion.start(context, itemTaskInfo.newUserRedPacketType);

        } else if (itemTaskInfo.platfrom == 1) {

            //跳转到任务详情界面
            uploadKeepTask(taskId);
            // The loading indicator is shown after the request is queued. Both request callbacks
            // hide it.
            showLoading();
        } else {
            ToastHelper.showBottomToast("安卓设备不支持该任务试玩");
        }
    }

    /**
     * Its four fields are filled by ButterKnife.bind in the constructor through the matching
     * binding class.
     */
    class RankViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_task_icon)
        ImageView itemIcon;
        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.item_reward)
        TextView itemReward;
        @BindView(R.id.os_icon)
        ImageView osIcon;


        public RankViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Any exception from showing the loading indicator is printed and swallowed, so the click
     * handler keeps running.
     */
    private void showLoading() {
        try{
            DeviceUtils2.showLoading();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void hideLoading() {
        try{
            DeviceUtils2.dismissLoading();
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Posts the task id, serialized to JSON as an UploadKeepTaskInfo, in a form field named data.
     * The result is handled only in the callbacks.
     */
    private void uploadKeepTask(int taskId) {

        String url = ApiUrls.KEEP_TASK_URL;

        String jsonString = JsonUtil.toJsonString(new UploadKeepTaskInfo(taskId));

        OkHttpUtils
                .post()
                .url(url)
                .addParams("data", jsonString)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Any request failure hides the indicator and shows the same
                        // network-timeout retry toast, whatever the actual exception was.
                        hideLoading();
                        ToastHelper.showBottomToast("网络超时，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hideLoading();
                        // Success is read from the code field in the JSON body, not from the HTTP
                        // status. With 200 the task screen is launched with the fixed value -5 and
                        // the task id; any other code toasts the server's message.
                        int code = JsonUtil.getCode(response);
                        if (200 == code) {
                            TaskActivity.Companion.launch(context,
                                    -5
                                    , taskId);
                        } else {
                            ToastHelper.showBottomToast(JsonUtil.getMessage(response));
                        }
                    }
                });
    }
}
