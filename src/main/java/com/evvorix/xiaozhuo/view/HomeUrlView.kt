/*
 * Extends BaseView with a single callback that receives non-null HomeUrlBean.Data.
 */
package com.evvorix.xiaozhuo.view

import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.responseBean.HomeUrlBean

interface HomeUrlView : BaseView {

    fun getH5UrlBean(data: HomeUrlBean.Data)
}
