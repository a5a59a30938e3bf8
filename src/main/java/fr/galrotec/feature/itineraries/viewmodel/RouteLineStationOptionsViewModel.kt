/*
 * Lets the user choose which transit lines and stations to leave out of a route search, keeping
 * the choices locally until they are validated. The state holder supplies the loaded options, and
 * each Success overwrites two local exclusion lists with the options' own isExcluded flags;
 * toggles and reset then edit those lists. A combined flow merges the holder state with both lists
 * into a UI state. That state groups lines by business mode, sorts stations by label, sets each
 * item's selection to the inverse of its exclusion, and flags when exclusions exceed the options'
 * limit. Validation copies the holder's current options with the local exclusions applied and
 * emits them as a navigation event.
 */
package fr.galrotec.feature.itineraries.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.designcompose.components.LineIconUiModel
import fr.galrotec.domain.itineraries.analytics.RouteTracker
import fr.galrotec.domain.itineraries.model.search.LineFilter
import fr.galrotec.domain.itineraries.model.search.RouteLineStationOptions
import fr.galrotec.domain.itineraries.model.search.RouteLineStationOptionsState
import fr.galrotec.domain.itineraries.model.search.RouteLineStationOptionsStateHolder
import fr.galrotec.domain.itineraries.model.search.StationFilter
import fr.galrotec.feature.itineraries.model.BusinessModeOptionsUiModel
import fr.galrotec.feature.itineraries.model.LineOptionsUiModel
import fr.galrotec.feature.itineraries.model.LinesByBusinessModeOptionsUiModel
import fr.galrotec.feature.itineraries.model.RouteLineStationOptionsUiState
import fr.galrotec.feature.itineraries.model.StationOptionsUiModel
import fr.galrotec.library.core.domain.models.BusinessMode
import fr.galrotec.library.core.extension.addOrRemove
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class RouteLineStationOptionsViewModel @Inject constructor(
  private val lineStationOptionsStateHolder: RouteLineStationOptionsStateHolder,
  private val routeTracker: RouteTracker,
) : ViewModel() {

  /**
   * With no replay or buffer, emit suspends until every current collector has taken the event, and
   * an event emitted while nothing collects is dropped.
   */
  private val _uiEvent = MutableSharedFlow<UiEvent>()
  internal val uiEvent: SharedFlow<UiEvent> = _uiEvent

  /**
   * Seeded from currentOptions so the lists hold values before the first Success arrives. Lines
   * are matched by lineId.
   */
  private val excludedLineIds = MutableStateFlow(
    lineStationOptionsStateHolder.currentOptions.lineFilters.filter { it.isExcluded }.map { it.lineId },
  )
  /**
   * Stations are matched by id, unlike lines.
   */
  private val excludedStationIds = MutableStateFlow(
    lineStationOptionsStateHolder.currentOptions.stationFilters.filter { it.isExcluded }.map { it.id },
  )

  /**
   * Runs after both exclusion lists are initialised, since properties and init blocks run in
   * declaration order.
   */
  init {
    // Keep the exclusions in sync with every successfully loaded set of options
    viewModelScope.launch {
      // Each Success replaces the lists wholesale, so toggles made before a new Success is emitted
      // are lost.
      lineStationOptionsStateHolder.lineStationOptionsState.collect { state ->
        if (state is RouteLineStationOptionsState.Success) {
          excludedLineIds.update { state.options.lineFilters.filter { lineFilter -> lineFilter.isExcluded }.map { it.lineId } }
          excludedStationIds.update { state.options.stationFilters.filter { stationFilter -> stationFilter.isExcluded }.map { it.id } }
        }
      }
    }
  }

  /**
   * Recomputes whenever the holder state or either exclusion list emits, so a toggle re-renders at
   * once without reloading options.
   */
  internal val routeLineStationOptionsState: StateFlow<RouteLineStationOptionsUiState> = combine(
    lineStationOptionsStateHolder.lineStationOptionsState,
    excludedLineIds,
    excludedStationIds,
  ) { state, excludedLineIds, excludedStationIds ->
    when (state) {
      is RouteLineStationOptionsState.Success -> {
        val linesByMode = state.options.lineFilters.toBusinessModeUiModel()
        val stations = state.options.stationFilters.toStationUiModel()

        // Example: 3 excluded lines plus 2 excluded stations is 5, which against a maximum of 4
        // gives true. A total equal to the maximum gives false.
        val isTooManyLinesOrStations = excludedLineIds.size + excludedStationIds.size > state.options.maxLinesAndStationsFilters
        RouteLineStationOptionsUiState.Success(
          toManyLineStationExcluded = isTooManyLinesOrStations,
          businessModeLines = linesByMode.map {
            // Overrides the isSelected that toUiModel derived from isExcluded, so the local list,
            // not the loaded filter, decides the checkbox.
            it.copy(lines = it.lines.map { oneLine -> oneLine.copy(isSelected = !excludedLineIds.contains(oneLine.id)) })
          },
          stations = stations.map { oneStation -> oneStation.copy(isSelected = !excludedStationIds.contains(oneStation.id)) },
        )
      }

      RouteLineStationOptionsState.Error -> RouteLineStationOptionsUiState.Error
      RouteLineStationOptionsState.Loading -> RouteLineStationOptionsUiState.Loading
    }
  }.onStart {
    // With Lazily, collection starts at the first subscriber and then keeps running in
    // viewModelScope, so this screen view is tracked once per view model instance.
    routeTracker.trackFilterLineStationModeScreenView()
  }.stateIn(
    scope = viewModelScope,
    started = SharingStarted.Lazily,
    initialValue = RouteLineStationOptionsUiState.Loading,
  )

  /**
   * Work is launched because emitting a navigation event can suspend.
   */
  internal fun processAction(action: UiAction) {
    viewModelScope.launch {
      when (action) {
        is UiAction.OnCheckedChange -> when (action.type) {
          // The toggled ID is passed through addOrRemove on the current line list. The station
          // list is left untouched.
          TypeId.LINE -> excludedLineIds.update { it.addOrRemove(action.id) }
          TypeId.STATION -> excludedStationIds.update { it.addOrRemove(action.id) }
        }

        // Clearing both lists marks every line and station as selected. The holder's options are
        // not changed until validation.
        UiAction.OnResetClick -> {
          excludedLineIds.update { emptyList() }
          excludedStationIds.update { emptyList() }
        }

        UiAction.OnValidateClick -> _uiEvent.emit(
          UiEvent.NavigateToRouteSearch(getRouteLineStationOptions()),
        )
      }
    }
  }

  /**
   * Builds from currentOptions, not the last Success, and rewrites isExcluded on every filter. An
   * excluded ID matching no filter therefore has no effect on the result.
   */
  private fun getRouteLineStationOptions(): RouteLineStationOptions = lineStationOptionsStateHolder.currentOptions.run {
    copy(
      lineFilters = lineFilters.map { it.copy(isExcluded = excludedLineIds.value.contains(it.lineId)) },
      stationFilters = stationFilters.map { it.copy(isExcluded = excludedStationIds.value.contains(it.id)) },
    )
  }

  /**
   * Inputs the screen sends to processAction.
   */
  sealed interface UiAction {
    data class OnCheckedChange(
      val id: String,
      val type: TypeId,
    ) : UiAction

    data object OnValidateClick : UiAction

    data object OnResetClick : UiAction
  }

  /**
   * One-shot events for the screen, delivered through uiEvent.
   */
  sealed interface UiEvent {
    data class NavigateToRouteSearch(
      val lineStationOptions: RouteLineStationOptions,
    ) : UiEvent

    data object CloseFilters : UiEvent
  }

  /**
   * Selects which exclusion list an OnCheckedChange edits.
   */
  enum class TypeId {
    LINE, STATION
  }
}

