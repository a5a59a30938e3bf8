/*
 * Keeps origin and destination as serialized [lng, lat] arrays and lazily turns each into a
 * latitude-first LatLng. Equality and hashing use these decoded points.
 */
package com.calvevel.common.model.dao

import android.os.Parcelable
import com.calvevel.common.model.LatLng
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class GPSLocation(
    /** double array [lng, lat] */
    @SerialName("origin") private val _origin: DoubleArray? = null,
    /** double array [lng, lat] */
    @SerialName("destination") private val _destination: DoubleArray? = null,
) : Parcelable  {
    val origin: LatLng? by lazy {
        // Null or fewer than two elements give null, extra elements are ignored, and values go
        // through LatLng clamping.
        _origin
            ?.takeIf { it.size >= 2 }
            ?.let { LatLng(it[1], it[0]) }
    }

    val destination: LatLng? by lazy {
        _destination
            ?.takeIf { it.size >= 2 }
            ?.let { LatLng(it[1], it[0]) }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GPSLocation) return false
        // Separate arrays holding equal numbers compare equal here, where data-class equality
        // would compare the DoubleArray references.
        return origin == other.origin && destination == other.destination
    }

    override fun hashCode(): Int {
        return (origin?.hashCode() ?: 0) * 31 + (destination?.hashCode() ?: 0)
    }
}
