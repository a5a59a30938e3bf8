/*
 * Passes camera frames to an ML Kit barcode scanner and hands every decoded raw value to the
 * callback. Each frame is closed on one of two paths.
 */
package fr.galrotec.feature.smartalert.utils

import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage

internal class QRCodeAnalyzer(
    private val onCodeScanned: (String) -> Unit,
) : ImageAnalysis.Analyzer {
    private val barcodeScanner = BarcodeScanning.getClient()

    @OptIn(ExperimentalGetImage::class)
    override fun analyze(imageProxy: ImageProxy) {
        val mediaImage = imageProxy.image
        // Frames without a backing image are closed right away so the camera can deliver the next
        // one.
        if (mediaImage == null) {
            imageProxy.close()
            return
        }

        val inputImage = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
        // The frame is closed only after the scan task completes, whether it succeeds or fails.
        // One frame can trigger the callback several times.
        barcodeScanner
            .process(inputImage)
            .addOnSuccessListener { barcodes ->
                barcodes.forEach { barcode ->
                    barcode.rawValue?.let { onCodeScanned(it) }
                }
            }.addOnCompleteListener { imageProxy.close() }
    }
}
