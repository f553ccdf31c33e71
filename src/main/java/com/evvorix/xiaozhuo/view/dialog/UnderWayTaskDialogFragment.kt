/*
 * Shows a bottom-anchored dialog with a featured red-package header above either a horizontal task
 * list or a horizontal red-package list, plus an optional banner ad. The data and ad code are
 * handed over through newInstance before the dialog is shown, and onViewCreated fills the views
 * from them. The host must be a MainActivity, which shows follow-up dialogs and the loading
 * indicator. Tapping a task uploads it and shows the loader, and the dialog stays open until a
 * "close_loading_dialog" EventBus message arrives. EventBus registration runs from onViewCreated
 * to onDestroyView.
 */
package com.evvorix.xiaozhuo.view.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.umeng.analytics.MobclickAgent
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.UnderWayDialogTaskAdapter
import com.evvorix.xiaozhuo.adapter.UnderWayTaskRedPackageAdapter
import com.evvorix.xiaozhuo.bean.EventBusEntity
import com.evvorix.xiaozhuo.bean.UnderWayTaskBean
import com.evvorix.xiaozhuo.bean.UnderWayTaskDialogBean
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.navigation.UnderWayTaskLauncher
import com.evvorix.xiaozhuo.customview.RecyclerViewSpacesItemDecoration
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.AdRegistry
import com.evvorix.xiaozhuo.utils.DensityUtils
import com.evvorix.xiaozhuo.utils.lifecycle.BannerAdvertLifecycle
import com.evvorix.xiaozhuo.utils.lifecycle.ResultListener
import com.evvorix.xiaozhuo.view.activity.MainActivity
import com.evvorix.xiaozhuo.view.activity.RedPackageDetailActivity
import com.evvorix.xiaozhuo.view.dialog.normal.CommonSuccessDialogFragment
import kotlinx.android.synthetic.main.dialog_fragment_under_way_task.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.HashMap

class UnderWayTaskDialogFragment : DialogFragment(), UnderWayDialogTaskAdapter.TaskClickListener {
    /**
     * Assigned in onAttach by casting the context, so a host that is not a MainActivity throws
     * ClassCastException there.
     */
    private lateinit var activity: MainActivity
    private lateinit var mDatas: UnderWayTaskDialogBean
    private fun initClickListeners() {
        dialog_red_package_layout.setOnClickListener {
            // A packetType of 4 posts a peck-sign event instead of opening a page; any other type
            // opens RedPackageDetailActivity for that type.
            if (mDatas.data.topList.packetType == 4) {
                EventDispatcher.postPeckSign()
            } else {
                RedPackageDetailActivity.start(
                    requireActivity(),
                    mDatas.data.topList.packetType
                )
            }
            // The state-loss variant keeps dismissal from throwing if the host has already saved
            // its state.
            dismissAllowingStateLoss()
        }
        dialog_under_way_task_extra_title.setOnClickListener {
            EventDispatcher.postSelectTab(1)
            dismissAllowingStateLoss()
        }
    }

    /**
     * Only its emptiness is checked, in onViewCreated, to decide whether a banner is requested;
     * the value itself is not passed on.
     */
    private var codeId: String = ""

    @SuppressLint("SetTextI18n")
    private fun showRedPackageList() {
        dialog_under_way_task_layout.visibility = View.GONE
        dialog_under_way_red_package_layout.visibility = View.VISIBLE
        dialog_under_way_red_package_rv.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        // Copied into a mutable list because that is what the red-package adapter takes.
        val list = mDatas.data.packetList.toMutableList()
        val adapter = UnderWayTaskRedPackageAdapter(list, requireActivity())
        // The fragment itself receives the adapter's click callbacks through TaskClickListener.
        adapter.setItemClickListener(this)
        // Each addItemDecoration call adds another decoration. This method runs once per fresh
        // view, so the list gets a single 20dp right spacing.
        dialog_under_way_red_package_rv.addItemDecoration(
            RecyclerViewSpacesItemDecoration(
                HashMap<String, Int>().apply { put("right_decoration", DensityUtils.dpToPx(20f)) }
            )
        )
        dialog_under_way_red_package_rv.adapter = adapter
        // A null or empty description hides the whole tip row.
        if (TextUtils.isEmpty(mDatas.data.description)) {
            dialog_under_way_red_package_tip_layout.visibility = View.GONE
        } else {
            dialog_under_way_red_package_tip_layout.visibility = View.VISIBLE
            detail_red_package_warn_tip.text = "红包说明:" + mDatas.data.description
        }
    }

