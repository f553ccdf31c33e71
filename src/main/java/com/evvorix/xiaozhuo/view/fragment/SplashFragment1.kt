/*
 * Shows the first splash page from fragment_splash1, with a plain BasePresenter and no behaviour
 * of its own.
 */
package com.evvorix.xiaozhuo.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseFragment
import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.base.BaseView

class SplashFragment1 : BaseFragment<BaseView, BasePresenter<BaseView>>() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_splash1, container, false)
    }

    override fun createPresenter(): BasePresenter<BaseView> {
        return BasePresenter()
    }

    /**
     * Returns the fragment itself as the BaseView its presenter works with.
     */
    override fun createView(): BaseView {
        return this
    }
}
