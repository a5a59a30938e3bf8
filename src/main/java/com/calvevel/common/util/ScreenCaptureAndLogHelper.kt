package com.calvevel.common.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.graphics.Point
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.Image
import android.media.ImageReader
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.Fragment
import com.calvevel.common.model.FileTools
import com.calvevel.utils.Logger
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Arrays
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * ScreenCaptureHelper, it manage:
 * - screenshot full screen
 * - dump logs in json format inside a separated file, depending on log type [TYPE_GPS / TYPE_APP]
 */
class ScreenCaptureAndLogHelper private constructor(context: Context) {

    private val mainHandler = Handler(Looper.getMainLooper())

    private val screenDensity: Int
    private val screenWidth: Int
    private val screenHeight: Int

    private val gpsFolderPath: String
    private val appFolderPath: String

    private var sessionTitle: String? = null

    private var mediaProjection: MediaProjection? = null
    private var virtualDisplay: VirtualDisplay? = null

    private var imageReader: ImageReader? = null

    private var receiver: ScreenCaptureReceiver? = null

    /**
     * Screen size and density are read once here, so captures after a rotation still use the size
     * measured at construction.
     */
    init {
        val size = Point()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getSize(size)

        screenDensity = context.resources.displayMetrics.densityDpi
        screenWidth = size.x
        screenHeight = size.y

        val baseFolder = context.getExternalFilesDir(null)?.absolutePath ?: ""
        // The folder names start and end with a slash, so file names are appended to these paths
        // directly.
        gpsFolderPath = "$baseFolder$GPS_FOLDER_NAME"
        appFolderPath = "$baseFolder$APP_FOLDER_NAME"
    }

