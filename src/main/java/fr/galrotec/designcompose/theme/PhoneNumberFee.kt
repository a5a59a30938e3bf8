/*
 * Three opaque colours, one per fee category, with unknown as plain black.
 */
package fr.galrotec.designcompose.theme

import androidx.compose.ui.graphics.Color

object PhoneNumberFee {
    val free = Color(0xFF97BF0D)
    val increased = Color(0xFFA80F79)
    val unknown = Color(0xFF000000)
}
