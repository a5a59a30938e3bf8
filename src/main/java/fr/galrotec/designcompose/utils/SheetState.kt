/*
 * Creates and remembers a Material 3 `SheetState` whose drag thresholds are given in Dp and turned
 * into pixels with the current density.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package fr.galrotec.designcompose.utils

import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Public, so callers can pass this default explicitly.
 */
val defaultPositionalThreshold = 56.dp
private val defaultVelocityThreshold = 125.dp

@Composable
fun rememberCustomSheetState(
    skipPartiallyExpanded: Boolean = false,
    confirmValueChange: (SheetValue) -> Boolean = { true },
    positionalThreshold: Dp = defaultPositionalThreshold,
    velocityThreshold: Dp = defaultVelocityThreshold
) = with(LocalDensity.current) {
    // Only the two thresholds are keys, so a new `skipPartiallyExpanded` or `confirmValueChange`
    // alone does not rebuild the state; for example, 56 dp at density 2 gives 112 px.
    remember(positionalThreshold, velocityThreshold) {
        SheetState(
            skipPartiallyExpanded = skipPartiallyExpanded,
            positionalThreshold = { positionalThreshold.toPx() },
            velocityThreshold = { velocityThreshold.toPx() },
            confirmValueChange = confirmValueChange
        )
    }
}
