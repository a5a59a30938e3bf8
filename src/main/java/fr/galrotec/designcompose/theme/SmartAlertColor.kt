/*
 * Named colours and their light tints, plus translucent whites, kept outside any colour scheme.
 * The numbered greys get lighter as the number drops, from black90 at 0xFF1A1A1A to black02 at
 * 0xFFFAFAFA.
 */
package fr.galrotec.designcompose.theme

import androidx.compose.ui.graphics.Color

object SmartAlertColor {
    val urbanBlue = Color(0xFF0A0082)
    val brightBlue = Color(0xFF3A52CA)
    val neonYellow = Color(0xFFFFE866)
    val babyPink = Color(0xFFF8CBC4)
    val autumnBrown = Color(0xFFA8745C)
    val cloudGrey = Color(0xFFE6E6E6)
    val urbanBlue70 = Color(0xFF544DA7)
    val urbanBlue50 = Color(0xFF8480C0)
    val urbanBlue30 = Color(0xFFB5B2D9)
    /**
     * The annotation pins this getter's JVM name to the given string, so bytecode calling that
     * name keeps linking after a Kotlin rename; each string must stay unique within the object.
     */
    @get:JvmName("getUrbanBlue10_0d7_KjU")
    val urbanBlue10 = Color(0xFFE8E7F3)
    val cadmiumRed = Color(0xFFE32826)
    @get:JvmName("getCarrotOrange_0d7_KjU")
    val carrotOrange = Color(0xFFE87000)
    @get:JvmName("getForestGreen_0d7_KjU")
    val forestGreen = Color(0xFF008153)
    @get:JvmName("getCarrotOrange10_0d7_KjU")
    val carrotOrange10 = Color(0xFFFDF1E5)
    val cadmiumRed10 = Color(0xFFFCEAE9)
    @get:JvmName("getForestGreen10_0d7_KjU")
    val forestGreen10 = Color(0xFFE6F2EE)
    val skyBlue = Color(0xFF4A94E8)
    val rainPurple = Color(0xFF9E2EB9)
    @get:JvmName("getBlack_0d7_KjU")
    val black = Color(0xFF000000)
    val black90 = Color(0xFF1A1A1A)
    val black70 = Color(0xFF3F3F3F)
    val black60 = Color(0xFF666666)
    val black50 = Color(0xFF7F7F7F)
    val black30 = Color(0xFFB3B3B3)
    val black15 = Color(0xFFD8D8D8)
    @get:JvmName("getBlack09_0d7_KjU")
    val black09 = Color(0xFFE5E5E5)
    @get:JvmName("getBlack04_0d7_KjU")
    val black04 = Color(0xFFF4F4F4)
    val black02 = Color(0xFFFAFAFA)
    @get:JvmName("getWhite_0d7_KjU")
    val white = Color(0xFFFFFFFF)
    /**
     * These four share white RGB and differ only in the alpha byte, the first byte of Color(Long);
     * transparent is white at alpha zero.
     */
    val white70 = Color(0x70FFFFFF)
    val white50 = Color(0x50FFFFFF)
    val white30 = Color(0x30FFFFFF)
    val white10 = Color(0x10FFFFFF)
    val transparent = Color(0x00FFFFFF)
}
