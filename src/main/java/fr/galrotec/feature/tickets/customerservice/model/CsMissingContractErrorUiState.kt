/*
 * Holds the string resource ids for an error dialog, defaulting to a generic error title and
 * description and a close button label.
 */
package fr.galrotec.feature.tickets.customerservice.model

import androidx.annotation.StringRes
import androidx.compose.runtime.Immutable
import fr.galrotec.feature.tickets.R

@Immutable
data class CsMissingContractErrorUiState(
    @StringRes val title: Int = R.string.template_error_title,
    @StringRes val description: Int = R.string.template_error_description,
    @StringRes val buttonTitle: Int = R.string.common_close,
)
