/*
 * Builds a route search screen inside a ConstraintLayoutScope: a top search bar, a filters bar,
 * POI suggestions, route results, an optional POI action sheet, a quick-access filters panel and,
 * for complete results, feedback and option tooltips. Each invocation resets the scope, declares
 * refs and constraints while composing the children, then registers a ConstraintSetSideEffect that
 * snapshots those constraints after composition. The measured heights of the top bar and filters
 * bar go into shared float states, which set the top padding of the suggestions and results, while
 * searchResultsOffset moves the bars and a tooltip vertically. User actions go to the injected
 * callbacks, apart from the POI selection, which is written to selectedPoiSuggestion.
 */
package fr.galrotec.feature.itineraries.ui.search

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.tooltip.TooltipPopup
import fr.galrotec.feature.autocomplete.model.PoiSuggestionUiModel
import fr.galrotec.feature.autocomplete.ui.components.PoiSuggestionActionModalBottomSheet
import fr.galrotec.feature.autocomplete.ui.components.PoiSuggestionsResult
import fr.galrotec.feature.itineraries.R
import fr.galrotec.feature.itineraries.model.ItinerarySearchResultUiModel
import fr.galrotec.feature.itineraries.model.RouteSearchInputUiModel
import fr.galrotec.feature.itineraries.viewmodel.RouteSearchViewModel
import kotlinx.coroutines.channels.Channel
import kotlin.math.roundToInt

/**
 * Holds every piece of state and every callback the screen needs, so an instance can be handed
 * over as composable content and invoked like a lambda. The MutableState and MutableFloatState
 * fields are passed in, so the caller shares them: this class writes the measured offsets, the
 * composition source and the POI selection, and reads them back during composition.
 */
