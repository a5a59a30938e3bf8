@file:JvmName("ResourcesXtensionsKt")

package fr.galrotec.library.design.extension

import android.content.res.Resources
import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import androidx.annotation.Px

/**
 * Returns the adapted color for the current one (white or black)
 */
@get:ColorInt
val @receiver:ColorInt Int.contrastColor: Int
    get() {
        // Channels are 0 to 255, so the weighted sum below also runs from 0 to 255.
        val r = Color.red(this)
        val g = Color.green(this)
        val b = Color.blue(this)
        // YIQ luma weights. Example: pure red (255, 0, 0) gives about 76.2, so darkness is about
        // 0.70 and white is returned.
        val yiq = r * 0.299 + g * 0.587 + b * 0.114
        val darkness = 1 - yiq / 255
        // Light colors (darkness below 0.5) get opaque black 0xFF000000, dark ones opaque white
        // 0xFFFFFFFF.
        return if (darkness < 0.5) Color.BLACK else Color.WHITE
    }

/**
 * Conversion of Dp to Px
 */
@get:Px
val @receiver:Dimension(unit = Dimension.DP) Int.dpToPx: Int
    // Uses the system display density, not a Context's, so per-context configuration is
    // ignored. The conversion truncates: 3 dp at density 2.625 gives 7.875, returned as 7.
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Conversion of Dp to Px
 */
@get:Px
val @receiver:Dimension(unit = Dimension.DP) Int.dpToPxF: Float
    get() = this * Resources.getSystem().displayMetrics.density

/**
 * Conversion of Px to Dp
 */
@get:Dimension(unit = Dimension.DP)
val @receiver:Px Int.pxToDpF: Float
    get() = this / Resources.getSystem().displayMetrics.density

/**
 * Conversion of Sp to Px
 */
@get:Px
val @receiver:Dimension(unit = Dimension.SP) Int.spToPx: Int
    // scaledDensity includes the user's font scale.
    get() = (this * Resources.getSystem().displayMetrics.scaledDensity).toInt()
