/*
 * Shows a docking station's details in a map bottom sheet. The public screen collects the view
 * model's state with lifecycle awareness and passes it to a stateless content composable, which
 * shows one of three layouts: loading, error or success. Each click becomes a UiAction sent
 * through processAction. Navigation happens only when a matching event arrives on uiEvent, which
 * keeps the click handlers free of navigation logic. The success layout is a lazy column with a
 * sticky header, one row per station data entry, and a trailing details button; previews reuse the
 * same stateless content with states from a parameter provider.
 */
package fr.galrotec.feature.aroundme.ui.dockingstation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.components.BottomSheetError
import fr.galrotec.designcompose.components.BottomSheetHeaderDivider
import fr.galrotec.designcompose.components.DockingStationIcon
import fr.galrotec.designcompose.components.DockingStationIconUiModel
import fr.galrotec.designcompose.components.ListHorizontalDivider
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.designcompose.view.container.MapBottomSheet
import fr.galrotec.domain.itineraries.model.RouteSearchPoint
import fr.galrotec.feature.aroundme.R
import fr.galrotec.feature.aroundme.ui.helpers.AroundMeDockingStationUiStateProvider
import fr.galrotec.feature.aroundme.ui.model.AroundMeDockingStationUiState
import fr.galrotec.feature.aroundme.ui.model.DockingStationData
import fr.galrotec.feature.aroundme.viewmodel.AroundMeDockingStationViewModel
import fr.galrotec.library.core.model.TextContent
import kotlinx.coroutines.flow.collectLatest

/**
 * Connects the view model to the stateless content. The three navigation lambdas are called only
 * from collected events, never straight from a click, so the view model sits between every click
 * and every navigation.
 */
@Composable
fun AroundMeLegacyDockingStationScreen(
	navigateToItinerary: (RouteSearchPoint) -> Unit,
	navigateToProviderService: (url: String) -> Unit,
	navigateToAroundMeHome: () -> Unit,
	model: AroundMeDockingStationViewModel = hiltViewModel(),
) {
	// Reading this State inside composition, through unwrapState, makes the content recompose
	// whenever the view model emits a new state. Collection pauses while the lifecycle is below
	// the started state.
	val state = model.stateDockingStation.collectAsStateWithLifecycle()
	// Keyed on Unit, so the collector starts once when the screen enters composition and survives
	// recompositions. Recomposing does not start a second collector, so no event is handled twice.
	LaunchedEffect(Unit) {
		model.uiEvent.collectLatest { event ->
			when (event) {
				is AroundMeDockingStationViewModel.UiEvent.ToItinerary ->
					navigateToItinerary(event.searchPoint)

				is AroundMeDockingStationViewModel.UiEvent.ToProviderService ->
					navigateToProviderService(event.url)

				// Matched by equality rather than by type because this event carries no data. The
				// when still has to cover every event type for the block to compile.
				AroundMeDockingStationViewModel.UiEvent.ToAroundMeHome -> navigateToAroundMeHome()
			}
		}
	}
	AroundMeDockingStationContent(
		state = state.unwrapState(),
		onProviderServiceClick = {
			model.processAction(
				AroundMeDockingStationViewModel.UiAction.OnProviderServiceClicked(
					url = it,
				),
			)
		},
		onItineraryClick = {
			model.processAction(
				AroundMeDockingStationViewModel.UiAction.OnItineraryClicked(
					searchPoint = it,
				),
			)
		},
		onCloseClick = {
			model.processAction(AroundMeDockingStationViewModel.UiAction.OnClose)
		},
		onRetryInitClick = {
			model.processAction(AroundMeDockingStationViewModel.UiAction.RetryInit)
		},
	)
}

/**
 * Stateless
 *
 */
@Composable
private fun AroundMeDockingStationContent(
	state: AroundMeDockingStationUiState,
	onProviderServiceClick: (String) -> Unit,
	onItineraryClick: (RouteSearchPoint) -> Unit,
	onCloseClick: () -> Unit,
	onRetryInitClick: () -> Unit,
	modifier: Modifier = Modifier,
) {
	MapBottomSheet(modifier = modifier) {
		// Loading and Error are compared by equality; only Success carries data, so only it is
		// type-checked and smart-cast.
		when (state) {
			AroundMeDockingStationUiState.Loading -> {
				AroundMeDockingStationLoading(onCloseClick = onCloseClick)
			}

			AroundMeDockingStationUiState.Error -> {
				// Both the close and retry buttons stay available when loading fails. Retry sends
				// RetryInit, so the view model can emit Loading and then a new result.
				BottomSheetError(onCloseClick = onCloseClick, onRetryClick = onRetryInitClick)
			}

			is AroundMeDockingStationUiState.Success -> {
				// The itinerary callback is wrapped here so the success tree only reports that the
				// button was pressed. The search point is taken from the Success state that was
				// composed.
				AroundMeDockingStationSuccess(
					success = state,
					onProviderServiceClick = onProviderServiceClick,
					onItineraryClick = { onItineraryClick(state.searchPoint) },
					onCloseClick = onCloseClick,
				)
			}
		}
	}
}

