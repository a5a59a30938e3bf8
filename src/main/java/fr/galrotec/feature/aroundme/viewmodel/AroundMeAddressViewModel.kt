/*
 * Loads the transit lines near a selected address, bookmark or search result, and exposes the
 * screen state and navigation events for it. The coordinates and labels come from navigation
 * arguments read from the SavedStateHandle. The first collection of stateAddress triggers initData
 * and a screen-view tracking call. initData asks GetNearbyLinesUseCase for lines at those
 * coordinates and sets the state to Loading, then to either Success or Error. processAction
 * handles retry, close and itinerary clicks, and sends navigation through the uiEvent shared flow.
 */
package fr.galrotec.feature.aroundme.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.core.left
import arrow.core.right
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.aroundme.analytics.AroundMeTracker
import fr.galrotec.domain.aroundme.usecase.GetNearbyLinesUseCase
import fr.galrotec.domain.bookmark.models.AddressBookmark
import fr.galrotec.domain.bookmark.models.HistoryPoint
import fr.galrotec.domain.bookmark.usecases.GetAddressBookmarkByIdUseCase
import fr.galrotec.domain.itineraries.model.RouteSearchPoint
import fr.galrotec.domain.lines.models.Line
import fr.galrotec.feature.aroundme.R
import fr.galrotec.feature.aroundme.navigation.AroundMeScreen
import fr.galrotec.feature.aroundme.ui.model.AroundMeAddressUiState
import fr.galrotec.feature.aroundme.ui.model.LineData
import fr.galrotec.feature.transit.converters.toLineIconUiModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * ViewModel to display around me screen when the user selected an address, a bookmark or a
 * search result.
 */
