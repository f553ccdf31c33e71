/*
 * Binds a list of screenshot rules to RecyclerView rows. Each row shows an example image, an
 * upload slot when the rule asks for a user screenshot, and one extra widget chosen by extraType.
 * Tapping the upload slot asks for storage permission and, in pick mode, starts a gallery pick
 * through the fragment with request code 2, remembering the tapped ImageView and row position.
 * showUploadedPhoto then shows a chosen path in that remembered view and compresses it on a worker
 * thread into NewScreenShotTaskFragment's static maps keyed by screenshotId. A mode kept in the
 * companion object is shared by every instance and decides what taps do.
 */
package com.evvorix.xiaozhuo.adapter

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.permissionx.guolindev.PermissionX
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.H5ScreenShotTaskInfo
import com.evvorix.xiaozhuo.customview.TextViewWithUnderShadow
import com.evvorix.xiaozhuo.utils.DeviceUtils2
import com.evvorix.xiaozhuo.utils.ImageCompressor
import com.evvorix.xiaozhuo.utils.ImageSaver
import com.evvorix.xiaozhuo.utils.ToastHelper
import com.evvorix.xiaozhuo.utils.underlineAll
import com.evvorix.xiaozhuo.view.activity.PhotoActivity
import com.evvorix.xiaozhuo.view.dialog.TipsFragment
import com.evvorix.xiaozhuo.view.fragment.NewH5ScreenShotTaskFragment
import com.evvorix.xiaozhuo.view.fragment.NewScreenShotTaskFragment

import java.io.File