@Composable
private fun AroundMeDockingStationSuccess(
	success: AroundMeDockingStationUiState.Success,
	onProviderServiceClick: (String) -> Unit,
	onItineraryClick: () -> Unit,
	onCloseClick: () -> Unit,
	modifier: Modifier = Modifier,
) {
	LazyColumn(
		modifier = modifier.fillMaxSize(),
		horizontalAlignment = Alignment.CenterHorizontally,
	) {
		addSuccessItems(
			success = success,
			onCloseClick = onCloseClick,
			onItineraryClick = onItineraryClick,
			onProviderServiceClick = onProviderServiceClick,
		)
	}
}

private fun LazyListScope.addSuccessItems(
	success: AroundMeDockingStationUiState.Success,
	onCloseClick: () -> Unit,
	onItineraryClick: () -> Unit,
	onProviderServiceClick: (String) -> Unit,
) {
	// Keeps the header, with its close and itinerary actions, pinned at the top while the station
	// rows scroll under it.
	stickyHeader {
		renderStickyHeader(
			success = success,
			onCloseClick = onCloseClick,
			onItineraryClick = onItineraryClick,
		)
	}
	itemsIndexed(success.dockingStationData) { index, data ->
		LegacyDockingStationInfo(data)
		// The flag is true only for the final entry. For example, with three entries lastIndex is
		// 2, so only the row at index 2 passes true.
		ListHorizontalDivider(index == success.dockingStationData.lastIndex)
	}
	// Added after the rows, so the button scrolls with the list and appears below the last entry.
	item {
		renderDetailsButton(
			onProviderServiceClick = onProviderServiceClick,
			success = success,
		)
	}
}

@Composable
private fun LazyItemScope.renderStickyHeader(
	success: AroundMeDockingStationUiState.Success,
	onCloseClick: () -> Unit,
	onItineraryClick: () -> Unit,
) {
	AroundMeDockingStationHeader(
		title = success.labels,
		providerIconUrl = success.providerIconUrl,
		onCloseClick = onCloseClick,
		onActionClick = onItineraryClick,
	)
	// Drawn inside the sticky item, so the divider stays pinned together with the header.
	BottomSheetHeaderDivider()
}

@Composable
private fun LazyItemScope.renderDetailsButton(
	onProviderServiceClick: (String) -> Unit,
	success: AroundMeDockingStationUiState.Success,
) {
	// The label is a fixed string resource. The click forwards the providerUrl of the Success
	// state, which in turn becomes an OnProviderServiceClicked action.
	RssButton(
		uiModel =
			RssButtonUiModel(
				content =
					RssButtonContentUiModel.TextOnly(
						TextContent.TextResource(
							R.string.aroundme_details_velib_service,
						),
					),
				onClick = {
					onProviderServiceClick(success.providerUrl)
				},
			),
		modifier =
			Modifier.padding(
				vertical = MaterialTheme.spacing.u3,
			),
	)
}

/**
 * Information about Docking station : title, value, icon
 *
 */
@Composable
private fun LegacyDockingStationInfo(
	data: DockingStationData,
	modifier: Modifier = Modifier,
) {
	// Accessibility
	val accessibilityDescription = stringResource(data.contentDescription, data.value)

	// clearAndSetSemantics drops the semantics of the title text and the icon. A screen reader
	// therefore announces one description, formatted from the contentDescription resource with
	// data.value, instead of two separate pieces.
	Row(
		modifier =
			modifier
				.fillMaxWidth()
				.padding(
					horizontal = MaterialTheme.spacing.u2,
					vertical = MaterialTheme.spacing.u1_5,
				).clearAndSetSemantics {
					contentDescription = accessibilityDescription
				},
		horizontalArrangement = Arrangement.SpaceBetween,
		verticalAlignment = Alignment.CenterVertically,
	) {
		Text(
			text = stringResource(data.title),
			color = MaterialTheme.colorScheme.onSurface,
			style = MaterialTheme.typography.bodySmall,
		)
		DockingStationIcon(
			DockingStationIconUiModel(
				data.value,
				data.color,
				data.icon,
			),
		)
	}
}

/**
 * Renders one preview per state supplied by the provider, so loading, error and success layouts
 * can be checked without a view model.
 */
@Preview(group = "AroundMe", name = "DockingStation")
@Composable
fun AroundMeLegacyDockingStationScreenPreview(
	@PreviewParameter(AroundMeDockingStationUiStateProvider::class) uiState: AroundMeDockingStationUiState,
) {
	RatpTheme {
		renderPreviewContent(uiState)
	}
}

@Composable
private fun renderPreviewContent(state: AroundMeDockingStationUiState) {
	AroundMeDockingStationContent(
		state = state,
		onProviderServiceClick = {},
		onItineraryClick = {},
		onCloseClick = {},
		onRetryInitClick = {},
	)
}

/**
 * Returns the current value. Because it is called inside composition, the read registers a
 * dependency, and the caller recomposes when the state changes.
 */
private fun State<AroundMeDockingStationUiState>.unwrapState(): AroundMeDockingStationUiState = value
