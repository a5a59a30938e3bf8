package fr.galrotec.feature.tickets.nlplus.ui.management

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.nlplus.model.management.NlpManagementMyPersonalDataErrorUiState
import fr.galrotec.feature.tickets.nlplus.model.management.NlpManagementMyPersonalDataInformationUiState
import fr.galrotec.library.core.model.TextContent

/**
 * Preview du bloc informatif "Mes données personnelles".
 */
@Preview
@Composable
private fun PersonalDataInfoContent() = showInformation(
    uiState = NlpManagementMyPersonalDataInformationUiState(
        iconId = R.drawable.ic_information,
        titleId = R.string.tickets_nlp_management_contract_my_personal_data_information_title,
        descriptionId = R.string.tickets_nlp_management_contract_my_personal_data_information_description,
    ),
)

/**
 * Preview de l'état d'erreur "Mes données personnelles" avec le bouton de réessai.
 */
@Preview
@Composable
private fun PersonalDataErrorContent() = showError(
    uiState = NlpManagementMyPersonalDataErrorUiState(
        titleId = R.string.common_error_happened,
        button = RssButtonUiModel(
            content = RssButtonContentUiModel.TextOnly(
                text = TextContent.TextResource(R.string.common_retry),
            ),
            onClick = {
                // no op
            },
        ),
    ),
)
