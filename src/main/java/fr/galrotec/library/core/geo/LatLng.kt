/*
 * Holds a latitude and longitude that can be serialized and passed in Android Parcels.
 */
package fr.galrotec.library.core.geo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class LatLng(
    val latitude: Double,
    val longitude: Double
) : Parcelable
