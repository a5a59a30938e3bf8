/*
 * Drives the end-of-ride picture screen: it exposes a fixed screen state and a stream of one-shot
 * navigation events, and turns UI actions into events, camera and upload steps, and analytics
 * calls. Every action goes through sendIntent, which runs it in its own coroutine on
 * viewModelScope. The normal path is CheckPermission, then PermissionGranted (which fetches a
 * temporary picture Uri), then LaunchCamera with that Uri, then UserAcceptImage, which uploads the
 * stored Uri and exits. The Uri kept between the camera launch and the upload is the one piece of
 * mutable state these steps share.
 */
package fr.galrotec.feature.maas.micromobility.endridepicture.ui.home

import android.net.Uri
import androidx.compose.runtime.Stable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonSizeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.domain.booking.micromobility.endpicture.usecases.GetTempEndPictureUriUseCase
import fr.galrotec.domain.booking.micromobility.endpicture.usecases.UploadEndPictureUseCase
import fr.galrotec.feature.maas.R
import fr.galrotec.feature.maas.micromobility.endridepicture.tracker.MicromobilityEndRidePictureTracker
import fr.galrotec.library.core.model.TextContent
import fr.galrotec.library.maas.data.localdata.interactor.GetLocalOrderDataUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class EndRidePictureHomeViewModel @Inject constructor(
    private val getTempEndPictureUriUseCase: GetTempEndPictureUriUseCase,
    private val uploadEndPictureUseCase: UploadEndPictureUseCase,
    private val getLocalOrderDataUseCase: GetLocalOrderDataUseCase,
    private val tracker: MicromobilityEndRidePictureTracker
) : ViewModel() {

    /**
     * Marked stable for Compose; isRequestLoading starts false and is switched on only when an
     * upload begins.
     */
    @Stable
    data class UiState(
        val isRequestLoading: Boolean = false,
        val uiModel: EndRidePictureHomeUiModel? = null,
    )

    /**
     * One-shot instructions for the screen, sent through uiEvent rather than kept in state.
     */
    sealed interface UiEvent {
        data object Exit : UiEvent
        data class LaunchCamera(val uri: Uri) : UiEvent
        data object CheckPermission : UiEvent
        data object NavigateToReasons : UiEvent
    }

    /**
     * Inputs the screen sends to sendIntent; the tracking subtypes below also extend this type, so
     * one entry point handles both.
     */
    sealed interface UiAction {
        data object Init : UiAction
        data object CheckPermission : UiAction
        data object PermissionGranted : UiAction
        data class LaunchCamera(val uri: Uri) : UiAction
        data object UserAcceptImage : UiAction
        data object NavigateToReasons : UiAction
    }

    /**
     * Click analytics; each case maps to one tracker click method in processTrackEvent.
     */
    sealed interface TrackEvent : UiAction {
        data object AllowCameraCustomPermissionEvent : TrackEvent
        data object AllowCameraSystemPermissionEvent : TrackEvent
        data object HavingAnIssueEvent : TrackEvent
        data object TakeAPhotoEvent : TrackEvent
    }

    /**
     * Screen-display analytics; each case maps to one tracker screen method in processTrackScreen.
     */
    sealed interface TrackScreen : UiAction {
        data object CameraPermissionScreen : TrackScreen
        data object OpeningScreen : TrackScreen
        data object SendPhotoLoaderScreen : TrackScreen
    }

    /**
     * Set when a temporary Uri is obtained and cleared only after a successful upload, so a failed
     * upload leaves it in place for a later UserAcceptImage.
     */
    private var launchCameraPictureUri: Uri? = null

    /**
     * Fixed content for the screen; the button lambdas capture this ViewModel and first send a
     * tracking intent, then the action intent, each in its own coroutine.
     */
    private val uiStateModel = UiState(
        isRequestLoading = false,
        uiModel = EndRidePictureHomeUiModel(
            image = R.drawable.img_maas_micromobility_end_ride_picture,
            title = R.string.maas_micromobility_end_ride_picture_activity_title,
            desc = R.string.maas_micromobility_end_ride_picture_activity_description,
            primaryButton = RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(
                    text = TextContent.TextResource(R.string.maas_micromobility_end_ride_picture_activity_picture_btn)
                ),
                size = RssButtonSizeUiModel.BIG,
                theme = RssButtonThemeUiModel.PRIMARY_ON_PRIMARY,
                onClick = {
                    sendIntent(TrackEvent.TakeAPhotoEvent)
                    sendIntent(UiAction.CheckPermission)
                }
            ),
            secondaryButton = RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(
                    text = TextContent.TextResource(R.string.maas_micromobility_end_ride_picture_activity_help_btn)
                ),
                size = RssButtonSizeUiModel.BIG,
                theme = RssButtonThemeUiModel.TERTIARY_ON_PRIMARY,
                onClick = {
                    sendIntent(TrackEvent.HavingAnIssueEvent)
                    sendIntent(UiAction.NavigateToReasons)
                }
            )
        )
    )

    private val _uiState = MutableStateFlow(uiStateModel)
    /**
     * Starts collecting only on first subscription and then keeps going for the ViewModel's
     * lifetime; uiStateModel is its initial value.
     */
    internal val uiState = _uiState.stateIn(
        viewModelScope,
        SharingStarted.Lazily,
        uiStateModel
    )

    /**
     * Has no replay or buffer, and shareIn below adds no replay, so an event emitted while no
     * screen collector is subscribed is lost.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    internal val uiEvent = _uiEvent.shareIn(viewModelScope, SharingStarted.Lazily)

    /**
     * Fire-and-forget: the caller returns at once, and intents sent from inside another intent run
     * in separate coroutines, so the sender does not wait for them.
     */
    fun sendIntent(intent: UiAction) {
        viewModelScope.launch {
            when (intent) {
                // Init only records the opening-screen analytics; the screen state already holds
                // its content.
                UiAction.Init -> sendIntent(TrackScreen.OpeningScreen)
                UiAction.CheckPermission -> _uiEvent.emit(UiEvent.CheckPermission)
                // Sent once the camera permission is granted; the camera opens only if a temporary
                // Uri can be obtained.
                UiAction.PermissionGranted -> getTempUri()
                is UiAction.LaunchCamera -> _uiEvent.emit(UiEvent.LaunchCamera(intent.uri))
                is UiAction.UserAcceptImage -> sendImage()
                UiAction.NavigateToReasons -> _uiEvent.emit(UiEvent.NavigateToReasons)
                is TrackEvent -> processTrackEvent(intent)
                is TrackScreen -> processTrackScreen(intent)
            }
        }
    }

    /**
     * On failure nothing is stored and no event is emitted, so the camera is not launched.
     */
    private suspend fun getTempUri() {
        getTempEndPictureUriUseCase()
            .onSuccess { uri ->
                launchCameraPictureUri = uri
                // The Uri is stored before LaunchCamera is sent, so sendImage later finds the same
                // Uri the camera writes to.
                sendIntent(TrackEvent.AllowCameraSystemPermissionEvent)
                sendIntent(UiAction.LaunchCamera(uri))
            }
    }

    private suspend fun processTrackEvent(event: TrackEvent) {
        // The order data is fetched again on every tracking call; if that fetch fails, the event
        // is silently not tracked.
        getLocalOrderDataUseCase().onSuccess { localOrderDataModel ->
            val providerName = localOrderDataModel.providerName
            val micromobilityType = localOrderDataModel.vehicleType?.name

            // Tracking needs both values, e.g. provider "X" with a null vehicle type, or an empty
            // provider with type "SCOOTER", sends nothing.
            if (providerName.isNotEmpty() && !micromobilityType.isNullOrEmpty()) {
                when (event) {
                    TrackEvent.AllowCameraCustomPermissionEvent -> {
                        tracker.trackAllowCustomCameraPermissionClickEvent(
                            vehicleType = micromobilityType,
                            provider = providerName
                        )
                    }

                    TrackEvent.AllowCameraSystemPermissionEvent -> {
                        tracker.trackAllowSystemCameraPermissionClickEvent(
                            vehicleType = micromobilityType,
                            provider = providerName
                        )
                    }

                    TrackEvent.HavingAnIssueEvent -> {
                        tracker.trackHavingAnyProblemClickEvent(
                            vehicleType = micromobilityType,
                            provider = providerName
                        )
                    }

                    TrackEvent.TakeAPhotoEvent -> {
                        tracker.trackTakeAPhotoClickEvent(
                            vehicleType = micromobilityType,
                            provider = providerName
                        )
                    }
                }
            }
        }
    }

    private suspend fun processTrackScreen(event: TrackScreen) {
        // Same lookup and guard as processTrackEvent, so a screen is tracked only when both
        // provider and vehicle type are known.
        getLocalOrderDataUseCase().onSuccess { localOrderDataModel ->
            val providerName = localOrderDataModel.providerName
            val micromobilityType = localOrderDataModel.vehicleType?.name

            if (providerName.isNotEmpty() && !micromobilityType.isNullOrEmpty()) {
                when (event) {
                    TrackScreen.CameraPermissionScreen -> {
                        tracker.trackOpeningSystemCameraPermissionScreen(
                            provider = providerName,
                            vehicleType = micromobilityType,
                        )
                    }

                    TrackScreen.OpeningScreen -> {
                        tracker.trackOpeningEndRidePictureScreen(
                            provider = providerName,
                            vehicleType = micromobilityType,
                        )
                    }

                    TrackScreen.SendPhotoLoaderScreen -> {
                        tracker.trackDisplayingSendPhotoLoaderScreen(
                            provider = providerName,
                            vehicleType = micromobilityType,
                        )
                    }
                }
            }
        }
    }

    // The screen exits whether the upload succeeds, fails or there is no picture to send.
    private suspend fun sendImage() {
        // Loading is switched on before the upload so the screen can show its loader while the
        // upload runs.
        _uiState.update { state ->
            state.copy(isRequestLoading = true)
        }
        // Queued as a separate coroutine, so the loader-screen analytics do not delay the upload.
        sendIntent(TrackScreen.SendPhotoLoaderScreen)
        launchCameraPictureUri?.let { pictureUri ->
            uploadEndPictureUseCase(pictureUri).onSuccess {
                launchCameraPictureUri = null
            }
            // The outer null branch emits the same Exit when no Uri was ever stored.
            _uiEvent.emit(UiEvent.Exit)
        } ?: _uiEvent.emit(UiEvent.Exit)
    }
}
