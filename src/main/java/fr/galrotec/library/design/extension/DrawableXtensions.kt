/*
 * Sizes and tints drawables. forceDimension returns a wrapper that reports fixed intrinsic sizes;
 * when only one side is given, scaleDimension derives the other side so the original aspect ratio
 * is kept. Picture drawables are drawn stretched into the wrapper's bounds instead of through the
 * wrapper's default drawing. The tint helpers wrap and mutate before tinting, and the theme
 * variant resolves a colour attribute first.
 */
package fr.galrotec.library.design.extension

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableWrapper
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.PictureDrawable
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.Px
import androidx.annotation.UiThread
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

@SuppressLint("RestrictedApi")
fun Drawable.forceDimension(
    @Px width: Int? = null,
    @Px height: Int? = null
): Drawable {
    return when {
        width != null && height != null -> object : DrawableWrapper(this@forceDimension) {
            override fun draw(canvas: Canvas) {
                // A PictureDrawable is drawn straight into the current bounds, so the picture
                // scales to the forced size.
                when(val drawable = this@forceDimension) {
                    is PictureDrawable -> canvas.drawPicture(drawable.picture, bounds)
                    else -> super.draw(canvas)
                }
            }

            override fun getIntrinsicWidth(): Int = width
            override fun getIntrinsicHeight(): Int = height
        }
        width != null -> object : DrawableWrapper(this@forceDimension) {
            override fun draw(canvas: Canvas) {
                when(val drawable = this@forceDimension) {
                    is PictureDrawable -> canvas.drawPicture(drawable.picture, bounds)
                    else -> super.draw(canvas)
                }
            }

            override fun getIntrinsicWidth(): Int = width
            // Keeps the aspect ratio: a 48x24 drawable forced to width 96 reports a height of
            // 24*96/48 = 48.
            override fun getIntrinsicHeight(): Int = scaleDimension(
                current = this@forceDimension.getIntrinsicHeight(),
                target = width,
            ) { this@forceDimension.getIntrinsicWidth() }
        }
        height != null -> object : DrawableWrapper(this@forceDimension) {
            override fun draw(canvas: Canvas) {
                when(val drawable = this@forceDimension) {
                    is PictureDrawable -> canvas.drawPicture(drawable.picture, bounds)
                    else -> super.draw(canvas)
                }
            }

            override fun getIntrinsicWidth(): Int = scaleDimension(
                current = this@forceDimension.getIntrinsicWidth(),
                target = height,
            ) { this@forceDimension.getIntrinsicHeight() }
            override fun getIntrinsicHeight(): Int = height
        }
        else -> this@forceDimension
    }
}

/**
 * Also true when both sides are -1, as with drawables that have no intrinsic size.
 */
val Drawable.isSquare: Boolean
    get() = intrinsicWidth == intrinsicHeight

fun Drawable.tintDrawable(@ColorInt color: Int) {
    // Tints the mutated drawable, so other drawables sharing its constant state do not pick up the
    // tint too.
    DrawableCompat.wrap(this)
        .mutate()
        .setTint(color)
}

fun Drawable.tintDrawable(colors: ColorStateList) {
    DrawableCompat.wrap(this)
        .mutate()
        .setTintList(colors)
}

@UiThread
fun Drawable.tintDrawable(context: Context, @AttrRes tintColor: Int) {
    val typedValue = TypedValue()
    if (!context.theme.resolveAttribute(tintColor, typedValue, true)) {
        throw Resources.NotFoundException("Required tint color attribute with name `${context.resources.getResourceEntryName(tintColor)}` and attribute ID `$tintColor` was not found.")
    }
    tintDrawable(ContextCompat.getColor(context, typedValue.resourceId))
}

fun Array<Drawable>.toLayerDrawable(): LayerDrawable {
    return LayerDrawable(this)
}

/**
 * Scales current by target/reference using integer division, which truncates. A non-positive
 * current, such as -1 for an unknown size, is returned unchanged, and the reference is read only
 * when current is positive.
 */
private fun scaleDimension(
    current: Int,
    target: Int,
    referenceDimension: () -> Int,
): Int {
    if (current <= 0) return current
    val reference = referenceDimension()
    // A non-positive reference leaves current unchanged. When the reference already equals the
    // target, the ratio is 1, so current is returned as is.
    if (reference <= 0 || reference == target) return current
    return current * target / reference
}
