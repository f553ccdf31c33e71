/*
 * Receives the data part of a CurrentNumbResponseBean from CurrentNumbPresenter's successful
 * request.
 */
package com.evvorix.xiaozhuo.module.numb

import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.responseBean.CurrentNumbResponseBean

interface CurrentNumbView : BaseView {
    fun setCurrentNumbData(data: CurrentNumbResponseBean.Data)
}
