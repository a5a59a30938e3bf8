/*
 * Immutable Compose state for a customer-service request card: screen and card title string
 * resource ids, one button model, and a theme flag.
 */
package fr.galrotec.feature.tickets.customerservice.ui.component

import androidx.annotation.StringRes
import androidx.compose.runtime.Immutable

import fr.galrotec.designcompose.view.button.models.RssButtonUiModel

@Immutable
data class CsRequestUiState(
    @StringRes
    val screenTitleResId: Int,
    @StringRes
    val cardTitleResId: Int,
    val button: RssButtonUiModel,

    val isIdfmTheme: Boolean = true,
)
