/*
 * start builds the camera with a fixed pool of preview buffers and launches
 * FrameProcessingRunnable on its own thread; the camera fills a buffer and calls setNextFrame, and
 * the runnable feeds that frame to the frame processor and gives the buffer back to the camera, so
 * the same arrays circulate instead of being reallocated per frame. bytesToByteBuffer maps each
 * raw array back to its wrapping ByteBuffer. Two locks are used: the instance monitor for start
 * and stop, and processorLock, which keeps the processor from being swapped or stopped during a
 * frame. After stop, start may open the camera again; release also stops the processor.
 */
package fr.galrotec.library.camera

import android.content.Context
import android.graphics.ImageFormat
import android.hardware.Camera
import android.view.Surface
import android.view.SurfaceHolder
import android.view.View
import android.view.WindowManager
import java.io.IOException
import java.nio.ByteBuffer
import kotlin.math.abs
import timber.log.Timber

/**
 * Drives the back camera: shows its preview on a surface and hands each preview frame (NV21) to
 * the [FrameProcessor] set with [setFrameProcessor], on a worker thread.
 */
@Suppress("DEPRECATION")
class CameraSource(private val graphicOverlay: View) {

    private val context: Context = graphicOverlay.context

    /**
     * Null while stopped; start returns early when it is set.
     */
    private var camera: Camera? = null
    /**
     * Set by setRotation from the display and sensor orientations and sent with every frame as its
     * rotation.
     */
    private var rotationDegrees: Int = 0
    /**
     * Written in createCamera before the processing thread starts; the runnable ends its loop if
     * it is ever null.
     */
    private var previewSize: com.google.android.gms.common.images.Size? = null

    /**
     * Guards frameProcessor and is held by the processing thread for a whole process call, so
     * setFrameProcessor and release wait for the current frame to finish.
     */
    private val processorLock = Object()
    private var frameProcessor: FrameProcessor? = null
    private var processingThread: Thread? = null
    /**
     * One runnable reused across start and stop cycles; its active flag is set back to true before
     * each new thread starts.
     */
    private val processingRunnable = FrameProcessingRunnable()

    /** Preview buffers handed back to the camera once their frame is processed. */
    private val bytesToByteBuffer = HashMap<ByteArray, ByteBuffer>()

    @Synchronized
    @Throws(IOException::class)
    fun start(surfaceHolder: SurfaceHolder) {
        // Already running: a second start is ignored, including its surface holder.
        if (camera != null) return
        camera = createCamera().apply {
            // If the display or preview setup fails, the Camera receiver of apply (not this
            // source) is released and the error rethrown; the field is never assigned, so start
            // can be called again.
            try {
                setPreviewDisplay(surfaceHolder)
                startPreview()
            } catch (e: Exception) {
                release()
                throw e
            }
        }
        processingThread = Thread(processingRunnable).apply {
            // Set before the thread starts, because a previous stop left it false and the loop
            // would otherwise return at once.
            processingRunnable.setActive(true)
            start()
        }
    }

    /** Stops the preview and the frame thread; [start] may be called again afterwards. */
    @Synchronized
    fun stop() {
        // Clearing active first wakes the waiting loop so join can return; the camera is released
        // only after the thread has ended, so the runnable does not hand a buffer to a released
        // camera.
        processingRunnable.setActive(false)
        processingThread?.let {
            try {
                // If the join is interrupted, the thread may still be running, yet the reference
                // is dropped anyway.
                it.join()
            } catch (e: InterruptedException) {
                Timber.e(e, "[$TAG] Frame processing thread interrupted on stop.")
            }
            processingThread = null
        }
        camera?.let {
            it.stopPreview()
            // Removing the callback before release stops further setNextFrame calls from this
            // camera.
            it.setPreviewCallbackWithBuffer(null)
            try {
                it.setPreviewDisplay(null)
            } catch (e: Exception) {
                Timber.e(e, "[$TAG] Failed to clear camera preview.")
            }
            it.release()
            camera = null
        }
        // These buffers belonged to the released camera; createCamera allocates and registers new
        // ones on the next start.
        bytesToByteBuffer.clear()
    }

    /** Stops the camera and the frame processor; this source can no longer be used. */
    fun release() {
        // stop runs first so no frame is in progress, then the processor is stopped under
        // processorLock; the reference is kept, so a later setFrameProcessor stops it once more.
        graphicOverlay.invalidate()
        stop()
        synchronized(processorLock) {
            frameProcessor?.stop()
        }
    }

