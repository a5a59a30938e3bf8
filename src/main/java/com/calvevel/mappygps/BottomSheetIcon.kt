/*
 * Holds the drawable and text description for one bottom-sheet icon.
 */
package com.calvevel.mappygps

import android.graphics.drawable.Drawable

data class BottomSheetIcon(val iconDrawable: Drawable, val contentDescription : String)
