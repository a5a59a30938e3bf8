/*
 * Renders the itinerary search screen and connects it to RouteSearchViewModel. RouteSearchScreen
 * holds the view model, sends incoming time, mode and line/station options to it as UiActions, and
 * passes each emitted UI event to a new UiEventCollector along with the navigation callbacks.
 * RouteSearchContent takes the collected SearchUiState and turns every user gesture into a
 * callback, which the screen maps to a UiAction. Inside it, a ConstraintLayout stacks the top bar
 * and filters bar over the suggestion and result lists. Three pixel offsets, updated by layout
 * callbacks and the nested scroll connection, shift the bars and pad the lists.
 */
package fr.galrotec.feature.itineraries.ui.search

import androidx.activity.compose.LocalActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.LifecycleStartEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.utils.CollapsingTopBarScrollConnection
import fr.galrotec.designcompose.view.tooltip.TooltipPopup
import fr.galrotec.domain.autocomplete.models.PoiSuggestionInputType
import fr.galrotec.domain.itineraries.analytics.RouteTracker.FilterOrigin
import fr.galrotec.domain.itineraries.analytics.RouteTracker.ItinerarySelectionEvent
import fr.galrotec.domain.itineraries.analytics.RouteTracker.QuickAccessOrigin
import fr.galrotec.domain.itineraries.model.RouteModeOption
import fr.galrotec.domain.itineraries.model.search.RouteLineStationOptions
import fr.galrotec.domain.itineraries.model.timeoptions.RouteTimeOption
import fr.galrotec.feature.autocomplete.model.PoiSuggestionUiModel
import fr.galrotec.feature.autocomplete.ui.components.PoiSuggestionActionModalBottomSheet
import fr.galrotec.feature.autocomplete.ui.components.PoiSuggestionsResult
import fr.galrotec.feature.itineraries.R
import fr.galrotec.feature.itineraries.model.ItinerarySearchResultUiModel
import fr.galrotec.feature.itineraries.model.RouteSearchErrorType
import fr.galrotec.feature.itineraries.model.RouteSearchOptionType
import fr.galrotec.feature.itineraries.viewmodel.RouteSearchViewModel
import fr.galrotec.feature.transit.trafficsituation.model.TrafficSituationData
import fr.galrotec.library.navigation.extras.EditBookmarkExtras
import fr.galrotec.library.navigation.extras.MicromobilityInformationExtras
import fr.galrotec.library.navigation.extras.MicromobilityOriginFlowExtra
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.collectLatest

/**
 * Stateful entry point. Every gesture from RouteSearchContent goes to model.processAction, and
 * navigation happens only through the lambdas passed in, which UiEventCollector calls on
 * view-model events.
 */