    /**
     * Waits for any frame in progress, then stops the previous processor before storing the new
     * one.
     */
    fun setFrameProcessor(processor: FrameProcessor) {
        graphicOverlay.invalidate()
        synchronized(processorLock) {
            frameProcessor?.stop()
            frameProcessor = processor
        }
    }

    /** [flashMode] is one of the Camera.Parameters.FLASH_MODE_ values. */
    fun updateFlashMode(flashMode: String) {
        // Does nothing while the camera is closed; the whole parameter set is read, changed and
        // written back, since Camera applies parameters only when they are assigned.
        val parameters = camera?.parameters ?: return
        parameters.flashMode = flashMode
        camera?.parameters = parameters
    }

    @Throws(IOException::class)
    private fun createCamera(): Camera {
        // Camera.open() without an argument opens the first back-facing camera and returns null
        // when there is none.
        val camera = Camera.open() ?: throw IOException("There is no back-facing camera.")
        val parameters = camera.parameters
        // The camera is released before the exception leaves, so it is not held open.
        val sizePair = selectSizePair(camera)
            ?: throw IOException("Could not find suitable preview size.").also { camera.release() }
        // Kept for the frame metadata as well as set on the camera.
        previewSize = sizePair.preview.also {
            parameters.setPreviewSize(it.width, it.height)
        }
        // A picture size is set only when one matches the preview aspect ratio; otherwise the
        // camera default stays.
        sizePair.picture?.let { parameters.setPictureSize(it.width, it.height) }
        parameters.previewFormat = ImageFormat.NV21
        // Also stores rotationDegrees for the frame metadata.
        setRotation(camera, parameters)
        // Continuous picture focus is used only where supported; otherwise the default focus mode
        // stays.
        if (parameters.supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
        }
        // All changes are applied in a single assignment.
        camera.parameters = parameters

        // Each filled buffer goes to setNextFrame, which holds it until the runnable takes it.
        camera.setPreviewCallbackWithBuffer(processingRunnable::setNextFrame)
        // Enough buffers for the frame being processed, the next one and the camera.
        repeat(BUFFER_COUNT) { camera.addCallbackBuffer(createPreviewBuffer(sizePair.preview)) }
        return camera
    }

    /** The supported preview size closest to [PREVIEW_WIDTH] x [PREVIEW_HEIGHT]. */
    private fun selectSizePair(camera: Camera): CameraSizePair? {
        val parameters = camera.parameters
        val pictureSizes = parameters.supportedPictureSizes
        // Distance is the sum of the width and height differences: for the 1280x960 target,
        // 1280x720 scores 240 and 1024x768 scores 448, so 1280x720 wins; ties keep the first
        // listed size and an empty list gives null.
        return parameters.supportedPreviewSizes
            .minByOrNull { abs(it.width - PREVIEW_WIDTH) + abs(it.height - PREVIEW_HEIGHT) }
            ?.let { preview ->
                val ratio = preview.width.toFloat() / preview.height
                // The first picture size whose ratio is within 0.01 of the preview's; for 1280x720
                // (1.778), 1920x1080 matches, and no match leaves picture null.
                val picture = pictureSizes.firstOrNull {
                    abs(ratio - it.width.toFloat() / it.height) < ASPECT_RATIO_TOLERANCE
                }
                CameraSizePair(preview, picture)
            }
    }

