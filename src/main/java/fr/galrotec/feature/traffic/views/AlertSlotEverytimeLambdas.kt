/*
 * Holds a composable that shows AlertSlotEverytime fixed as checked, with a change callback that
 * does nothing.
 */
package fr.galrotec.feature.traffic.views

import androidx.compose.runtime.Composable

val everytimeLambda: @Composable () -> Unit = {
    AlertSlotEverytime(checked = true, onCheckedChange = {})
}
