package com.evvorix.xiaozhuo.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.util.TypedValue
import com.blankj.utilcode.util.ToastUtils
import java.math.BigDecimal
import java.math.RoundingMode

/** dp -> px (rounded), system display metrics */
val Float.dp: Int
    get() = (dipToPixels() + 0.5f).toInt()

/** dp -> px (int), for size spans */
fun Float.dpToPx(): Int = dp

fun String?.toast() {
    if (!this.isNullOrEmpty()) ToastUtils.showShort(this)
}

/** 金额保留一位小数 (舍去), e.g. "1.25" -> "1.2"; text that is not a number comes back as it is. */
fun keepOnePoint(money: String?): String {
    if (money.isNullOrEmpty()) return ""
    return try {
        BigDecimal(money).setScale(1, RoundingMode.DOWN).toPlainString()
    } catch (e: NumberFormatException) {
        money
    }
}

fun saveBitmapToGallery(context: Context, bitmap: Bitmap): Boolean = ImageSaver.saveBitmapToGallery(context, bitmap)

fun Context.copyToClipboard(text: String?) {
    val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    cm.setPrimaryClip(ClipData.newPlainText("text", text ?: ""))
}

/** null when the app is not installed */
fun Context.getLaunchIntent(packageName: String?): Intent? =
    if (packageName.isNullOrEmpty()) null else packageManager.getLaunchIntentForPackage(packageName)

/** dp -> px (float) */
fun Float.dipToPixels(): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics)
