/*
 * Keeps a preview lambda rendering TransitNextStopsError with a no-op retry click.
 */
package fr.galrotec.feature.transit.details.ui.components

import androidx.compose.runtime.Composable

internal val transitNextStopsErrorPreview: @Composable () -> Unit = {
    TransitNextStopsError(onRetryClick = { })
}
