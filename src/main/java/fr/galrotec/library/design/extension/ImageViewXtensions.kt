/*
 * Sizes an ImageView's layout params from a transport icon drawable before showing it: square
 * icons get MAX_DEFAULT_TRANSPORT_ICON_HEIGHT on both sides, and others get the width and height
 * from the coerce helpers for the chosen format.
 */
package fr.galrotec.library.design.extension

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.ColorInt

fun ImageView.setTransportIconDrawable(
    drawable: Drawable?,
    format: TransportIconFormat = TransportIconFormat.AUTO
) {
    // The layout params are set before the drawable, and a null drawable leaves them as they were.
    setLayoutFromTransportIconDrawable(drawable, format)
    setImageDrawable(drawable)
}

fun ImageView.setLayoutFromTransportIconDrawable(
    drawable: Drawable?,
    format: TransportIconFormat = TransportIconFormat.AUTO
) {
    drawable?.let {
        when {
            it.isSquare -> {
                layoutParams.width = MAX_DEFAULT_TRANSPORT_ICON_HEIGHT
                layoutParams.height = MAX_DEFAULT_TRANSPORT_ICON_HEIGHT
            }

            else -> {
                layoutParams.width = it.coerceTransportIconWidth(format = format)
                layoutParams.height = it.coerceTransportIconHeight(format = format)
            }
        }
    }
}

fun ImageView.tintDrawable(
    @ColorInt tintColor: Int
) {
    drawable.tintDrawable(tintColor)
}
