/*
 * Keeps a preview lambda showing TransitLineEnd for the METRO business mode.
 */
package fr.galrotec.feature.transit.details.ui.components

import androidx.compose.runtime.Composable

import fr.galrotec.library.core.domain.models.BusinessMode

internal val transitLineEndPreview: @Composable () -> Unit = {
    TransitLineEnd(businessMode = BusinessMode.METRO)
}
