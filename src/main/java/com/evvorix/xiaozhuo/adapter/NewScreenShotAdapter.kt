/*
 * Binds each screenshot rule to a row showing its demand text, an example image, an optional
 * upload slot for the user's own screenshot, and at most one extra widget chosen by extraType. Row
 * clicks go through PermissionX before an image is saved to the gallery or the system image picker
 * opens. The shared pickMode decides whether preview and picking go ahead or a fragment toast
 * appears instead. A pick stores the target ImageView and row position, and setImagePath reads
 * them later to show the chosen image and record its compressed file and timestamp in the
 * fragment's maps, keyed by screenshotId.
 */
package com.evvorix.xiaozhuo.adapter

import android.Manifest
import android.annotation.SuppressLint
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
import com.permissionx.guolindev.callback.RequestCallback
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.ScreenShotTaskInfo
import com.evvorix.xiaozhuo.customview.TextViewWithUnderShadow
import com.evvorix.xiaozhuo.utils.ImageCompressor
import com.evvorix.xiaozhuo.utils.ToastHelper
import com.evvorix.xiaozhuo.utils.copyToClipboard
import com.evvorix.xiaozhuo.utils.getLaunchIntent
import com.evvorix.xiaozhuo.utils.saveBitmapToGallery
import com.evvorix.xiaozhuo.utils.underlineAll
import com.evvorix.xiaozhuo.view.activity.PhotoActivity
import com.evvorix.xiaozhuo.view.dialog.TipsFragment
import com.evvorix.xiaozhuo.view.fragment.NewScreenShotTaskFragment

import java.io.File

/**
 * mDatas is read by position, so row n always shows mDatas[n] and setImagePath finds its rule
 * through selectedPosition.
 */