@Composable
internal fun RouteSearchScreen(
    model: RouteSearchViewModel = hiltViewModel(),
    timeOption: RouteTimeOption,
    modeFilters: List<RouteModeOption>,
    lineStationOption: RouteLineStationOptions,
    navigateToRoadmap: () -> Unit,
    navigateToMicromobility: (MicromobilityInformationExtras, MicromobilityOriginFlowExtra.FromItineraryFlow) -> Unit,
    navigateToNewBookmark: (EditBookmarkExtras) -> Unit,
    navigateToTimeOptions: (RouteTimeOption) -> Unit,
    navigateToModeOptions: (List<RouteModeOption>) -> Unit,
    navigateToLineStationOptions: (RouteLineStationOptions) -> Unit,
    navigateToPerturbationDetails: (trafficSituationData: TrafficSituationData) -> Unit,
    onItinerarySearchUpdate: (ItinerarySearchResultUiModel) -> Unit,
    setOnActionClick: (onActionClicked: () -> Unit) -> Unit,
) {
    // The host activity must be a FragmentActivity, since the cast fails on any other type. The
    // activity is only passed on to UiEventCollector.
    val activity = LocalActivity.current as FragmentActivity
    val context = LocalContext.current
    val keyboardController: SoftwareKeyboardController? = LocalSoftwareKeyboardController.current
    val focusManager: FocusManager = LocalFocusManager.current

    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so state
    // stays at its last value while the screen is stopped.
    val state by model.routeSearchState.collectAsStateWithLifecycle()
    // Shared flag: UiEventCollector receives this state object and can change it.
    // RouteSearchContent reads its value for the reverse button, and a reverse click sets it back
    // to false.
    val isTooltipVisible = remember { mutableStateOf(false) }

    // stringResource is composable and cannot be called inside the event coroutine, so the
    // announcement text is resolved here and passed to the collector as a plain string.
    val onRouteSearchCompleted = stringResource(R.string.route_search_completed)

    // Keyed on timeOption, so it runs on first composition and again each time a different option
    // arrives from the time options screen.
    LaunchedEffect(timeOption) {
        model.processAction(RouteSearchViewModel.UiAction.OnTimeOptionSelected(timeOption))
    }

    // An empty list is ignored, so the current mode filters in the model are never replaced by
    // nothing.
    LaunchedEffect(modeFilters) {
        if (modeFilters.isNotEmpty()) {
            model.processAction(RouteSearchViewModel.UiAction.OnModeFiltersSelected(modeFilters))
        }
    }

    LaunchedEffect(lineStationOption) {
        model.processAction(RouteSearchViewModel.UiAction.OnLineStationExcluded(lineStationOption))
    }

    // Forwards each new result to the caller. The effect restarts only when itinerariesResult
    // stops being equal to the previous value.
    LaunchedEffect(state.itinerariesResult) {
        onItinerarySearchUpdate(state.itinerariesResult)
    }

    // Registers the top bar action handler once per entry into composition. The handler opens
    // quick access filters and tags the origin as TOP_BAR_ACTION.
    LaunchedEffect(Unit) {
        setOnActionClick {
            model.processAction(RouteSearchViewModel.UiAction.OnFiltersQuickAccessClicked(QuickAccessOrigin.TOP_BAR_ACTION))
        }
    }

    // The Unit key keeps this collector running as long as the screen is composed, so it uses the
    // callbacks captured on first composition. Each event gets a fresh UiEventCollector. If
    // handling suspends and a newer event arrives, collectLatest cancels the unfinished handling.
    LaunchedEffect(Unit) {
        model.uiEvent.collectLatest { event ->
            UiEventCollector(
                onRoadmap = navigateToRoadmap,
                onMicromobility = navigateToMicromobility,
                onNewBookmark = navigateToNewBookmark,
                viewModel = model,
                activity = activity,
                focusManager = focusManager,
                keyboardController = keyboardController,
                onTimeOptions = navigateToTimeOptions,
                onModeOptions = navigateToModeOptions,
                onLineStationOptions = navigateToLineStationOptions,
                context = context,
                announcement = onRouteSearchCompleted,
                onPerturbationDetails = navigateToPerturbationDetails,
                tooltipVisible = isTooltipVisible,
            ).handle(event)
        }
    }

    // onStopOrDispose runs when the lifecycle drops below STARTED or the effect leaves
    // composition. Either way, the model's running jobs are cancelled.
    LifecycleStartEffect(Unit) {
        onStopOrDispose {
            model.processAction(RouteSearchViewModel.UiAction.CancelActiveJobs)
        }
    }



    // Each callback maps one-to-one onto a UiAction. The only exception is the reverse click,
    // which also hides the local tooltip flag.
    RouteSearchContent(
        state = state,
        isTooltipVisible = isTooltipVisible.value,
        onReversedClicked = {
            model.processAction(RouteSearchViewModel.UiAction.OnReversedDepartureArrival)
            isTooltipVisible.value = false
        },
        onClearInput = { inputType ->
            model.processAction(RouteSearchViewModel.UiAction.OnPoiInputCleared(inputType))
        },
        onFocusChanged = { inputType, poiTextInput ->
            model.processAction(RouteSearchViewModel.UiAction.OnPoiInputFocused(inputType, poiTextInput))
        },
        onTextValueChange = { inputType, poiTextInput ->
            model.processAction(RouteSearchViewModel.UiAction.OnPoiInputTextChanged(inputType, poiTextInput))
        },
        onSuggestionClicked = { inputType, poiSuggestion ->
            model.processAction(RouteSearchViewModel.UiAction.OnSuggestionClicked(inputType, poiSuggestion))
        },
        onRefresh = {
            model.processAction(RouteSearchViewModel.UiAction.OnRefresh)
        },
        onItinerarySelected = { uid, itinerarySelectionEvent ->
            model.processAction(
                RouteSearchViewModel.UiAction.OnItinerarySelected(
                    uid,
                    itinerarySelectionEvent
                )
            )
        },
        onFeedBackClicked = { model.processAction(RouteSearchViewModel.UiAction.OnFeedBackClicked) },
        onFeedbackTooltipClosed = { model.processAction(RouteSearchViewModel.UiAction.OnFeedbackTooltipClosed) },
        onOptionTooltipClosed = { model.processAction(RouteSearchViewModel.UiAction.OnOptionTooltipClosed) },
        onEditorialCloseClick = { editorialId ->
            model.processAction(RouteSearchViewModel.UiAction.OnEditorialCloseClicked(editorialId))
        },
        onEditorialClick = { editorialId ->
            model.processAction(RouteSearchViewModel.UiAction.OnEditorialClicked(editorialId))
        },
        onFaqLinkClick = { faqLink ->
            model.processAction(RouteSearchViewModel.UiAction.OnFaqLinkClicked(faqLink))
        },
        onFilterQuickAccessClick = {
            model.processAction(RouteSearchViewModel.UiAction.OnFiltersQuickAccessClicked(QuickAccessOrigin.ROUTE_SEARCH_RESULT_ITEM))
        },
        onFilterSelected = { type, origin ->
            model.processAction(RouteSearchViewModel.UiAction.OnFilterSelected(type, origin))
        },
        onRetryClick = {
            model.processAction(RouteSearchViewModel.UiAction.OnErrorClicked(it))
        },
        onRouteSearchCompleteResultDisplay = {
            model.processAction(RouteSearchViewModel.UiAction.OnRouteSearchCompleteResultDisplay)
        },
        onScrollingPoiSuggestions = {
            model.processAction(RouteSearchViewModel.UiAction.OnScrollingPoiSuggestions)
        },
        onSuspendedTrafficClick = {
            model.processAction(RouteSearchViewModel.UiAction.OnSuspendedTrafficClick)
        },
        onRecommendedRouteInformationClick = {
            model.processAction(RouteSearchViewModel.UiAction.OnRecommendedRouteInformationClick)
        }
    )
}