/**
 * sortedBy is stable, so stations whose labels display the same keep their input order.
 */
private fun List<StationFilter>.toStationUiModel() = map {
  StationOptionsUiModel(id = it.id, label = it.name, isSelected = !it.isExcluded)
}.sortedBy { it.label.displayName }

/**
 * Groups lines into sections in a fixed order: RER, TER with Transilien, metro, tram, cable, then
 * bus with Noctilien. Empty sections are omitted, and lines of any other mode appear in none.
 * Example: one METRO and two BUS filters give two sections, metro first, then a bus section
 * holding both lines.
 */
private fun List<LineFilter>.toBusinessModeUiModel(): List<LinesByBusinessModeOptionsUiModel> {
  val rerLineModels = filter { it.mode == BusinessMode.RER }.map { it.toUiModel() }
  val transilienLineModels = filter { it.mode == BusinessMode.TER || it.mode == BusinessMode.TRANSILIEN }.map { it.toUiModel() }
  val metroLineModels = filter { it.mode == BusinessMode.METRO }.map { it.toUiModel() }
  val tramwayLineModels = filter { it.mode == BusinessMode.TRAM }.map { it.toUiModel() }
  val cableLineModels = filter { it.mode == BusinessMode.CABLE }.map { it.toUiModel() }
  val busLineModels = filter { it.mode == BusinessMode.BUS || it.mode == BusinessMode.NOCTILIEN }.map { it.toUiModel() }
  return buildList {
    if (rerLineModels.isNotEmpty()) {
      add(
        LinesByBusinessModeOptionsUiModel(
          businessMode = BusinessModeOptionsUiModel(
            businessModeIcons = listOf(BusinessMode.RER.icon),
            businessModeTexts = listOf(BusinessMode.RER.displayName),
          ),
          lines = rerLineModels,
        ),
      )
    }
    // This section shows only the TER icon but both display names.
    if (transilienLineModels.isNotEmpty()) {
      add(
        LinesByBusinessModeOptionsUiModel(
          businessMode = BusinessModeOptionsUiModel(
            businessModeIcons = listOf(BusinessMode.TER.icon),
            businessModeTexts = listOf(BusinessMode.TER.displayName, BusinessMode.TRANSILIEN.displayName),
          ),
          lines = transilienLineModels,
        ),
      )
    }
    if (metroLineModels.isNotEmpty()) {
      add(
        LinesByBusinessModeOptionsUiModel(
          businessMode = BusinessModeOptionsUiModel(
            businessModeIcons = listOf(BusinessMode.METRO.icon),
            businessModeTexts = listOf(BusinessMode.METRO.displayName),
          ),
          lines = metroLineModels,
        ),
      )
    }
    if (tramwayLineModels.isNotEmpty()) {
      add(
        LinesByBusinessModeOptionsUiModel(
          businessMode = BusinessModeOptionsUiModel(
            businessModeIcons = listOf(BusinessMode.TRAM.icon),
            businessModeTexts = listOf(BusinessMode.TRAM.displayName),
          ),
          lines = tramwayLineModels,
        ),
      )
    }
    if (cableLineModels.isNotEmpty()) {
      add(
        LinesByBusinessModeOptionsUiModel(
          businessMode = BusinessModeOptionsUiModel(
            businessModeIcons = listOf(BusinessMode.CABLE.icon),
            businessModeTexts = listOf(BusinessMode.CABLE.displayName),
          ),
          lines = cableLineModels,
        ),
      )
    }
    // Bus and Noctilien lines share one section with both icons and both names.
    if (busLineModels.isNotEmpty()) {
      add(
        LinesByBusinessModeOptionsUiModel(
          businessMode = BusinessModeOptionsUiModel(
            businessModeIcons = listOf(BusinessMode.BUS.icon, BusinessMode.NOCTILIEN.icon),
            businessModeTexts = listOf(BusinessMode.BUS.displayName, BusinessMode.NOCTILIEN.displayName),
          ),
          lines = busLineModels,
        ),
      )
    }
  }
}

/**
 * The isSelected set here is replaced in routeLineStationOptionsState by the local exclusion
 * lists.
 */
private fun LineFilter.toUiModel() = LineOptionsUiModel(
  id = this.lineId,
  lineIcon = this.toLineIconUiModel(),
  isSelected = !this.isExcluded,
)

/**
 * Always builds a normal line icon, never a replacement-line one.
 */
private fun LineFilter.toLineIconUiModel(): LineIconUiModel = LineIconUiModel(
  lineCode = this.lineCode,
  assetPath = this.assetPath,
  iconUrl = this.svgUrl,
  backgroundColor = this.backgroundColor,
  fontColor = this.fontColor,
  contentDescription = this.accessibilityName,
  displayAsReplacementLine = false,
)