    /**
     * launch screen permission dialog
     * - screenshot full screen
     * - dump logs in json format inside a separated file
     * a GPS_REQUEST_CODE or APP_REQUEST_CODE will be included inside startActivityForResult to differentiate request ID
     * @param requestType : The request type to ask permission with it, can be :
     * [ScreenCaptureAndLogHelper.TYPE_GPS] :
     * [ScreenCaptureAndLogHelper.TYPE_APP] :
     * @param receiver is an optional interface which can retrieve screenshot and logs path after user
     * screenshot action, see : [ScreenCaptureReceiver]
     * @param activity Target activity which start ScreenCapture.
     */
    fun captureScreen(activity: Activity, @SourceRetainedMarker requestType: Int, receiver: ScreenCaptureReceiver? = null) {
        this.receiver = receiver

        // The log file written by dumpLog reuses this title, which keeps screen_<title>.png and
        // logs_<title>.log.json paired.
        sessionTitle = formatAsTitle(System.currentTimeMillis())

        val mediaProjectionManager = activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        val requestCode = if (requestType == TYPE_GPS) GPS_REQUEST_CODE else APP_REQUEST_CODE
        activity.startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), requestCode)
    }

    /**
     * @param requestType : The request type to ask permission with it, can be :
     * [ScreenCaptureAndLogHelper.TYPE_GPS] :
     * [ScreenCaptureAndLogHelper.TYPE_APP] :
     */
    fun captureScreen(context: Context, fragment: Fragment, @SourceRetainedMarker requestType: Int, receiver: ScreenCaptureReceiver? = null) {
        this.receiver = receiver

        sessionTitle = formatAsTitle(System.currentTimeMillis())

        val mediaProjectionManager = context.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        val requestCode = if (requestType == TYPE_GPS) GPS_REQUEST_CODE else APP_REQUEST_CODE
        fragment.startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), requestCode)
    }

    /**
     * @return application's screenshots folder path
     */
    internal fun getFolder(@SourceRetainedMarker requestType: Int): String =
        if (requestType == TYPE_GPS) gpsFolderPath else appFolderPath

    /**
     * @param requestType types
     * - [ScreenCaptureAndLogHelper.TYPE_GPS] To be used for take screenshot of GPS  files
     * - [ScreenCaptureAndLogHelper.TYPE_APP] To be used for taking screenshot of application files
     */
    fun removeFolderDirectory(@SourceRetainedMarker requestType: Int) {
        // Here any value other than TYPE_APP selects the GPS folder, while dumpLog and getFolder
        // send anything other than TYPE_GPS to the app folder.
        val folderPath = if (requestType == TYPE_APP) appFolderPath else gpsFolderPath
        FileTools.cleanFolder(folderPath)
    }

    /**
     * requestType is compared against GPS_REQUEST_CODE, so callers pass the request code from the
     * activity result, not TYPE_GPS or TYPE_APP.
     */
    internal fun startProjection(context: Context, requestType: Int, resultCode: Int, data: Intent, receiver: ScreenCaptureReceiver?): Boolean {
        val mediaProjectionManager = context.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager

        val folderPath = if (requestType == GPS_REQUEST_CODE) gpsFolderPath else appFolderPath

        if (!createFolder(folderPath)) return false
        val mp = mediaProjectionManager.getMediaProjection(resultCode, data)
        if (mp != null) {
            // The callback is registered before the virtual display exists, so a stop during setup
            // still triggers release.
            mp.registerCallback(ProjectionStopCallback(), mainHandler)
            startVirtualDisplay(mp, folderPath, receiver)
            this.mediaProjection = mp
        } else {
            return false
        }
        return true
    }

    internal fun stopProjection() {
        // The stop is posted rather than run inline, so it runs after the current image callback
        // has returned.
        mainHandler.post(StopMediaProjection(this))
    }

    /**
     * Dumps logs in json format file
     * @param requestType : The request type to ask permission with it, can be :
     * [ScreenCaptureAndLogHelper.TYPE_GPS] :
     * [ScreenCaptureAndLogHelper.TYPE_APP] :
     * @param logs application's logs
     */
    fun dumpLog(@SourceRetainedMarker requestType: Int, logs: String?) {
        if (sessionTitle == null)
            sessionTitle = formatAsTitle(System.currentTimeMillis())

        dumpLog(requestType, sessionTitle!!, logs)
    }

    /**
     * Dumps logs in json format file
     * @param requestType : The request type to ask permission with it, can be :
     * [ScreenCaptureAndLogHelper.TYPE_GPS] :
     * [ScreenCaptureAndLogHelper.TYPE_APP] :
     * @param title title for log file name
     * @param logs application's logs
     */
    fun dumpLog(@SourceRetainedMarker requestType: Int, title: String, logs: String?) {
        dumpLog(requestType, title, logs, null)
    }

    /**
     * Dumps logs in json format file
     * @param requestType : The request type to ask permission with it, can be :
     * [ScreenCaptureAndLogHelper.TYPE_GPS] :
     * [ScreenCaptureAndLogHelper.TYPE_APP] :
     * @param logs application's logs
     * @param listener listener notified when the logs files has been created or not
     */
    fun dumpLog(@SourceRetainedMarker requestType: Int, logs: String?, listener: LogsFileCreationListener? = null) {
        if (sessionTitle == null)
            sessionTitle = formatAsTitle(System.currentTimeMillis())

        dumpLog(requestType, sessionTitle!!, logs, listener)
    }

    /**
     * Dumps logs in json format file
     * @param requestType : The request type to ask permission with it, can be :
     * [ScreenCaptureAndLogHelper.TYPE_GPS] :
     * [ScreenCaptureAndLogHelper.TYPE_APP] :
     * @param title title for log file name
     * @param logs application's logs
     * @param listener listener notified when the logs files has been created or not
     */
    fun dumpLog(@SourceRetainedMarker requestType: Int, title: String, logs: String?, listener: LogsFileCreationListener?) {
        val folderPath = if (requestType == TYPE_GPS) gpsFolderPath else appFolderPath
        // When the folder fails or the logs are null or empty, the listener is called at once on
        // the caller's thread. The success path instead notifies through the main handler.
        if (!createFolder(folderPath) || logs == null || logs.isEmpty()) {
            listener?.onLogsFileNotCreated()
            return
        }
        // Writing happens on AsyncTask's shared background executor, off the calling thread.
        AsyncTask.execute(SaveLogs(folderPath, title, listener, logs, this))
    }

    private fun startVirtualDisplay(mp: MediaProjection, path: String, receiver: ScreenCaptureReceiver?) {
        // Two buffers let acquireLatestImage drop an older frame in favour of the newest one.
        val ir = ImageReader.newInstance(screenWidth, screenHeight, PixelFormat.RGBA_8888, 2)
        ir.setOnImageAvailableListener(ImageSaver(path, receiver), mainHandler)
        val vd = mp.createVirtualDisplay("screen",
                ir.width,
                ir.height,
                screenDensity,
                VIRTUAL_DISPLAY_FLAGS,
                ir.surface,
                null,
                mainHandler)
        virtualDisplay = vd
        imageReader = ir
    }

    private inner class ImageSaver(private val path: String, private val receiver: ScreenCaptureReceiver?) : ImageReader.OnImageAvailableListener {
        override fun onImageAvailable(reader: ImageReader) {
            // Only the first delivered frame is saved for each projection.
            if (capturedImageCount > 0) return

            val fullPath = "${path}screen_${sessionTitle}.png"

            var image: Image? = null
            var bitmap: Bitmap? = null

            try {
                image = reader.acquireLatestImage()
                if (image != null) {
                    val p = image.planes.first()

                    val buffer = p.buffer
                    val pixelStride = p.pixelStride
                    val rowStride = p.rowStride
                    // Rows may be padded for alignment. For example, width 1080, pixelStride 4 and
                    // rowStride 4352 give 32 bytes of padding.
                    val rowPadding = rowStride - pixelStride * screenWidth

                    // The padding is widened into whole pixels, e.g. 32 / 4 = 8, giving a
                    // 1088-pixel-wide bitmap so the buffer copy lines up row by row.
                    bitmap = Bitmap.createBitmap(screenWidth + rowPadding / pixelStride, screenHeight, Bitmap.Config.ARGB_8888)
                    bitmap!!.copyPixelsFromBuffer(buffer)

                    FileOutputStream(fullPath).use { fos ->
                        bitmap!!.compress(Bitmap.CompressFormat.PNG, 100, fos)
                    }

                    capturedImageCount++

                    Logger.i("captured image: $fullPath")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                bitmap?.recycle()
                image?.close()
                // Every frame callback ends the projection, even when no image was acquired or
                // saving failed.
                stopProjection()
            }

            // Both receivers are called even when saving failed, so the image path may not point
            // to an existing file.
            receiver?.onReceived(fullPath, "${path}logs_$sessionTitle$LOG_FILE_SUFFIX")
            this@ScreenCaptureAndLogHelper.receiver?.onReceived(fullPath, "${path}logs_$sessionTitle$LOG_FILE_SUFFIX")
        }
    }

    private inner class ProjectionStopCallback : MediaProjection.Callback() {

        override fun onStop() {
            Logger.i("ScreenCapture : stopping projection.")
            // Release is posted to the main handler, where the image and display callbacks also
            // run.
            mainHandler.post(ReleaseCapture(this@ScreenCaptureAndLogHelper, this))
        }
    }

    @Retention(AnnotationRetention.SOURCE)
    private annotation class SourceRetainedMarker

    companion object {
        const val TYPE_GPS = 0x02 // 2
        const val TYPE_APP = 0x01 // 1

        @VisibleForTesting
        @JvmField val GPS_FOLDER_NAME = "/gps_screenshots/"
        private const val APP_FOLDER_NAME = "/app_screenshots/"
        private const val LOG_FILE_SUFFIX = ".log.json"

        private const val GPS_REQUEST_CODE = 109
        private const val APP_REQUEST_CODE = 209

        /**
         * OWN_CONTENT_ONLY keeps the virtual display from mirroring other displays' content;
         * PUBLIC makes it visible to the display system.
         */
        private const val VIRTUAL_DISPLAY_FLAGS = DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY or DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC

        /**
         * Shared across every instance. The first frame sets it to 1, and later frames are ignored
         * until a stop resets it to 0.
         */
        private var capturedImageCount = 0

        private var instance: ScreenCaptureAndLogHelper? = null

        @JvmStatic
        fun getInstance(context: Context): ScreenCaptureAndLogHelper {
            // The context is only read on first creation, so later calls ignore their argument and
            // reuse the first instance's sizes and folders.
            return instance ?: ScreenCaptureAndLogHelper(context).also { instance = it }
        }

        internal fun createFolder(folderPath: String?): Boolean {
            if (folderPath == null) {
                Logger.w("failed to create file directory, getExternalFilesDir is null.")
                return false
            }
            val dir = File(folderPath)
            if (dir.exists()) return true

            val success = dir.mkdirs()
            if (!success) {
                Logger.w("failed to create `$folderPath` directory.")
            }
            return success
        }

        private fun saveLogs(folderPath: String, fileTitle: String, listener: LogsFileCreationListener?, logs: String, ctx: ScreenCaptureAndLogHelper) {

            var fos: FileOutputStream? = null

            try {
                // FileOutputStream truncates an existing file, so a repeated title overwrites the
                // earlier logs.
                val file = File("${folderPath}logs_$fileTitle$LOG_FILE_SUFFIX")
                if (!file.exists()) file.createNewFile()
                fos = FileOutputStream(file)
                // Kotlin's toByteArray encodes as UTF-8.
                fos.write(logs.toByteArray())
                listener?.let { ctx.mainHandler.post(NotifyLogsFileCreated(it, file)) }
            } catch (e: java.io.IOException) {
                Logger.e("Could not save logs when the user ask for screenshot." + Arrays.toString(e.stackTrace))
                listener?.let { ctx.mainHandler.post(NotifyLogsFileNotCreated(it)) }
            } finally {
                if (fos != null) {
                    try {
                        fos.close()
                    } catch (e: IOException) {
                        Logger.e("Could not close outputStream." + Arrays.toString(e.stackTrace))
                    }

                }
            }
        }
    }

    fun interface ScreenCaptureReceiver {
        /**
         * @param imagePath, screenshot path saved in the app's external files gps_screenshots/ or app_screenshots/ directory.
         * @param logsPath, logs file path saved in the app's external files gps_screenshots/ or app_screenshots/ directory.
         */
        fun onReceived(imagePath: String, logsPath: String)
    }

    interface LogsFileCreationListener {
        fun onLogsFileCreated(file: File)
        fun onLogsFileNotCreated()
    }

    private class StopMediaProjection(private val screenCaptureAndLogHelper: ScreenCaptureAndLogHelper) : Runnable {
        override fun run() {
            // Calling stop makes the projection fire onStop, which posts ReleaseCapture to free
            // the display and reader.
            screenCaptureAndLogHelper.mediaProjection?.let { screenCaptureAndLogHelper.mediaProjection!!.stop(); capturedImageCount = 0 }
        }
    }

    private class NotifyLogsFileNotCreated(private val listener: LogsFileCreationListener) : Runnable {
        override fun run() {
            listener.onLogsFileNotCreated()
        }
    }

    private class NotifyLogsFileCreated(private val listener: LogsFileCreationListener, private val file: File) : Runnable {
        override fun run() {
            listener.onLogsFileCreated(file)
        }
    }

    private class SaveLogs(
        private val folderPath: String,
        private val fileTitle: String,
        private val listener: LogsFileCreationListener?,
        private val logs: String,
        private val screenCaptureAndLogHelper: ScreenCaptureAndLogHelper
    ) : Runnable {

        override fun run() {
            saveLogs(folderPath, fileTitle, listener, logs, screenCaptureAndLogHelper)
        }
    }

    private class ReleaseCapture(
        private val screenCaptureAndLogHelper: ScreenCaptureAndLogHelper,
        private val callback: MediaProjection.Callback
    ) : Runnable {

        override fun run() {
            capturedImageCount = 0

            screenCaptureAndLogHelper.virtualDisplay?.release()
            screenCaptureAndLogHelper.virtualDisplay = null

            // The listener is detached before close, so no callback reaches a closed reader.
            screenCaptureAndLogHelper.imageReader?.setOnImageAvailableListener(null, null)
            screenCaptureAndLogHelper.imageReader?.close()
            screenCaptureAndLogHelper.imageReader = null

            screenCaptureAndLogHelper.mediaProjection?.unregisterCallback(callback)
        }
    }
}
