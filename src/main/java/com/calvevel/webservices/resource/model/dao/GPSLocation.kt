package com.calvevel.webservices.resource.model.dao

import android.os.Parcelable
import com.calvevel.common.model.LatLng
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class GPSLocation(
    // Raw coordinates as [longitude, latitude]
    @SerialName("origin")
    private val _origin: DoubleArray? = null,
    @SerialName("destination")
    private val _destination: DoubleArray? = null,
) : Parcelable {

    /**
     * Rebuilt from the raw arrays rather than parcelled.
     */
    @IgnoredOnParcel
    val origin: LatLng? by lazy {
        // Arrays shorter than two give null; [2.35, 48.85] yields LatLng(48.85, 2.35).
        _origin?.takeIf { it.size > 1 }?.let { LatLng(it[1], it[0]) }
    }

    @IgnoredOnParcel
    val destination: LatLng? by lazy {
        _destination?.takeIf { it.size > 1 }?.let { LatLng(it[1], it[0]) }
    }

    /**
     * Compares parsed LatLng, not array references; short arrays count as absent and extra
     * elements are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GPSLocation) return false

        return origin == other.origin && destination == other.destination
    }

    override fun hashCode(): Int {
        var result = origin?.hashCode() ?: 0
        result = 31 * result + (destination?.hashCode() ?: 0)
        return result
    }

}
