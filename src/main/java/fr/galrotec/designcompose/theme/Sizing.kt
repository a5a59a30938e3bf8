package fr.galrotec.designcompose.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Fixed sizes (icons, avatars, boxes) on the same 8 dp unit as Spacing: u3 is 24 dp, u12 is 96 dp.
 */
@Immutable
data class Sizing(
    val u0_25: Dp = 2.dp,
    val u0_5: Dp = 4.dp,
    val u0_75: Dp = 6.dp,
    val u1: Dp = 8.dp,
    val u1_5: Dp = 12.dp,
    val u3: Dp = 24.dp,
    val u4: Dp = 32.dp,
    val u6: Dp = 48.dp,
    val u12: Dp = 96.dp,
    val u13: Dp = 104.dp,
)