internal class RouteSearchConstraintContent(
    private val recomposeTrigger: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val constraintScope: ConstraintLayoutScope,
    private val constraintSetChannel: Channel<RawConstraintSet>,
    private val firstConstraintSet: MutableState<RawConstraintSet?>,
    private val secondConstraintSet: MutableState<RawConstraintSet?>,
    private val uiState: RouteSearchViewModel.SearchUiState,
    private val isTopBarExpanded: Boolean,
    private val onTopBarFirstAction: () -> Unit,
    private val onTopBarInput: (RouteSearchInputUiModel) -> Unit,
    private val onTopBarSecondAction: (RouteSearchActionUiModel?, RouteSearchActionUiModel?) -> Unit,
    private val onTopBarThirdAction: (RouteSearchActionUiModel?, RouteSearchActionUiModel?) -> Unit,
    private val searchResult: ItinerarySearchResultUiModel,
    private val onPoiSuggestionsAction: (RouteSearchInputUiModel, RouteSearchInputUiModel?) -> Unit,
    private val onPoiSuggestionsDismiss: () -> Unit,
    private val poiSuggestionsListState: LazyListState,
    private val onRouteResultRetry: () -> Unit,
    private val onRouteResultSecondary: (
        RouteSearchUiConstants.SearchSecondaryAction,
        RouteSearchUiConstants.SearchSecondaryAction
    ) -> Unit,
    private val onRouteResultSaveFavorite: (RouteUiModel?) -> Unit,
    private val onRouteResultAddToOptions: (RouteUiModel?) -> Unit,
    private val onRouteResultClearOptions: (RouteUiModel?) -> Unit,
    private val onRouteResultClearInputs: () -> Unit,
    private val onRouteResultOpenAlertDetails: (RouteAlertUiModel) -> Unit,
    private val onRouteResultClearAlertDetails: () -> Unit,
    private val onRouteResultShare: () -> Unit,
    private val onRouteResultExportTicket: () -> Unit,
    private val routeResultsListState: LazyListState,
    private val onOptionTooltipDismiss: () -> Unit,
    private val collapsingOffset: MutableFloatState,
    private val searchResultsOffset: MutableFloatState,
    private val searchBarOffset: MutableFloatState,
    private val filtersContent: (
        ItinerariesFilterUiModel,
        ItineraryFilterDetailsUiModel
    ) -> Unit,
    private val selectedPoiSuggestion: MutableState<PoiSuggestionUiModel?>,
    private val onFeedbackTooltipDismiss: () -> Unit,
    private val onFeedbackOpen: () -> Unit
) : @Composable () -> Unit {

    // Order matters: the scope is reset before any ref is created, the children register their
    // constraints while composing, and the side effect at the end clones the scope only after
    // composition has succeeded.
    @Composable
    override fun invoke() {
        // Written on every pass so that readers of recomposeTrigger see the content compose again;
        // whether writing an equal Unit counts as a change depends on the state's equality policy,
        // which is chosen where the state is created.
        recomposeTrigger.value = Unit
        // Only moves the source away from Unknown; any other source already recorded is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears what the previous pass declared in the scope before new refs are created.
        constraintScope.reset()
        with(constraintScope) {
            // Seven refs, one for each constrained child; the quick access panel gets none.
            val (topBarRef, filtersRef, poiSuggestionsRef, searchResultsRef, suggestionActionsRef, feedbackRef, optionTooltipRef) = constraintScope.createRefs()

            val departureSearchField = uiState.departureSearchField
            val arrivalSearchField = uiState.arrivalSearchField

            // Barre principale de recherche de parcours
            RouteSearchTopBar(
                modifier =
                    Modifier
                        .zIndex(1f)
                        .constrainAs(topBarRef) {
                            // Pinned to the parent top; the filters bar hangs from this bar, and
                            // the option tooltip hangs from the filters bar.
                            top.linkTo(parent.top)
                        }.onGloballyPositioned {
                            // Stores the bar's measured height in pixels after each layout. Since
                            // spacerHeight reads this state during composition, a change in height
                            // triggers a recomposition with new padding.
                            collapsingOffset.floatValue = it.size.height.toFloat()
                        }.graphicsLayer {
                            // Moves the bar by searchResultsOffset at draw time without changing
                            // its constraints; the filters bar and the option tooltip use the same
                            // offset, so all three move together.
                            translationY = searchResultsOffset.floatValue
                        },
                departure = departureSearchField,
                arrival = arrivalSearchField,
                shouldReverse = isTopBarExpanded,
                onClearInput = onTopBarFirstAction,
                onReversedClicked = onTopBarInput,
                onTextValueChange = onTopBarSecondAction,
                onFocusChanged = onTopBarThirdAction
            )

            // Hidden only while the search result is Empty; every other result shape shows the
            // filters bar.
            val isFiltersBarVisible =
                searchResult !is ItinerarySearchResultUiModel.Empty

            // Section filtres visible selon contexte
            AnimatedVisibility(
                modifier =
                    Modifier
                        .zIndex(1f)
                        .constrainAs(filtersRef) {
                            // Stacked directly under the top bar.
                            top.linkTo(topBarRef.bottom)
                        }.onGloballyPositioned {
                            // Records the filters bar height in pixels, the third term of
                            // spacerHeight.
                            searchBarOffset.floatValue = it.size.height.toFloat()
                        }.graphicsLayer {
                            translationY = searchResultsOffset.floatValue
                        },
                visible = isFiltersBarVisible
            ) {
                FiltersBarContent(
                    uiState,
                    filtersContent
                )
            }

            // The density converts the pixel sum below to dp. For example, a 180 px top bar, a -60
            // px offset and a 48 px filters bar give 168 px, which is 84.dp at density 2. A
            // negative sum is clamped to 0 before conversion, so the padding is never negative.
            val density = LocalDensity.current
            // Marge haute cumulant la barre de recherche, son décalage et les filtres
            val spacerHeight = with(density) {
                (
                    collapsingOffset.floatValue +
                        searchResultsOffset.floatValue +
                        searchBarOffset.floatValue
                ).roundToInt().coerceAtLeast(0).toDp()
            }

            // Surcouche suggestions POI
            PoiSuggestionsResult(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .padding(top = spacerHeight)
                        .constrainAs(poiSuggestionsRef) {
                            // Linked to the parent's top and bottom and filling its size; the top
                            // padding keeps the list below the bars.
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                        },
                poiSuggestions = uiState.poiSuggestions,
                onSuggestionClick = { suggestion ->
                    selectedPoiSuggestion.value = suggestion
                },
                onQuery = onPoiSuggestionsAction,
                onClearInputs = onPoiSuggestionsDismiss,
                suggestionsListState = poiSuggestionsListState
            )

            // Zone de résultats d’itinéraire
            RouteSearchResult(
                searchResult = searchResult,
                onFeedbackSubmit = onRouteResultRetry,
                onRouteSearchAction = onRouteResultSecondary,
                onSaveFavoriteRoute = onRouteResultSaveFavorite,
                onAddToRouteOptions = onRouteResultAddToOptions,
                onClearRouteOptions = onRouteResultClearOptions,
                onClearInputs = onRouteResultClearInputs,
                onOpenAlertDetails = onRouteResultOpenAlertDetails,
                onClearAlertDetails = onRouteResultClearAlertDetails,
                onShareRoute = onRouteResultShare,
                onExportTicket = onRouteResultExportTicket,
                modifier =
                    Modifier
                        .padding(top = spacerHeight)
                        .constrainAs(searchResultsRef) {
                            // Constrained like the suggestions, between the parent's top and
                            // bottom and pushed down by the same spacerHeight, so both start below
                            // the bars.
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                        },
                listState = routeResultsListState
            )

            // The sheet exists only while a selected suggestion has non-null actions. A click in
            // the suggestions list sets the selection, and dismissing clears it to null, which
            // removes the sheet on the next composition.
            val suggestionActions = selectedPoiSuggestion.value?.suggestionActions
            if (suggestionActions != null) {
                // Bottom sheet d’actions sur POI
                PoiSuggestionActionModalBottomSheet(
                    suggestionActions = suggestionActions,
                    onDismiss = { selectedPoiSuggestion.value = null },
                    modifier =
                        Modifier.constrainAs(suggestionActionsRef) {
                            // Anchored only to the parent bottom.
                            bottom.linkTo(parent.bottom)
                        }
                )
            }

            // Panneau d’accès rapide aux filtres
            AnimatedVisibility(
                visible = uiState.shouldOpenFiltersQuickAccess
            ) {
                // Has no constrainAs, so it is not linked to any ref; it receives the same
                // filtersContent callback as the filters bar, and its visibility follows
                // shouldOpenFiltersQuickAccess.
                QuickAccessFilterContent(
                    uiState = uiState,
                    onUpdateFilters = filtersContent
                )
            }

            (searchResult as? ItinerarySearchResultUiModel.Complete)
                ?.let { searchResult ->
                    searchResult.feedbackUrl
                        .takeUnless { it.isNullOrBlank() }
                        ?.let {
                            // Tooltip et bouton d’accès au feedback
                            val handler = LocalUriHandler.current
                            // Shown only for a Complete result whose feedbackUrl is neither null
                            // nor blank. The column sits at the parent's bottom end, with the
                            // optional tooltip above the button.
                            Column(
                                modifier =
                                    Modifier
                                        .padding(MaterialTheme.spacing.u1)
                                        .constrainAs(feedbackRef) {
                                            bottom.linkTo(parent.bottom)
                                            end.linkTo(parent.end)
                                        },
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // The tooltip follows showFeedbackTooltip, and
                                // onFeedbackTooltipDismiss is passed as its close callback.
                                if (searchResult.showFeedbackTooltip) {
                                    TooltipPopup(
                                        textRes = R.string.route_result_feedback_tooltip_message,
                                        iconStart = R.drawable.ic_cross,
                                        iconEnd = R.drawable.ic_feedback,
                                        color = SmartAlertColor.neonYellow,
                                        horizontalAlignment = Alignment.BottomEnd,
                                        backgroundAngle = 180f,
                                        onCloseTooltip = onFeedbackTooltipDismiss
                                    )
                                }
                                // A click first reports the opening through onFeedbackOpen, then
                                // hands the URL to the platform URI handler; the button stays
                                // visible whether or not the tooltip is.
                                SmallFloatingActionButton(
                                    onClick = {
                                        onFeedbackOpen()
                                        handler.openUri(it)
                                    },
                                    modifier =
                                        Modifier
                                            .align(Alignment.End)
                                            .padding(MaterialTheme.spacing.u1),
                                    shape = CircleShape,
                                    containerColor = MaterialTheme.colorScheme.primary,
                                    contentColor = MaterialTheme.colorScheme.onPrimary
                                ) {
                                    Icon(
                                        painter = painterResource(R.drawable.ic_feedback),
                                        contentDescription = null
                                    )
                                }
                            }
                        }
                    // Shown only when the Complete result sets showOptionTooltip.
                    searchResult
                        .takeIf { it.showOptionTooltip }
                        ?.let {
                            // Tooltip d’information sur les options
                            TooltipPopup(
                                textRes = R.string.route_result_option_tooltip_message,
                                modifier =
                                    Modifier
                                        .padding(MaterialTheme.spacing.u1)
                                        .constrainAs(optionTooltipRef) {
                                            // Anchored below the filters bar and shifted by
                                            // searchResultsOffset like the bars, so it keeps its
                                            // place under them as they move.
                                            top.linkTo(filtersRef.bottom)
                                        }.graphicsLayer {
                                            translationY = searchResultsOffset.floatValue
                                        },
                                iconStart = R.drawable.ic_cross,
                                titleRes = R.string.route_result_option_tooltip_title,
                                color = SmartAlertColor.neonYellow,
                                horizontalAlignment = Alignment.TopCenter,
                                onCloseTooltip = onOptionTooltipDismiss
                            )
                        }
                }
        }
        // SideEffect runs after every successful composition. A new ConstraintSetSideEffect is
        // built each time, so it clones the constraints just declared above.
        SideEffect(
            ConstraintSetSideEffect(
                constraintScope = constraintScope,
                firstConstraintSet = firstConstraintSet,
                secondConstraintSet = secondConstraintSet,
                constraintSetChannel = constraintSetChannel
            )
        )
    }
}
