/*
 * Drives a commercial point-of-interest card: it reads the point from saved navigation arguments,
 * exposes a loading or success state fed by an observe use case, and turns user actions into
 * analytics calls and one-shot navigation events. Collecting aroundMeCommercialState for the first
 * time starts both the screen tracking and the data collection. The click handlers read the same
 * backing state and act only once it holds Success. processAction runs each action in its own
 * coroutine.
 */
package fr.galrotec.feature.aroundme.viewmodel

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import fr.galrotec.domain.aroundme.analytics.AroundMeTracker
import fr.galrotec.domain.aroundme.model.ClickCtaType
import fr.galrotec.domain.aroundme.usecase.ObserveBusinessPoiDetailsUseCase
import fr.galrotec.domain.aroundme.usecase.RefreshBusinessPoiDetailsUseCase
import fr.galrotec.domain.itineraries.model.RouteSearchPoint
import fr.galrotec.feature.aroundme.R
import fr.galrotec.feature.aroundme.mappers.AroundMePoiStaticResultUiConverter
import fr.galrotec.feature.aroundme.model.AroundMeCommercialCardUiModel
import fr.galrotec.feature.aroundme.navigation.AroundMeScreen
import fr.galrotec.feature.aroundme.ui.model.AroundMeCommercialCardUiState
import fr.galrotec.library.core.model.BottomSheetState
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class AroundMeCommercialViewModel
    @Inject
    constructor(
        savedStateHandle: SavedStateHandle,
        private val observeBusinessPoiDetailsUseCase: ObserveBusinessPoiDetailsUseCase,
        private val refreshBusinessPoiDetailsUseCase: RefreshBusinessPoiDetailsUseCase,
        private val aroundMeTracker: AroundMeTracker,
        private val aroundMePoiStaticResultUiConverter: AroundMePoiStaticResultUiConverter,
        @ApplicationContext private val context: Context,
    ) : ViewModel() {
        // Parsed from the saved navigation arguments on first access; because searchQuery reads it
        // in its initializer, that access happens while the ViewModel is constructed.
        private val businessPoi by lazy { AroundMeScreen.Commercial.from(savedStateHandle) }

        val searchQuery = businessPoi.searchQuery

        private val _aroundMeCommercialState = MutableStateFlow<AroundMeCommercialCardUiState>(AroundMeCommercialCardUiState.Loading)
        // With SharingStarted.Lazily the upstream is collected once, when the first subscriber
        // arrives, so the fetch and the screen tracking run once per ViewModel, not once per
        // collector. Each onStart wraps the flow above it, so the tracking call runs before the
        // fetch is launched. Both this flow and the backing flow start at Loading.
        internal val aroundMeCommercialState: StateFlow<AroundMeCommercialCardUiState> =
            _aroundMeCommercialState
                .asStateFlow()
                .onStart { fetchBusinessPoiDetails() }
                .onStart { aroundMeTracker.trackAroundMeCommercialPoiScreen(businessPoi.id) }
                .stateIn(viewModelScope, SharingStarted.Lazily, AroundMeCommercialCardUiState.Loading)

        // No replay and no buffer: emit suspends until current subscribers take the event, and an
        // event emitted while nothing collects is dropped.
        private val _uiEvent = MutableSharedFlow<UiEvent>()
        internal val uiEvent: SharedFlow<UiEvent> = _uiEvent.asSharedFlow()

        // Launches a collector in viewModelScope that converts every emission into a card state;
        // collectLatest cancels a conversion still running when a newer value arrives. The
        // collector lives until the ViewModel is cleared, and RetryInit does not start a second
        // one.
        private fun fetchBusinessPoiDetails() {
            viewModelScope.launch {
                observeBusinessPoiDetailsUseCase().collectLatest { staticState ->
                    _aroundMeCommercialState.value = aroundMePoiStaticResultUiConverter.convert(staticState)
                }
            }
        }

        // Does nothing while the state is Loading or anything other than Success, so an early tap
        // yields no navigation event.
        private suspend fun onItineraryClick() {
            (_aroundMeCommercialState.value as? AroundMeCommercialCardUiState.Success)
                ?.let { state -> _uiEvent.emit(UiEvent.NavigateToItinerary(state.searchPoint)) }
        }

        // Uses only the first PhotoSection. With sections holding two photo sections of three and
        // one photos, the event carries the three photos and the given initialPage. No Success
        // state or no photo section means no event.
        private suspend fun onPhotoClicked(initialPage: Int) {
            (_aroundMeCommercialState.value as? AroundMeCommercialCardUiState.Success)
                ?.sections
                ?.filterIsInstance<AroundMeCommercialCardUiModel.PhotoSection>()
                ?.firstOrNull()
                ?.let { state -> _uiEvent.emit(UiEvent.NavigateToPhotoFullScreen(state.photos, initialPage)) }
        }

        // Each action gets its own coroutine, so a suspended emit for one action does not hold
        // back the tracking of the next.
        fun processAction(intent: UiAction) {
            viewModelScope.launch {
                when (intent) {
                    is UiAction.OnItineraryClicked -> {
                        // Both tracking calls run even when the state is not yet Success and the
                        // navigation below is skipped.
                        aroundMeTracker.trackPoiBusinessItineraryClickEvent(businessPoi.id)
                        aroundMeTracker.trackAroundMeClickCtaPoiSheet(
                            label = context.getString(R.string.around_me_itineraries),
                            type = ClickCtaType.ITINERARY,
                            id = businessPoi.id,
                            state = intent.bottomSheetState,
                        )
                        onItineraryClick()
                    }

                    is UiAction.OnWebsiteClicked -> {
                        // The label is resolved from resources through the application context, so
                        // it follows the app's current locale. Only tracking happens here; no
                        // UiEvent is emitted.
                        aroundMeTracker.trackAroundMeClickCtaPoiSheet(
                            label = context.getString(R.string.around_me_website),
                            type = ClickCtaType.WEB_SITE_HEADER,
                            id = businessPoi.id,
                            state = intent.bottomSheetState,
                        )
                    }

                    is UiAction.OnWebsiteOfferClicked -> {
                        // The label is the text supplied by the UI rather than a string resource.
                        aroundMeTracker.trackAroundMeClickCtaPoiSheet(
                            label = intent.clickText,
                            type = ClickCtaType.WEB_SITE_OFFER,
                            id = businessPoi.id,
                            state = intent.bottomSheetState,
                        )
                    }

                    is UiAction.OnReviewsClicked -> {
                        aroundMeTracker.trackAroundMeClickCtaPoiSheet(
                            label = context.getString(R.string.around_me_see_all_reviews),
                            type = ClickCtaType.REVIEWS,
                            id = businessPoi.id,
                            state = intent.bottomSheetState,
                        )
                    }

                    is UiAction.OnCallClicked -> {
                        aroundMeTracker.trackAroundMeClickCtaPoiSheet(
                            label = context.getString(R.string.common_call),
                            type = ClickCtaType.CALL,
                            id = businessPoi.id,
                            state = intent.bottomSheetState,
                        )

                        // Two tracking calls fire for a call tap, the generic CTA one first.
                        aroundMeTracker.trackPoiBusinessPhoneCallClickEvent(businessPoi.id)
                    }

                    is UiAction.OnRedirectClicked -> {
                        aroundMeTracker.trackAroundMeClickCtaPoiSheet(
                            label = context.getString(R.string.common_learn_more),
                            type = ClickCtaType.MORE_INFOS,
                            id = businessPoi.id,
                            state = intent.bottomSheetState,
                        )
                    }

                    is UiAction.OnProviderClicked -> {
                        // As with offers, the label is the text passed in by the UI.
                        aroundMeTracker.trackAroundMeClickCtaPoiSheet(
                            label = intent.clickText,
                            type = ClickCtaType.PROVIDER_UPDATE,
                            id = businessPoi.id,
                            state = intent.bottomSheetState,
                        )
                    }

                    is UiAction.OnPhotoClicked -> {
                        // No tracking is sent for photo taps; only the navigation event may be
                        // emitted.
                        onPhotoClicked(intent.initialPage)
                    }

                    is UiAction.RetryInit -> {
                        // Only asks the refresh use case to reload; any new state reaches the
                        // screen through the collector started in fetchBusinessPoiDetails.
                        refreshBusinessPoiDetailsUseCase()
                    }
                }
            }
        }

        // One-shot navigation requests delivered through uiEvent.
        sealed interface UiEvent {
            data class NavigateToItinerary(
                val searchPoint: RouteSearchPoint,
            ) : UiEvent

            /**
             * initialPage selects the photo shown first in the full-screen gallery.
             */
            data class NavigateToPhotoFullScreen(
                val photos: List<String>,
                val initialPage: Int = 0,
            ) : UiEvent
        }

        // User actions passed to processAction; most carry the bottom sheet state so it can be
        // sent with the tracking event.
        sealed interface UiAction {
            data class OnItineraryClicked(
                val bottomSheetState: BottomSheetState,
            ) : UiAction

            data class OnWebsiteClicked(
                val bottomSheetState: BottomSheetState,
            ) : UiAction

            data class OnWebsiteOfferClicked(
                val clickText: String,
                val bottomSheetState: BottomSheetState,
            ) : UiAction

            data class OnReviewsClicked(
                val bottomSheetState: BottomSheetState,
            ) : UiAction

            data class OnCallClicked(
                val bottomSheetState: BottomSheetState,
            ) : UiAction

            data class OnRedirectClicked(
                val bottomSheetState: BottomSheetState,
            ) : UiAction

            data class OnProviderClicked(
                val clickText: String,
                val bottomSheetState: BottomSheetState,
            ) : UiAction

            /**
             * Carries no data because retrying needs nothing from the UI.
             */
            data object RetryInit : UiAction

            /**
             * initialPage defaults to 0, the first photo, and is passed through unchanged to the
             * navigation event.
             */
            data class OnPhotoClicked(
                val initialPage: Int = 0,
            ) : UiAction
        }
    }
