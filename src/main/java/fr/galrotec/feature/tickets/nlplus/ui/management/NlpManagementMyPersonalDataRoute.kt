/*
 * Renders a personal-data management screen in Compose: a route composable connects a Hilt view
 * model to navigation, then draws either an error panel or a list of labelled fields followed by
 * an information card. On entering composition the route sends an Init intent. Back navigation
 * comes from two places: one-shot events on the view model's shared flow, and the system back
 * gesture. The state flow decides what is drawn: error wins over content, and when both are null
 * nothing is shown. Preview functions render the error panel, the information card and the full
 * content with sample values.
 */
package fr.galrotec.feature.tickets.nlplus.ui.management

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.designcompose.view.container.NoticeCard
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.component.NlpManagementMyPersonalDataField
import fr.galrotec.feature.tickets.navigation.nlplus.management.NlpManagementMyPersonalDataNavigationActions
import fr.galrotec.feature.tickets.nlplus.model.management.NlpManagementMyPersonalDataErrorUiState
import fr.galrotec.feature.tickets.nlplus.model.management.NlpManagementMyPersonalDataFieldUiState
import fr.galrotec.feature.tickets.nlplus.model.management.NlpManagementMyPersonalDataInformationUiState
import fr.galrotec.feature.tickets.nlplus.model.management.NlpManagementMyPersonalDataUiState
import fr.galrotec.feature.tickets.nlplus.viewmodel.management.NlpManagementMyPersonalDataViewModel
import fr.galrotec.library.core.model.TextContent
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

@Composable
fun NlpManagementMyPersonalDataRoute(
    navigationActions: NlpManagementMyPersonalDataNavigationActions,
    model: NlpManagementMyPersonalDataViewModel = hiltViewModel()
) {
    // Keyed on Unit, this effect runs when the route enters composition and not on recomposition,
    // so Init is sent once per entry; leaving and re-entering composition sends it again.
    LaunchedEffect(Unit) { model.sendIntent(NlpManagementMyPersonalDataViewModel.UiAction.Init) }
    // System back is handled here directly through the navigation actions, without passing through
    // the view model.
    BackHandler { navigationActions.navigateBack() }
    // Events are collected only while the route stays composed, because the collector lives in a
    // LaunchedEffect inside processEvent.
    processEvent(model.uiEvent, navigationActions)
    showUiScreen(model.uiState)
}

@Composable
private fun processEvent(
    uiEvent: SharedFlow<NlpManagementMyPersonalDataViewModel.UiEvent>,
    actions: NlpManagementMyPersonalDataNavigationActions
) {
    LaunchedEffect(Unit) {
        // With collectLatest, a new event cancels any still-running handling of the previous one
        // before the new one is handled.
        uiEvent.collectLatest {
            when (it) {
                NlpManagementMyPersonalDataViewModel.UiEvent.NavigateBack -> actions.navigateBack()
            }
        }
    }
}

@Composable
private fun showUiScreen(flow: StateFlow<NlpManagementMyPersonalDataUiState>) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, and
    // reading value makes this composable recompose on each new state.
    val state = flow.collectAsStateWithLifecycle().value
    // The properties are copied into locals so the null checks below smart-cast them to non-null
    // types.
    val error = state.error
    val content = state.content
    // The order sets priority: a state holding both an error and content shows only the error, and
    // a state with neither renders nothing.
    when {
        error != null -> showError(error)
        content != null -> showContent(content.fields, content.information)
    }
}

@Composable
private fun showContent(
    fields: List<NlpManagementMyPersonalDataFieldUiState>,
    state: NlpManagementMyPersonalDataInformationUiState
) {
    // Fields and the card stack top to bottom at full width; the field list adds horizontal
    // padding u2, and the card sets its own padding.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        showFieldList(fields)
        showInformation(state)
    }
}

@Composable
private fun showFieldList(fields: List<NlpManagementMyPersonalDataFieldUiState>) {
    Column(
        modifier = Modifier
            .padding(horizontal = MaterialTheme.spacing.u2)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        fields.forEach {
            // The safe cast sends null value and null edit button for any field whose content is
            // not the Content variant, so such a field shows only its label.
            val content = (it.content as? NlpManagementMyPersonalDataFieldUiState.FieldContent.Content)
            NlpManagementMyPersonalDataField(it.labelId, content?.value, content?.editButton)
        }
    }
}

