/*
 * Drives a QR scanning screen: it binds a CameraX preview and frame analysis to a lifecycle, sends
 * each decoded token to the dashboard session authentication use case, and exposes permission and
 * surface state plus one-shot authentication events. Every input goes through processAction, which
 * launches one coroutine per action in viewModelScope. Camera binding runs as a long-lived job
 * that stays suspended until the next bind request or the scope cancels it, and then it unbinds. A
 * flag blocks repeat authentication until the UI acknowledges an error.
 */
package fr.galrotec.feature.smartalert.viewmodel

import android.content.Context
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.lifecycle.awaitInstance
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.smartalert.usecases.SmartAlertAuthenticateDashboardSessionUseCase
import fr.galrotec.feature.smartalert.model.QRScannerUiState
import fr.galrotec.feature.smartalert.utils.QRCodeAnalyzer
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class QRScannerViewModel @Inject constructor(
    private val authenticateDashboardSessionUseCase: SmartAlertAuthenticateDashboardSessionUseCase
) : ViewModel() {

    /**
     * Set when a token is first handled and cleared only by OnAuthenticationErrorOK, so after a
     * success any further detected tokens are ignored.
     */
    private var authenticationInProgress = false

    /**
     * Holds the job for the latest OnBindToCamera, so the next bind can cancel it and wait for its
     * cleanup.
     */
    private var cameraBindJob: Job? = null

    private val _uiState = MutableStateFlow(QRScannerUiState())
    /**
     * Lazily starts sharing on the first subscriber and stays active for the life of
     * viewModelScope.
     */
    val uiState: StateFlow<QRScannerUiState> = _uiState.stateIn(viewModelScope, SharingStarted.Lazily, QRScannerUiState())

    /**
     * Has no replay, so an event emitted while nothing collects is dropped.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    internal val uiEvent: SharedFlow<UiEvent> = _uiEvent.asSharedFlow()

    /**
     * Created once and reused on every rebind; each surface request CameraX issues is stored in UI
     * state for the screen to display.
     */
    private val cameraPreviewUseCase = Preview.Builder().build().apply {
        setSurfaceProvider { newSurfaceRequest ->
            _uiState.update { it.copy(surfaceRequest = newSurfaceRequest) }
        }
    }

    /**
     * Suspends for as long as the camera stays bound and returns only through cancellation.
     */
    private suspend fun bindToCamera(appContext: Context, lifecycleOwner: LifecycleOwner) {
        val processCameraProvider = ProcessCameraProvider.awaitInstance(appContext)
        // With KEEP_ONLY_LATEST, frames that arrive while the analyzer is busy are dropped, so
        // analysis always sees the newest frame.
        val imageAnalyzer = ImageAnalysis.Builder()
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
            .apply {
                // Runs on the main thread. Each decoded token re-enters processAction, so repeated
                // detections launch repeated coroutines, which the authentication flag filters.
                setAnalyzer(
                    ContextCompat.getMainExecutor(appContext),
                    QRCodeAnalyzer { token -> processAction(UiAction.OnTokenDetected(token)) }
                )
            }
        val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
        processCameraProvider.bindToLifecycle(lifecycleOwner, cameraSelector, cameraPreviewUseCase, imageAnalyzer)
        // Keeps the camera bound until the calling coroutine is cancelled.
        try {
            awaitCancellation()
        } finally {
            imageAnalyzer.clearAnalyzer()
            processCameraProvider.unbindAll()
        }
    }

    fun processAction(action: UiAction) {
        // Read before launching, because the also block below replaces cameraBindJob with the new
        // job; this keeps the new coroutine from cancelling itself.
        val previousBindJob = if (action is UiAction.OnBindToCamera) cameraBindJob else null
        viewModelScope.launch {
            when (action) {
                is UiAction.OnPermissionChange -> _uiState.update {
                    it.copy(isCameraPermissionGranted = action.isGranted, isCameraPermissionPermanentlyDenied = action.isPermanentlyDenied)
                }
                is UiAction.OnBindToCamera -> {
                    // Joining waits for the old job's finally block to clear its analyzer and
                    // unbind everything before the camera is bound again.
                    previousBindJob?.cancelAndJoin()
                    bindToCamera(action.appContext, action.lifecycleOwner)
                }
                is UiAction.OnTokenDetected -> {
                    if (authenticationInProgress) return@launch
                    authenticationInProgress = true
                    authenticateDashboardSessionUseCase(action.token).run {
                        if (isSuccess) _uiEvent.emit(UiEvent.OnAuthenticationSuccess)
                        if (isFailure) _uiEvent.emit(UiEvent.OnAuthenticationFailure)
                    }
                }
                // Lets the next scanned token trigger authentication again.
                UiAction.OnAuthenticationErrorOK -> {
                    authenticationInProgress = false
                }
            }
        }.also { if (action is UiAction.OnBindToCamera) cameraBindJob = it }
    }

    /**
     * Inputs that processAction accepts from the UI and from the frame analyzer.
     */
    sealed interface UiAction {
        data class OnPermissionChange(val isGranted: Boolean, val isPermanentlyDenied: Boolean) : UiAction
        data class OnBindToCamera(val appContext: Context, val lifecycleOwner: LifecycleOwner) : UiAction
        data class OnTokenDetected(val token: String) : UiAction
        data object OnAuthenticationErrorOK : UiAction
    }

    sealed interface UiEvent {
        data object OnAuthenticationSuccess : UiEvent
        data object OnAuthenticationFailure : UiEvent
    }
}
