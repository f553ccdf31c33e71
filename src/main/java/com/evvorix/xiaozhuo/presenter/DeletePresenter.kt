/*
 * Sends a delete-record request that carries only the base upload info. It goes through a
 * CallbackDispatcher bound to the presenter's view, and a bottom toast tells the user whether it
 * succeeded or failed.
 */
package com.evvorix.xiaozhuo.presenter

import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.utils.CallbackDispatcher
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.utils.ToastHelper
import com.evvorix.xiaozhuo.view.EmptyView

class DeletePresenter : BasePresenter<EmptyView>() {
    /**
     * Created on the first deleteRecord call and reused for later requests.
     */
    private val helper by lazy { CallbackDispatcher() }
    fun deleteRecord(){
        helper.requestWithDispatch(
            view,
            ApiUrls.DELETE_RECORD,
            JsonUtil.toJsonString(UploadBaseInfo()),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    // The response data is ignored. The toast asks the user to exit and come back
                    // in.
                    ToastHelper.showBottomToast("删除成功。请退出重进")
                }

                override fun getDataFail(msg: String?, code: Int) {
                    ToastHelper.showBottomToast("删除失败")
                }

            }
        )

    }

}