@Composable
private fun showError(state: NlpManagementMyPersonalDataErrorUiState) {
    // The error panel is centred horizontally, with padding u3 at the sides and u5 above and
    // below.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = MaterialTheme.spacing.u3,
                vertical = MaterialTheme.spacing.u5
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(state.titleId),
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineLarge
        )
        // The button model carries its own onClick, so the retry behaviour is fixed by whoever
        // builds the error state.
        RssButton(
            uiModel = state.button,
            modifier = Modifier.padding(top = MaterialTheme.spacing.u3)
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun previewError() {
    // Each preview is wrapped in RatpTheme so the MaterialTheme colour, typography and spacing
    // lookups resolve against the app theme.
    RatpTheme {
        showError(
            NlpManagementMyPersonalDataErrorUiState(
                titleId = R.string.common_technical_error,
                button = RssButtonUiModel(
                    content = RssButtonContentUiModel.TextOnly(
                        text = TextContent.TextResource(R.string.common_actions_retry)
                    ),
                    theme = RssButtonThemeUiModel.TERTIARY,
                    onClick = {}
                )
            )
        )
    }
}

@Composable
private fun showInformation(state: NlpManagementMyPersonalDataInformationUiState) {
    // The container is onSurface at 2% alpha, which gives a faint tint over the background, and
    // the border uses width u0_125 in the outline colour.
    NoticeCard(
        title = stringResource(state.titleId),
        iconPainter = painterResource(state.iconId),
        modifier = Modifier.padding(MaterialTheme.spacing.u2),
        content = {
            Text(
                text = stringResource(state.descriptionId),
                modifier = Modifier.padding(top = MaterialTheme.spacing.u1),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodySmall
            )
        },
        border = BorderStroke(
            width = MaterialTheme.spacing.u0_125,
            color = MaterialTheme.colorScheme.outline
        ),
        containerColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.02f)
    )
}

@Preview(showBackground = true)
@Composable
private fun previewInformation() {
    RatpTheme {
        // iconId is left out here, so this preview relies on the default value declared in the
        // information state class.
        showInformation(
            NlpManagementMyPersonalDataInformationUiState(
                titleId = R.string.tickets_nlp_management_contract_my_personal_data_information_title,
                descriptionId = R.string.tickets_nlp_management_contract_my_personal_data_information_description
            )
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun previewUiScreen() {
    // One button model is shared by all four sample fields, and its onClick does nothing, so the
    // previews show layout only.
    val buttonModel =
        RssButtonUiModel(
            content = RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.common_actions_edit)),
            theme = RssButtonThemeUiModel.TERTIARY,
            onClick = {}
        )
    RatpTheme {
        showContent(
            fields = listOf(
                NlpManagementMyPersonalDataFieldUiState(
                    labelId = R.string.tickets_nlp_management_contract_my_personal_data_civility,
                    content = NlpManagementMyPersonalDataFieldUiState.FieldContent.Content(
                        value = "Monsieur",
                        editButton = buttonModel
                    )
                ),
                NlpManagementMyPersonalDataFieldUiState(
                    labelId = R.string.common_firstname,
                    content = NlpManagementMyPersonalDataFieldUiState.FieldContent.Content(
                        value = "Dupont",
                        editButton = buttonModel
                    )
                ),
                NlpManagementMyPersonalDataFieldUiState(
                    labelId = R.string.common_lastname,
                    content = NlpManagementMyPersonalDataFieldUiState.FieldContent.Content(
                        value = "Jean",
                        editButton = buttonModel
                    )
                ),
                NlpManagementMyPersonalDataFieldUiState(
                    labelId = R.string.tickets_common_birthdate,
                    content = NlpManagementMyPersonalDataFieldUiState.FieldContent.Content(
                        value = "14/07/1985",
                        editButton = buttonModel
                    )
                )
            ),
            state = NlpManagementMyPersonalDataInformationUiState(
                titleId = R.string.tickets_nlp_management_contract_my_personal_data_information_title,
                descriptionId = R.string.tickets_nlp_management_contract_my_personal_data_information_description
            )
        )
    }
}