/** h5类型的截图任务adapter */
class NewH5ScreenShotAdapter(
    /** 数据 */
    private val mDatas: MutableList<H5ScreenShotTaskInfo.DataBean.ContentDataBean.ScreenshotsRuleBean>,
    /** context */
    val context: Context, private val mFragment: NewH5ScreenShotTaskFragment) : RecyclerView.Adapter<NewH5ScreenShotAdapter.ScreenShotHolder>() {
    /** 当前正在上传截图的控件 */
    private var pickImageView: ImageView? = null
    /** 是否锁定，锁定后不能修改 */
    private var locked = false
    /** 标注的是第几个截图框 */
    private var clickedPosition = -1

    /**
     * 打开照片
     * @param path 照片路径
     */
    private fun openPhoto(path: String) {
        //提示打开链接
        if(currentMode == MODE_SAVE){
            // The mode is read from the companion object, so a setMode call anywhere blocks image
            // viewing in every adapter at once.
            mFragment.showOpenLinkFirstTip()
            return
        }
        //查看图片
        val images = ArrayList<String>()
        // PhotoActivity gets a one-item list under "photos" and "index" 0, so the viewer opens on
        // the only image.
        images.add(path)
        val intent = Intent(context, PhotoActivity::class.java)
        intent.putStringArrayListExtra("photos", images)
        intent.putExtra("index", 0)
        context.startActivity(intent)
    }

    /**
     * 保存图片到相册
     * @param imageUrl
     */
    private fun saveImageToGallery(imageUrl: String) {
        // Glide loads the URL into a Bitmap off the calling flow, and only onResourceReady is
        // overridden. A failed load therefore shows nothing, and a failed save gives no toast
        // either.
        Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        val isSuccess = ImageSaver.saveBitmapToGallery(context, resource)
                        if (isSuccess) {
                            ToastHelper.showBottomToast("图片保存成功，可在手机像册查看")
                        }
                    }
                })
    }

    /**
     * 申请读写权限->打开相册
     * @param holder view holder
     */
    private fun requestPhotoPermission(holder: ScreenShotHolder) {
        // Both storage permissions are requested through the fragment, and allGranted is true only
        // when both are granted.
        PermissionX.init(mFragment)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .request { allGranted: Boolean, _: List<String?>?, _: List<String?>? ->
                    if (allGranted) {
                        //选取图片模式下打开相册，否则提示打开链接
                        if(currentMode == MODE_PICK){
                            val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                            mFragment.startActivityForResult(intent, 2)
                            // The tapped row's view and position are kept so that
                            // showUploadedPhoto and cacheScreenshotFile act on that row later. A
                            // tap on another row replaces both values.
                            pickImageView = holder.itemView.findViewById(R.id.item_upload_photo_iv)
                            clickedPosition = holder.adapterPosition
                        }else{
                            mFragment.showOpenLinkFirstTip()
                        }
                    } else {
                        mFragment.showChildDialogFragment(TipsFragment().apply {
                            arguments = Bundle().apply {
                                putString("tip", "我们需要获取读写权限，用于图片上传")
                            }
                        })
                    }
                }
    }

    /**
     * 缓存截图
     * @param filePath 文件路径
     */
    private fun cacheScreenshotFile(filePath: String) {
        //进行压缩
        NewScreenShotTaskFragment.getIntMap().put(mDatas[clickedPosition].screenshotId, 0)
        // The picture's own name, from the last separator to the first dot after it, so
        // "/sdcard/a.jpg" gives "a".
        val fileName = filePath.substringAfterLast(File.separator).substringBefore(".")
        // Runs on the worker thread started by showUploadedPhoto and reads clickedPosition when it
        // runs, so it must still point at the row the picture was picked for. The int map entry
        // for the rule is set to 0 before compressing.
        val compressImage = ImageCompressor.compressImage(filePath, fileName)
        // An empty path from the compressor ends the method. The file map then gets no entry for
        // this rule and no modification time is stored.
        if (compressImage == "") {
            return
        }
        val screenShotFile = File(compressImage)
        NewScreenShotTaskFragment.getFileMap().put(mDatas[clickedPosition].screenshotId, screenShotFile)
        //记录原文件的修改时间
        val originFile = File(filePath)
        if (originFile.exists()) {
            // lastModified is in milliseconds and is divided by 1000 into seconds, e.g. 12345678
            // ms gives 12345. If the original file no longer exists, no time is recorded.
            NewScreenShotTaskFragment.getLongMap().put(mDatas[clickedPosition].screenshotId, originFile.lastModified() / 1000)
        }
    }

    /**
     * 显示点击后的截图
     * @param path
     */
    fun showUploadedPhoto(path: String) {
        // Glide shows the picture at once on the calling thread, while compression and map updates
        // run on a new thread so large files do not block the UI.
        if (pickImageView != null) {
            Glide.with(context).load(path).into(pickImageView!!)
        }
        //压缩文件
        Thread { cacheScreenshotFile(path) }.start()
    }

    /** 获取item数目 */
    override fun getItemCount(): Int {
        return mDatas.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScreenShotHolder {
        return ScreenShotHolder(LayoutInflater.from(context).inflate(R.layout.item_new_h5_screen_shot, parent, false))
    }

    /** 获取item数据 */
    fun getScreenshotRules(): MutableList<H5ScreenShotTaskInfo.DataBean.ContentDataBean.ScreenshotsRuleBean> {
        // Returns the adapter's own list, not a copy, so a caller's edits change what the rows
        // show on their next bind.
        return mDatas
    }

    /** 是否锁定 */
    fun isLocked(): Boolean {
        return locked
    }

    /** 设置锁定 */
    fun setLocked(locked: Boolean) {
        // Changing the flag does not touch rows already on screen. Their input fields keep their
        // enabled state until the rows are bound again.
        this.locked = locked
    }

    /** 定义holder，绑定控件 */
    class ScreenShotHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * These getters return views looked up once when the holder is created. onBindViewHolder
         * does not use them and finds its views again by id.
         */
        fun getTitleView(): TextView {
            return titleView
        }

        fun getContentEditText(): EditText {
            return contentEditText
        }

        fun getInfoLayout(): FrameLayout {
            return infoLayout
        }

        /** 标题 */
        private val titleView = view.findViewById<TextView>(R.id.item_order_title_tv)

        /** 内容 */
        private val contentEditText = view.findViewById<EditText>(R.id.item_order_content_et)

        /** 内容布局 */
        private val infoLayout = view.findViewById<FrameLayout>(R.id.item_order_info_layout)

    }

    /** 给item的对应位置设置数据 */
    override fun onBindViewHolder(holder: ScreenShotHolder, position: Int) {
        val bean = mDatas[position]
        // The shown index is one-based, so position 0 displays "1".
        holder.itemView.findViewById<TextView>(R.id.item_index).text = "${position + 1}"
        holder.itemView.findViewById<TextView>(R.id.item_title).text = bean.screenshotDemand
        //判断是否需要替换截图
        if (bean.isUserScreenshot == 1) {
            //设置控件显示
            holder.itemView.findViewById<LinearLayout>(R.id.item_upload_photo_layout).visibility = View.VISIBLE
            // With isUserScreenshot equal to 1, the example image goes in the paired layout beside
            // the upload slot. Any other value hides the pair and shows only the single example
            // view.
            holder.itemView.findViewById<ImageView>(R.id.item_single_example_iv).visibility = View.GONE
            //设置图片
            Glide.with(context).load(bean.screenshotFilePath).into(holder.itemView.findViewById<ImageView>(R.id.item_example_iv))
            //判断否已经有用户图片
            if (!TextUtils.isEmpty(bean.userScreenshotFilePath)) {
                // Holders are reused, so the upload image is always set to either the user's
                // picture or the placeholder. This keeps a recycled row from showing another
                // rule's picture.
                Glide.with(context).load(bean.userScreenshotFilePath).into(holder.itemView.findViewById<ImageView>(R.id.item_upload_photo_iv))
            } else {
                holder.itemView.findViewById<ImageView>(R.id.item_upload_photo_iv).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.new_screen_shot_upload_image))
            }
            //绑定用户图片点击事件
            holder.itemView.findViewById<ImageView>(R.id.item_upload_photo_iv).setOnClickListener {
                // The listener captures the holder, not the position. requestPhotoPermission reads
                // adapterPosition only at tap time, after earlier moves are applied.
                requestPhotoPermission(holder)
            }
        } else {
            //设置控件显示
            holder.itemView.findViewById<LinearLayout>(R.id.item_upload_photo_layout).visibility = View.GONE
            holder.itemView.findViewById<ImageView>(R.id.item_single_example_iv).visibility = View.VISIBLE
            //设置图片
            Glide.with(context).load(bean.screenshotFilePath).into(holder.itemView.findViewById<ImageView>(R.id.item_single_example_iv))
        }
        //绑定参考样图图片点击事件
        holder.itemView.findViewById<ImageView>(R.id.item_example_iv).setOnClickListener {
            // Both example views get a listener on every bind, even the one that is hidden. Each
            // listener opens the screenshotFilePath of the rule bound in this call.
            openPhoto(bean.screenshotFilePath)
        }
        holder.itemView.findViewById<ImageView>(R.id.item_single_example_iv).setOnClickListener {
            openPhoto(bean.screenshotFilePath)
        }
        //判断类型
        holder.itemView.findViewById<LinearLayout>(R.id.item_invitation_code_layout).visibility = View.GONE
        holder.itemView.findViewById<TextViewWithUnderShadow>(R.id.item_image_save_qr_code_btn).visibility = View.GONE
        holder.itemView.findViewById<FrameLayout>(R.id.item_order_info_layout).visibility = View.GONE
        when (bean.extraType) {
            // The invitation, QR-save and input views are hidden above. Branches 1 to 3 then make
            // only their own views visible.
            1 -> {
                //显示邀请码view
                holder.itemView.findViewById<LinearLayout>(R.id.item_invitation_code_layout).visibility = View.VISIBLE
                //邀请码标题
                holder.itemView.findViewById<TextView>(R.id.item_invitation_code_title_tv).text = "${bean.extraTitle}: "
                holder.itemView.findViewById<TextView>(R.id.item_invitation_code_title_tv).isSelected = true
                //邀请码内容
                holder.itemView.findViewById<TextView>(R.id.item_invitation_code_content_tv).text = bean.extraContent.underlineAll()
                //复制邀请码按钮点击事件
                holder.itemView.findViewById<TextViewWithUnderShadow>(R.id.item_invitation_code_copy_btn).setTextContent("复制${bean.extraTitle}")
                // The toast text is built from extraTitle, e.g. a title "码" gives "码复制成功". What
                // goes to the clipboard is extraContent.
                holder.itemView.findViewById<TextViewWithUnderShadow>(R.id.item_invitation_code_copy_btn).setOnClickListener {
                    ToastHelper.showBottomToast("${bean.extraTitle}复制成功")
                    DeviceUtils2.copyToClipboard(context, bean.extraContent)
                }
            }
            2 -> {
                //显示保存二维码
                holder.itemView.findViewById<TextViewWithUnderShadow>(R.id.item_image_save_qr_code_btn).visibility = View.VISIBLE
                holder.itemView.findViewById<TextViewWithUnderShadow>(R.id.item_image_save_qr_code_btn).setTextContent(bean.extraTitle)
                holder.itemView.findViewById<TextViewWithUnderShadow>(R.id.item_image_save_qr_code_btn).setOnClickListener {
                    //申请读写权限
                    PermissionX.init(mFragment)
                            .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .request { allGranted: Boolean, _: List<String?>?, _: List<String?>? ->
                                if (allGranted) {
                                    // Saves the rule's example image from screenshotFilePath, not
                                    // the user's uploaded picture.
                                    saveImageToGallery(bean.screenshotFilePath)
                                } else {
                                    mFragment.showChildDialogFragment(TipsFragment().apply {
                                        arguments = Bundle().apply {
                                            putString("tip", "我们需要获取读写权限，用于图片上传")
                                        }
                                    })
                                }
                            }
                }
            }
            3 -> {
                //显示输入框
                holder.itemView.findViewById<FrameLayout>(R.id.item_order_info_layout).visibility = View.VISIBLE
                //绑定标题
                holder.itemView.findViewById<TextView>(R.id.item_order_title_tv).text = bean.extraTitle
                //绑定hint
                holder.itemView.findViewById<EditText>(R.id.item_order_content_et).hint = "请输入${bean.extraTitle}"
                // Text is cleared and the field re-enabled before filling, because a reused holder
                // may still carry another row's text or a disabled state. When extraContent is
                // empty, the field stays empty and editable even if the adapter is locked.
                holder.itemView.findViewById<EditText>(R.id.item_order_content_et).setText("")
                holder.itemView.findViewById<EditText>(R.id.item_order_content_et).isEnabled = true
                //判断是否存在内容
                if (!TextUtils.isEmpty(bean.extraContent)) {
                    //填充
                    holder.itemView.findViewById<EditText>(R.id.item_order_content_et).setText(bean.extraContent)
                    //若锁定，不允许修改
                    if(isLocked()){
                        // Locking disables only fields that already hold content from the rule.
                        holder.itemView.findViewById<EditText>(R.id.item_order_content_et).isEnabled = false
                    }

                }

            }
            else -> {
                //隐藏邀请码复制
                holder.itemView.findViewById<LinearLayout>(R.id.item_invitation_code_layout).visibility = View.GONE
                //隐藏保存图片
                holder.itemView.findViewById<TextViewWithUnderShadow>(R.id.item_image_save_qr_code_btn).visibility = View.GONE
                //隐藏输入框
                holder.itemView.findViewById<FrameLayout>(R.id.item_order_info_layout).visibility = View.GONE
            }
        }
    }

    /** 处理mode */
    companion object{
        /** 默认模式 */
        val MODE_DEFAULT = 0
        /** 选取图片上传 */
        val MODE_PICK = 1
        val MODE_VIEW = 2
        /** 提示打开链接 */
        val MODE_SAVE = 3
        /**
         * Kept in the companion object, so all adapters share one mode. openPhoto refuses only in
         * MODE_SAVE. The upload tap opens the gallery only in MODE_PICK and shows the open-link
         * tip in every other mode.
         */
        private var currentMode = MODE_DEFAULT
        //修改mode
        fun setMode(mode:Int){
            // Any Int is accepted. A value outside the constants behaves like a mode that is
            // neither pick nor save.
            currentMode = mode
        }
    }
}
