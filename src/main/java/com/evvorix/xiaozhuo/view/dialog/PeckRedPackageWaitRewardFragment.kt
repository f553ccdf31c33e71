/*
 * Shows a reward dialog: the price with a "+" prefix, and a title that is highlighted with bigText
 * when bigText is not empty. newInstance writes title, price, bigText and type into both arguments
 * and fields. onCreate reads them back, so a recreated fragment shows the same values. A tap
 * anywhere on the root opens a screen picked by type and always dismisses.
 */
package com.evvorix.xiaozhuo.view.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.SpanUtil
import com.evvorix.xiaozhuo.view.activity.NewUserTaskRedPacketActivity
import com.evvorix.xiaozhuo.view.activity.RedPackageDetailActivity

class PeckRedPackageWaitRewardFragment : DialogFragment() {
    private lateinit var activity: Activity
    private var type = 0
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast requires an Activity host, or it throws.
        activity = context as Activity
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Each read falls back to the field's current value, so a missing key leaves that
            // field as it was.
            title = it.getString("title", title)
            price = it.getString("price", price)
            bigText = it.getString("bigText", bigText)
            type = it.getInt("type", type)
        }
    }
    /**
     * These fields are also kept in arguments and read back from them after recreation.
     */
    private var title = ""
    private var price = ""
    private var bigText = ""
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false, so the view is returned rather than added to container.
        val inflate = inflater.inflate(R.layout.dialog_peck_red_package_wait_reward, container, false)
        return inflate
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvPrice = requireView().findViewById<TextView>(R.id.dialog_reward_price)
        // The price string is shown as given, e.g. "0.5" becomes "+0.5".
        tvPrice.text = "+$price"
        // An empty bigText shows the plain title. Otherwise title, bigText, the white color
        // "#ffffff" and a 1.3f scale go to SpanUtil.highlightRegexWithScale.
        if (TextUtils.isEmpty(bigText)) {
            requireView().findViewById<TextView>(R.id.dialog_reward_desc).text = title
        } else {
            requireView().findViewById<TextView>(R.id.dialog_reward_desc).text =
                SpanUtil.highlightRegexWithScale(title, bigText, "#ffffff", 1.3f)
        }

        requireView().findViewById<FrameLayout>(R.id.dialog_root_view).setOnClickListener { v -> onRewardClick(v) }
    }

    private fun onRewardClick(v: View) {
        openTargetAndDismiss()
    }

    private fun openTargetAndDismiss(){
        // Type 0 opens nothing, type 4 posts the sign-and-open-main event at tap time, type 10
        // opens the task red packet screen, and any other type opens the detail screen for that
        // type.
        when(type) {
            0 -> {}
            4 -> EventDispatcher.postPeckSignAndOpenMain(requireActivity())
            10 -> NewUserTaskRedPacketActivity.launch(requireActivity())
            else -> RedPackageDetailActivity.start(requireActivity(), type)
        }
        // Runs after every branch, including type 0.
        dismissAllowingStateLoss()
    }

    companion object WaitRewardFactory {
        private fun setDatas(
            fragment: PeckRedPackageWaitRewardFragment,
            bigText: String
        ) {
            fragment.bigText = bigText
        }
        private fun setPrice(
            fragment: PeckRedPackageWaitRewardFragment,
            price: String
        ) {
            fragment.price = price
        }
        private fun setType(
            fragment: PeckRedPackageWaitRewardFragment,
            type: Int
        ) {
            fragment.type = type
        }
        private fun setTitle( fragment: PeckRedPackageWaitRewardFragment, title: String) {
            fragment.title = title
        }
        /**
         * The parameter order is title, bigText, price, type; callers passing price second would
         * swap text and price.
         */
        fun newInstance(title: String, bigText:String, price: String, type: Int): PeckRedPackageWaitRewardFragment {
            val fragment = PeckRedPackageWaitRewardFragment()
            // Every value is kept in the bundle and also set on fields below.
            val args = Bundle()
            args.putString("title", title)
            args.putString("price", price)
            args.putString("bigText", bigText)
            args.putInt("type", type)
            fragment.arguments = args
            setTitle(fragment, title)
            setPrice(fragment, price)
            setDatas(fragment, bigText)
            setType(fragment, type)
            return fragment
        }
    }
}
