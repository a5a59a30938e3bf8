/*
 * Holds fixed colours for four traffic levels (normal, low, medium and high), each in a full, a
 * faded and a text form, in one object so every screen reads the same values.
 */
package fr.galrotec.designcompose.theme

import androidx.compose.ui.graphics.Color

object TrafficSituationColor {
    val normal = Color(0xFF008153)
    val low = Color(0xFF7F7F7F)
    @get:JvmName("getMedium_0d7_KjU")
    val medium = Color(0xFFE87000)
    @get:JvmName("getHigh_0d7_KjU")
    val high = Color(0xFFE32826)
    val normalFaded = Color(0xFFE6F2EE)
    @get:JvmName("getLowFaded_0d7_KjU")
    val lowFaded = Color(0xFFF4F4F4)
    @get:JvmName("getMediumFaded_0d7_KjU")
    val mediumFaded = Color(0xFFFDF1E5)
    @get:JvmName("getHighFaded_0d7_KjU")
    val highFaded = Color(0xFFFCEAE9)
    val normalTextColor = Color(0xFF006742)
    val lowTextColor = Color(0xFF7F7F7F)
    val mediumTextColor = Color(0xFFBA5A00)
    val highTextColor = Color(0xFFB6201E)
}
