/*
 * Feeds camera frames to an ML Kit barcode scanner and turns each result list into workflow state
 * on the shared view model. detectInImage passes the image straight to the scanner. On success, an
 * empty list sets DETECTING, and a non-empty one sets DETECTED and stores the first barcode.
 * Results that arrive while the camera is not live are ignored. stop() closes the scanner after
 * the base class has stopped.
 */
package fr.galrotec.library.camera.barcodedetection

import androidx.annotation.MainThread

import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

import fr.galrotec.library.camera.CameraWorkflowViewModel
import fr.galrotec.library.camera.FrameProcessorBase
import fr.galrotec.library.camera.WorkflowState

import java.io.IOException

import timber.log.Timber

class BarcodeProcessor(private val workflowViewModel: CameraWorkflowViewModel) :
    FrameProcessorBase<List<Barcode>>() {

    companion object {
        private const val TAG = "BarcodeProcessor"
    }

    private val barcodeScanner: BarcodeScanner = BarcodeScanning.getClient()

    override fun detectInImage(image: InputImage): Task<List<Barcode>> {
        return barcodeScanner.process(image)
    }

    override fun onFailure(e: Exception) {
        Timber.d("[BarcodeProcessor] Barcode detection failed!")
        e.printStackTrace()
    }

    override fun stop() {
        super.stop()
        try {
            barcodeScanner.close()
        } catch (e: IOException) {
            Timber.e(e, "[BarcodeProcessor] Failed to close barcode detector!")
        }
    }

    @MainThread
    override fun onSuccess(results: List<Barcode>) {
        // Results that land after the camera stopped being live are dropped so they cannot change
        // the workflow state.
        if (!workflowViewModel.isCameraLive()) {
            return
        }

        Timber.d("[BarcodeProcessor] Barcode result size: ${results.size}")

        // Only the first barcode is used; any others in the same frame are discarded.
        val qrCode = results.firstOrNull()

        if (qrCode == null) {
            workflowViewModel.setWorkflowState(WorkflowState.DETECTING)
            return
        }

        workflowViewModel.setWorkflowState(WorkflowState.DETECTED)
        workflowViewModel.setBarcodeResult(qrCode)
    }
}
