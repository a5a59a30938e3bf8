/*
 * Shows a camera source in a child SurfaceView and starts it only once there is both a start
 * request and a ready surface. start records the source and sets a pending flag. The surface
 * callback and each layout pass then retry startIfReady, which clears the flag after one start.
 * stop halts the source and drops it along with any pending request.
 */
package fr.galrotec.library.camera

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.FrameLayout

import java.io.IOException

import timber.log.Timber

class CameraSourcePreview(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    companion object {
        private const val TAG = "CameraSourcePreview"
    }

    private val surfaceView: SurfaceView = SurfaceView(context)

    /**
     * Pending start request. It is set by start and cleared after the source starts or by stop.
     */
    private var shouldStart: Boolean = false
    private var surfaceReady: Boolean = false

    private var cameraSource: CameraSource? = null

    init {
        surfaceView.holder.addCallback(SurfaceCallback())
        addView(surfaceView)
    }

    @Throws(IOException::class)
    private fun startIfReady() {
        when {
            this.shouldStart && this.surfaceReady -> {
                cameraSource?.run { start(surfaceView.holder) }
                requestLayout()
                shouldStart = false
            }
        }
    }

    private inner class SurfaceCallback : SurfaceHolder.Callback {

        override fun surfaceCreated(surface: SurfaceHolder) {
            surfaceReady = true
            try {
                startIfReady()
            } catch (e: IOException) {
                Timber.e(e, "[$TAG] Could not start camera source.")
            }
        }

        override fun surfaceDestroyed(surface: SurfaceHolder) {
            // A later start now waits for the next surfaceCreated instead of using a destroyed
            // holder.
            surfaceReady = false
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val width: Int = right - left
        val height: Int = bottom - top

        repeat(childCount) {
            // Every child fills the whole view, whatever its own measured size.
            getChildAt(it).layout(0, 0, width, height)
        }

        try {
            startIfReady()
        } catch (e: IOException) {
            Timber.e(e, "[$TAG] Could not start camera source.")
        }
    }

    @Throws(IOException::class)
    fun start(cameraSource: CameraSource) {
        this.cameraSource = cameraSource
        this.shouldStart = true
        startIfReady()
    }

    fun stop() {
        cameraSource?.let {
            it.stop()
            cameraSource = null
            shouldStart = false
        }
    }


}
