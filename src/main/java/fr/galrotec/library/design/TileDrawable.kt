package fr.galrotec.library.design

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Shader
import android.graphics.drawable.Drawable

import androidx.annotation.DrawableRes
import androidx.core.graphics.drawable.toBitmap

import fr.galrotec.library.design.extension.getDrawableCompat

/**
 * Fills its bounds by repeating the drawable resId, drawn once at its intrinsic size, with the
 * given tile modes.
 */
class TileDrawable(
    context: Context,
    @DrawableRes resId: Int,
    tileModeX: Shader.TileMode,
    // Along y the edge pixels are stretched unless told otherwise.
    tileModeY: Shader.TileMode = Shader.TileMode.CLAMP,
) : Drawable() {

    /**
     * The same mode on both axes.
     */
    constructor(context: Context, @DrawableRes resId: Int, tileMode: Shader.TileMode) :
            this(context, resId, tileMode, tileMode)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        val tile: Bitmap = requireNotNull(context.getDrawableCompat(resId)) {
            "No drawable for resource $resId"
        }.toBitmap()
        shader = BitmapShader(tile, tileModeX, tileModeY)
    }

    override fun draw(canvas: Canvas) {
        canvas.drawRect(bounds, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
