/*
 * Groups content paddings, text padding, icon height and text style that together size a button.
 */
package com.garlano.designsystem.atoms.button

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

data class ButtonSize(
    val contentPaddingVertical: Dp,
    val contentPaddingHorizontal: Dp,
    val textPadding: Dp,
    val iconHeight: Dp,
    val textStyle: TextStyle
)
