/*
 * Shows an about screen with a title, the current app version, links to the user agreement and
 * privacy pages, and a delete button. The activity builds on BaseActivity and supplies its layout,
 * a DeletePresenter, and itself as the EmptyView through getAboutView.
 */
package com.evvorix.xiaozhuo.view.activity

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseActivity
import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.navigation.Navigator
import com.evvorix.xiaozhuo.presenter.DeletePresenter
import com.evvorix.xiaozhuo.utils.StatusBarUtils
import com.evvorix.xiaozhuo.view.EmptyView

class AboutUsActivity2 : BaseActivity<EmptyView, DeletePresenter>(), EmptyView {
    override fun getLayoutId(): Int {
        return R.layout.activity_about_us
    }

    override fun createPresenter(): DeletePresenter {
        return DeletePresenter()
    }

    override fun createView(): BaseView {
        return getAboutView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBar(this)
        findViewById<TextView>(R.id.status_bar_title).text = resources.getString(R.string.mine_about_us)
        // A failed version lookup is only printed, and the version text stays as the layout
        // defines it.
        try {
            val packageManager = packageManager
            // Flags of 0 request the basic package info, which is enough to read versionName.
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            val appVersionName = packageInfo.versionName
            findViewById<TextView>(R.id.version_desc).setText(
                resources.getString(
                    R.string.about_current_version,
                    appVersionName
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        findViewById<ImageView>(R.id.icon_back).setOnClickListener { finish() }
        findViewById<LinearLayout>(R.id.protocol_user).setOnClickListener {
            Navigator.openBrowser(
                this,
                "https://activity.sample-app.example/user-agreement/"
            )
        }
        findViewById<LinearLayout>(R.id.protocol_privacy).setOnClickListener {
            Navigator.openBrowser(
                this,
                "https://activity.sample-app.example/user-privacy/"
            )
        }
        // Returning true consumes the long press, so nothing else reacts to it.
        findViewById<ImageView>(R.id.iv_logo).setOnLongClickListener {
            true
        }
        // The presenter from BaseActivity is cast back to DeletePresenter to call deleteRecord.
        // The cast matches the type that createPresenter returns.
        findViewById<Button>(R.id.btn_delete).setOnClickListener {
            ((presenter as DeletePresenter)).deleteRecord()
        }
    }

    /**
     * Returns this activity itself, which implements EmptyView.
     */
    protected fun getAboutView(): EmptyView {
        return this
    }
}
