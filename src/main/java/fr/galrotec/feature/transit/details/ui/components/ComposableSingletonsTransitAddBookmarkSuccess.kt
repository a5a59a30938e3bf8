/*
 * Keeps a preview lambda rendering TransitAddBookmarkSuccess with a no-op animation-end callback.
 */
package fr.galrotec.feature.transit.details.ui.components

import androidx.compose.runtime.Composable

internal val transitAddBookmarkSuccessPreview: @Composable () -> Unit = {
    TransitAddBookmarkSuccess(onAnimationEnd = { })
}
