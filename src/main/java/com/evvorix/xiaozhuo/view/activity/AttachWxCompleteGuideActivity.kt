/*
 * Shows the layout for completed WeChat binding; its back button only finishes the activity.
 */
package com.evvorix.xiaozhuo.view.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.evvorix.xiaozhuo.R

class AttachWxCompleteGuideActivity: AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.attach_wx_complete_succ)
        this.findViewById<View>(R.id.back_button).setOnClickListener {
            this.finish()
        }
    }
}
