package com.evvorix.xiaozhuo.view.dialog.cpd

import com.evvorix.xiaozhuo.callback.DataCallback

// The upload result is not used.
class TimeOutUploadCallback: DataCallback {
    /**
     * Both methods are empty, so a failed upload is neither retried nor shown.
     */
    override fun onDataLoaded(data: Any?) {
    }

    override fun getDataFail(msg: String?, code: Int) {
    }

}
