/*
 * Binds a list of PlayDemandBean steps into item_new_try_play rows: each row shows its 1-based
 * number, a description and an image that opens PhotoActivity when tapped. The step's extraType
 * picks one extra section: a copyable invitation code (1), a save-QR-code button (2) or an order
 * title with an input field (3). Saving goes through requestSaveImage, which runs a PermissionX
 * request on the hosting fragment for storage access, then saveImageFromUrl, which downloads the
 * image with Glide and hands the bitmap to ImageSaver. The fragment passed in is used for the
 * permission request and for showing the denial dialog.
 */
package com.evvorix.xiaozhuo.adapter

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.permissionx.guolindev.PermissionX
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.TryPlayTaskInfo.DataBean.ContentDataBean.TryplayRuleBean.PlayDemandBean
import com.evvorix.xiaozhuo.customview.TextViewWithUnderShadow
import com.evvorix.xiaozhuo.utils.DeviceUtils2
import com.evvorix.xiaozhuo.utils.ImageSaver
import com.evvorix.xiaozhuo.utils.ToastHelper
import com.evvorix.xiaozhuo.utils.underlineAll
import com.evvorix.xiaozhuo.view.activity.PhotoActivity
import com.evvorix.xiaozhuo.view.dialog.TipsFragment
import com.evvorix.xiaozhuo.view.fragment.NewTryPlayTaskFragment

/**
 * context is used for inflation, Glide loads and starting PhotoActivity; datas is read by position
 * on every bind, so changes to it need a notify call before rows reflect them.
 */
