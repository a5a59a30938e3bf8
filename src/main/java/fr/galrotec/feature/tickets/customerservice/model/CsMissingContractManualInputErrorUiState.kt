/*
 * Holds the error state for manual input. Only the title has a default, so callers build the
 * description with getDescription.
 */
package fr.galrotec.feature.tickets.customerservice.model

import androidx.annotation.StringRes
import fr.galrotec.feature.tickets.R

data class CsMissingContractManualInputErrorUiState(
    @StringRes val title: Int = R.string.tickets_missing_contracts_input_error_title,
    @StringRes val description: Int,
) {
    companion object {
        @StringRes
        fun getDescription(isEmpty: Boolean = false): Int {
            return if (isEmpty) {
                R.string.tickets_missing_contracts_input_error_empty_description
            } else {
                R.string.tickets_missing_contracts_input_error_description
            }
        }
    }
}
