package fr.galrotec.library.design.extension

import android.graphics.drawable.Drawable

import fr.galrotec.library.design.extension.TransportIconFormat.AUTO
import fr.galrotec.library.design.extension.TransportIconFormat.BIG_RECTANGLE

import kotlin.math.roundToInt

/**
 * Top-level vals are computed once, when this file's properties are first initialised.
 */
val MAX_DEFAULT_TRANSPORT_ICON_HEIGHT = 22.dpToPx
val MAX_DEFAULT_RECT_TRANSPORT_ICON_HEIGHT = 16.dpToPx

/**
 * Return the default height for a vehicle icon.
 * All vehicle icon have the same height for simplicity.
 */
fun Drawable.coerceTransportIconHeight(format: TransportIconFormat = AUTO): Int {
    // Square icons and BIG_RECTANGLE use the taller limit. Other rectangles use the shorter one.
    return if (isSquare || format == BIG_RECTANGLE) { MAX_DEFAULT_TRANSPORT_ICON_HEIGHT }
    else { MAX_DEFAULT_RECT_TRANSPORT_ICON_HEIGHT }
}

/**
 * Return the default width depending on the icon ratio.
 */
fun Drawable.coerceTransportIconWidth(format: TransportIconFormat = AUTO): Int {
    return if (this.isSquare) { MAX_DEFAULT_TRANSPORT_ICON_HEIGHT }
    else {
        val targetHeight = if (format == BIG_RECTANGLE) { MAX_DEFAULT_TRANSPORT_ICON_HEIGHT }
        else { MAX_DEFAULT_RECT_TRANSPORT_ICON_HEIGHT }
        // width will be the height multiplied by the orientation ratio of the icon
        (this.intrinsicWidth * targetHeight / this.intrinsicHeight.toFloat()).roundToInt()
    }
}
