/*
 * Builds the "Around me" home screen: a Hilt-provided view model exposes a state flow, collected
 * with lifecycle awareness, which drives a stateless content composable. That content shows an
 * optional ad banner at the top and, at the bottom, a scan button above a five-column filter grid.
 * User actions go to the view model as UiAction values, and the scan UiEvent coming back is turned
 * into navigation. A filter tap also sends the filter's POI config and zoom level to the caller's
 * map callbacks. The grid's measured height is written into a map-padding flow taken from a
 * composition local, and the preview renders the same content with no-op callbacks.
 */
package fr.galrotec.feature.aroundme.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.container.LocalMapPadding
import fr.galrotec.domain.poi.models.MapPoisConfig
import fr.galrotec.feature.aroundme.R
import fr.galrotec.feature.aroundme.model.AroundMeFilters
import fr.galrotec.feature.aroundme.ui.components.AroundMeScanButton
import fr.galrotec.feature.aroundme.ui.model.AroundMeFiltersUiModel
import fr.galrotec.feature.aroundme.ui.model.AroundMeHomeUiState
import fr.galrotec.feature.aroundme.ui.preview.AroundMeLegacyHomeUiStateProvider
import fr.galrotec.feature.aroundme.viewmodel.AroundMeLegacyHomeViewModel
import fr.galrotec.library.advertising.ui.component.AdaptiveAd
import fr.galrotec.library.map.sdk.api.ZoomLevel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.getAndUpdate

/**
 * Écran principal de la fonctionnalité "Autour de moi".
 *
 * Affiche la bannière publicitaire, le bouton de scan et
 * [AroundMeFiltersGrid] (grille des filtres POI de la carte).
 */
@Composable
fun AroundMeLegacyHomeScreen(
    navigateToScanUnlock: () -> Unit,
    onSearchClick: () -> Unit,
    setOnSearchClick: (() -> Unit) -> Unit,
    onFilterChanged: (MapPoisConfig, Boolean) -> Unit,
    onZoomLevelChanged: (ZoomLevel) -> Unit,
    model: AroundMeLegacyHomeViewModel = hiltViewModel()
) {
    // Observations des propriétés du modèle représentant son état
    val uiState = model.stateAroundMeHome.collectAsStateWithLifecycle()
    // Resolved here because stringResource only works during composition, while the scan click
    // lambda runs outside it and can only capture the resulting text.
    val scanTitle = stringResource(R.string.around_me_scan_button_title)

    // Keyed on Unit, so the screen-view action is sent once when the screen enters composition,
    // not on each recomposition, and again only if it leaves and re-enters.
    LaunchedEffect(Unit) {
        model.processAction(AroundMeLegacyHomeViewModel.UiAction.OnScreenView)
    }

    // The collection lives as long as this composition, so events emitted after the screen leaves
    // are not handled here.
    LaunchedEffect(Unit) {
        model.uiEvent.collectLatest { event ->
            when (event) {
                AroundMeLegacyHomeViewModel.UiEvent.OnScanClicked -> navigateToScanUnlock()
            }
        }
    }

    // Because the key is Unit, the registered lambda keeps the model and onSearchClick from the
    // first composition; later values of these parameters are not registered again. The view model
    // is told about the search before the caller's callback runs.
    LaunchedEffect(Unit) {
        setOnSearchClick {
            model.processAction(AroundMeLegacyHomeViewModel.UiAction.OnSearchClick)
            onSearchClick()
        }
    }

    // Reading uiState.value here makes this call recompose whenever the view model publishes a new
    // state; onFilterChanged is passed on unchanged.
    AroundMeHomeContent(
        state = uiState.value,
        onScanClick = {
            model.processAction(
                AroundMeLegacyHomeViewModel.UiAction.OnScanClicked(
                    clickText = scanTitle
                )
            )
        },
        onMapPoisConfigChanged = onFilterChanged,
        onZoomLevelChanged = onZoomLevelChanged,
        onFilterSelected = { filter ->
            model.processAction(
                AroundMeLegacyHomeViewModel.UiAction.OnFilterClick(filter)
            )
        }
    )
}

/**
 * One preview is rendered for each state the provider yields.
 */
@Preview(group = "Around Me", name = "Home")
@Composable
fun AroundMeLegacyHomeScreenPreview(
    @PreviewParameter(AroundMeLegacyHomeUiStateProvider::class)
    uiState: AroundMeHomeUiState,
) {
    // The content reads MaterialTheme colours, typography and spacing, so the app theme is placed
    // around it.
    RatpTheme {
        AroundMeHomeContent(
            state = uiState,
            onScanClick = {},
            onMapPoisConfigChanged = { _, _ -> },
            onZoomLevelChanged = {},
            onFilterSelected = {}
        )
    }
}

/**
 * Grille des filtres principaux pour la fonctionnalité "Autour de moi".
 *
 * @param list Liste des filtres disponibles.
 * @param onMapPoisConfigChanged Callback lors du changement de configuration des poi.
 * @param onZoomLevelChanged Callback lors du changement de niveau de zoom.
 * @param onFilterSelected Callback lors de la sélection d'un filtre.
 * @param modifier Modificateur Compose pour la mise en page.
 */
