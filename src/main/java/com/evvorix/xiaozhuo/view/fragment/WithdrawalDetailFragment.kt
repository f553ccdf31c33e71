/*
 * Loads the withdrawal history each time the view is created, with a POST of a fresh
 * UploadBaseInfo to WITHDRAWAL_HISTORY, and shows it in one list. A successful reply replaces
 * details in place, notifies the adapter and shows the empty layout when the list ends up empty. A
 * failure shows the message as a toast and leaves the list untouched. The plain BasePresenter is
 * only what BaseFragment requires; the request is made here directly.
 */
package com.evvorix.xiaozhuo.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.WithdrawalDetailAdapter
import com.evvorix.xiaozhuo.base.BaseFragment
import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.WithdrawalHistoryInfo
import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.utils.ApiRequest
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.utils.ToastHelper

/**
 * 提现明细（收入明细页的“提现”一页）
 */
class WithdrawalDetailFragment : BaseFragment<BaseView, BasePresenter<BaseView>>() {

    private val details: MutableList<WithdrawalHistoryInfo.DataBean> = mutableListOf()
    /**
     * Lazy, so requireActivity runs only when onViewCreated first binds the adapter.
     */
    private val adapter by lazy { WithdrawalDetailAdapter(requireActivity(), details) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_withdrawal_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(requireActivity())
        view.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        showLoadingDialog()
        ApiRequest.postForObject(
            ApiUrls.WITHDRAWAL_HISTORY,
            JsonUtil.toJsonString(UploadBaseInfo()),
            object : DataCallback {
                override fun onDataLoaded(obj: Any?) {
                    hideLoadingDialog()
                    // A null response or null data returns after hiding the dialog, so the list
                    // and the empty layout stay as they were.
                    val list = (obj as WithdrawalHistoryInfo?)?.data ?: return
                    details.clear()
                    details.addAll(list)
                    adapter.notifyDataSetChanged()
                    // 没有提现记录时显示空页面
                    view.findViewById<View>(R.id.withdrawal_empty_layout).visibility =
                        if (details.isEmpty()) View.VISIBLE else View.GONE
                }

                // The list keeps whatever it held before, so a failed first load shows neither
                // rows nor the empty layout.
                override fun getDataFail(msg: String?, errorCode: Int) {
                    hideLoadingDialog()
                    ToastHelper.showBottomToast(msg)
                }
            }, WithdrawalHistoryInfo::class.java
        )
    }

    override fun createPresenter() = BasePresenter<BaseView>()

    override fun createView() = this
}
