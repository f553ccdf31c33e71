/*
 * A DataCallback that ignores both loaded data and failures, for requests whose reply does not
 * matter.
 */
package com.evvorix.xiaozhuo.presenter

import com.evvorix.xiaozhuo.callback.DataCallback

class EmptyResponseCallback : DataCallback {
    override fun onDataLoaded(data: Any?) {}
    override fun getDataFail(msg: String, wonCode: Int) {}
}
