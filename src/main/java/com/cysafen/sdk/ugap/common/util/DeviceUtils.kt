/*
 * Builds device-describing strings: a readable device name from the build manufacturer and model,
 * an identifier derived from the Android ID, and a per-source Calypso ID read from DbManager.
 */
package com.cysafen.sdk.ugap.common.util

import android.os.Build
import android.provider.Settings
import com.cysafen.sdk.ugap.common.application.ContextProvider
import com.cysafen.sdk.ugap.common.db.DbManager
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.extension.md5
import java.util.Locale

object DeviceUtils {
    private var TAC_SIZE = 8;

    /**
     * Returns "" for null or empty input; otherwise only the first character is uppercased, e.g.
     * "pixel" becomes "Pixel".
     */
    private fun capitalize(original: String?): String {
        if (original == null || original.isEmpty()) {
            return ""
        }
        val first = original[0]
        return if (Character.isUpperCase(first)) {
            original
        } else {
            Character.toUpperCase(first).toString() + original.substring(1)
        }
    }

    @Suppress("DEPRECATION")
    fun getDeviceIdentifier(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // Skips the manufacturer when the model already starts with it, ignoring case, so "acme"
        // with "Acme Z1" gives "Acme Z1", while "acme" with "Z1" gives "Acme Z1" too.
        if (model.lowercase(Locale.getDefault()).startsWith(manufacturer.lowercase(Locale.getDefault()))) {
            return capitalize(model)
        } else {
            return capitalize(manufacturer) + " " + model
        }
    }

    /**
     * Returns "" without a context or content resolver; otherwise the Android ID is doubled, given
     * a fixed suffix and passed through the md5 extension.
     */
    fun getAndroidID(): String = if (ContextProvider.getApplicationContext()?.contentResolver == null) {
        ""
    } else {
        val androidId = Settings.Secure.getString(
            ContextProvider.getApplicationContext()?.contentResolver,
            Settings.Secure.ANDROID_ID
        )
        (androidId + androidId + "-5.5.3").md5()
    }

    fun getCalypsoId(sourceType: SourceType): String =
        DbManager.getString(sourceType.name, "CALYPSO_ID", "N/A")
}
