/*
 * Renders the start screen of the pass write-malfunction customer-service request with Jetpack
 * Compose. The content entry point collects the view model's StateFlow and passes each UiState
 * snapshot to the screen. The screen wraps the state's titles and button in a CsRequestUiState
 * with a fixed big size and tertiary theme. Its body shows a question above a radio list of the
 * state's options, and animates in an explanation card whenever the state holds one. The radio
 * selection is kept in remembered local state, and the selection callback here only writes that
 * state.
 */
package fr.galrotec.feature.tickets.customerservice.ui.writecardmalfunction

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.components.SpanifyLinkText
import fr.galrotec.designcompose.model.RadioButtonResIdUiModel
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.models.RssButtonSizeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.customerservice.ui.component.CsRequestRadioButtonSection
import fr.galrotec.feature.tickets.customerservice.ui.component.CsRequestScreen
import fr.galrotec.feature.tickets.customerservice.ui.component.CsRequestUiState
import fr.galrotec.feature.tickets.customerservice.viewmodel.writecardmalfunction.TicketsCsPassWriteMalfunctionStartViewModel
import kotlinx.coroutines.flow.StateFlow

@Composable
internal fun CsPassWriteMalfunctionStartScreen(
    uiState: TicketsCsPassWriteMalfunctionStartViewModel.UiState,
    modifier: Modifier,
) {
    // Starts as null, so no option is selected at first; remember keeps the choice across
    // recompositions but not across configuration changes.
    val selectedOption = remember { mutableStateOf<RadioButtonResIdUiModel?>(null) }
    CsRequestScreen(
        CsRequestUiState(
            uiState.screenTitleResId,
            uiState.cardTitleResId,
            RssButtonUiModel(
                content = uiState.button.content,
                size = RssButtonSizeUiModel.BIG,
                theme = RssButtonThemeUiModel.TERTIARY_IDFM,
                onClick = uiState.button.onClick,
                enabled = uiState.button.enabled,
            ),
        ),
        modifier,
    ) {
        // The body gets the same MutableState holder, so the radio section reads and writes one
        // shared selection.
        MalfunctionStartScreenBody(selectedOption, uiState)
    }
}

@Composable
internal fun CsPassWriteMalfunctionStartScreenContent(uiFlow: StateFlow<TicketsCsPassWriteMalfunctionStartViewModel.UiState>, modifier: Modifier) {
    // Collection pauses while the lifecycle is below STARTED, and each new emission recomposes the
    // screen with the latest state.
    val uiState by uiFlow.collectAsStateWithLifecycle()
    CsPassWriteMalfunctionStartScreen(uiState, modifier)
}

@Composable
private fun MalfunctionStartScreenBody(selectedOption: MutableState<RadioButtonResIdUiModel?>, uiState: TicketsCsPassWriteMalfunctionStartViewModel.UiState) {
    Column(
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u2),
        horizontalAlignment = Alignment.Start,
    ) {
        CsRequestRadioButtonSection(
            ticketRequest = selectedOption.value,
            onItemSelected = { onRadioButtonSelected(selectedOption, it) },
            items = uiState.options,
            descriptionContent = {
                CardQuestionText(uiState)
            },
        )
        // visible is true exactly when cardExplanation is non-null, so a switch between null and
        // non-null animates the card in or out.
        AnimatedVisibility(
            visible = uiState.cardExplanation?.let { true } ?: false,
        ) {
            CardExplanationContent(uiState, this)
        }
    }
}

/**
 * Writing the value recomposes whatever reads selectedOption.value, here the radio section's
 * ticketRequest.
 */
private fun onRadioButtonSelected(selectedOption: MutableState<RadioButtonResIdUiModel?>, it: RadioButtonResIdUiModel) { selectedOption.value = it }

@Composable
private fun CardQuestionText(uiState: TicketsCsPassWriteMalfunctionStartViewModel.UiState) {
    Text(
        text = stringResource(uiState.cardQuestionResId),
    )
}

@Composable
private fun CardExplanationContent(uiState: TicketsCsPassWriteMalfunctionStartViewModel.UiState, animatedContentScope: AnimatedVisibilityScope) {
    // The explanation is read again here, so if it becomes null while the exit animation runs,
    // this block composes nothing.
    uiState.cardExplanation?.let {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            HorizontalDivider(
                modifier = Modifier.padding(bottom = MaterialTheme.spacing.u2),
            )
            // The title is optional; when present it gets the large headline style and the same
            // bottom spacing as other blocks.
            it.title?.let {
                Text(
                    text = stringResource(it),
                    modifier = Modifier.padding(bottom = MaterialTheme.spacing.u2),
                    style = MaterialTheme.typography.headlineLarge,
                )
            }
            // The clickable-link variant is used only when both the link text and its action are
            // present; otherwise the description is plain text.
            if (it.descriptionArgs != null && it.descriptionArgsAction != null) {
                val description = stringResource(it.description)
                // Accessibility text falls back to the resolved description when no dedicated
                // content description is given.
                val descriptionContentDescription = it.descriptionContentDescription ?: description
                val linkSpanifyTxt = stringResource(it.descriptionArgs)
                // For a description of "See the help page" and link text "help page", startIndex
                // is 8 and end is 17, so only those words become the link.
                val startIndex = description.indexOf(linkSpanifyTxt)
                SpanifyLinkText(
                    modifier = Modifier.semantics {
                        contentDescription = descriptionContentDescription
                    },
                    text = description,
                    start = startIndex,
                    end = startIndex + linkSpanifyTxt.length,
                    textStyle = MaterialTheme.typography.bodyLarge,
                    onClickLink = it.descriptionArgsAction,
                )
            } else {
                Text(
                    text = stringResource(it.description),
                    modifier = Modifier.padding(bottom = MaterialTheme.spacing.u2),
                )
            }
            // The optional sub-description is the last block and has no bottom padding.
            it.subDescription?.let {
                Text(
                    text = stringResource(it),
                )
            }
        }
    }
}
