/*
 * Holds fixed dp sizes, fractions and multiples of one base unit, used for padding, corner radii
 * and heights across the design system.
 */
package com.garlano.designsystem.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The spacing scale: multiples of one 8 dp unit. The getters keep the JVM names the compiled
 * callers use.
 */
object Spacing {
    /**
     * Every value is UNIT times its factor; for example, threeAndHalfUnits is 8 dp * 3.5 = 28 dp.
     * Changing UNIT rescales the whole set.
     */
    private val UNIT = 8.dp

    /**
     * Each JvmName fixes the getter's JVM name regardless of the Kotlin property name, so renaming
     * a property does not change what Java-side callers link against.
     */
    @get:JvmName("getZeroUnit_D9Ej5fM")
    val zeroUnit: Dp = UNIT * 0f

    @get:JvmName("getQuarterUnit_D9Ej5fM")
    val quarterUnit: Dp = UNIT * 0.25f

    @get:JvmName("getHalfUnit_D9Ej5fM")
    val halfUnit: Dp = UNIT * 0.5f

    @get:JvmName("getThreeQuartersUnit_D9Ej5fM")
    val threeQuartersUnit: Dp = UNIT * 0.75f

    @get:JvmName("getOneUnit_D9Ej5fM")
    val oneUnit: Dp = UNIT * 1f

    @get:JvmName("getOneAndHalfUnit_D9Ej5fM")
    val oneAndHalfUnit: Dp = UNIT * 1.5f

    @get:JvmName("getTwoUnits_D9Ej5fM")
    val twoUnits: Dp = UNIT * 2f

    @get:JvmName("getTwoAndHalfUnits_D9Ej5fM")
    val twoAndHalfUnits: Dp = UNIT * 2.5f

    @get:JvmName("getThreeUnits_D9Ej5fM")
    val threeUnits: Dp = UNIT * 3f

    @get:JvmName("getThreeAndHalfUnits_D9Ej5fM")
    val threeAndHalfUnits: Dp = UNIT * 3.5f

    @get:JvmName("getFourUnits_D9Ej5fM")
    val fourUnits: Dp = UNIT * 4f

    @get:JvmName("getFiveUnits_D9Ej5fM")
    val fiveUnits: Dp = UNIT * 5f

    @get:JvmName("getSixUnits_D9Ej5fM")
    val sixUnits: Dp = UNIT * 6f

    @get:JvmName("getSevenUnits_D9Ej5fM")
    val sevenUnits: Dp = UNIT * 7f

    /**
     * 64 dp. Added to twelveUnits, it gives 160 dp, the navigation scaffold's peek height before
     * the drawer has been measured.
     */
    @get:JvmName("getEightUnits_D9Ej5fM")
    val eightUnits: Dp = UNIT * 8f

    @get:JvmName("getNineUnits_D9Ej5fM")
    val nineUnits: Dp = UNIT * 9f

    @get:JvmName("getTenUnits_D9Ej5fM")
    val tenUnits: Dp = UNIT * 10f

    /**
     * 96 dp; the scale has no eleven-unit step.
     */
    @get:JvmName("getTwelveUnits_D9Ej5fM")
    val twelveUnits: Dp = UNIT * 12f
}
