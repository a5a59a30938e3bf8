/*
 * process stores each frame as the latest and starts detection only when none is running; the
 * completion listener of each detection task calls processLatestFrame again, which takes whatever
 * frame arrived meanwhile or, if none did, clears the processing slot so the chain idles until the
 * next process call. All listeners run on the main thread through ScopedExecutor, and stop shuts
 * that executor down. Subclasses supply the detection task and the success and failure handlers.
 */
package fr.galrotec.library.camera

import androidx.annotation.GuardedBy
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.google.mlkit.vision.common.InputImage
import java.nio.ByteBuffer

/**
 * Runs detection on one camera frame at a time. A frame that arrives while another is being
 * processed replaces any frame still waiting, so only the latest one is processed next.
 */
abstract class FrameProcessorBase<T> : FrameProcessor {

    @GuardedBy("this")
    private var latestFrame: ByteBuffer? = null

    @GuardedBy("this")
    private var latestFrameMetaData: FrameMetadata? = null

    @GuardedBy("this")
    private var processingFrame: ByteBuffer? = null

    @GuardedBy("this")
    private var processingFrameMetaData: FrameMetadata? = null

    private val executor = ScopedExecutor(TaskExecutors.MAIN_THREAD)

    @Synchronized
    override fun process(buffer: ByteBuffer, metadata: FrameMetadata) {
        latestFrame = buffer
        latestFrameMetaData = metadata
        // Both processing fields are null only when no detection is running; otherwise the frame
        // waits in the latest slot, replacing any older one.
        if (processingFrame == null && processingFrameMetaData == null) {
            processLatestFrame()
        }
    }

    /**
     * Synchronized because it is reached both from process and from the completion listener on the
     * main thread.
     */
    @Synchronized
    private fun processLatestFrame() {
        // Moving latest into processing also nulls processing when no frame waits, which marks the
        // chain idle.
        processingFrame = latestFrame
        processingFrameMetaData = latestFrameMetaData
        latestFrame = null
        latestFrameMetaData = null
        val frame = processingFrame ?: return
        val frameMetaData = processingFrameMetaData ?: return
        val image = InputImage.fromByteBuffer(
            frame,
            frameMetaData.width,
            frameMetaData.height,
            frameMetaData.rotation,
            InputImage.IMAGE_FORMAT_NV21,
        )
        // The completion listener runs after success and after failure, so a failed detection
        // still moves on to the next frame.
        detectInImage(image)
            .addOnSuccessListener(executor) { results: T -> this@FrameProcessorBase.onSuccess(results) }
            .addOnFailureListener(executor) { e -> this@FrameProcessorBase.onFailure(e) }
            .addOnCompleteListener(executor) { processLatestFrame() }
    }

    override fun stop() {
        executor.shutdown()
    }

    protected abstract fun detectInImage(image: InputImage): Task<T>

    protected abstract fun onSuccess(results: T)

    protected abstract fun onFailure(e: Exception)
}
