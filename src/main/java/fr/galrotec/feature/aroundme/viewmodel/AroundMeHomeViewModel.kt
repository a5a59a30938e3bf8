/*
 * Runs the around-me home screen: it loads the menu and an ad banner into one observable state,
 * and turns user actions into analytics calls and one-shot UI events. Collecting stateAroundMeHome
 * starts the first load through initData, which always ends in a Success or Error menu state.
 * processAction handles each action in its own coroutine. It logs tracking calls before it emits
 * the matching event. The drawer state last reported by OnBottomSheetDetent is kept and attached
 * to later click tracking.
 */
package fr.galrotec.feature.aroundme.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.aroundme.analytics.AroundMeTracker
import fr.galrotec.domain.aroundme.usecase.AroundMeContentUseCase
import fr.galrotec.domain.aroundme.usecase.GetAroundMeMenuUseCase
import fr.galrotec.feature.aroundme.R
import fr.galrotec.feature.aroundme.ui.model.AroundMeErrorType
import fr.galrotec.feature.aroundme.ui.model.AroundMeMenuUiState
import fr.galrotec.feature.aroundme.ui.model.BrandUiModel
import fr.galrotec.feature.aroundme.ui.model.ThematicUiModel
import fr.galrotec.feature.aroundme.ui.model.toUiModel
import fr.galrotec.library.advertising.domain.model.AdAdaptiveBannerModel
import fr.galrotec.library.advertising.domain.model.AdIdentifier
import fr.galrotec.library.advertising.domain.usecase.GetDisplayAdsUseCase
import fr.galrotec.library.core.model.BottomSheetState
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class AroundMeHomeViewModel @Inject constructor(
    private val aroundMeTracker: AroundMeTracker,
    private val getDisplayAdsUseCase: GetDisplayAdsUseCase,
    private val aroundMeContentUseCase: AroundMeContentUseCase,
    private val getAroundMeMenuUseCase: GetAroundMeMenuUseCase
) : ViewModel() {

    /**
     * Starts as Loading. The same Loading value is repeated as the stateIn initial value, so
     * collectors see it before the first load completes.
     */
    private val _stateAroundMeHome = MutableStateFlow(AroundMeHomeUiState(aroundMeMenu = AroundMeMenuUiState.Loading))

    /**
     * With SharingStarted.Lazily, the upstream is collected once, on the first subscriber, and
     * kept for the life of viewModelScope. So onStart runs initData only once, and later reloads
     * come only from OnTryAgain.
     */
    internal val stateAroundMeHome: StateFlow<AroundMeHomeUiState> = _stateAroundMeHome.onStart {
        initData()
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = AroundMeHomeUiState(aroundMeMenu = AroundMeMenuUiState.Loading)
    )

    /**
     * No replay and no buffer, so an event emitted while nobody collects uiEvent is lost. With
     * collectors present, emit suspends until each one receives the event.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    internal val uiEvent: SharedFlow<UiEvent> = _uiEvent.asSharedFlow()

    /**
     * Starts at NORMAL until the first OnBottomSheetDetent arrives. Click tracking reads it so
     * events record how far the drawer was open.
     */
    private var bottomSheetState: BottomSheetState = BottomSheetState.NORMAL

    private suspend fun initData() {
        // Runs before the ad and menu requests, and its result is not used here.
        aroundMeContentUseCase.invoke()
        val getDisplayAdsUseCaseParams = GetDisplayAdsUseCase.Params(
            GetDisplayAdsUseCase.AdsSize.SMALL,
            R.dimen.aroundme_ad_margin,
            AdIdentifier.AROUND_ME
        )
        // A failed ad request becomes a null banner, so ad errors never block the menu load.
        val adaptiveBanner = getDisplayAdsUseCase(getDisplayAdsUseCaseParams).getOrNull()
        // Both branches copy the banner into the state, so the ad still shows when the menu fails.
        getAroundMeMenuUseCase().onSuccess { aroundMeCategories ->
            _stateAroundMeHome.update {
                it.copy(
                    adaptiveBanner = adaptiveBanner,
                    aroundMeMenu = AroundMeMenuUiState.Success(aroundMeCategories.toUiModel())
                )
            }
        }.onFailure {
            // Every menu failure maps to ServiceUnavailable, whatever the cause.
            _stateAroundMeHome.update { currentState ->
                currentState.copy(
                    adaptiveBanner = adaptiveBanner,
                    aroundMeMenu = AroundMeMenuUiState.Error(
                        AroundMeErrorType.ServiceUnavailable.INSTANCE
                    )
                )
            }
        }
    }

    /**
     * Each call launches a separate coroutine, so a slow emit for one action does not block the
     * caller.
     */
    fun processAction(action: UiAction) {
        viewModelScope.launch {
            when (action) {
                is UiAction.OnThematicClicked -> {
                    // Sends the thematic's display name together with the current drawer state.
                    aroundMeTracker.trackAroundMePublisherClickDrawerThematics(
                        action.thematic.name.displayName,
                        action.thematic.name.displayName,
                        bottomSheetState
                    )
                    _uiEvent.emit(UiEvent.OnThematicClicked(action.thematic))
                }

                is UiAction.OnBrandClicked -> {
                    _uiEvent.emit(UiEvent.OnBrandClicked(action.brand))
                }

                is UiAction.OnScanClicked -> {
                    // Two tracking calls fire for one scan click, and both complete before the
                    // event is emitted.
                    aroundMeTracker.trackScanBtnClickEvent()
                    aroundMeTracker.trackAroundMeClickUnlockVehicle(
                        action.clickText,
                        bottomSheetState
                    )
                    _uiEvent.emit(UiEvent.OnScanClicked)
                }

                UiAction.OnCloseClicked -> {
                    _uiEvent.emit(UiEvent.OnCloseClicked)
                }

                UiAction.OnThematicTransportClicked -> {
                    _uiEvent.emit(UiEvent.OnThematicTransportClicked)
                }

                UiAction.OnSearchClicked -> {
                    aroundMeTracker.trackSearchFieldClickEvent()
                    _uiEvent.emit(UiEvent.OnSearchClicked)
                }

                // Only tracks, and emits no UI event.
                UiAction.OnScreenView -> {
                    aroundMeTracker.trackAroundMeScreenView()
                    aroundMeTracker.trackAroundMeScreen()
                }

                is UiAction.OnBottomSheetDetent -> {
                    // Stored before tracking so that later clicks report this drawer state.
                    bottomSheetState = action.bottomSheetState
                    aroundMeTracker.trackAroundMeImpressionDrawerExpansion(action.bottomSheetState)
                }

                // The state is not reset to Loading first, so the previous Error stays visible
                // until the new result replaces it.
                UiAction.OnTryAgain -> {
                    initData()
                }
            }
        }
    }

    /**
     * One-shot events for the screen to act on, such as navigation or closing.
     */
    interface UiEvent {
        data class OnThematicClicked(val thematic: ThematicUiModel) : UiEvent
        data class OnBrandClicked(val brand: BrandUiModel) : UiEvent
        data object OnScanClicked : UiEvent
        data object OnSearchClicked : UiEvent
        data object OnThematicTransportClicked : UiEvent
        data object OnCloseClicked : UiEvent
    }

    /**
     * Sealed, so the when in processAction covers every action.
     */
    sealed interface UiAction {
        data class OnThematicClicked(val thematic: ThematicUiModel) : UiAction
        data class OnBrandClicked(val brand: BrandUiModel) : UiAction
        data class OnScanClicked(val clickText: String) : UiAction
        data object OnSearchClicked : UiAction
        data object OnThematicTransportClicked : UiAction
        data object OnCloseClicked : UiAction
        data object OnScreenView : UiAction
        data object OnTryAgain : UiAction
        data class OnBottomSheetDetent(val bottomSheetState: BottomSheetState) : UiAction
    }

    /**
     * adaptiveBanner stays null until a load completes with an ad.
     */
    data class AroundMeHomeUiState(
        val adaptiveBanner: AdAdaptiveBannerModel? = null,
        val aroundMeMenu: AroundMeMenuUiState
    )
}
