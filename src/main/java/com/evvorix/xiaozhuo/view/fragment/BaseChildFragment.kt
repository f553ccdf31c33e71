/*
 * Base for fragments that inflate the layout id returned by layout() and act as their own BaseView
 * for presenter type P.
 */
package com.evvorix.xiaozhuo.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evvorix.xiaozhuo.base.BaseFragment
import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.base.BaseView

/**
 * 首页子 tab 的 Fragment 基类: inflates layout(), and is its own presenter view.
 */
abstract class BaseChildFragment<P : BasePresenter<*>> : BaseFragment<BaseView, P>() {

    abstract fun layout(): Int

    override fun createView(): BaseView = this

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layout(), container, false)

    /**
     * Public alias for hideLoadingDialog from BaseFragment.
     */
    fun dismissLoading() = hideLoadingDialog()
}
