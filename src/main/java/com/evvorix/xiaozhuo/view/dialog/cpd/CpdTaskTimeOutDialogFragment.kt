/*
 * Shows a timeout notice whose one button only dismisses it. It also reports the timeout to the
 * server each time its views are set up.
 */
package com.evvorix.xiaozhuo.view.dialog.cpd

import android.view.View
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.EmptyDataBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.utils.ApiRequest
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.view.dialog.BaseDialogFragment

class CpdTaskTimeOutDialogFragment : BaseDialogFragment() {

    companion object TimeOutDialogFactory {
        fun newInstance(): CpdTaskTimeOutDialogFragment {
            val fragment = CpdTaskTimeOutDialogFragment()
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        // Layout resource id
        return R.layout.dialog_cpd_task_time_out
    }
    /**
     * Posts a default UploadBaseInfo as JSON to the timeout endpoint. The response is read as
     * EmptyDataBean and handed to TimeOutUploadCallback, which ignores both success and failure.
     */
    private fun uploadBaseInfo() {
        ApiRequest.postForObject(
            ApiUrls.CPD_TASK_TIME_OUT_URL,
            JsonUtil.toJsonString(UploadBaseInfo()),
            TimeOutUploadCallback(),
            EmptyDataBean::class.java)
    }
    override fun setupViews(view: View) {
        configureDialog()
        val ivClose: View = requireView().findViewById(R.id.dialog_tv_btn)
        ivClose.setOnClickListener(TimeOutCloseListener(ivClose,800,this))
        uploadBaseInfo()
    }


}
