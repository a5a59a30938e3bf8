/*
 * Holds what the manual contract input section shows: string resource ids for its texts, the typed
 * text, an optional error, a button and a callback for each edit.
 */
package fr.galrotec.feature.tickets.customerservice.model

import androidx.annotation.StringRes

import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R

/**
 * Only button and inputValueChanged must be given; a new state starts with empty text and no
 * error.
 */
data class CsMissingContractManualInputUiState(
    @param:StringRes val title: Int = R.string.tickets_cs_missing_contracts_section_title,
    @param:StringRes val description: Int = R.string.tickets_missing_contracts_input_description,
    @param:StringRes val inputLabel: Int = R.string.tickets_missing_contracts_input_hint,
    val inputValue: String = "",
    val inputError: CsMissingContractManualInputErrorUiState? = null,
    val button: RssButtonUiModel,
    val inputValueChanged: (String) -> Unit
)
