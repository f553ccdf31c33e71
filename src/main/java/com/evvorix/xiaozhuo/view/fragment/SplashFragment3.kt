/*
 * Shows the last splash page; a tap anywhere on its root view opens MainActivity if the stored
 * login flag is set, or LoginActivity if not. In both cases the hosting activity is finished, so
 * Back does not return to the splash.
 */
package com.evvorix.xiaozhuo.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseFragment
import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.utils.SpUtil
import com.evvorix.xiaozhuo.view.activity.LoginActivity
import com.evvorix.xiaozhuo.view.activity.MainActivity

class SplashFragment3 : BaseFragment<BaseView, BasePresenter<BaseView>>() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_splash3_copy, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<LinearLayout>(R.id.root_view).setOnClickListener {
            // The flag defaults to false, so a first run with nothing stored goes to login; the
            // cast throws if the stored value is not a Boolean.
            val isLogin: Boolean = SpUtil.get("isLogin", false) as Boolean
            val intent = Intent()
            if (isLogin) {
                // Uses the nullable activity here, while the login branch uses requireContext.
                intent.setClass(activity, MainActivity::class.java)
                startActivity(intent)
                activity?.finish()
            } else {
                intent.setClass(requireContext(), LoginActivity::class.java)
                startActivity(intent)
                activity?.finish()
            }
        }
    }

    override fun createPresenter(): BasePresenter<BaseView> {
        return BasePresenter()
    }

    /**
     * Returns the fragment itself as the BaseView for its presenter.
     */
    override fun createView(): BaseView {
        return this
    }
}
