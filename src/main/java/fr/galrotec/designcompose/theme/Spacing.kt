package fr.galrotec.designcompose.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The spacing scale. The u names are multiples of one 8 dp unit (u0_5 is 4 dp, u2 is 16 dp); the
 * size names (xxxs to xl) are the older steps still read by some screens. The getters keep the JVM
 * names the compiled callers use.
 */
@Immutable
data class Spacing(
    @get:JvmName("getU0_125_D9Ej5fM") val u0_125: Dp = 1.dp,
    @get:JvmName("getU0_5_D9Ej5fM") val u0_5: Dp = 4.dp,
    @get:JvmName("getU0_75_D9Ej5fM") val u0_75: Dp = 6.dp,
    @get:JvmName("getU1_D9Ej5fM") val u1: Dp = 8.dp,
    @get:JvmName("getU1_5_D9Ej5fM") val u1_5: Dp = 12.dp,
    @get:JvmName("getU2_D9Ej5fM") val u2: Dp = 16.dp,
    @get:JvmName("getU3_D9Ej5fM") val u3: Dp = 24.dp,
    @get:JvmName("getU4_D9Ej5fM") val u4: Dp = 32.dp,
    @get:JvmName("getU5_D9Ej5fM") val u5: Dp = 40.dp,
    @get:JvmName("getU6_D9Ej5fM") val u6: Dp = 48.dp,
    @get:JvmName("getU7_D9Ej5fM") val u7: Dp = 56.dp,
    val xxxs: Dp = 2.dp,
    val xxs: Dp = 4.dp,
    val xs: Dp = 8.dp,
    val s: Dp = 16.dp,
    val ms: Dp = 20.dp,
    val m: Dp = 24.dp,
    val l: Dp = 32.dp,
    val xl: Dp = 40.dp,
)

/**
 * Readers with no provider above them get a Spacing() built from its defaults.
 */
val LocalSpacing = staticCompositionLocalOf { Spacing() }

val MaterialTheme.spacing: Spacing
    @Composable
    @ReadOnlyComposable
    get() = LocalSpacing.current
