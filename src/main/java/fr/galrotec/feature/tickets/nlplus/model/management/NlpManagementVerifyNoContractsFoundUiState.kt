package fr.galrotec.feature.tickets.nlplus.model.management

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R

/**
 * UI state for the no contracts found view.
 *
 * @property image Illustration drawable resource.
 * @property title Title text resource.
 * @property description Description text resource.
 * @property subscribeBtn Subscribe button model.
 */
data class NlpManagementVerifyNoContractsFoundUiState(
    @param:DrawableRes val image: Int = R.drawable.img_magnifier,
    @param:StringRes val title: Int = R.string.tickets_nlp_management_verification_no_contract_founded_title,
    @param:StringRes val description: Int = R.string.tickets_nlp_management_verification_no_contract_founded_description,
    val subscribeBtn: RssButtonUiModel,
)
