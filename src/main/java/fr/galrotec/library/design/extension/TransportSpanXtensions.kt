package fr.galrotec.library.design.extension

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.graphics.drawable.toBitmap

import fr.galrotec.library.design.extension.TransportIconFormat.AUTO

import kotlin.math.roundToInt

val SMALL_TOP_ICON_SIZE = 14.dpToPx
val SMALL_BOTTOM_ICON_SIZE = 14.dpToPx
val SMALL_ICON_X_OFFSET = 8.dpToPx
val SMALL_ICON_Y_OFFSET_BOTTOM = 10.dpToPx
val SMALL_ICON_Y_OFFSET_TOP = 13.dpToPx

/**
 * An transport icon.
 *
 * SpannableStringBuilder() {
 *   text(R.string.bus)
 *   transportIcon(drawable, context, scale = 1.5F)
 * }
 *
 * @param drawable used drawable
 * @param placeholder role of the icon, for a11y and debug
 * @param scale multiplier applied to the icon size
 * @param format override image format
 * @param color optional image tint color
 */
fun SpannableStringBuilder.transportIcon(
    drawable: Drawable,
    context: Context,
    placeholder: String = "icon",
    scale: Float = 1F,
    format: TransportIconFormat = AUTO,
    @ColorInt color: Int? = null
): SpannableStringBuilder {
    // Non-bitmap drawables, such as vectors, are rasterised at their intrinsic size. The target
    // size is still computed from the original drawable.
    val bitmapDrawable = (drawable as? BitmapDrawable) ?: BitmapDrawable(context.resources, drawable.toBitmap())
    // Scale multiplies the coerced size before rounding, so a 44 px width at scale 1.5 becomes 66
    // px.
    icon(bitmapDrawable,
         placeholder,
         (drawable.coerceTransportIconWidth(format) * scale).roundToInt(),
         (drawable.coerceTransportIconHeight(format) * scale).roundToInt(),
         color)
    return this
}

/**
 * Adds the line situation icon as a small badge at the top right of the previous transport icon;
 * nothing is added without an icon.
 */
fun SpannableStringBuilder.statusIcon(
    context: Context,
    @DrawableRes statusIcon: Int?,
): SpannableStringBuilder {
    if (statusIcon != null) {
        superIcon(context, statusIcon, SMALL_TOP_ICON_SIZE, SMALL_ICON_X_OFFSET, SMALL_ICON_Y_OFFSET_TOP)
    }
    return this
}
