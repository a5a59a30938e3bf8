package fr.galrotec.feature.tickets.nlplus.model.management

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.galrotec.domain.tickets.models.nlp.NlpUserContractsStatusStatusDomain
import fr.galrotec.feature.tickets.R

/**
 * UI State model for the NLP Management Select Contracts page
 *
 * @property contracts NLP contracts in a user profile
 * @property header Header title
 */
data class NlpManagementSelectContractsUiState(
    @StringRes val header: Int = R.string.tickets_menu_nlp_contracts_title,
    val contracts: List<Contract>
) {
    /**
     * Model of a NLP contract inside a user profile
     *
     * @property icon Contract icon.
     * @property title Contract title.
     * @property description Contract description.
     * @property descriptionArgs Contract description args (default is the contract number).
     * @property status Contract status.
     * @property onContractClicked Callback when the contract is clicked.
     */
    data class Contract(
        @DrawableRes val icon: Int = R.drawable.ic_tickets_navigo_liberte_plus,
        @StringRes val title: Int = R.string.tickets_nlp_common_title,
        @StringRes val description: Int = R.string.tickets_nlp_common_contract_number,
        val descriptionArgs: String, // contract number
        val status: NlpUserContractsStatusStatusDomain?,
        val onContractClicked: () -> Unit
    )
}
