/*
 * Shows a modal bottom sheet where the user ticks route mode options grouped in sections, chooses
 * whether to save the selection, and then validates or resets. The screen collects the view
 * model's state and sends each user gesture to it as a UiAction. Navigation happens only when the
 * view model emits an OnModeOptionsValidate event, which carries the chosen options. The content
 * composable takes only state and callbacks, so it can be driven without the view model.
 */
package fr.galrotec.feature.itineraries.ui.options.mode

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Checkbox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.components.modalbottomsheet.CustomBottomSheetFooter
import fr.galrotec.designcompose.components.modalbottomsheet.CustomBottomSheetHeader
import fr.galrotec.designcompose.components.modalbottomsheet.CustomModalBottomSheet
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.tooltip.TooltipPopup
import fr.galrotec.domain.itineraries.model.RouteModeOption
import fr.galrotec.feature.itineraries.R
import fr.galrotec.feature.itineraries.model.RouteModeOptionsUiState
import fr.galrotec.feature.itineraries.viewmodel.RouteModeOptionsViewModel
import fr.galrotec.feature.itineraries.viewmodel.RouteModeOptionsViewModel.UiAction
import fr.galrotec.feature.itineraries.viewmodel.RouteModeOptionsViewModel.UiEvent
import kotlinx.coroutines.flow.collectLatest

@Composable
fun RouteModeOptionsScreen(
	onDismiss: () -> Unit,
	navigateToRouteSearch: (List<RouteModeOption>) -> Unit,
	model: RouteModeOptionsViewModel = hiltViewModel()
) {
	// The screen recomposes with each new state, and collection pauses while the lifecycle is
	// below STARTED.
	val routeModeOptionsState by model.routeModeOptionsState.collectAsStateWithLifecycle()

	// Closing from the header first sends OnClose to the view model and then runs the sheet's own
	// close callback. Validate only sends an action and does not navigate here.
	CustomModalBottomSheet(
		onDismiss = onDismiss,
		header = { onCloseClick ->
			CustomBottomSheetHeader(
				title = R.string.route_mode_options_title,
				subtitle = R.string.route_mode_options_description,
				onCloseClick = {
					model.processAction(UiAction.OnClose)
					onCloseClick()
				}
			)
		},
		content = {
			RouteModeOptionsScreenContent(
				routeModeOptionsState,
				{ model.processAction(UiAction.OnValidate) },
				{ model.processAction(UiAction.OnReset) },
				{ model.processAction(UiAction.OnSetSaveFilters(it)) },
				{ model.processAction(UiAction.OnItemCheckChange(it)) },
			)
		}
	)

	// Keyed on Unit, so the event collector starts once when the screen enters composition and
	// survives recompositions. With collectLatest, a newer event cancels the handling of the
	// previous one.
	LaunchedEffect(Unit) {
		model.uiEvent.collectLatest { uiEvent ->
			when (uiEvent) {
				is UiEvent.OnModeOptionsValidate -> navigateToRouteSearch(uiEvent.routeModeOptions)
			}
		}
	}
}

/**
 * Stateless apart from the tooltip flag. All other data comes from the state, and every change
 * goes out through the callbacks.
 */
@Composable
internal fun RouteModeOptionsScreenContent(
	state: RouteModeOptionsUiState,
	onValidate: () -> Unit,
	onReset: () -> Unit,
	onSaveFiltersChange: (Boolean) -> Unit,
	onItemCheckChange: (String) -> Unit
) {
	// Dismissal is remembered only locally, so the tooltip shows again if this composable leaves
	// and re-enters composition while showModeOptionTooltip is still true.
	var isTooltipDismissed by remember { mutableStateOf(false) }
	Column(
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start
	) {
		// weight(1f) gives the box the remaining height, which keeps the footer pinned at the
		// bottom. The box layers the tooltip over the section list.
		Box(
			modifier = Modifier.weight(1f),
			contentAlignment = Alignment.TopStart,
		) {
			RouteModeOptionsSection(
				sections = state.sections,
				onItemCheckChange = onItemCheckChange,
				modifier = Modifier.fillMaxSize(),
			)

			if (state.showModeOptionTooltip && isTooltipDismissed.not()) {
				// Tapping the popup and tapping its modifier area both set the same dismissal
				// flag.
				TooltipPopup(
					messageRes = R.string.route_result_mode_option_tooltip_message,
					titleRes = R.string.route_result_mode_option_tooltip_title,
					trailingIcon = R.drawable.ic_cross,
					color = SmartAlertColor.neonYellow,
					onToolTipClicked = { isTooltipDismissed = true },
					modifier = Modifier
						.padding(MaterialTheme.spacing.u1)
						.align(Alignment.BottomCenter)
						.clickable { isTooltipDismissed = true },
					alignment = Alignment.BottomCenter,
					rotation = 180f,
				)
			}
		}

		CustomBottomSheetFooter(
			text = R.string.route_mode_options_confirm,
			onValidateClick = onValidate,
			onResetClick = onReset,
		) {
			// The save toggle is placed in the footer's slot beside the confirm and reset buttons.
			RouteModeOptionSaveButton(state.shouldSaveSelection, onSaveFiltersChange)
		}
	}
}

@Composable
fun RouteModeOptionSaveButton(checked: Boolean, onCheckChange: (Boolean) -> Unit) {
	// The whole row handles clicks and requests the opposite of the current value. The checkbox
	// only updates once the caller passes a new checked value.
	Row(
		modifier = Modifier
			.fillMaxWidth()
			.clickable { onCheckChange(!checked) }
			.padding(
				vertical = MaterialTheme.spacing.u3,
				horizontal = MaterialTheme.spacing.u2
			),
		verticalAlignment = Alignment.CenterVertically,
		horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1)
	) {
		// A null onCheckedChange makes the checkbox display-only, so clicks are handled only by
		// the row.
		Checkbox(
			checked = checked,
			onCheckedChange = null,
			modifier = Modifier.size(18.dp)
		)
		Text(
			text = stringResource(R.string.route_mode_options_save_filters),
			color = MaterialTheme.colorScheme.onSurface,
			style = MaterialTheme.typography.bodyLarge,
			modifier = Modifier
				.padding(start = MaterialTheme.spacing.u1)
		)
	}

	// The divider is drawn below the row, inside the same footer slot.
	HorizontalDivider(
		modifier = Modifier.padding(horizontal = MaterialTheme.spacing.u2),
	)
}

@Preview(showBackground = true)
@Composable
private fun RouteModeOptionsScreenPreview() {
	// Renders the theme with no content.
	RatpTheme {
	}
}