/**
 * Holds no business state. Apart from layout offsets, list states and the suggestion chosen for
 * the action sheet, everything comes from state and goes out through callbacks.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun RouteSearchContent(
    state: RouteSearchViewModel.SearchUiState,
    isTooltipVisible: Boolean,
    onReversedClicked: () -> Unit,
    onClearInput: (PoiSuggestionInputType) -> Unit,
    onFocusChanged: (PoiSuggestionInputType, String) -> Unit,
    onTextValueChange: (PoiSuggestionInputType, String) -> Unit,
    onSuggestionClicked: (PoiSuggestionInputType, PoiSuggestionUiModel) -> Unit,
    onRefresh: () -> Unit,
    onItinerarySelected: (String, ItinerarySelectionEvent) -> Unit,
    onFeedBackClicked: () -> Unit,
    onFeedbackTooltipClosed: () -> Unit,
    onOptionTooltipClosed: () -> Unit,
    onEditorialCloseClick: (editorialId: String) -> Unit,
    onEditorialClick: (editorialUrl: String) -> Unit,
    onFaqLinkClick: (faqUrl: String) -> Unit,
    onFilterQuickAccessClick: () -> Unit,
    onFilterSelected: (RouteSearchOptionType?, FilterOrigin) -> Unit,
    onRetryClick: (RouteSearchErrorType) -> Unit,
    onRouteSearchCompleteResultDisplay: () -> Unit,
    onScrollingPoiSuggestions: () -> Unit,
    onSuspendedTrafficClick: () -> Unit,
    onRecommendedRouteInformationClick: () -> Unit,
) {
    // Set when a suggestion's option is clicked and cleared when the action sheet is dismissed.
    // While it is non-null and has actions, the bottom sheet is shown.
    val selectedPoiSuggestion = remember { mutableStateOf<PoiSuggestionUiModel?>(null) }

    val itinerariesResult = state.itinerariesResult

    // Pixel offsets: collapsingOffset is the measured top bar height, infoMessagesOffset is the
    // translation the scroll connection reports, and filtersBarOffset is the measured filters bar
    // height.
    val collapsingOffset = remember { mutableFloatStateOf(0f) }
    val infoMessagesOffset = remember { mutableFloatStateOf(0f) }
    val filtersBarOffset = remember { mutableFloatStateOf(0f) }

    // Two separate list states: emptyListState drives the suggestions list and resultsListState
    // drives the itinerary list. The one that is active decides which list the collapsing
    // connection follows.
    val emptyListState = rememberLazyListState()
    val resultsListState = rememberLazyListState()
    // An Empty itinerary result means suggestions are on screen, so the suggestions list state is
    // the active one.
    val activeListState = if (itinerariesResult is ItinerarySearchResultUiModel.Empty) emptyListState else resultsListState

    // The connection is rebuilt when the top bar height or the active list changes. Reading
    // floatValue here also recomposes on height changes. The callback only writes
    // infoMessagesOffset, which the bars and padding read.
    val scrollConnection = remember(collapsingOffset.floatValue, activeListState) {
        CollapsingTopBarScrollConnection(
            offset = collapsingOffset.floatValue,
            listState = activeListState,
        ) { offset ->
            infoMessagesOffset.floatValue = offset
        }
    }

    // nestedScroll lets the connection see the scroll deltas of the child lists, and clipToBounds
    // keeps translated bars from drawing outside the screen.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .clipToBounds()
            .nestedScroll(scrollConnection)
    ) {
        // resultsRef anchors the suggestions list and resultsRightRef anchors the itinerary list.
        // Both lists start at the parent top and rely on padding to clear the bars.
        val (topBarRef, filtersRef, resultsRef, resultsRightRef, bottomSheetRef, feedbackRef, feedbackTooltipRef) = createRefs()

        val departureSearchField = state.departureSearchField
        val arrivalSearchField = state.arrivalSearchField
        // zIndex 1 draws the top bar above the lists, which occupy the same area beneath it.
        RouteSearchTopBar(
            modifier = Modifier
                .zIndex(1f)
                .constrainAs(ref = topBarRef) {
                    top.linkTo(parent.top)
                }
                .onGloballyPositioned { coordinates ->
                    collapsingOffset.floatValue = coordinates.size.height.toFloat()
                }
                .graphicsLayer {
                    // graphicsLayer translation moves only the drawing, so the height reported by
                    // onGloballyPositioned stays the layout height and does not feed back into
                    // collapsingOffset.
                    translationY = infoMessagesOffset.floatValue
                },
            departure = departureSearchField,
            arrival = arrivalSearchField,
            shouldReverse = isTooltipVisible,
            onReversedClicked = onReversedClicked,
            onClearInput = onClearInput,
            onFocusChanged = onFocusChanged,
            onTextValueChange = onTextValueChange,
        )

        // The filters bar is hidden whenever the result is Empty, which is also when the
        // suggestions list is active.
        val showFiltersBar = itinerariesResult !is ItinerarySearchResultUiModel.Empty

        AnimatedVisibility(
            visible = showFiltersBar,
            modifier = Modifier
                .zIndex(1f)
                .constrainAs(filtersRef) {
                    // Chained under the top bar. It gets the same translationY, so both bars move
                    // together while scrolling.
                    top.linkTo(topBarRef.bottom)
                }
                .onGloballyPositioned { coordinates ->
                    filtersBarOffset.floatValue = coordinates.size.height.toFloat()
                }
                .graphicsLayer {
                    translationY = infoMessagesOffset.floatValue
                }
        ) {
            // buildFiltersBar gets the AnimatedVisibility scope as its argument. The chosen filter
            // is reported through onFilterSelected.
            FiltersBarContent(
                state = state,
                onFilterSelected = onFilterSelected
            ).buildFiltersBar(this)
        }

        // Sums the three pixel offsets, rounds, clamps at zero and converts to dp. For example, a
        // 300 px top bar, a 120 px filters bar and an offset of -100 give 320 px, which is 160 dp
        // at density 2. A total below zero gives 0 dp.
        val paddingTop = with(LocalDensity.current) {
            (collapsingOffset.floatValue
                    + infoMessagesOffset.floatValue
                    + filtersBarOffset.floatValue)
                .roundToInt()
                .coerceAtLeast(0)
                .toDp()
        }

        // Fills the screen below the bars. Clicking a suggestion's option opens the local action
        // sheet, while clicking the suggestion itself goes to the model.
        PoiSuggestionsResult(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = paddingTop)
                .constrainAs(ref = resultsRef) {
                    top.linkTo(parent.top)
                },
            poiSuggestions = state.poiSuggestions,
            onOptionClicked = {
                selectedPoiSuggestion.value = it
            },
            onSuggestionClicked = onSuggestionClicked,
            onScrollingPoiSuggestions = onScrollingPoiSuggestions,
            state = emptyListState
        )

        // Composed next to the suggestions list with the same top padding. It uses
        // resultsListState, so its scrolling drives the bars only when the result is not Empty.
        RouteSearchResult(
            modifier = Modifier
                .padding(top = paddingTop)
                .constrainAs(ref = resultsRightRef) {
                    top.linkTo(parent.top)
                },
            state = resultsListState,
            model = itinerariesResult,
            onRefresh = onRefresh,
            onItinerarySelected = onItinerarySelected,
            onEditorialCloseClick = onEditorialCloseClick,
            onEditorialClick = onEditorialClick,
            onFaqLinkClick = onFaqLinkClick,
            onFilterQuickAccessClick = onFilterQuickAccessClick,
            onRetryClick = onRetryClick,
            onRouteSearchCompleteResultDisplay = onRouteSearchCompleteResultDisplay,
            onSuspendedTrafficClick = onSuspendedTrafficClick,
            onRecommendedRouteInformationClick = onRecommendedRouteInformationClick,
        )

        // The sheet is composed only when a suggestion is selected and its suggestionActions are
        // non-null. Dismissing it resets the selection, which removes the sheet.
        selectedPoiSuggestion.value?.suggestionActions?.let { actions ->
            PoiSuggestionActionModalBottomSheet(
                suggestionActions = actions,
                onDismissRequest = { selectedPoiSuggestion.value = null },
                modifier = Modifier.constrainAs(ref = bottomSheetRef) {
                    bottom.linkTo(parent.bottom)
                }
            )
        }

        // Shown while the model's shouldOpenFiltersQuickAccess flag is true. Filter choices made
        // here go through the same onFilterSelected callback as the filters bar.
        AnimatedVisibility(visible = state.shouldOpenFiltersQuickAccess) {
            QuickAccessFilterContent(
                state = state,
                onFilterSelected = onFilterSelected
            ).buildQuickAccess(this)
        }

        // The feedback button and option tooltip appear only for a Complete result. The smart cast
        // gives access to its feedback and tooltip fields.
        if (itinerariesResult is ItinerarySearchResultUiModel.Complete) {
            // A null or blank feedbackUrl removes the whole feedback column, tooltip included.
            itinerariesResult.feedbackUrl?.takeIf { it.isNotBlank() }?.let { feedbackUrl ->
                val uriHandler = LocalUriHandler.current
                Column(
                    modifier = Modifier
                        .padding(MaterialTheme.spacing.u1)
                        .constrainAs(feedbackRef) {
                            // Anchors the column to the bottom-end corner, above the results.
                            bottom.linkTo(parent.bottom)
                            end.linkTo(parent.end)
                        },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Visibility comes from the model. Closing calls onFeedbackTooltipClosed, and
                    // the tooltip disappears only once the model clears showFeedbackTooltip.
                    if (itinerariesResult.showFeedbackTooltip) {
                        TooltipPopup(
                            messageRes = R.string.route_result_feedback_tooltip_message,
                            trailingIcon = R.drawable.ic_cross,
                            leadingIcon = R.drawable.ic_feedback,
                            color = SmartAlertColor.neonYellow,
                            alignment = Alignment.BottomEnd,
                            rotation = 180f,
                            onToolTipClicked = onFeedbackTooltipClosed
                        )
                    }
                    // Reports the click to the model first, then opens feedbackUrl through the
                    // platform URI handler.
                    SmallFloatingActionButton(
                        onClick = {
                            onFeedBackClicked()
                            uriHandler.openUri(feedbackUrl)
                        },
                        modifier = Modifier
                            .align(Alignment.End)
                            .padding(MaterialTheme.spacing.u1),
                        shape = CircleShape,
                        containerColor = MaterialTheme.colorScheme.primary,
                        contentColor = MaterialTheme.colorScheme.onPrimary,
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_feedback),
                            contentDescription = null,
                        )
                    }
                }
            }

            // Placed just below the filters bar and translated by the same infoMessagesOffset, so
            // it stays attached to the bars as they collapse. Closing it is handled by the model
            // through onOptionTooltipClosed.
            if (itinerariesResult.showOptionTooltip) {
                TooltipPopup(
                    messageRes = R.string.route_result_option_tooltip_message,
                    trailingIcon = R.drawable.ic_cross,
                    titleRes = R.string.route_result_option_tooltip_title,
                    color = SmartAlertColor.neonYellow,
                    alignment = Alignment.TopCenter,
                    modifier = Modifier
                        .padding(MaterialTheme.spacing.u1)
                        .constrainAs(feedbackTooltipRef) {
                            top.linkTo(filtersRef.bottom)
                        }
                        .graphicsLayer {
                            translationY = infoMessagesOffset.floatValue
                        },
                    onToolTipClicked = onOptionTooltipClosed
                )
            }
        }
    }
}
