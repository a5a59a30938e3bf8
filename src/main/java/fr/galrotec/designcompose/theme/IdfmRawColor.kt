/*
 * Three opaque colours for a primary button's fill, its content and its disabled content.
 */
package fr.galrotec.designcompose.theme

import androidx.compose.ui.graphics.Color

object IdfmRawColor {
    val buttonOnPrimary = Color(0xFFFFFFFF)
    val buttonOnPrimaryDisable = Color(0xFFA6C2FE)
    val buttonPrimary = Color(0xFF0A77D9)
}
