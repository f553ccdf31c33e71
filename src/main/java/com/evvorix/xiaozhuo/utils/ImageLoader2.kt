/*
 * Loads images into an ImageView through Glide, with optional center-crop plus rounded corners,
 * circle crop, or options supplied by the caller. loadImage and loadImageWithOptions both check
 * canLoad, and every other method except loadFragmentImage funnels into them. So a dead page or a
 * missing view returns without starting a request.
 */
package com.evvorix.xiaozhuo.utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/**
 * Glide 加载图片. Calls with a null context or view, or with a finishing/destroyed activity, do nothing.
 */
object ImageLoader2 {

    /** 圆角默认 8dp */
    private const val DEFAULT_RADIUS_DP = 8

    private fun canLoad(context: Context?, imageView: ImageView?): Boolean {
        if (context == null || imageView == null) return false
        // Glide.with on a destroyed activity throws IllegalArgumentException, so finishing or
        // destroyed activities are filtered out first.
        if (context is Activity && (context.isFinishing || context.isDestroyed)) return false
        return true
    }

    /**
     * Uses the system density. For example, 8dp at density 2.75 gives 8 × 2.75 + 0.5 = 22.5,
     * truncated to 22 px.
     */
    private fun dp(value: Int): Int = (value * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun getDefaultOptions(): RequestOptions = RequestOptions()

    @JvmStatic
    fun createRoundedOptionsWithRadius(context: Context?, radiusDp: Int): RequestOptions =
        RequestOptions().transform(CenterCrop(), RoundedCorners(dp(radiusDp).coerceAtLeast(1)))

    @JvmStatic
    fun createRoundedOptions(context: Context?): RequestOptions = createRoundedOptionsWithRadius(context, DEFAULT_RADIUS_DP)

    @JvmStatic
    fun requestOptions(context: Context?): RequestOptions = createRoundedOptions(context)

    @JvmStatic
    fun loadImage(context: Context?, url: Any?, imageView: ImageView?) {
        if (!canLoad(context, imageView)) return
        // canLoad has already returned false for a null context or view, so the !! never meet null
        // here.
        Glide.with(context!!).load(url).into(imageView!!)
    }

    @JvmStatic
    fun loadImage(context: Context?, url: Any?, imageView: ImageView?, options: RequestOptions) =
        loadImageWithOptions(context, url, imageView, options)

    @JvmStatic
    fun loadImage(context: Context?, url: Any?, imageView: ImageView?, transformation: Transformation<Bitmap>) =
        loadImageWithOptions(context, url, imageView, RequestOptions.bitmapTransform(transformation))

    @JvmStatic
    fun loadImageWithOptions(context: Context?, url: Any?, imageView: ImageView?, options: RequestOptions) {
        if (!canLoad(context, imageView)) return
        Glide.with(context!!).load(url).apply(options).into(imageView!!)
    }

    /** 页面 (Activity) 里加载, 页面已关闭时不加载 */
    @JvmStatic
    fun loadActivityImage(context: Context?, url: Any?, imageView: ImageView?) = loadImage(context, url, imageView)

    @JvmStatic
    fun loadFragmentImage(fragment: Fragment, url: Any?, imageView: ImageView?) {
        // Skips fragments that are not attached, because Glide.with(fragment) needs an attached
        // fragment; the request then follows the fragment's lifecycle.
        if (imageView == null || !fragment.isAdded) return
        Glide.with(fragment).load(url).into(imageView)
    }

    @JvmStatic
    fun loadResourceImage(context: Context?, resId: Int, imageView: ImageView?) = loadImage(context, resId, imageView)

    /** 圆形头像 */
    @JvmStatic
    fun loadRoundedImage(context: Context?, url: Any?, imageView: ImageView?) =
        loadImageWithOptions(context, url, imageView, RequestOptions.circleCropTransform())

    /** 圆角图, radius 单位 dp */
    @JvmStatic
    fun loadRoundedContextImage(context: Context?, url: Any?, imageView: ImageView?, radiusDp: Int) =
        loadImageWithOptions(context, url, imageView, createRoundedOptionsWithRadius(context, radiusDp))

    @JvmStatic
    fun loadRoundedActivityImage(context: Context?, url: Any?, imageView: ImageView?, radiusDp: Int) =
        loadRoundedContextImage(context, url, imageView, radiusDp)
}
