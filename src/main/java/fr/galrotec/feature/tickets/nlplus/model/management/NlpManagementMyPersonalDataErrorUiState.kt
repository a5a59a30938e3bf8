/*
 * Describes the failure view: a title string resource, defaulting to a generic error, plus one
 * button.
 */
package fr.galrotec.feature.tickets.nlplus.model.management

import androidx.annotation.StringRes
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R

data class NlpManagementMyPersonalDataErrorUiState(
    @StringRes val titleId: Int = R.string.common_error_happened,
    val button: RssButtonUiModel,
)
