/*
 * Models a route search point as a sealed hierarchy. Each subclass passes its own nullable
 * coordinate fields to the base constructor, which exposes them as geo coordinates, an optional
 * Position and a coordinate check. Subclasses are immutable data classes, so updatePosition
 * returns a changed copy whose base fields are set from the new values.
 */
package fr.galrotec.domain.itineraries.model

import android.os.Parcelable
import fr.galrotec.domain.bookmark.models.AddressBookmark
import fr.galrotec.domain.bookmark.models.HistoryPoint
import fr.galrotec.domain.lines.models.HistoryLineModeLines
import fr.galrotec.library.core.geo.HasGeoCoordinates
import fr.galrotec.library.core.geo.Position
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
sealed class RouteSearchPoint(
    val latitude: Double?,
    val longitude: Double?,
    val isEditable: Boolean,
) : Parcelable, HasGeoCoordinates {

    override val geoLatitude: Double? get() = latitude
    override val geoLongitude: Double? get() = longitude
    /**
     * Position is built whenever both values are non-null, even when one is 0.0. In that case
     * hasCoordinates still returns false.
     */
    val position: Position? get() = if (latitude != null && longitude != null) Position(latitude, longitude) else null

    /**
     * Treats 0.0 on either axis as missing. For example, latitude 0.0 with longitude 2.35 returns
     * false although position is non-null.
     */
    fun hasCoordinates(): Boolean {
        return (latitude != null && latitude != 0.0) &&
                (longitude != null && longitude != 0.0)
    }

    /**
     * Returns a new point of the same subclass, and the receiver keeps its old coordinates.
     */
    abstract fun updatePosition(latitude: Double, longitude: Double): RouteSearchPoint

    /**
     * The base isEditable flag is taken from isBookmark, so only bookmarked saved points are
     * editable.
     */
    @Serializable
    @Parcelize
    data class Saved(
        val id: Int = 0,
        val name: String? = null,
        val address: String? = null,
        val addressPostalCode: String? = null,
        val addressCity: String? = null,
        val isBookmark: Boolean = false,
        val addressBookmarkType: AddressBookmark.Type? = null,
        val originId: String = "",
        val historyPointType: HistoryPoint.Type,
        val coordinateLatitude: Double? = null,
        val coordinateLongitude: Double? = null,
        val categoryId: String? = null,
        val category: String? = null,
        val subCategoryId: String? = null,
        val subCategory: String? = null,
        val lines: List<HistoryLineModeLines>? = null,

        ) : RouteSearchPoint(coordinateLatitude, coordinateLongitude, isBookmark) {
        /**
         * Drops null and blank parts. For example, address "A", postal code null and city "B" give
         * "A, B", and an empty string results when all three are missing.
         */
        val fullNameAddress: String
            get() = listOf(
                address,
                addressPostalCode,
                addressCity,
            )
                .filter { !it.isNullOrBlank() }
                .joinToString(", ")

        override fun updatePosition(
            latitude: Double,
            longitude: Double,
        ) = copy(
            coordinateLatitude = latitude,
            coordinateLongitude = longitude,
        )
    }

    /**
     * Always passes true as isEditable, whatever its coordinates.
     */
    @Serializable
    @Parcelize
    data class MyLocation(
        val coordinateLatitude: Double? = null,
        val coordinateLongitude: Double? = null,
    ) : RouteSearchPoint(coordinateLatitude, coordinateLongitude, true) {
        override fun updatePosition(
            latitude: Double,
            longitude: Double,
        ) = copy(
            coordinateLatitude = latitude,
            coordinateLongitude = longitude,
        )
    }
}
