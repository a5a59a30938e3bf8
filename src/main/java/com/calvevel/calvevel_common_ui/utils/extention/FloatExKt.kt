@file:JvmName("FloatExKt")

package com.calvevel.calvevel_common_ui.utils.extention

import android.content.res.Resources
import android.util.TypedValue

/**
 * Density-independent pixels to pixels, with the device's display metrics.
 */
fun Float.dpToPx(): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics)

/**
 * Scale-independent pixels to pixels, with the device's display metrics (font scale included).
 */
fun Float.spToPx(): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this, Resources.getSystem().displayMetrics)
