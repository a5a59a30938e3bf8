/*
 * Route asset holding an optional platform and image, serializable and parcelable.
 */
package com.calvevel.webservices.resource.utils.json.route

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.VisibleForTesting
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ComponentAsset(val platform: String? = null, val image: String? = null): Parcelable {
    @androidx.annotation.VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    val isForAndroid get() = platform?.contains(ANDROID_PLATFORM) == true

    companion object {
        private const val ANDROID_PLATFORM = "android"
    }
}
