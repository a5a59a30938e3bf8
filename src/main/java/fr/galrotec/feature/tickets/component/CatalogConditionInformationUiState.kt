/*
 * Bundles a catalog condition with its button-click and dismiss callbacks; @Stable covers the
 * lambda fields.
 */
package fr.galrotec.feature.tickets.component

import androidx.compose.runtime.Stable

@Stable
data class CatalogConditionInformationUiState(
    val condition: CatalogConditionInformation,
    val buttonOnClick: () -> Unit,
    val onDismiss: () -> Unit,
)