@Composable
private fun AroundMeFiltersGrid(
    list: List<AroundMeFiltersUiModel>,
    onMapPoisConfigChanged: (MapPoisConfig, Boolean) -> Unit,
    onZoomLevelChanged: (ZoomLevel) -> Unit,
    onFilterSelected: (AroundMeFilters) -> Unit,
    modifier: Modifier = Modifier
) {
    // The highlighted filter lives here rather than in the view model state; it survives
    // configuration changes and state restoration and starts at ALL. If ALL is not in the list, no
    // item is highlighted until a tap.
    val currentFilter = rememberSaveable { mutableStateOf(AroundMeFilters.ALL) }

    // Modifier order matters: the outer padding leaves room for the shadow, the background takes
    // the rounded shape, and the inner padding insets the cells. With five fixed columns, ten
    // filters fill two rows.
    LazyVerticalGrid(
        columns = GridCells.Fixed(5),
        modifier = modifier
            .fillMaxWidth()
            .padding(MaterialTheme.spacing.u1)
            .shadow(elevation = MaterialTheme.spacing.u0_75)
            .background(
                color = MaterialTheme.colorScheme.surface,
                shape = RoundedCornerShape(MaterialTheme.spacing.u0_5)
            )
            .padding(MaterialTheme.spacing.u1),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u0_5),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u0_5),
    ) {
        // No key is given, so items are identified by their position in the list.
        items(list) { item ->
            AroundMeFiltersItem(
                filter = item.filter,
                isSelected = item.filter == currentFilter.value
            ) {
                // The highlight is updated first, then the map receives the filter's POI config
                // with the flag set to true, then its zoom level, and finally the view model is
                // told which filter was chosen.
                currentFilter.value = item.filter
                onMapPoisConfigChanged(item.mapPoisConfig, true)
                onZoomLevelChanged(item.zoomLevel)
                onFilterSelected(item.filter)
            }
        }
    }
}

/**
 * Élément de la grille des filtres, représentant un filtre individuel.
 *
 * @param filter Filtre affiché.
 * @param isSelected Indique si le filtre est sélectionné.
 * @param onClick Callback lors du clic sur l'élément.
 */
@Composable
fun AroundMeFiltersItem(
    filter: AroundMeFilters,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    // Picks three colours at once. Selected items use onPrimary for both icon and text, while
    // unselected items use onSecondary for the icon but inversePrimary for the text.
    val (backgroundColor, iconTint, textColor) = if (isSelected) {
        Triple(
            MaterialTheme.colorScheme.primary,
            MaterialTheme.colorScheme.onPrimary,
            MaterialTheme.colorScheme.onPrimary
        )
    } else {
        Triple(
            MaterialTheme.colorScheme.secondary,
            MaterialTheme.colorScheme.onSecondary,
            MaterialTheme.colorScheme.inversePrimary
        )
    }
    // Resolved once and used both as the visible label and as the item's accessibility
    // description.
    val titleString = stringResource(filter.title)
    // Clip comes before background and clickable so that both follow the shape. Padding comes
    // after clickable, so the padded area is also tappable. clearAndSetSemantics replaces the icon
    // and text semantics with one description, so a screen reader announces the item once.
    Column(
        modifier = Modifier
            .clip(MaterialTheme.shapes.extraSmall)
            .background(backgroundColor)
            .clickable(onClick = onClick)
            .padding(vertical = MaterialTheme.spacing.u1)
            .clearAndSetSemantics { contentDescription = titleString },
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // No description of its own, since the parent's semantics already describe the whole item.
        Icon(
            painter = painterResource(id = filter.icon),
            contentDescription = null,
            tint = iconTint
        )
        // Longer titles are cut to a single line so that every cell keeps the same height.
        Text(
            text = titleString,
            color = textColor,
            maxLines = 1,
            style = MaterialTheme.typography.labelLarge
        )
    }
}

/**
 * Takes everything through parameters, which lets the real screen and the preview share it.
 */
@Composable
private fun AroundMeHomeContent(
    state: AroundMeHomeUiState,
    onScanClick: () -> Unit,
    onMapPoisConfigChanged: (MapPoisConfig, Boolean) -> Unit,
    onZoomLevelChanged: (ZoomLevel) -> Unit,
    onFilterSelected: (AroundMeFilters) -> Unit,
) {
    // The map padding flow provided by the surrounding container is written below with the grid
    // height.
    val mapPaddingFlow = LocalMapPadding.current
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // Bannière adaptative affichée en haut de l'écran.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = MaterialTheme.spacing.u2)
                .align(alignment = Alignment.TopCenter),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u2),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // When the state has no banner, nothing is drawn at the top.
            state.adaptiveBanner?.let { banner ->
                AdaptiveAd(banner)
            }
        }

        // Boutons d'interaction et grille des filtres POI, affichés en bas de l'écran.
        Column(
            modifier = Modifier.align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AroundMeScanButton(
                onScanClicked = onScanClick
            )
            AroundMeFiltersGrid(
                list = state.aroundMeFilters,
                onMapPoisConfigChanged = onMapPoisConfigChanged,
                onZoomLevelChanged = onZoomLevelChanged,
                onFilterSelected = onFilterSelected,
                modifier = Modifier.onGloballyPositioned { layoutCoordinates ->
                    // La hauteur de la grille est publiée comme marge basse de la carte.
                    mapPaddingFlow.getAndUpdate {
                        // Runs whenever the grid's layout changes. Because this modifier comes
                        // first in the grid's chain, the height includes both paddings. For
                        // example, top 1800.4 and bottom 2200.9 give 400.5, which toInt truncates
                        // to 400. The previous value returned by getAndUpdate is discarded.
                        val bounds = layoutCoordinates.boundsInWindow()
                        (bounds.bottom - bounds.top).toInt()
                    }
                }
            )
        }
    }
}
