/*
 * Immutable Compose state for the customer-service introduction block: header and title string
 * resource ids, a primary button model, and a theme flag.
 */
package fr.galrotec.feature.tickets.customerservice.ui.component

import androidx.annotation.StringRes
import androidx.compose.runtime.Immutable

import fr.galrotec.designcompose.view.button.models.RssButtonUiModel

@Immutable
data class CsIntroductionUiState(
    @StringRes
    val headerResId: Int,
    @StringRes
    val titleResId: Int,
    val primaryButton: RssButtonUiModel,
    val isIdfmTheme: Boolean = true,
)
