/*
 * Turns drawables into ARGB_8888 bitmaps, using the injected context to resolve resource ids. Both
 * vectorToBitmap overloads funnel into drawableToBitmap, which wraps and mutates the drawable,
 * picks either an explicit square size or the coerced transport-icon dimensions, tints it if asked
 * and draws it onto a fresh canvas. addBitmapToBottomRightCorner draws a background and then a
 * small icon into one enlarged bitmap.
 */
package fr.galrotec.feature.route.common.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.graphics.drawable.DrawableCompat

import fr.galrotec.library.design.extension.SMALL_BOTTOM_ICON_SIZE
import fr.galrotec.library.design.extension.SMALL_ICON_X_OFFSET
import fr.galrotec.library.design.extension.coerceTransportIconHeight
import fr.galrotec.library.design.extension.coerceTransportIconWidth
import fr.galrotec.library.design.extension.getDrawableCompat

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class Bitmaps @Inject constructor(
    private val context: Context
) {

    /**
     * JvmOverloads lets Java callers omit the trailing color and size, and a null drawable from
     * the lookup yields a null bitmap.
     */
    @JvmOverloads
    fun vectorToBitmap(
        @DrawableRes vectorResId: Int,
        @ColorInt color: Int? = null,
        sizeInPx: Int? = null,
    ): Bitmap? = drawableToBitmap(context.getDrawableCompat(vectorResId), color, sizeInPx)

    fun vectorToBitmap(vectorDrawable: Drawable?): Bitmap? = drawableToBitmap(vectorDrawable)

    private fun drawableToBitmap(
        vectorDrawable: Drawable?,
        @ColorInt tintColor: Int? = null,
        size: Int? = null,
    ): Bitmap? {
        vectorDrawable ?: return null

        // Mutating the wrapped copy keeps the tint out of the state shared by other users of the
        // same drawable.
        val drawable = DrawableCompat.wrap(vectorDrawable).mutate()
        val width: Int
        val height: Int

        // An explicit size always gives a square bitmap, e.g. 48 yields 48x48, whatever the
        // drawable's aspect ratio.
        if (size == null) {
            width = drawable.coerceTransportIconWidth()
            height = drawable.coerceTransportIconHeight()
        } else {
            width = size
            height = size
        }
        val bitmap = Bitmap.createBitmap(
            width,
            height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        if (tintColor != null)
            DrawableCompat.setTint(drawable, tintColor)
        drawable.draw(canvas)
        return bitmap
    }

    // The canvas is enlarged so the small indice icon can overflow the background's bottom-right corner
    fun addBitmapToBottomRightCorner(backgroundDrawable: Drawable, indiceDrawable: Drawable): Bitmap {
        val drawable: Drawable = DrawableCompat.wrap(indiceDrawable).mutate()

        val width = backgroundDrawable.coerceTransportIconWidth()
        val height = backgroundDrawable.coerceTransportIconHeight()

        // Half the offset, by integer division, is added to each side, e.g. an offset of 10 on a
        // 40x40 background gives a 45x45 canvas with a 5 px margin to the right and below.
        val bitmap = Bitmap.createBitmap(
            SMALL_ICON_X_OFFSET.div(2)+width,
            SMALL_ICON_X_OFFSET.div(2)+height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        backgroundDrawable.setBounds(0, 0, width, height)
        // The icon is a square of SMALL_BOTTOM_ICON_SIZE flush with the canvas's bottom-right
        // corner, so it straddles the background's edge.
        drawable.setBounds(canvas.width-SMALL_BOTTOM_ICON_SIZE, canvas.height-SMALL_BOTTOM_ICON_SIZE, canvas.width, canvas.height)

        backgroundDrawable.draw(canvas)
        drawable.draw(canvas)

        return bitmap
    }
}
