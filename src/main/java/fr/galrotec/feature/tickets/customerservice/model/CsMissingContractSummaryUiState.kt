/*
 * Describes a summary card: resource ids for the title, subtitle and description, an optional logo
 * and warning, an optional description text and a button.
 */
package fr.galrotec.feature.tickets.customerservice.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R

/**
 * subTitle, description and button have no default. The title defaults to the same section title
 * string that CsMissingContractManualInputUiState uses.
 */
data class CsMissingContractSummaryUiState(
    @param:StringRes val title: Int = R.string.tickets_cs_missing_contracts_section_title,
    @param:DrawableRes val logo: Int? = null,
    @param:StringRes val subTitle: Int,
    @param:StringRes val description: Int,
    val descriptionArgs: String? = null,
    @param:StringRes val descriptionWarning: Int? = null,
    val button: RssButtonUiModel
)
