/*
 * Shows the second splash page by inflating fragment_splash2 on a plain Fragment, with no
 * presenter.
 */
package com.evvorix.xiaozhuo.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.evvorix.xiaozhuo.R

class SplashFragment2 : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_splash2, container, false)
    }
}
