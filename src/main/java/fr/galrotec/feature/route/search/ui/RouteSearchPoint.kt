/*
 * Models a route search endpoint as a parcelable sealed type with nullable coordinates, either the
 * user's current location or a saved point built from bookmark or history data. The latitude and
 * longitude are also exposed through HasGeoCoordinates, so geo code reads the same values. A new
 * position is applied with updatePosition, which returns a copy instead of changing the receiver,
 * and getPointName gives the display label.
 */
package fr.galrotec.feature.route.search.ui

import android.content.Context
import android.os.Parcelable
import fr.galrotec.domain.bookmark.models.AddressBookmark
import fr.galrotec.domain.bookmark.models.HistoryPoint
import fr.galrotec.domain.lines.models.HistoryLineModeLines
import fr.galrotec.feature.route.R
import fr.galrotec.library.core.geo.HasGeoCoordinates
import kotlinx.parcelize.Parcelize

sealed class RouteSearchPoint(
    open val latitude: Double?,
    open val longitude: Double?,
) : Parcelable, HasGeoCoordinates {

    /**
     * Mirrors latitude so code that works with HasGeoCoordinates sees the same value without
     * knowing the subtype.
     */
    override val geoLatitude: Double?
        get() = latitude

    override val geoLongitude: Double?
        get() = longitude

    fun hasCoordinates(): Boolean {
        // Local copies are needed because the open properties cannot be smart cast to non-null.
        val lat = latitude
        val lon = longitude
        // Exactly 0.0 counts as missing, so latitude 0.0 with longitude 2.5 gives false, as does
        // any null.
        return lat != null && lat != 0.0 && lon != null && lon != 0.0
    }

    /**
     * Nullable because a saved point may have no name or address parts.
     */
    abstract fun getPointName(context: Context): String?

    abstract fun updatePosition(
        latitude: Double,
        longitude: Double,
    ): RouteSearchPoint

    @Parcelize
    data class MyLocation(
        override val latitude: Double? = null,
        override val longitude: Double? = null,
    ) : RouteSearchPoint(
        latitude,
        longitude,
    ) {

        /**
         * Callers must keep the returned copy; the receiver stays unchanged.
         */
        override fun updatePosition(
            latitude: Double,
            longitude: Double,
        ): RouteSearchPoint =
            copy(
                latitude = latitude,
                longitude = longitude,
            )

        /**
         * A fixed localized label, whatever the coordinates.
         */
        override fun getPointName(
            context: Context,
        ): String =
            context.getString(R.string.route_search_my_location)

    }

    /**
     * origin and type have no defaults, so every saved point must state them.
     */
    @Parcelize
    data class Saved(
        val id: Int = 0,
        val name: String? = null,
        val address: String? = null,
        val addressPostalCode: String? = null,
        val addressCity: String? = null,
        val isBookmark: Boolean = false,
        val addressBookmarkType: AddressBookmark.Type? = null,
        val bookmarkDisplayName: String? = null,
        val origin: HistoryPoint.Origin,
        val originId: String = "",
        val type: HistoryPoint.Type,
        override val latitude: Double? = null,
        override val longitude: Double? = null,
        val categoryId: String? = null,
        val category: String? = null,
        val subCategoryId: String? = null,
        val subCategory: String? = null,
        val lines: List<HistoryLineModeLines>? = null,
    ) : RouteSearchPoint(
        latitude,
        longitude,
    ) {

        // Joins the non-blank name and address parts with ", ".
        private fun formatAddress(): String =
            listOf(name, address, addressPostalCode, addressCity)
                .filterNot { it.isNullOrBlank() }
                .joinToString(", ")

        /**
         * Only the coordinates change; bookmark, category and line data carry over.
         */
        override fun updatePosition(
            latitude: Double,
            longitude: Double,
        ): RouteSearchPoint =
            copy(
                latitude = latitude,
                longitude = longitude,
            )

        // Addresses show their joined parts when there are any; everything else shows its name.
        override fun getPointName(
            context: Context,
        ): String? =
            when (type) {
                // With name "A", address "B", a blank postal code and city "C", this gives "A, B,
                // C"; if all four parts are blank, it falls back to name, which is then null or
                // blank.
                HistoryPoint.Type.ADDRESS -> formatAddress().ifBlank { name }
                else -> name
            }

    }

}
