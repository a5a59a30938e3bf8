/*
 * Reads an optional "deprecation_status" object from a response body and logs its message.
 * checkStatus parses the body through getJsonServiceStatus. If the nested object exists, it builds
 * a ServiceStatus from it and calls logMessage, which picks warning or error level from the status
 * field. Both paths share the forTest flag, which sends output to Logger instead of
 * android.util.Log.
 */
package com.calvevel.legacy.requests

import android.util.Log
import androidx.annotation.VisibleForTesting
import com.calvevel.common.util.JsonResourceUtils
import com.calvevel.utils.Logger
import org.json.JSONException
import org.json.JSONObject

class ServiceStatus @VisibleForTesting constructor(jsonObject: JSONObject) {
    @VisibleForTesting
    val status: String

    @VisibleForTesting
    val message: String

    @VisibleForTesting
    val version: String

    @VisibleForTesting
    val service: String

    companion object {
        private const val deprecationStatusKey = "deprecation_status"

        private const val statusKey = "status"
        private const val messageKey = "message"
        private const val versionKey = "version"
        private const val serviceKey = "service"

        private const val logTag = "Calvevel"
        private const val okValue = "ok"

        /**
         * This is a single process-wide switch: while it is true, messages go through Logger, and
         * checkStatus also logs the exceptions it catches.
         */
        @VisibleForTesting
        var forTest: Boolean = false

        @JvmStatic
        @VisibleForTesting
        @Throws(JSONException::class)
        fun getJsonServiceStatus(body: String): JSONObject? {
            val bodyJson = JSONObject(body)
            // Returns null when the body has no object under deprecation_status, while a body that
            // is not JSON throws JSONException.
            return bodyJson.optJSONObject(deprecationStatusKey)
        }

        @JvmStatic
        fun checkStatus(body: String) {
            try {
                val jsonServiceStatus = getJsonServiceStatus(body)
                if (jsonServiceStatus != null) {
                    ServiceStatus(jsonServiceStatus).logMessage()
                }
            } catch (e: Exception) {
                if (forTest) {
                    Logger.e(e)
                }
            }
        }
    }

    init {
        status = JsonResourceUtils.optString(jsonObject, statusKey)
        message = JsonResourceUtils.optString(jsonObject, messageKey)
        version = JsonResourceUtils.optString(jsonObject, versionKey)
        service = JsonResourceUtils.optString(jsonObject, serviceKey)
    }

    private fun logMessage() {
        // Nothing is logged without a message. A status equal to "ok" in any letter case logs at
        // warning level, and any other status, empty included, logs at error level.
        if (message.isNotEmpty()) {
            val str = "ServiceStatus : $service ( version : $version) : $message"
            if (okValue.equals(status, ignoreCase = true)) {
                if (forTest) {
                    Logger.w(str)
                } else {
                    Log.w(logTag, str)
                }
            } else if (forTest) {
                Logger.e(str)
            } else {
                Log.e(logTag, str)
            }
        }
    }
}
