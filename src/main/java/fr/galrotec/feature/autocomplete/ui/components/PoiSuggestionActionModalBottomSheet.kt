/*
 * Shows point-of-interest suggestion actions in a modal bottom sheet, one tappable row per action.
 * The outer composable owns the sheet and the view model. On a tap it sends the chosen action to
 * the view model first and only then calls the caller's dismiss callback. The row list is a
 * separate stateless composable that just reports clicks, so the preview can render it with
 * provider data and a no-op handler.
 */
package fr.galrotec.feature.autocomplete.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import fr.galrotec.designcompose.theme.IdfmColor
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.autocomplete.model.PoiSuggestionActionUiModel
import fr.galrotec.feature.autocomplete.ui.providers.SuggestionActionsUiStateProvider
import fr.galrotec.feature.autocomplete.viewmodel.PoiSuggestionActionViewModel

/**
 * The view model and sheet state have defaults, so callers normally pass only the action list and
 * a dismiss callback. Both can be overridden, for example in tests.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PoiSuggestionActionModalBottomSheet(
    suggestionActions: List<PoiSuggestionActionUiModel>,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    model: PoiSuggestionActionViewModel = hiltViewModel(),
    state: SheetState = rememberModalBottomSheetState(
    )
) {
    // The sheet has square corners, no drag handle and a fixed light surface color rather than a
    // themed one. A swipe down or a tap on the scrim still calls onDismissRequest.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = state,
        shape = RectangleShape,
        containerColor = IdfmColor.md_theme_light_surface,
        dragHandle = null
    ) {
        // The action goes to the view model before onDismissRequest, so it is dispatched even if
        // dismissing removes this sheet from composition.
        PoiSuggestionActionModalBottomSheetContent(
            suggestionActions,
            onClicked = {
                model.processAction(PoiSuggestionActionViewModel.UiAction.OnPoiSuggestionActionClicked(it))
                onDismissRequest()
            }
        )
    }
}

/**
 * Stateless, so it holds no selection and makes no view model calls; every tap is forwarded to
 * onClicked.
 */
@Composable
fun PoiSuggestionActionModalBottomSheetContent(
    suggestionActions: List<PoiSuggestionActionUiModel>,
    onClicked: (PoiSuggestionActionUiModel) -> Unit
) {
    // An empty list gives an empty column, so the sheet opens with no rows.
    Column {
        // Here model is the suggestion UI model, which shadows the view model parameter of the
        // outer composable.
        suggestionActions.forEach { model ->
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .semantics(
                            mergeDescendants = true) {
                            // Merges the icon and label into a single accessibility node
                        }.clickable {
                            // Passes the whole UI model of this row, not just its label or icon.
                            onClicked(model)
                        }.padding(MaterialTheme.spacing.u2),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The description is null because the merged row node takes its spoken text from
                // the label below.
                Image(
                    imageVector = ImageVector.vectorResource(model.icon),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSecondary)
                )
                Text(
                    text = stringResource(model.label),
                    modifier = Modifier.padding(start = MaterialTheme.spacing.u2),
                    style = MaterialTheme.typography.headlineLarge
                )
            }
        }
    }
}

/**
 * The preview renders only the content and runs once per list the provider supplies.
 */
@Preview(showBackground = true)
@Composable
fun ModalBottomSheetContentPreview(
    @PreviewParameter(SuggestionActionsUiStateProvider::class) suggestionActions: List<PoiSuggestionActionUiModel>
) {
    // Wraps the content in the app theme so that the spacing, typography and colors it reads are
    // set.
    RatpTheme {
        PoiSuggestionActionModalBottomSheetContent(suggestionActions, onClicked = {})
    }
}