    private fun setRotation(camera: Camera, parameters: Camera.Parameters) {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Unknown rotation values are logged and treated as 0.
        val degrees = when (val rotation = windowManager.defaultDisplay.rotation) {
            Surface.ROTATION_0 -> 0
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> {
                Timber.e("[$TAG] Bad device rotation value: $rotation")
                0
            }
        }
        val cameraInfo = Camera.CameraInfo()
        Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, cameraInfo)
        // Adding 360 keeps the value non-negative before the modulo: sensor 90 and display 270
        // give (90 - 270 + 360) % 360 = 180.
        val angle = (cameraInfo.orientation - degrees + 360) % 360
        // The same angle turns the on-screen preview, tags taken pictures and is sent as each
        // frame's rotation.
        rotationDegrees = angle
        camera.setDisplayOrientation(angle)
        parameters.setRotation(angle)
    }

    private fun createPreviewBuffer(previewSize: com.google.android.gms.common.images.Size): ByteArray {
        // NV21 uses 12 bits per pixel.
        val bitsPerPixel = ImageFormat.getBitsPerPixel(ImageFormat.NV21)
        // Long arithmetic keeps the product from overflowing Int.
        val sizeInBits = previewSize.height.toLong() * previewSize.width.toLong() * bitsPerPixel.toLong()
        // For 1280x720: 921,600 pixels times 12 is 11,059,200 bits, or 1,382,400 bytes, plus one
        // byte gives 1,382,401.
        val bufferSize = Math.ceil(sizeInBits / 8.0).toInt() + 1
        val byteArray = ByteArray(bufferSize)
        val byteBuffer = ByteBuffer.wrap(byteArray)
        // ByteBuffer.wrap shares the array, so array() returns the same bytes; otherwise check
        // throws IllegalStateException.
        check(byteBuffer.hasArray() && byteBuffer.array()!!.contentEquals(byteArray)) {
            "Failed to create valid buffer for camera source."
        }
        // ByteArray keys use identity equality and hash codes, so setNextFrame finds the buffer
        // for the exact array the camera returns.
        bytesToByteBuffer[byteArray] = byteBuffer
        return byteArray
    }

    /** Waits for frames from the camera and runs the frame processor on the latest one. */
    private inner class FrameProcessingRunnable : Runnable {

        /**
         * Guards active and pendingFrameData between the camera callback and the processing
         * thread.
         */
        private val lock = Object()
        private var active = true
        /**
         * Holds at most one frame waiting to be processed.
         */
        private var pendingFrameData: ByteBuffer? = null

        /**
         * notifyAll wakes the loop so it sees the new flag, and exits if it was cleared.
         */
        fun setActive(active: Boolean) {
            synchronized(lock) {
                this.active = active
                lock.notifyAll()
            }
        }

        fun setNextFrame(data: ByteArray, camera: Camera) {
            synchronized(lock) {
                // An older frame not yet taken is dropped and its array handed straight back to
                // the camera: if frames A then B arrive before the loop wakes, A's buffer returns
                // to the camera and B waits.
                pendingFrameData?.let {
                    camera.addCallbackBuffer(it.array())
                    pendingFrameData = null
                }
                // Arrays with no entry, such as after stop cleared the map, are skipped and not
                // handed back to the camera.
                val buffer = bytesToByteBuffer[data]
                if (buffer == null) {
                    Timber.d("[$TAG] Skipping frame: no buffer for the received data.")
                    return
                }
                pendingFrameData = buffer
                lock.notifyAll()
            }
        }

        override fun run() {
            while (true) {
                val data: ByteBuffer
                synchronized(lock) {
                    // The loop guards against spurious wakeups and waits until a frame arrives or
                    // active is cleared.
                    while (active && pendingFrameData == null) {
                        try {
                            lock.wait()
                        } catch (e: InterruptedException) {
                            Timber.e(e, "[$TAG] Frame processing loop terminated.")
                            return
                        }
                    }
                    // Inactive wins over a pending frame, which is dropped without being returned
                    // to the camera.
                    if (!active) {
                        pendingFrameData = null
                        return
                    }
                    // Non-null here because of the wait loop; clearing the slot lets setNextFrame
                    // store the next frame while this one is processed.
                    data = pendingFrameData ?: return
                    pendingFrameData = null
                }
                try {
                    // Processing runs outside lock, so the camera can deliver the next frame
                    // meanwhile, but inside processorLock, so the processor cannot be swapped or
                    // stopped during the call.
                    synchronized(processorLock) {
                        // Returning here ends the thread, yet the finally block still hands the
                        // buffer back.
                        val size = previewSize ?: return
                        frameProcessor?.process(data, FrameMetadata(size.width, size.height, rotationDegrees))
                    }
                } catch (t: Exception) {
                    // A processor exception is logged and the loop goes on with the next frame.
                    Timber.e(t, "[$TAG] Exception thrown from receiver.")
                } finally {
                    // Runs on every path, so the buffer rejoins the camera's pool even when
                    // processing fails.
                    camera?.addCallbackBuffer(data.array())
                }
            }
        }
    }

    companion object {
        private const val TAG = "CameraSource"
        /**
         * Number of preview buffers registered per camera.
         */
        private const val BUFFER_COUNT = 4
        /**
         * Target preview size; selectSizePair picks the closest supported one.
         */
        private const val PREVIEW_WIDTH = 1280
        private const val PREVIEW_HEIGHT = 960
        /**
         * Maximum aspect ratio difference for a picture size to match the preview.
         */
        private const val ASPECT_RATIO_TOLERANCE = 0.01f
    }
}
