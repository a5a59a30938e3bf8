/*
 * Exposes Dimension through a composition local read from MaterialTheme. A theme can provide its
 * own sizes, and readers with no provider above them get the defaults.
 */
package fr.galrotec.designcompose.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Fixed component heights. A medium list item holds two lines of text.
 */
@Immutable
data class Dimension(
    val listItemHeightMedium: Dp = 72.dp,
)

/**
 * A static local: providing a new value recomposes the whole provided subtree rather than only its
 * readers.
 */
val LocalDimension = staticCompositionLocalOf { Dimension() }

val MaterialTheme.dimension: Dimension
    @Composable
    @ReadOnlyComposable
    get() = LocalDimension.current
