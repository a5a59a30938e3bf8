/*
 * Renders drawables into ARGB_8888 bitmaps in two ways: a single drawable, optionally tinted and
 * forced to a square size, or a background with a small icon pinned to its bottom-right corner.
 * Both vectorToBitmap overloads route through drawableToBitmap, one resolving a resource through
 * the application context, the other taking a drawable with no tint and default size. Drawables
 * are wrapped and mutated before their tint changes, so the tint stays off other drawables sharing
 * the same constant state.
 */
package fr.galrotec.feature.itineraries.map.utils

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
    private val appContext: Context
) {

    /**
     * Returns null for a null drawable; with no size, width and height come from the coerced
     * transport-icon dimensions, otherwise the bitmap is size by size, e.g. 48 gives 48x48.
     */
    private fun drawableToBitmap(drawable: Drawable?, @ColorInt color: Int?, size: Int?): Bitmap? {
        if (drawable == null) return null

        val wrapDrawable = DrawableCompat.wrap(drawable).mutate()

        val (width, height) = if (size == null) {
            wrapDrawable.coerceTransportIconWidth() to wrapDrawable.coerceTransportIconHeight()
        } else {
            size to size
        }
        // Create a bitmap from the drawable
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Bounds equal to the canvas make the drawable scale to fill the whole bitmap.
        wrapDrawable.setBounds(0, 0, canvas.width, canvas.height)
        if (color != null) {
            DrawableCompat.setTint(wrapDrawable, color)
        }
        wrapDrawable.draw(canvas)

        return bitmap
    }

    /**
     * The bitmap grows by half of SMALL_ICON_X_OFFSET in each direction, e.g. a 40x40 background
     * with an offset of 10 gives 45x45, and the icon sits as a SMALL_BOTTOM_ICON_SIZE square flush
     * with the bottom-right edge.
     */
    fun addBitmapToBottomRightCorner(backgroundDrawable: Drawable, bottomDrawable: Drawable): Bitmap {
        val bottomIcon = DrawableCompat.wrap(bottomDrawable).mutate()

        val backgroundWidth = backgroundDrawable.coerceTransportIconWidth()
        val backgroundHeight = backgroundDrawable.coerceTransportIconHeight()

        // Create a bitmap from the drawable
        val bitmap = Bitmap.createBitmap(
            backgroundWidth + SMALL_ICON_X_OFFSET / 2,
            backgroundHeight + SMALL_ICON_X_OFFSET / 2,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // The background keeps its coerced size at the top-left corner; its bounds are set on the
        // passed instance itself, not on a mutated copy.
        backgroundDrawable.setBounds(0, 0, backgroundWidth, backgroundHeight)
        bottomIcon.setBounds(
            canvas.width - SMALL_BOTTOM_ICON_SIZE,
            canvas.height - SMALL_BOTTOM_ICON_SIZE,
            canvas.width,
            canvas.height
        )
        // The background is drawn first so the corner icon paints over it.
        backgroundDrawable.draw(canvas)
        bottomIcon.draw(canvas)

        return bitmap
    }

    /**
     * Yields null when getDrawableCompat resolves nothing for the resource.
     */
    fun vectorToBitmap(@DrawableRes drawableRes: Int, @ColorInt color: Int? = null, size: Int? = null): Bitmap? =
        appContext.getDrawableCompat(drawableRes)?.let { drawableToBitmap(it, color, size) }

    fun vectorToBitmap(drawable: Drawable?): Bitmap? = drawableToBitmap(drawable, null, null)
}
