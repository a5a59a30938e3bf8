/*
 * Runs screen capture as a started foreground service driven by intents. Callers build intents
 * with getStartIntent or getStopIntent, and onStartCommand dispatches on the ACTION extra. A start
 * intent puts the service in the foreground using NotificationUtils, then hands the codes and data
 * intent to ScreenCaptureAndLogHelper. The service stops itself when the helper reports a finished
 * capture or when the capture folder cannot be created. Stop intents and unrecognized intents end
 * the service, and START_NOT_STICKY keeps the system from restarting it after it is killed.
 */
package com.calvevel.utils

import android.app.Notification
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.calvevel.common.util.ScreenCaptureAndLogHelper
import java.util.MissingFormatArgumentException

/**
 * Manage screen capture service.
 */
class ScreenCaptureService : Service() {

    companion object {
        private const val EXTRA_REQUEST_CODE = "REQUEST_CODE"
        private const val EXTRA_RESULT_CODE = "RESULT_CODE"
        private const val EXTRA_DATA = "DATA"
        private const val EXTRA_ACTION = "ACTION"

        private const val ACTION_START = "START"
        private const val ACTION_STOP = "STOP"

        /**
         * Sets the extras isStartIntent checks for; the request code is not checked there and
         * reads as 1 when absent.
         */
        fun getStartIntent(context: Context?, requestCode: Int, resultCode: Int,
                           data: Intent?): Intent {
            val intent = Intent(context, ScreenCaptureService::class.java)
            intent.putExtra(EXTRA_ACTION, ACTION_START)
            intent.putExtra(EXTRA_REQUEST_CODE, requestCode)
            intent.putExtra(EXTRA_RESULT_CODE, resultCode)
            intent.putExtra(EXTRA_DATA, data)
            return intent
        }

        fun getStopIntent(context: Context?): Intent {
            val intent = Intent(context, ScreenCaptureService::class.java)
            intent.putExtra(EXTRA_ACTION, ACTION_STOP)
            return intent
        }
    }

    /**
     * Returning null makes the service unbindable, so it is controlled only through start intents.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        if (isStartIntent(intent)) {
            val requestCode = intent.getIntExtra(EXTRA_REQUEST_CODE, 1)
            val resultCode = intent.getIntExtra(EXTRA_RESULT_CODE, 0)
            val data = intent.getParcelableExtra(EXTRA_DATA) as Intent?
            val e = data ?: throw MissingFormatArgumentException("missing DATA argument")
            val info: Pair<Int, Notification> = NotificationUtils.getNotification(this)
            // The service enters the foreground before projection starts, because recent Android
            // versions allow media projection only from a running foreground service.
            startForeground(info.first, info.second)
            startProjection(requestCode, resultCode, e)
        } else if (isStopIntent(intent)) {
            stopProjection()
            // Projection is stopped before stopSelf so the helper can release capture while the
            // service still exists.
            stopSelf()
        } else {
            stopSelf()
        }
        return START_NOT_STICKY
    }

    private fun isStartIntent(intent: Intent): Boolean {
        // A start needs the result code, the data and the action; the request code falls back to
        // its default.
        return intent.hasExtra(EXTRA_RESULT_CODE)
                && intent.hasExtra(EXTRA_DATA)
                && intent.hasExtra(EXTRA_ACTION)
                && intent.getStringExtra(EXTRA_ACTION) == ACTION_START
    }

    private fun isStopIntent(intent: Intent): Boolean {
        return intent.hasExtra(EXTRA_ACTION)
                && intent.getStringExtra(EXTRA_ACTION) == ACTION_STOP
    }

    private fun startProjection(requestCode: Int, resultCode: Int, data: Intent) {

        val screenCapture = ScreenCaptureAndLogHelper.getInstance(applicationContext)

        // Capture begins only if the folder for this request code can be created; otherwise the
        // service ends without capturing.
        if (ScreenCaptureAndLogHelper.createFolder(
                screenCapture.getFolder(requestCode))) {
            screenCapture.startProjection(
                applicationContext, requestCode, resultCode, data,
                object : ScreenCaptureAndLogHelper.ScreenCaptureReceiver {
                    override fun onReceived(screenshotPath: String, logsPath: String) {
                        // The returned paths are not used here; the service simply ends after one
                        // completed capture.
                        stopSelf()
                    }
                })
        } else {
            stopSelf()
        }
    }

    private fun stopProjection() {

        val screenCapture = ScreenCaptureAndLogHelper.getInstance(applicationContext)

        screenCapture.stopProjection()
    }
}
