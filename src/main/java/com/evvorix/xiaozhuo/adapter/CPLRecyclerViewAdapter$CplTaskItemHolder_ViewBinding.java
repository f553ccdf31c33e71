/*
 * Fills the view fields of a CplTaskItemHolder from its inflated row and clears them again.
 * ButterKnife.bind(this, itemView) in the holder's constructor reaches the constructor here, which
 * looks up each id under the passed root view and casts it to the field's declared type. unbind()
 * later nulls the same fields. The holder reference is the only state, and its being null marks
 * the binding as released, so unbind() can succeed once per binding.
 */
package com.evvorix.xiaozhuo.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvorix.xiaozhuo.R;

/**
 * CPL列表
 */
public class CPLRecyclerViewAdapter$CplTaskItemHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled. It is non-null from construction until the first unbind().
     */
    private CPLRecyclerViewAdapter.CplTaskItemHolder target;

    /**
     * Each lookup goes through Utils.findRequiredViewAsType, which throws if the id is absent
     * under source or the view has another type; the quoted field name goes into that error
     * message. So the item_cpl_task layout inflated by the adapter must contain every id listed
     * here, or creating the holder fails.
     */
    @UiThread
    public CPLRecyclerViewAdapter$CplTaskItemHolder_ViewBinding(CPLRecyclerViewAdapter.CplTaskItemHolder target, View source) {
        this.target = target;

        // The flag, price, content and button texts that onBindViewHolder sets on every task row;
        // itemCurrentGold holds the bracketed current-data text.
        target.itemFlag = Utils.findRequiredViewAsType(source, R.id.item_task_flag, "field 'itemFlag'", TextView.class);
        target.itemPrice = Utils.findRequiredViewAsType(source, R.id.item_price, "field 'itemPrice'", TextView.class);
        target.itemTotalPrice = Utils.findRequiredViewAsType(source, R.id.item_price2, "field 'itemTotalPrice'", TextView.class);
        target.itemContent = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'itemContent'", TextView.class);
        target.itemButton = Utils.findRequiredViewAsType(source, R.id.item_button, "field 'itemButton'", TextView.class);
        target.itemRl = Utils.findRequiredViewAsType(source, R.id.item_rl, "field 'itemRl'", RelativeLayout.class);
        target.itemCurrentGold = Utils.findRequiredViewAsType(source, R.id.img_current_gold, "field 'itemCurrentGold'", TextView.class);

        // The price breakdown container and its three parts, each a container plus a text. The
        // adapter shows them only for dimension-2 rows without a real-time card.
        target.detailPriceLayout = Utils.findRequiredViewAsType(source, R.id.lv_detail_price, "field 'detailPriceLayout'", LinearLayout.class);
        target.detailWxLayout = Utils.findRequiredViewAsType(source, R.id.lv_detail_price_wechat, "field 'detailWxLayout'", FrameLayout.class);
        target.detailWxPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_detail_wechat_price, "field 'detailWxPriceTv'", TextView.class);

        target.detailBalancePriceLayout = Utils.findRequiredViewAsType(source, R.id.lv_detail_price_balance, "field 'detailBalancePriceLayout'", LinearLayout.class);
        target.detailBalancePriceTv = Utils.findRequiredViewAsType(source, R.id.tv_detail_balance_price, "field 'detailBalancePriceTv'", TextView.class);

        target.detailDoublePriceLayout = Utils.findRequiredViewAsType(source, R.id.lv_detail_price_double, "field 'detailDoublePriceLayout'", LinearLayout.class);
        target.detailDoublePrice = Utils.findRequiredViewAsType(source, R.id.tv_detail_double_price, "field 'detailDoublePrice'", TextView.class);

        target.detailWxTagImage = Utils.findRequiredViewAsType(source, R.id.img_detail_wechat_logo, "field 'detailWxTagImage'", ImageView.class);
        target.detailBalanceImage = Utils.findRequiredViewAsType(source, R.id.img_detail_balance_image, "field 'detailBalanceImage'", ImageView.class);
        target.detailDoubleImage = Utils.findRequiredViewAsType(source, R.id.img_detail_double_image, "field 'detailDoubleImage'", ImageView.class);
        // The real-time card block. applyItemStyle shows or hides the layout and the
        // receive-method text together, and the description text is set on each bind.
        target.mRedPackageCardDescLayout = Utils.findRequiredViewAsType(source, R.id.rl_red_package_card, "field 'mRedPackageCardDescLayout'", LinearLayout.class);
        target.itemRewardReceiveMethod = Utils.findRequiredViewAsType(source, R.id.item_reward_receive_method, "field 'itemRewardReceiveMethod'", TextView.class);
        target.itemRewardDescIcon = Utils.findRequiredViewAsType(source, R.id.item_reward_desc_icon, "field 'itemRewardDescIcon'", ImageView.class);
        target.itemRewardDescTv = Utils.findRequiredViewAsType(source, R.id.item_reward_desc_tv, "field 'itemRewardDescTv'", TextView.class);
        // The two plus-sign texts between the breakdown parts. The first follows the wechat part,
        // the second is hidden only when all three parts are zero.
        target.detailAddIcon = Utils.findRequiredViewAsType(source, R.id.tv_detail_add_icon, "field 'detailAddIcon'", TextView.class);
        target.detailAddIcon2 = Utils.findRequiredViewAsType(source, R.id.tv_detail_add_icon2, "field 'detailAddIcon2'", TextView.class);
        target.taskIconTag = Utils.findRequiredViewAsType(source, R.id.img_task_icon_tag, "field 'taskIconTag'", ImageView.class);
        target.notPlayLayout = Utils.findRequiredViewAsType(source, R.id.ll_not_play, "field 'notPlayLayout'", LinearLayout.class);
        target.rechangeActivityIv = Utils.findRequiredViewAsType(source, R.id.img_rechange_activity, "field 'rechangeActivityIv'", ImageView.class);
        target.itemSignRewardDescTv = Utils.findRequiredViewAsType(source, R.id.item_sign_reward_desc_tv, "field 'itemSignRewardDescTv'", TextView.class);


        // The radio group and its two buttons. The adapter checks the left button at tap time to
        // choose the first or second lucky-bag reward option.
        target.itemRewardTypeRg = Utils.findRequiredViewAsType(source, R.id.item_reward_type_rg, "field 'itemRewardTypeRg'", RadioGroup.class);
        target.itemRewardTypeLeftRb = Utils.findRequiredViewAsType(source, R.id.item_reward_type_left_rb, "field 'itemRewardTypeLeftRb'", RadioButton.class);
        target.itemRewardTypeRightRb = Utils.findRequiredViewAsType(source, R.id.item_reward_type_right_rb, "field 'itemRewardTypeRightRb'", RadioButton.class);


    }

    /**
     * Drops the view references so the holder no longer keeps the row's views. A second call on
     * the same binding throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before this.target is nulled, so the fields can still be cleared below
        // and a repeated call finds null and fails fast.
        CPLRecyclerViewAdapter.CplTaskItemHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the same fields the constructor set, in the same grouping. A field added to one
        // list needs its matching line in the other.
        target.itemFlag = null;
        target.itemPrice = null;
        target.itemTotalPrice = null;
        target.itemContent = null;
        target.itemButton = null;
        target.itemRl = null;
        target.itemCurrentGold = null;
        target.detailPriceLayout = null;
        target.detailWxLayout = null;
        target.detailWxPriceTv = null;

        target.detailBalancePriceLayout = null;
        target.detailBalancePriceTv = null;

        target.detailDoublePriceLayout = null;
        target.detailDoublePrice = null;

        target.detailWxTagImage = null;
        target.detailBalanceImage = null;
        target.detailDoubleImage = null;
        target.mRedPackageCardDescLayout = null;
        target.itemRewardReceiveMethod = null;
        target.itemRewardDescIcon = null;
        target.itemRewardDescTv = null;
        target.detailAddIcon = null;
        target.detailAddIcon2 = null;
        target.taskIconTag = null;
        target.notPlayLayout = null;
        target.rechangeActivityIv = null;
        target.itemSignRewardDescTv = null;

        target.itemRewardTypeRg = null;
        target.itemRewardTypeLeftRb = null;
        target.itemRewardTypeRightRb = null;

    }
}