    private fun showTaskList() {
        dialog_under_way_task_layout.visibility = View.VISIBLE
        dialog_under_way_red_package_layout.visibility = View.GONE
        dialog_under_way_task_rv.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        // Reached only when taskList is non-null, so the copy cannot fail on null.
        val adapter = UnderWayDialogTaskAdapter(activity, mDatas.data.taskList.toList())
        adapter.setListener(this)
        dialog_under_way_task_rv.addItemDecoration(
            RecyclerViewSpacesItemDecoration(
                HashMap<String, Int>().apply { put("right_decoration", DensityUtils.dpToPx(20f)) }
            )
        )
        dialog_under_way_task_rv.adapter = adapter
    }

    /**
     * Routed through MainActivity so the message dialog outlives this one.
     */
    override fun showMessage(msg: String) {
        activity.showDialogFragment(
            CommonSuccessDialogFragment.newInstance(
                "温馨提示", msg, "啄一下继续赚钱", "peck_red_package"
            )
        )
    }

    /**
     * Status 2 opens the detail page for that packet type; any other status posts the default peck
     * event. The dialog closes in both cases.
     */
    override fun onResetClick(packetType: Int, status: Int) {
        if (status == 2) {
            RedPackageDetailActivity.start(requireActivity(), packetType)
        } else {
            EventDispatcher.postDefaultPeckRedPackage()
        }
        dismissAllowingStateLoss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = context as MainActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.dialog_fragment_under_way_task, container, false)
        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated; without it EventBus would keep delivering
        // to a fragment whose views are gone.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(entity: EventBusEntity) {
        // Any other message is ignored, so this is the only path that closes the dialog after a
        // task upload.
        if (entity.msg == "close_loading_dialog") {
            activity.hideLoadingDialog2()
            dismissAllowingStateLoss()
        }
    }

    /**
     * Does not dismiss; the loader shown here is cleared by onEvent once the close message is
     * posted. The bean may be null and is passed to dailyTaskIdsToString unchanged.
     */
    override fun onItemClick(taskId: Int, taskType: Int, bean: UnderWayTaskBean.DailyTaskBean?) {
        UnderWayTaskLauncher.uploadUnderWayTask(
            activity, taskId, taskType,
            UnderWayTaskLauncher.dailyTaskIdsToString(bean)
        )
        activity.showLoadingDialog2()
        MobclickAgent.onEvent(activity, "main_float_open_task")
    }

    /**
     * Done in onStart because the dialog window exists by then. With BOTTOM gravity, y lifts the
     * dialog 40dp above the bottom edge, on a transparent background.
     */
    override fun onStart() {
        super.onStart()
        dialog?.apply {
            val params = window?.run {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                attributes
            }
            params?.y = DensityUtils.dpToPx(40f).toInt()
            window?.run {
                setAttributes(params)
                setGravity(Gravity.BOTTOM)
                setWindowAnimations(R.style.share_dialog_anim)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration happens even when no data was supplied, so onEvent can still close the
        // dialog.
        EventBus.getDefault().register(this)
        //填充数据
        if (this::mDatas.isInitialized) {
            // Reached only when mDatas was set through newInstance. The field is not kept in
            // arguments, so a fragment rebuilt by the system keeps its layout defaults.
            ImageLoader2.loadActivityImage(
                activity, mDatas.data.topList.icon,
                dialog_red_package_icon
            )
            dialog_red_package_title_content.text = mDatas.data.topList.title
            dialog_red_package_desc.text = mDatas.data.topList.description
            //title下面的横图以文本长度为准
            val textWith = dialog_red_package_title_content.paint.measureText(
                mDatas.data.topList.title
            )
            // The strip under the title is sized to the measured text width in pixels, truncated;
            // for example 180.7px gives 180.
            dialog_red_package_title_floor_bg.layoutParams = dialog_red_package_title_floor_bg
                .layoutParams.apply {
                    this.width = textWith.toInt()
                }
            //点击事件
            initClickListeners()
            // Only a null taskList selects the red-package view; an empty non-null list still
            // shows the (empty) task section.
            if (mDatas.data.taskList != null) {
                showTaskList()
            } else {
                showRedPackageList()
            }
            //广告位
            if (!TextUtils.isEmpty(codeId)) {
                // The listener result is wrapped in a BannerAdvertLifecycle observer, so the
                // banner follows this fragment's lifecycle.
                AdRegistry.showBannerWithListener(
                    activity, 31, 300, 45,
                    dialog_advert_layout, object : ResultListener {
                        override fun onResult(o: Any?) {
                            this@UnderWayTaskDialogFragment.lifecycle.addObserver(BannerAdvertLifecycle(o))
                        }
                    })
            }
        }
    }

    companion object {
        /**
         * Both values are stored in fields rather than arguments, so they exist only on this
         * instance.
         */
        fun newInstance(data: UnderWayTaskDialogBean, codeId: String): UnderWayTaskDialogFragment {
            return UnderWayTaskDialogFragment().apply {
                mDatas = data
                this.codeId = codeId
            }
        }
    }
}
