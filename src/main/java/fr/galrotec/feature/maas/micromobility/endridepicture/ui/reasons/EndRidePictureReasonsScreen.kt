/*
 * Renders a screen where the user picks one reason from a list for the end-of-ride picture and
 * then confirms it. EndRidePictureReasonsScreen wraps the content in a Scaffold whose top bar back
 * icon calls navigateBack. The content card shows uiState.reasons as radio rows above a validate
 * button. A tap on a row goes up through selectReason and the button goes up through sendReasons.
 * The composables keep no selection or loading state themselves, so the caller must supply a new
 * UiState for any change to appear.
 */
package fr.galrotec.feature.maas.micromobility.endridepicture.ui.reasons

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import fr.galrotec.designcompose.components.RssTopBar
import fr.galrotec.designcompose.components.TopBarIcon
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonSizeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.maas.R
import fr.galrotec.feature.maas.micromobility.endridepicture.ui.reasons.model.MicromobilityEndRidePictureReasonUiModel
import fr.galrotec.library.core.extension.toUpperCaseLocalized
import fr.galrotec.library.core.model.TextContent

/**
 * Stateless entry point: it passes the Scaffold's inner padding on to the content, so the card is
 * laid out below the top bar rather than under it.
 */
@Composable
fun EndRidePictureReasonsScreen(
    uiState: EndRidePictureReasonsViewModel.UiState,
    navigateBack: () -> Unit,
    selectReason: (MicromobilityEndRidePictureReasonUiModel) -> Unit,
    sendReasons: () -> Unit,
) {

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            RssTopBar(
                theme = Theme.RSS,
                title = R.string.maas_micromobility_end_ride_picture_activity_help_btn,
                navigationIcon = TopBarIcon(
                    icon = R.drawable.design_ic_nav_arrow,
                    contentDescription = R.string.common_back,
                    action = navigateBack,
                ),
            )
        },
        containerColor = MaterialTheme.colorScheme.primaryContainer,
    ) { padding ->
        EndRidePictureReasonsScreenContent(padding, uiState, selectReason, sendReasons)
    }
}

@Composable
private fun EndRidePictureReasonsScreenContent(
    padding: PaddingValues,
    uiState: EndRidePictureReasonsViewModel.UiState,
    selectReason: (MicromobilityEndRidePictureReasonUiModel) -> Unit,
    sendReasons: () -> Unit
) {
    Card(
        modifier = Modifier
            .padding(padding)
            .padding(MaterialTheme.spacing.u2)
            .fillMaxWidth(),
        shape = MaterialTheme.shapes.small
    ) {
        // One spacing value is reused for the title's top and side padding and the list's vertical
        // padding, so the two line up as one block.
        val spacing = MaterialTheme.spacing.u2
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = MaterialTheme.colorScheme.surface)
                .padding(top = spacing)
                .padding(horizontal = spacing),
            text = stringResource(R.string.maas_micromobility_end_ride_picture_help_fragment_title).toUpperCaseLocalized(),
            color = MaterialTheme.colorScheme.onSurface
        )
        // The list uses the same surface background as the title, so together they read as one
        // area above the divider.
        LazyColumn(
            modifier = Modifier
                .background(color = MaterialTheme.colorScheme.surface)
                .padding(horizontal = MaterialTheme.spacing.u1, vertical = spacing),
        ) {
            // Every row gets the same selectedReason, and a row is checked when its model equals
            // it. With distinct enum entries at most one radio is checked. An empty reasons list
            // draws no rows.
            items(uiState.reasons.size) { index ->
                ReasonItem(uiState.reasons[index], uiState.selectedReason, selectReason)
            }
        }
        HorizontalDivider(
            thickness = 1.dp,
            color = SmartAlertColor.black30
        )
        // Modifier.align is available because a Card lays out its children as a column. The button
        // is enabled only when a reason is selected. It shows loading only when isLoadingRequest
        // is exactly true, so both null (as in the previews) and false show the normal button.
        RssButton(
            uiModel = RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(
                    TextContent.TextResource(R.string.common_validate)
                ),
                size = RssButtonSizeUiModel.BIG,
                theme = RssButtonThemeUiModel.TERTIARY,
                onClick = sendReasons,
                enabled = uiState.selectedReason != null,
                loading = uiState.isLoadingRequest == true,
            ),
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )
    }
}

/**
 * Draws one selectable row. Both the radio and the label report this row's model through
 * selectReason and never change the selection locally.
 */
@Composable
private fun ReasonItem(
    model: MicromobilityEndRidePictureReasonUiModel,
    selectedReason: MicromobilityEndRidePictureReasonUiModel?,
    selectReason: (MicromobilityEndRidePictureReasonUiModel) -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // remember keeps the same interaction source for this row across recompositions.
        val interactionSource = remember { MutableInteractionSource() }
        RadioButton(
            selected = selectedReason == model,
            onClick = { selectReason(model) },
            modifier = Modifier
                .wrapContentWidth()
                .clip(MaterialTheme.shapes.extraSmall),
            colors = RadioButtonDefaults.colors(),
            interactionSource = interactionSource
        )
        // weight(1f) lets the label fill the rest of the row width, and clickable makes that whole
        // area call the same selectReason as the radio.
        Text(
            modifier = Modifier
                .padding(MaterialTheme.spacing.u1)
                .weight(1f)
                .clickable { selectReason(model) },
            text = stringResource(model.reason),
            color = MaterialTheme.colorScheme.onSurface,
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewReasonItem() {
    // The same model is passed as both item and selection, so the preview shows the radio checked.
    val model = MicromobilityEndRidePictureReasonUiModel.VEHICLE_NOT_VISIBLE
    ReasonItem(model, model) {}
}

@Preview(showBackground = true)
@Composable
private fun PreviewEndRidePictureReasonsScreenContent() {
    // The preview omits selectedReason, so it relies on the UiState default for that field. It
    // lists every enum entry to show the full list.
    EndRidePictureReasonsScreenContent(
        padding = PaddingValues(0.dp),
        uiState = EndRidePictureReasonsViewModel.UiState(
            reasons = MicromobilityEndRidePictureReasonUiModel.entries.toList(),
            isLoadingRequest = null
        ),
        selectReason = {},
        sendReasons = {}
    )
}

@Preview(showBackground = true)
@Composable
private fun PreviewEndRidePictureReasonsScreen() {
    // The full screen is wrapped in the app theme so that the MaterialTheme colours, shapes and
    // spacing used below resolve from it.
    RatpTheme {
        EndRidePictureReasonsScreen(
            uiState = EndRidePictureReasonsViewModel.UiState(
                reasons = MicromobilityEndRidePictureReasonUiModel.entries.toList(),
                isLoadingRequest = null
            ),
            navigateBack = {},
            selectReason = {},
            sendReasons = {}
        )
    }
}
