/*
 * Holds the icon, title and description resources of the personal data information block, each
 * defaulting so a no-argument instance shows the standard notice.
 */
package fr.galrotec.feature.tickets.nlplus.model.management

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.galrotec.feature.tickets.R

data class NlpManagementMyPersonalDataInformationUiState(
    @DrawableRes val iconId: Int = R.drawable.ic_perturbation_notice,
    @StringRes val titleId: Int = R.string.tickets_nlp_management_contract_my_personal_data_information_title,
    @StringRes val descriptionId: Int = R.string.tickets_nlp_management_contract_my_personal_data_information_description,
)