class NewTryPlayAdapter(
    val context: Context,
    private val datas: MutableList<PlayDemandBean>,
    val fragment: NewTryPlayTaskFragment
) :
    RecyclerView.Adapter<NewTryPlayAdapter.NewTryPlayHolder>() {

    /**
     * Only these three views are looked up once per holder; every other child view is found again
     * with findViewById on each bind.
     */
    class NewTryPlayHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val orderTitleView: TextView
        val orderContentEdit: EditText
        val orderInfoLayout: FrameLayout

        init {
            orderTitleView = itemView.findViewById(R.id.item_order_title_tv)
            orderContentEdit = itemView.findViewById(R.id.item_order_content_et)
            orderInfoLayout = itemView.findViewById(R.id.item_order_info_layout)
        }
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: NewTryPlayHolder, position: Int) {
        val mData = datas[position]

        // adapterPosition plus one gives the visible number, so the first row reads 1 and the
        // fifth reads 5.
        holder.itemView.findViewById<TextView>(R.id.item_index).text =
            (holder.adapterPosition + 1).toString()

        holder.itemView.findViewById<TextView>(R.id.item_title).text = mData.desc
        // Glide loads only when img is non-empty; otherwise the image view is cleared.
        if (mData.img != "") {
            Glide.with(context).load(mData.img).into(holder.itemView.findViewById<ImageView>(R.id.item_image))
        } else {
            // Clearing is needed because holders are recycled: without it, a row with no image
            // would keep showing the previous item's picture.
            Glide.with(context).clear(holder.itemView.findViewById<ImageView>(R.id.item_image))
        }

        holder.itemView.findViewById<ImageView>(R.id.item_image).setOnClickListener {
            val intent = Intent(context, PhotoActivity::class.java).apply {
                // PhotoActivity gets a one-element list under photos, and index 0 points at that
                // single image.
                val imgs = mutableListOf(mData.img)
                putStringArrayListExtra("photos", imgs as ArrayList<String>)
                putExtra("index", 0)
            }
            context.startActivity(intent)
        }

        // All three extra sections are hidden first so a recycled row never keeps a section its
        // previous item showed; the matching when branch then reveals just one.
        holder.itemView.findViewById<LinearLayout>(R.id.item_invitation_code_layout).visibility = View.GONE
        holder.itemView.findViewById<TextViewWithUnderShadow>(R.id.item_image_save_qr_code_btn).visibility = View.GONE
        holder.orderInfoLayout.visibility = View.GONE
        // For example, extraType 2 leaves the invitation and order layouts hidden and shows only
        // the save button, while any value outside 1 to 3 shows none of them.
        when (mData.extraType) {
            1 -> {  // 邀请码的
                // 显示邀请码布局
                holder.itemView.findViewById<LinearLayout>(R.id.item_invitation_code_layout).visibility =
                    View.VISIBLE

                // With an extraTitle of Code the label reads "Code: ", the trailing colon and
                // space coming from this concatenation.
                holder.itemView.findViewById<TextView>(R.id.item_invitation_code_title_tv).text =
                    mData.extraTitle + ": "

                // 设置为选中状态，设置完后才会有滚动功能
                holder.itemView.findViewById<TextView>(R.id.item_invitation_code_title_tv).isSelected =
                    true

                holder.itemView.findViewById<TextView>(R.id.item_invitation_code_content_tv).text =
                    mData.extraContent.underlineAll()

                holder.itemView.findViewById<TextViewWithUnderShadow>(R.id.item_invitation_code_copy_btn)
                    .setTextContent("复制" + mData.extraTitle)

                // 点击复制邀请码按钮
                holder.itemView.findViewById<TextViewWithUnderShadow>(R.id.item_invitation_code_copy_btn)
                    .setOnClickListener {
                        // The toast names extraTitle, while the clipboard receives the raw
                        // extraContent, not the underlined text shown in the row.
                        ToastHelper.showBottomToast(mData.extraTitle + "复制成功")
                        DeviceUtils2.copyToClipboard(context, mData.extraContent)
                    }
            }

            2 -> {  // 保存二维码的
                // 显示保存按钮
                holder.itemView.findViewById<TextViewWithUnderShadow>(R.id.item_image_save_qr_code_btn).visibility =
                    View.VISIBLE

                holder.itemView.findViewById<TextViewWithUnderShadow>(R.id.item_image_save_qr_code_btn)
                    .setTextContent(mData.extraTitle)

                holder.itemView.findViewById<TextViewWithUnderShadow>(R.id.item_image_save_qr_code_btn)
                    .setOnClickListener {

                        // The click lambda captures this bind's mData, so the image saved is the
                        // one for the row as it was bound, not looked up again at click time.
                        requestSaveImage(mData)

                    }
            }

            3 -> {  // 下单截图的
                // 显示下单截图布局
                holder.orderInfoLayout.visibility = View.VISIBLE

                holder.orderTitleView.text = mData.extraTitle

                // The hint is the extraTitle prefixed with 请输入, so the input's placeholder repeats
                // the order title above it.
                holder.orderContentEdit.hint = "请输入" + mData.extraTitle
            }

            else -> {
                // 隐藏邀请码布局、保存按钮和下单截图布局
                holder.itemView.findViewById<LinearLayout>(R.id.item_invitation_code_layout).visibility =
                    View.GONE
                holder.itemView.findViewById<TextViewWithUnderShadow>(R.id.item_image_save_qr_code_btn).visibility =
                    View.GONE
                holder.orderInfoLayout.visibility = View.GONE
            }
        }
    }

    // 请求保存图片
    private fun requestSaveImage(
        mData: PlayDemandBean
    ) {
        // Both storage permissions are requested through the fragment; the callback's first
        // argument is true only when both are granted, and only then is mData.img downloaded.
        PermissionX.init(fragment)
            .permissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            .request { allGranted, _, _ ->
                if (allGranted) {
                    // 获取二维码链接
                    val url: String = mData.img
                    // 后台下载
                    saveImageFromUrl(url)
                } else {
                    // If either permission is refused, a TipsFragment carrying the reason under
                    // the tip key is shown as a child dialog of the fragment instead of
                    // downloading.
                    val dialogFragment = TipsFragment()
                    val bundle2 = Bundle()
                    bundle2.putString("tip", "我们需要获取读写权限，用于保存二维码到相册")

                    dialogFragment.arguments = bundle2
                    fragment.showChildDialogFragment(dialogFragment)
                }
            }
    }

    // 将图像下载到本地
    private fun saveImageFromUrl(imageUrl: String) {
        // Glide decodes the URL straight to a Bitmap and delivers it to onResourceReady; no
        // failure callback is overridden, so a failed download shows nothing.
        Glide.with(context)
            .asBitmap()
            .load(imageUrl)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // The success toast depends on saveBitmapToGallery returning true; a false
                    // result is silent.
                    if (ImageSaver.saveBitmapToGallery(context, resource)) {
                        ToastHelper.showBottomToast("图片保存成功，可在手机像册查看")
                    }
                }
            })
    }

    // 加载界面
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewTryPlayHolder {
        // Passing parent with attachToRoot false lets the row use the parent's layout params while
        // RecyclerView itself attaches the view.
        val holder = LayoutInflater.from(context)
            .inflate(R.layout.item_new_try_play, parent, false)

        return NewTryPlayHolder(holder)
    }

}
