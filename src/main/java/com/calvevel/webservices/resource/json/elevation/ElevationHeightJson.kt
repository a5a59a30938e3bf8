package com.calvevel.webservices.resource.json.elevation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Property names are the JSON keys, so renaming one breaks decoding.
 */
@Serializable
@Parcelize
internal data class ElevationHeightJson(
    val distance: Int,
    val height: Int,
    val lat: Double,
    val lng: Double
) : Parcelable
