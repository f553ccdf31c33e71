/*
 * A Glide bitmap transformation that centre-crops the loaded image to the target's aspect ratio
 * and draws it with rounded corners into a bitmap taken from Glide's pool. transform picks the
 * crop size, scales the radius to that size and paints through a translated BitmapShader. The four
 * corner flags, set with setCorners, decide which corners are filled back to square.
 * updateDiskCacheKey, equals and hashCode all cover the radius and those flags, so Glide treats
 * differently configured instances as different transformations.
 */
package com.evvorix.xiaozhuo.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import java.security.MessageDigest

class CornerTransform(context: Context?, private val radius: Float) : Transformation<Bitmap> {
    /**
     * The context must not be null; !! throws NullPointerException otherwise.
     */
    private val bitmapPool: BitmapPool = Glide.get(context!!).bitmapPool
    private val transformId = "com.evvorix.xiaozhuo.widget.CornerTransform"
    private val transformIdBytes: ByteArray = transformId.toByteArray(Key.CHARSET)
    /**
     * All flags are false by default, so every corner stays rounded until setCorners is called; a
     * true flag makes that corner square.
     */
    private var topLeft = false
    private var topRight = false
    private var bottomLeft = false
    private var bottomRight = false

    override fun transform(
        context: Context,
        resource: Resource<Bitmap>,
        outWidth: Int,
        outHeight: Int
    ): Resource<Bitmap> {
        val source: Bitmap = resource.get()
        var targetWidth: Int
        var targetHeight: Int
        // Keeps the output aspect ratio at full source resolution. A 1000x800 source for a 200x100
        // output gives 1000x500. If the height would exceed the source, as with a 1000x300 source,
        // height is capped at 300 and width becomes 600.
        if (outWidth > outHeight) {
            targetWidth = source.width
            targetHeight = (source.width * (outHeight.toFloat() / outWidth)).toInt()
            if (targetHeight > source.height) {
                targetHeight = source.height
                targetWidth = (source.height * (outWidth.toFloat() / outHeight)).toInt()
            }
        } else if (outWidth < outHeight) {
            // The portrait case mirrors the landscape one with width and height swapped.
            targetHeight = source.height
            targetWidth = (source.height * (outWidth.toFloat() / outHeight)).toInt()
            if (targetWidth > source.width) {
                targetWidth = source.width
                targetHeight = (source.width * (outHeight.toFloat() / outWidth)).toInt()
            }
        } else {
            // For square output, both sides take the shorter source side.
            targetWidth = minOf(source.width, source.height)
            targetHeight = targetWidth
        }
        val width = targetWidth
        val height = targetHeight
        // Crop height over output height gives how many times larger the cropped bitmap is than
        // the view, so the radius, given in output pixels, is multiplied by it; a 500-pixel crop
        // for a 100-pixel output turns radius 10 into 50.
        val radioTR = height / outHeight.toFloat()
        // 圆角半径按裁剪后的位图尺寸缩放，不改动配置的半径
        val scaledRadius = radius * radioTR
        var bitmap = bitmapPool.get(width, height, Bitmap.Config.ARGB_8888)
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        }
        val canvas = Canvas(
            bitmap
        )
        val paint = Paint()
        val shader = BitmapShader(
            source, Shader.TileMode.CLAMP,
            Shader.TileMode.CLAMP
        )
        // These offsets centre the crop in the source; a 1000-wide source cropped to 600 gives
        // left 200, and translating the shader by -200 shows the middle part.
        val left = (source.width - width) / 2
        val top = (source.height - height) / 2
        if (left != 0 || top != 0) {
            val matrix = Matrix()
            matrix.setTranslate((-left).toFloat(), (-top).toFloat())
            shader.setLocalMatrix(matrix)
        }
        paint.shader = shader
        paint.isAntiAlias = true
        val rectF = RectF(
            0f, 0f, canvas.width.toFloat(),
            canvas.height.toFloat()
        )
        // All four corners are rounded first; each flagged corner then gets a square of side
        // scaledRadius drawn over it with the same shader, which fills that corner in.
        canvas.drawRoundRect(rectF, scaledRadius, scaledRadius, paint)
        if (topLeft) {
            canvas.drawRect(0f, 0f, scaledRadius, scaledRadius, paint)
        }
        if (topRight) {
            canvas.drawRect(
                canvas.width - scaledRadius,
                0f,
                canvas.width.toFloat(),
                scaledRadius,
                paint
            )
        }
        if (bottomLeft) {
            canvas.drawRect(
                0f,
                canvas.height - scaledRadius,
                scaledRadius,
                canvas.height.toFloat(),
                paint
            )
        }
        if (bottomRight) {
            canvas.drawRect(
                canvas.width - scaledRadius,
                canvas.height - scaledRadius, canvas.width.toFloat(),
                canvas.height.toFloat(), paint
            )
        }
        // The bitmap is wrapped so that Glide can return it to the pool when the resource is
        // released.
        return BitmapResource.obtain(bitmap, bitmapPool)!!
    }

    /**
     * The cache key depends on transformId, the radius and the corner flags, so changing any of
     * them changes the disk cache key.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(transformIdBytes)
        messageDigest.update("$radius|$topLeft|$topRight|$bottomLeft|$bottomRight".toByteArray(Key.CHARSET))
    }

    fun setCorners(
        topLeft: Boolean = true,
        topRight: Boolean = true,
        bottomLeft: Boolean = true,
        bottomRight: Boolean = true,
    ) {
        // Changing the flags after the transformation has been used also changes its cache key,
        // equality and hash.
        this.topLeft = topLeft
        this.topRight = topRight
        this.bottomLeft = bottomLeft
        this.bottomRight = bottomRight
    }

    /**
     * Two CornerTransforms are equal when their radius and corner flags match, consistent with
     * hashCode derived from the id, the radius and the flags.
     */
    override fun equals(other: Any?): Boolean {
        return other is CornerTransform && other.radius == radius &&
            other.topLeft == topLeft && other.topRight == topRight &&
            other.bottomLeft == bottomLeft && other.bottomRight == bottomRight
    }

    override fun hashCode(): Int {
        return java.util.Objects.hash(transformId, radius, topLeft, topRight, bottomLeft, bottomRight)
    }
}
