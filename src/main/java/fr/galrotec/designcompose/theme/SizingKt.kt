/*
 * Supplies a Sizing through a composition local that falls back to a fresh Sizing(), and reads the
 * current value through MaterialTheme.sizing.
 */
package fr.galrotec.designcompose.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.compositionLocalOf

val LocalSizing = compositionLocalOf { defaultSizing() }

private fun defaultSizing() = Sizing()

val MaterialTheme.sizing: Sizing
    @Composable
    @ReadOnlyComposable
    get() = LocalSizing.current
