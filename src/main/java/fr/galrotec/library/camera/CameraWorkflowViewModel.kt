package fr.galrotec.library.camera

import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.mlkit.vision.barcode.common.Barcode
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * State of the scanning workflow shared by the camera screen and the frame processor: the
 * detection state, the last barcode read and whether the preview is running.
 */
@HiltViewModel
class CameraWorkflowViewModel @Inject constructor() : ViewModel() {

    private val workflowState = MutableLiveData<WorkflowState>()
    val workflowStateLive: LiveData<WorkflowState> = workflowState

    private val detectedBarcode = MutableLiveData<Barcode>()
    val detectedBarcodeLive: LiveData<Barcode> = detectedBarcode

    private var cameraLive = false

    fun isCameraLive(): Boolean = cameraLive

    fun markCameraLive() {
        cameraLive = true
    }

    fun markCameraFrozen() {
        cameraLive = false
    }

    @MainThread
    fun setWorkflowState(state: WorkflowState) {
        workflowState.value = state
    }

    @MainThread
    fun setBarcodeResult(barcode: Barcode) {
        detectedBarcode.value = barcode
    }
}
