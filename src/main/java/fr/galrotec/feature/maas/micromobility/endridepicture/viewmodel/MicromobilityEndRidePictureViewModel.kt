/*
 * Drives the end-of-ride picture screen by turning each user intent into a use-case call or a
 * tracking call, and publishing the outcome through two LiveData streams. The usual path is: load
 * the reasons list, or ask for a temporary URI for the camera, then either send a chosen reason or
 * upload the captured image. Success on either path emits a Quit event. Only the success branch of
 * each use case is handled, so a failure changes neither the state nor the events. Tracking
 * intents first read local order data, and they forward to the tracker only when that data names
 * both a provider and a vehicle type.
 */
package fr.galrotec.feature.maas.micromobility.endridepicture.viewmodel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.booking.micromobility.endpicture.usecases.GetEndPictureReasonsUseCase
import fr.galrotec.domain.booking.micromobility.endpicture.usecases.GetTempEndPictureUriUseCase
import fr.galrotec.domain.booking.micromobility.endpicture.usecases.SendEndPictureReasonUseCase
import fr.galrotec.domain.booking.micromobility.endpicture.usecases.UploadEndPictureUseCase
import fr.galrotec.feature.maas.micromobility.endridepicture.model.MicromobilityEndRidePictureReasonUiModel
import fr.galrotec.feature.maas.micromobility.endridepicture.model.mapper.toDomain
import fr.galrotec.feature.maas.micromobility.endridepicture.model.mapper.toUiModel
import fr.galrotec.feature.maas.micromobility.endridepicture.tracker.MicromobilityEndRidePictureTracker
import fr.galrotec.library.core.viewmodel.SingleLiveEvent
import fr.galrotec.library.maas.data.localdata.interactor.GetLocalOrderDataUseCase
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Hilt supplies every use case and the tracker through the injected constructor.
 */