@HiltViewModel
class AroundMeAddressViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val getNearbyLinesUseCase: GetNearbyLinesUseCase,
    private val getAddressBookmarkByIdUseCase: GetAddressBookmarkByIdUseCase,
    private val aroundMeTracker: AroundMeTracker
) : ViewModel() {

    /**
     * Although this is lazy, searchQuery and both Loading initial values read it during
     * construction, so the navigation arguments are parsed when the ViewModel is created.
     */
    private val data: AroundMeScreen.AddressData by lazy { AroundMeScreen.Address.from(savedStateHandle) }
    internal val searchQuery: String? = data.name

    /**
     * The Loading flag is true only when the navigation data carries a bookmark id.
     */
    private val _stateAddress = MutableStateFlow<AroundMeAddressUiState>(
        AroundMeAddressUiState.Loading(data.bookmarkId != null)
    )
    /**
     * With SharingStarted.Lazily, the upstream starts on the first subscriber and keeps running in
     * viewModelScope. onStart therefore runs initData and the tracker once per ViewModel; later
     * reloads go through processAction.
     */
    internal val stateAddress: StateFlow<AroundMeAddressUiState> = _stateAddress
        .onStart {
            initData()
            aroundMeTracker.trackAroundMeAddressPoiScreen()
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = AroundMeAddressUiState.Loading(data.bookmarkId != null)
        )

    /**
     * This flow has no replay or buffer. An event emitted while nothing collects is dropped, and
     * emit suspends until the current collectors have received the event.
     */
    private val _uiEvent: MutableSharedFlow<UiEvent> = MutableSharedFlow()
    internal val uiEvent: SharedFlow<UiEvent> = _uiEvent.asSharedFlow()

    /**
     * The state is reset to Loading first, so a retry from the Error state shows loading again
     * before the result replaces it.
     */
    private suspend fun initData() {
        _stateAddress.value = AroundMeAddressUiState.Loading(data.bookmarkId != null)

        val params = GetNearbyLinesUseCase.Params(
            latitude = data.latitude,
            longitude = data.longitude
        )
        getNearbyLinesUseCase(params)
            .onSuccess { transportLines ->
                val uiModel = data.toUiModel(transportLines)
                _stateAddress.value = uiModel
            }.onFailure {
                Timber.e(it, "Failed to load nearby transports lines for lat=%s, long=%s", data.latitude, data.longitude)
                // On any failure, the screen moves to the single Error state, and the UI recovers
                // from it through UiAction.RetryInit.
                _stateAddress.value = AroundMeAddressUiState.Error
            }
    }

    /**
     * The title is an Either: Right holds a string resource id and Left holds plain text. For a
     * HOME bookmark, the title is Right(bookmark_home_title) and the subtitle is the bookmark's
     * name. For an OTHER bookmark, it is Left(bookmark name) with the bookmark's fullAddress. With
     * no bookmark id, or when the lookup returns null, it is Left(navigation name) with the
     * navigation fullAddress.
     */
    private suspend fun AroundMeScreen.AddressData.toUiModel(
        transportsLines: List<Line>
    ): AroundMeAddressUiState.Success {
        // A saved bookmark overrides the title and address; otherwise the navigation data is used
        val (addressTitle, addressText) = bookmarkId
            ?.let { id -> getAddressBookmarkByIdUseCase(id) }
            ?.let { savedAddress ->
                when (savedAddress.type) {
                    AddressBookmark.Type.HOME -> R.string.bookmark_home_title.right() to savedAddress.name
                    AddressBookmark.Type.WORK -> R.string.bookmark_work_title.right() to savedAddress.name
                    AddressBookmark.Type.OTHER -> savedAddress.name.left() to savedAddress.fullAddress
                }
            } ?: (name.left() to fullAddress)

        // The searchPoint is built from historyPointType. A type outside the four handled branches
        // throws UnsupportedOperationException while the Success state is being built.
        return AroundMeAddressUiState.Success(
            poiId = poiId,
            title = addressTitle,
            subtitle = addressText,
            searchPoint = when (historyPointType) {
                // Only POI points carry the category and subcategory fields.
                HistoryPoint.Type.POI -> RouteSearchPoint.Saved(
                    name = name,
                    address = address,
                    addressPostalCode = postalCode,
                    addressCity = city,
                    originId = poiId,
                    historyPointType = historyPointType,
                    coordinateLatitude = latitude,
                    coordinateLongitude = longitude,
                    categoryId = categoryId,
                    category = category,
                    subCategoryId = subCategoryId,
                    subCategory = subCategory,
                )
                // For an address, the street address is used as both the display name and the
                // address.
                HistoryPoint.Type.ADDRESS -> RouteSearchPoint.Saved(
                    name = address,
                    address = address,
                    addressPostalCode = postalCode,
                    addressCity = city,
                    originId = poiId,
                    historyPointType = historyPointType,
                    coordinateLatitude = latitude,
                    coordinateLongitude = longitude,
                )
                // Event points keep the postal code and city but no street address.
                HistoryPoint.Type.EVENT -> RouteSearchPoint.Saved(
                    name = name,
                    addressPostalCode = postalCode,
                    addressCity = city,
                    originId = poiId,
                    historyPointType = HistoryPoint.Type.EVENT,
                    coordinateLatitude = latitude,
                    coordinateLongitude = longitude,
                )
                // This branch marks the point as a bookmark and passes its bookmark type, without
                // postal code or city.
                HistoryPoint.Type.NO_HISTORY -> RouteSearchPoint.Saved(
                    name = name,
                    originId = poiId,
                    historyPointType = HistoryPoint.Type.NO_HISTORY,
                    isBookmark = true,
                    addressBookmarkType = addressBookmarkType,
                    coordinateLatitude = latitude,
                    coordinateLongitude = longitude,
                )
                else -> throw UnsupportedOperationException("Unsupported HistoryPoint.Type: $historyPointType")
            },
            lines = transportsLines.map {
                // Each line keeps its list order and becomes one LineData built from its icon
                // model, mode and directions.
                LineData(
                    lineIconUiModel = it.toLineIconUiModel(),
                    businessMode = it.mode,
                    directions = it.directions
                )
            },
        )
    }

    /**
     * Each action runs in its own coroutine in viewModelScope. RetryInit calls initData directly
     * because onStart does not run again.
     */
    fun processAction(action: UiAction) {
        viewModelScope.launch {
            when (action) {
                UiAction.RetryInit -> initData()
                UiAction.OnClose -> _uiEvent.emit(UiEvent.ToAroundMeHome)
                is UiAction.OnItineraryClicked -> {
                    // The click is tracked before the navigation event is emitted, because emit
                    // can suspend until collectors receive the event.
                    aroundMeTracker.trackRouteSearchTowardsPoiClickEvent("ri_poi_adresse")
                    _uiEvent.emit(
                        UiEvent.ToItinerary(action.searchPoint)
                    )
                }
            }
        }
    }

    /**
     * These navigation events are consumed from uiEvent. ToItinerary carries the point chosen on
     * screen.
     */
    internal sealed interface UiEvent {
        data object ToAroundMeHome : UiEvent
        data class ToItinerary(val searchPoint: RouteSearchPoint) : UiEvent
    }

    /**
     * These are the inputs the screen sends to processAction, and each one maps to exactly one
     * branch there.
     */
    sealed interface UiAction {
        data object OnClose : UiAction
        data object RetryInit : UiAction
        data class OnItineraryClicked(val searchPoint: RouteSearchPoint) : UiAction
    }
}
