/*
 * Pairs a platform label with an image. It is serializable and Parcelable, and both fields default
 * to null.
 */
package com.calvevel.common.util.json.route

import android.os.Parcelable
import androidx.annotation.VisibleForTesting
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ComponentAsset(@SerialName("platform") val platform: String? = null, @SerialName("image") val image: String? = null) : Parcelable {

    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    fun isForAndroid(): Boolean {
        // The match is a case-sensitive substring check, so "android,ios" counts but "Android"
        // does not, and a null platform gives false.
        return platform?.contains(androidPlatform) == true
    }

    companion object {
        private const val androidPlatform = "android"
    }
}
