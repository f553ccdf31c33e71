/*
 * Do-nothing click listener; attaching one makes a view clickable and absorb taps.
 */
package com.evvorix.xiaozhuo.utils.view

import android.view.View

object NoOpClickListener : View.OnClickListener {

    override fun onClick(v: View?) {

    }

}