@HiltViewModel
internal class MicromobilityEndRidePictureViewModel @Inject constructor(
    private val getEndPictureReasonsUseCase: GetEndPictureReasonsUseCase,
    private val sendEndPictureReasonUseCase: SendEndPictureReasonUseCase,
    private val getTempEndPictureUriUseCase: GetTempEndPictureUriUseCase,
    private val uploadEndPictureUseCase: UploadEndPictureUseCase,
    private val getLocalOrderDataUseCase: GetLocalOrderDataUseCase,
    private val tracker: MicromobilityEndRidePictureTracker
) : ViewModel() {

    /**
     * Every input from the view comes through sendIntent as a UserAction, including the nested
     * TrackScreen and TrackEvent types.
     */
    sealed interface UserAction {
        object Quit : UserAction
        object GetReasons : UserAction
        data class ValidateReason(val reason: MicromobilityEndRidePictureReasonUiModel) : UserAction
        object LaunchCamera : UserAction
        data class ProcessImage(val imageUri: Uri) : UserAction
    }

    /**
     * Because this extends UserAction, sendIntent can match it with a single `is` branch and pass
     * it to trackScreen.
     */
    sealed interface TrackScreen : UserAction {
        object OpeningScreen : TrackScreen
        object ReasonsScreen : TrackScreen
        object SendPhotoLoaderScreen : TrackScreen
        object CameraPermissionScreen : TrackScreen
    }

    sealed interface TrackEvent : UserAction {
        object TakeAPhotoEvent : TrackEvent
        object HavingAnIssueEvent : TrackEvent
        object AllowCameraSystemPermissionEvent : TrackEvent
        object AllowCameraCustomPermissionEvent : TrackEvent
    }

    /**
     * One-shot signals live here rather than in UIState, so Quit is kept out of the screen state.
     */
    sealed interface UiEvent {
        object Quit : UiEvent
    }

    sealed interface UIState {
        data class ReasonsList(val reasons: List<MicromobilityEndRidePictureReasonUiModel>) : UIState
        data class TmpPhotoUri(val uri: Uri) : UIState
        object Loading : UIState
    }

    /**
     * Holds the latest screen state; observers that subscribe later receive the last value set.
     */
    private val _stateData = MutableLiveData<UIState>()
    val stateLiveData: LiveData<UIState> get() = _stateData

    private val _uiEvents = SingleLiveEvent<UiEvent>()
    val eventSingleLiveEvent: LiveData<UiEvent> get() = _uiEvents

    /**
     * Each intent starts its own coroutine in viewModelScope, which is cancelled when the
     * ViewModel is cleared. Several intents can therefore be in flight at once. The when needs no
     * else branch because UserAction is sealed.
     */
    fun sendIntent(intent: UserAction) {
        viewModelScope.launch {
            when (intent) {
                UserAction.GetReasons -> loadReasons()
                is UserAction.ValidateReason -> validateReason(intent.reason)
                UserAction.LaunchCamera -> createTmpPhotoUri()
                is UserAction.ProcessImage -> processImage(intent.imageUri)
                // Quit is emitted directly, without calling any use case.
                UserAction.Quit -> _uiEvents.value = UiEvent.Quit
                is TrackScreen -> trackScreen(intent)
                is TrackEvent -> trackEvent(intent)
            }
        }
    }

    /**
     * On success the domain reasons are mapped to UI models and published as ReasonsList.
     */
    private suspend fun loadReasons() {
        getEndPictureReasonsUseCase()
            .onSuccess {reasons ->
                _stateData.value = UIState.ReasonsList(reasons = reasons.toUiModel())
            }
    }

    /**
     * LaunchCamera does not open the camera itself; it only publishes a temporary URI for the view
     * to pass to the camera.
     */
    private suspend fun createTmpPhotoUri() {
        getTempEndPictureUriUseCase()
            .onSuccess {tmpUri ->
                _stateData.value = UIState.TmpPhotoUri(tmpUri)
            }
    }

    private suspend fun validateReason(reason: MicromobilityEndRidePictureReasonUiModel) {
        // Loading is published before the suspending call, so the view can show a loader while the
        // reason is being sent.
        _stateData.value = UIState.Loading
        sendEndPictureReasonUseCase(reason.toDomain())
            .onSuccess {
                _uiEvents.value = UiEvent.Quit
            }
    }

    private suspend fun processImage(uri: Uri) {
        // Loading is published before the upload for the same reason; Quit follows only if the
        // upload succeeds.
        _stateData.value = UIState.Loading
        uploadEndPictureUseCase(uri)
            .onSuccess {
                _uiEvents.value = UiEvent.Quit
            }
    }

    /**
     * Tracks a screen display, tagging it with the current order's provider and vehicle type.
     */
    private suspend fun trackScreen(trackScreen: TrackScreen) {
        getLocalOrderDataUseCase()
            .onSuccess {
                val providerName = it.providerName
                val vehicleName = it.vehicleType?.name
                // Both values must be present. For example, if providerName is empty or
                // vehicleType is null, nothing is tracked.
                if (providerName.isNotEmpty() && !vehicleName.isNullOrEmpty()) {
                    when (trackScreen) {
                        TrackScreen.CameraPermissionScreen -> tracker.trackOpeningSystemCameraPermissionScreen(provider = providerName, vehicleType = vehicleName)
                        TrackScreen.OpeningScreen -> tracker.trackOpeningEndRidePictureScreen(provider = providerName, vehicleType = vehicleName)
                        TrackScreen.ReasonsScreen -> tracker.trackOpeningEndRidePictureReasonsScreen(provider = providerName, vehicleType = vehicleName)
                        TrackScreen.SendPhotoLoaderScreen -> tracker.trackDisplayingSendPhotoLoaderScreen(provider = providerName, vehicleType = vehicleName)
                    }
                }
            }
    }

    /**
     * Uses the same order lookup and the same non-empty guard as trackScreen, but sends click
     * events instead of screen views.
     */
    private suspend fun trackEvent(trackEvent: TrackEvent) {
        getLocalOrderDataUseCase()
            .onSuccess {
                val providerName = it.providerName
                val vehicleName = it.vehicleType?.name
                if (providerName.isNotEmpty() && !vehicleName.isNullOrEmpty()) {
                    when (trackEvent) {
                        TrackEvent.AllowCameraCustomPermissionEvent -> {
                            tracker.trackAllowCustomCameraPermissionClickEvent(provider = providerName, vehicleType = vehicleName)
                        }
                        TrackEvent.AllowCameraSystemPermissionEvent -> {
                            tracker.trackAllowSystemCameraPermissionClickEvent(provider = providerName, vehicleType = vehicleName)
                        }
                        TrackEvent.HavingAnIssueEvent -> {
                            tracker.trackHavingAnyProblemClickEvent(provider = providerName, vehicleType = vehicleName)
                        }
                        TrackEvent.TakeAPhotoEvent -> {
                            tracker.trackTakeAPhotoClickEvent(provider = providerName, vehicleType = vehicleName)
                        }
                    }
                }
            }
    }
}
