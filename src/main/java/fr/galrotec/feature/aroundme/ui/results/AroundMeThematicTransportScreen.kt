/*
 * Shows the transport-themed around-me screen: a top bar with search and close, an optional ad
 * banner, and a scan button above a five-column grid of filter tiles at the bottom. The public
 * composable gets its UI state from a Hilt-provided view model, sends a screen-view action, and
 * turns the view model's scan event into the navigation callback. The content composable sends
 * taps either straight to the caller's callbacks or as UiAction values to the view model. It also
 * writes the filter panel's measured height into the shared LocalMapPadding state, and the
 * selected filter is kept locally in saveable state.
 */
package fr.galrotec.feature.aroundme.ui.results

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import fr.galrotec.designcompose.components.AroundMeTopBar
import fr.galrotec.designcompose.components.BottomSheetHeader
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.container.LocalMapPadding
import fr.galrotec.domain.poi.models.MapPoisConfig
import fr.galrotec.feature.aroundme.R
import fr.galrotec.feature.aroundme.model.AroundMeFilters
import fr.galrotec.feature.aroundme.ui.components.AroundMeScanButton
import fr.galrotec.feature.aroundme.ui.home.AroundMeFiltersItem
import fr.galrotec.feature.aroundme.ui.model.AroundMeFiltersUiModel
import fr.galrotec.feature.aroundme.ui.model.AroundMeHomeUiState
import fr.galrotec.feature.aroundme.viewmodel.AroundMeLegacyHomeViewModel
import fr.galrotec.library.advertising.ui.component.AdaptiveAd
import fr.galrotec.library.map.sdk.api.ZoomLevel

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

@Composable
fun AroundMeThematicTransportScreen(
  navigateToScanUnlock: () -> Unit,
  onCloseClicked: () -> Unit,
  onSearchClicked: () -> Unit,
  onFilterChanged: (MapPoisConfig, Boolean) -> Unit,
  onZoomLevelChanged: (ZoomLevel) -> Unit,
  model: AroundMeLegacyHomeViewModel = hiltViewModel(),
) {
  // The screen recomposes on each new state value, and the flow is collected only while the
  // lifecycle is at least STARTED.
  val stateHome by model.stateAroundMeHome.collectAsStateWithLifecycle()

  // A Unit key makes this run once each time the screen enters composition, not on every
  // recomposition, so the screen-view action is not sent again on state updates.
  LaunchedEffect(Unit) { model.processAction(AroundMeLegacyHomeViewModel.UiAction.OnScreenView) }
  LaunchedEffect(Unit) {
    // The collector lives as long as the screen stays in composition, and collectLatest cancels
    // handling of an earlier event when a newer one arrives.
    model.uiEvent.collectLatest {
      when (it) {
        AroundMeLegacyHomeViewModel.UiEvent.OnScanClicked -> navigateToScanUnlock()
      }
    }
  }

  AroundMeThematicTransportContent(
    state = stateHome,
    onFilterChanged = onFilterChanged,
    onZoomLevelChanged = onZoomLevelChanged,
    onCloseClicked = onCloseClicked,
    onSearchClicked = onSearchClicked,
    onAction = model::processAction,
  )
}

@Composable
private fun AroundMeThematicTransportContent(
  state: AroundMeHomeUiState,
  onFilterChanged: (MapPoisConfig, Boolean) -> Unit,
  onZoomLevelChanged: (ZoomLevel) -> Unit,
  onCloseClicked: () -> Unit,
  onSearchClicked: () -> Unit,
  onAction: (action: AroundMeLegacyHomeViewModel.UiAction) -> Unit,
) {
  val mapPadding = LocalMapPadding.current
  // The title is resolved here because stringResource is composable and cannot be called inside
  // the click lambda, which sends it along with the scan action.
  val scanTitle = stringResource(R.string.around_me_scan_button_title)
  Box(contentAlignment = Alignment.TopStart, modifier = Modifier.fillMaxSize()) {
    Column(
      modifier = Modifier.fillMaxWidth().align(Alignment.TopCenter),
      verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u2),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      AroundMeTopBar(
        icon = R.drawable.design_ic_search,
        closeIcon = R.drawable.design_ic_clear,
        titleRes = R.string.aroundme_search_field_hint,
        onSearchClick = onSearchClicked,
        onCloseClick = onCloseClicked,
        modifier = Modifier.fillMaxWidth().padding(end = MaterialTheme.spacing.u2),
        text = stringResource(R.string.around_me_thematic_transports),
      )
      // The banner slot only takes space when the state carries a banner model.
      state.adaptiveBanner?.let { AdaptiveAd(model = it) }
    }
    // Anchored to the bottom, this column stacks the scan button above the filter panel, and only
    // the panel's height is measured for map padding.
    Column(
      modifier = Modifier.align(Alignment.BottomCenter),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      AroundMeScanButton(onScanClicked = { onAction(AroundMeLegacyHomeViewModel.UiAction.OnScanClicked(scanTitle)) })
      // Filter and zoom changes go to the caller, while the chosen filter also reaches the view
      // model through onFilterClick.
      AroundMeFiltersGrid(
        filters = state.aroundMeFilters,
        onFilterChanged = onFilterChanged,
        onFilterClick = { onAction(AroundMeLegacyHomeViewModel.UiAction.OnFilterClick(it)) },
        onZoomLevelChanged = onZoomLevelChanged,
        onCloseClicked = onCloseClicked,
        modifier =
          Modifier.onGloballyPositioned { coordinates ->
            // Publishes the grid's on-screen height as the map's bottom padding
            mapPadding.update { _ ->
              coordinates.boundsInWindow().let { bounds -> (bounds.bottom - bounds.top).toInt() }
            }
          },
      )
    }
  }
}

@Composable
private fun AroundMeFiltersGrid(
  filters: List<AroundMeFiltersUiModel>,
  onFilterChanged: (MapPoisConfig, Boolean) -> Unit,
  onZoomLevelChanged: (ZoomLevel) -> Unit,
  onFilterClick: (AroundMeFilters) -> Unit,
  onCloseClicked: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // The selection starts at ALL and lives here, not in the view model state, so it survives
  // recreation but is not synced from outside. If the list holds no ALL entry, no tile is
  // highlighted until one is tapped.
  val state = rememberSaveable { mutableStateOf(AroundMeFilters.ALL) }
  Column(
    modifier =
      modifier
        .shadow(MaterialTheme.spacing.u0_75)
        .background(
          color = MaterialTheme.colorScheme.surface,
          shape = RoundedCornerShape(MaterialTheme.spacing.u0_5),
        )
        .padding(vertical = MaterialTheme.spacing.u1_5),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    BottomSheetHeader(
      onCloseClick = onCloseClicked,
      leadingContent = { Text(text = stringResource(R.string.around_me_thematic_transports)) },
    )
    // Five fixed columns fill row by row; for example, 12 filters give rows of 5, 5 and 2.
    LazyVerticalGrid(
      columns = GridCells.Fixed(5),
      verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u0_5),
      horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u0_5),
      modifier = Modifier.fillMaxWidth().padding(MaterialTheme.spacing.u1),
    ) {
      // A tap updates the local highlight first, then enables that tile's POI config, applies its
      // zoom level, and finally tells the view model which filter was chosen.
      items(filters) { item ->
        AroundMeFiltersItem(
          filter = item.filter,
          isSelected = item.filter == state.value,
          onClick = {
            state.value = item.filter
            onFilterChanged(item.mapPoisConfig, true)
            onZoomLevelChanged(item.zoomLevel)
            onFilterClick(item.filter)
          },
        )
      }
    }
  }
}