class NewScreenShotAdapter(
  val mDatas: List<ScreenShotTaskInfo.DataBean.ContentDataBean.ScreenshotsRuleBean>,
  val context: Context,
  private val mFragment: NewScreenShotTaskFragment
) : RecyclerView.Adapter<NewScreenShotAdapter.ScreenShotHolder>() {
  /**
   * Upload ImageView of the row last sent to the picker; null until a pick has started, in which
   * case setImagePath skips the image load.
   */
  private var imageView: ImageView? = null
  /**
   * Adapter position of the row last sent to the picker; it stays -1 until pickScreenshotFromAlbum
   * has started one.
   */
  private var selectedPosition = -1
  /**
   * Stays null until setPackageName is called; the pick flow passes whatever is stored here to
   * getLaunchIntent.
   */
  private var packageName: String? = null
  /**
   * Disables the order EditText only when that row already has extraContent; an empty field stays
   * editable either way.
   */
  var readOnly = false

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScreenShotHolder {
    val itemView: View =
      LayoutInflater.from(context).inflate(R.layout.item_new_screen_shot, parent, false)
    return ScreenShotHolder(itemView)
  }

  @SuppressLint("SetTextI18n")
  override fun onBindViewHolder(holder: ScreenShotHolder, position: Int) {
    val data = mDatas[position]
    // Shown 1-based, so position 0 displays "1".
    holder.itemView.findViewById<TextView>(R.id.item_index).text = (position + 1).toString()
    holder.itemView.findViewById<TextView>(R.id.item_title).text = data.screenshotDemand
    // Only the value 1 chooses the upload layout; any other value shows the single example image
    // alone.
    if (data.isUserScreenshot == 1) {
      holder.itemView.findViewById<LinearLayout>(R.id.item_upload_photo_layout).visibility =
        View.VISIBLE
      //单图不显示，多图显示
      holder.itemView.findViewById<ImageView>(R.id.item_single_example_iv).visibility = View.GONE
      Glide.with(context).load(data.screenshotFilePath)
        .into(holder.itemView.findViewById(R.id.item_example_iv))
      // An uploaded path is shown when present; an empty or null path falls back to the
      // add-screenshot placeholder.
      if (!TextUtils.isEmpty(data.userScreenshotFilePath)) {
        Glide.with(context).load(data.userScreenshotFilePath)
          .into(holder.itemView.findViewById(R.id.item_upload_photo_iv))
      } else {
        holder.itemView.findViewById<ImageView>(R.id.item_upload_photo_iv)
          .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_add_screenshot))
      }
      holder.itemView.findViewById<ImageView>(R.id.item_upload_photo_iv)
        .setOnClickListener {
          pickScreenshotFromAlbum(holder)
        }
    } else {
      holder.itemView.findViewById<LinearLayout>(R.id.item_upload_photo_layout).visibility =
        View.GONE
      //单图显示，多图不显示
      holder.itemView.findViewById<ImageView>(R.id.item_single_example_iv).visibility = View.VISIBLE
      Glide.with(context).load(data.screenshotFilePath)
        .into(holder.itemView.findViewById(R.id.item_single_example_iv))
    }
    //预览示例图
    holder.itemView.findViewById<ImageView>(R.id.item_example_iv)
      .setOnClickListener { openPhotoPreview(data.screenshotFilePath) }
    // Both example views get the same preview action, so whichever one is visible opens the rule's
    // example image.
    holder.itemView.findViewById<ImageView>(R.id.item_single_example_iv).setOnClickListener {
      openPhotoPreview(data.screenshotFilePath)
    }
    // Holders are recycled, so every extra widget is hidden first and only the branch matching
    // extraType shows its own; otherwise a row could keep a widget from an earlier rule.
    holder.itemView.findViewById<LinearLayout>(R.id.item_invitation_code_layout).visibility =
      View.GONE
    holder.itemView.findViewById<TextViewWithUnderShadow>(R.id.item_image_save_qr_code_btn).visibility =
      View.GONE
    holder.itemView.findViewById<FrameLayout>(R.id.item_order_info_layout).visibility =
      View.GONE
    when (data.extraType) {
      //邀请码
      1 -> {
        holder.itemView.findViewById<LinearLayout>(R.id.item_invitation_code_layout).visibility =
          View.VISIBLE
        // The ": " suffix separates the title from the code shown beside it.
        holder.itemView.findViewById<TextView>(R.id.item_invitation_code_title_tv).text =
          data.extraTitle + ": "
        //允许标题无限滚动
        holder.itemView.findViewById<TextView>(R.id.item_invitation_code_title_tv).isSelected = true
        holder.itemView.findViewById<TextView>(R.id.item_invitation_code_content_tv).text =
          data.extraContent.underlineAll()
        // The button reads "复制" plus the title, e.g. a title of "邀请码" gives "复制邀请码".
        holder.itemView.findViewById<TextViewWithUnderShadow>(R.id.item_invitation_code_copy_btn).setTextContent(
          "复制"
            + data.extraTitle
        )
        holder.itemView.findViewById<TextViewWithUnderShadow>(R.id.item_invitation_code_copy_btn)
          .setOnClickListener {
            ToastHelper.showBottomToast(data.extraTitle + "复制成功")
            context.copyToClipboard(data.extraContent)
          }
      }
      //保存二维码
      2 -> {
        holder.itemView.findViewById<TextViewWithUnderShadow>(R.id.item_image_save_qr_code_btn).visibility =
          View.VISIBLE
        holder.itemView.findViewById<TextViewWithUnderShadow>(R.id.item_image_save_qr_code_btn)
          .setTextContent(data.extraTitle)
        holder.itemView.findViewById<TextViewWithUnderShadow>(R.id.item_image_save_qr_code_btn)
          .setOnClickListener {
            // Saving needs both storage permissions; on grant the image saved is
            // screenshotFilePath, the same one shown as the example, and on denial a TipsFragment
            // shows the reason under the "tip" key.
            PermissionX.init(mFragment).permissions(
              Manifest.permission.WRITE_EXTERNAL_STORAGE,
              Manifest.permission.READ_EXTERNAL_STORAGE
            )
              .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                  val imagePath: String =
                    data.screenshotFilePath
                  saveImageToAlbum(imagePath)
                } else {
                  mFragment.showChildDialogFragment(
                    TipsFragment().apply {
                      arguments =
                        Bundle().apply {
                          putString(
                            "tip",
                            "我们需要获取读写权限，用于保存二维码到相册"
                          )
                        }
                    }
                  )
                }
              }
          }
      }
      //订单编号
      3 -> {
        holder.itemView.findViewById<FrameLayout>(R.id.item_order_info_layout).visibility =
          View.VISIBLE
        //订单编号标题
        holder.itemView.findViewById<TextView>(R.id.item_order_title_tv).text = data.extraTitle
        //订单编号内容
        holder.itemView.findViewById<EditText>(R.id.item_order_content_et)
          .setHint("请输入" + data.extraTitle)
        // Text and enabled state are reset before the optional prefill, because a recycled holder
        // may still carry another row's input or a disabled field.
        holder.itemView.findViewById<EditText>(R.id.item_order_content_et).setText("")
        holder.itemView.findViewById<EditText>(R.id.item_order_content_et).isEnabled = true
        if (!TextUtils.isEmpty(data.extraContent)) {
          holder.itemView.findViewById<EditText>(R.id.item_order_content_et)
            .setText(data.extraContent)
          if (readOnly)
            holder.itemView.findViewById<EditText>(R.id.item_order_content_et).isEnabled =
              false
        }
      }

      else -> {
        holder.itemView.findViewById<LinearLayout>(R.id.item_invitation_code_layout).visibility =
          View.GONE
        holder.itemView.findViewById<TextViewWithUnderShadow>(R.id.item_image_save_qr_code_btn).visibility =
          View.GONE
        holder.itemView.findViewById<FrameLayout>(R.id.item_order_info_layout).visibility =
          View.GONE
      }
    }
  }

  /**
   * In TYPE_MULTI mode the preview is replaced by the fragment's toast with code 1; any other mode
   * opens PhotoActivity with a one-item "photos" list and index 0.
   */
  private fun openPhotoPreview(imagePath: String) {
    if (pickMode == TYPE_MULTI) {
      mFragment.showOpenAppToast(1)
      return
    }
    val arrayList = ArrayList(listOf(imagePath))
    context.startActivity(
      Intent(
        context,
        PhotoActivity::class.java
      )
        .putStringArrayListExtra("photos", arrayList)
        .putExtra("index", 0)
    )
  }

  /**
   * Glide decodes the image into a Bitmap and hands it to saveBitmapToGallery once it is ready; a
   * toast appears only on success, and a failed save shows nothing.
   */
  private fun saveImageToAlbum(imagePath: String) {
    Glide.with(context)
      .asBitmap()
      .load(imagePath)
      .into(object : SimpleTarget<Bitmap>() {  // 不指定特定尺寸，自适应保存原始大小
        override fun onResourceReady(
          resource: Bitmap,
          transition: Transition<in Bitmap>?
        ) {
          val success: Boolean = saveBitmapToGallery(context, resource)
          if (success) {
            ToastHelper.showBottomToast("图片保存成功，可在手机像册查看")
          }
        }
      })
  }

  override fun getItemCount(): Int {
      return mDatas.size
  }

  /**
   * Looks up the order widgets once when the holder is created; onBindViewHolder still finds its
   * views by id on each bind.
   */
  class ScreenShotHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val titleView: TextView = itemView.findViewById(R.id.item_order_title_tv)
    val contentEdit: EditText = itemView.findViewById(R.id.item_order_content_et)
    val infoLayout: FrameLayout = itemView.findViewById(R.id.item_order_info_layout)

  }

  /**
   * Must be called before a pick, because pickScreenshotFromAlbum checks this package's launch
   * intent before it opens the picker.
   */
  fun setPackageName(packageName: String) {
    this.packageName = packageName
  }

  /**
   * Relies on pickScreenshotFromAlbum having stored imageView and selectedPosition. The chosen
   * image is shown at once, while compression and bookkeeping run on a new thread. The fragment's
   * int map entry is reset to 0 first. The file map is written only if compression returned a
   * path, and the long map only if the original file exists.
   */
  fun setImagePath(path: String) {
    imageView?.let {
      Glide.with(context).load(path).into(it)
    }
    Thread {
      NewScreenShotTaskFragment.getIntMap()[mDatas[selectedPosition].screenshotId] =
        0
      // The picture's own name, from the last separator to the first dot after it, e.g.
      // "/storage/emulated/0/DCIM/shot.png" gives "shot".
      val quality =
        path.substringAfterLast(File.separator).substringBefore(".")
      //压缩后的图片文件路径
      val compressImage = ImageCompressor.compressImage(path, quality)
      // An empty result from the compressor ends the thread here, leaving any earlier file and
      // time entries for this screenshotId as they were.
      if (compressImage == "") return@Thread
      val file = File(compressImage)
      NewScreenShotTaskFragment.getFileMap()[mDatas[selectedPosition].screenshotId] =
        file
      //记录原图的修改时间（秒）
      val f = File(path)
      if (f.exists()) {
        // lastModified is in milliseconds, so dividing by 1000 keeps whole seconds, e.g. 5500 ms
        // is stored as 5.
        NewScreenShotTaskFragment.getLongMap()[mDatas[selectedPosition].screenshotId] =
          f.lastModified() / 1000
      }
    }.start()
  }

  /**
   * Picking needs storage permission, a launch intent for packageName, and TYPE_SINGLE mode,
   * checked in that order.
   */
  private fun pickScreenshotFromAlbum(holder: ScreenShotHolder) {
    PermissionX.init(mFragment).permissions(
      Manifest.permission.WRITE_EXTERNAL_STORAGE,
      Manifest.permission.READ_EXTERNAL_STORAGE
    )
      .request(object : RequestCallback {
        override fun onResult(
          allGranted: Boolean,
          grantedList: List<String>,
          deniedList: List<String>
        ) {
          if (allGranted) {
            val intent = context.getLaunchIntent(packageName)
            // A null launch intent stops here with the fragment's toast code 1, and no picker
            // opens.
            if (intent == null) {
              mFragment.showOpenAppToast(1)

            } else {
              if (pickMode == TYPE_SINGLE) {
                try {
                  val photoPickerIntent = Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                  )
                  // The picker result goes to the fragment under request code 2. The row's
                  // ImageView and position are saved only after startActivityForResult returns
                  // without throwing.
                  mFragment.startActivityForResult(photoPickerIntent, 2)
                  imageView =
                    holder.itemView.findViewById(R.id.item_upload_photo_iv)
                  selectedPosition = holder.adapterPosition
                } catch (e: Exception) {
                  e.printStackTrace()
                }
              } else {
                // Any mode other than TYPE_SINGLE shows toast code 2 instead of the picker.
                mFragment.showOpenAppToast(2)
              }
            }
          } else {
            mFragment.showChildDialogFragment(
              TipsFragment().apply {
                arguments =
                  Bundle().apply {
                    putString("tip", "我们需要获取读写权限，用于保存二维码到相册")
                  }
              }
            )
          }
        }
      })
  }

  /**
   * pickMode lives in the companion, so all adapter instances share it. It starts at TYPE_MULTI,
   * which blocks both preview and picking. Under TYPE_NONE, preview opens but picking still shows
   * toast code 2.
   */
  companion object {
    val TYPE_NONE = 0
    val TYPE_SINGLE = 1
    val TYPE_MULTI = 3

    // 当前的选择模式
    var pickMode = TYPE_MULTI
  }
}
