/*
 * Models every kind of entry an autocomplete list can show as one sealed hierarchy, where each
 * entry exposes optional latitude and longitude through HasGeoCoordinates. Concrete places hold
 * non-null coordinates. The location placeholders and the distance-ranked POIs return null.
 * History and Bookmark wrap another suggestion and forward its coordinates. A private companion
 * helper builds the comma-separated display strings, and because the class is sealed, a when over
 * it can be exhaustive.
 */
package fr.galrotec.domain.autocomplete.models

import fr.galrotec.domain.bookmark.models.AddressBookmark
import fr.galrotec.domain.lines.models.Line
import fr.galrotec.library.core.domain.models.BusinessMode
import fr.galrotec.library.core.geo.HasGeoCoordinates

sealed class AutocompletionSuggestion :
    HasGeoCoordinates {

    /**
     * Subtypes narrow these to non-null Double when they always hold a position, but callers using
     * the base type must still handle null.
     */
    abstract override val geoLatitude: Double?
    abstract override val geoLongitude: Double?

    val key: Int
        get() = this.hashCode()

    companion object {

        // Joins the non-null, non-blank parts with ", ".
        private fun joinNonBlank(vararg strings: String?): String {
            // For example, ("12 rue A", null, " ", "Lyon") gives "12 rue A, Lyon"; when every part
            // is null or blank, the result is an empty string.
            return strings.filterNot {
                it.isNullOrBlank()
            }.joinToString(", ")
        }

    }

    /**
     * Has no properties, so it is a single instance with a constant hash code and key; it stores
     * no position, so both coordinates are null.
     */
    data object MyLocation :
        AutocompletionSuggestion() {

        override val geoLatitude: Double? = null
        override val geoLongitude: Double? = null

    }

    /**
     * Holds only the permission and provider flags, and like MyLocation it carries no coordinates.
     */
    data class CurrentLocation(
        val isLocationPermissionGranted: Boolean,
        val isLocationProviderEnabled: Boolean,
    ) : AutocompletionSuggestion() {

        override val geoLatitude: Double? = null
        override val geoLongitude: Double? = null

    }

    /**
     * Coordinates are read from the wrapped suggestion on each access, so a chain of nested
     * History entries resolves to the innermost one. The id takes part in equality, so the same
     * suggestion under two ids gives two different keys.
     */
    data class History(
        val id: Int,
        val suggestion: AutocompletionSuggestion,
    ) : AutocompletionSuggestion() {

        override val geoLatitude: Double?
            get() = suggestion.geoLatitude

        override val geoLongitude: Double?
            get() = suggestion.geoLongitude

    }

    /**
     * When value is null, both coordinates are null.
     */
    data class Bookmark(
        val id: Int,
        val name: String? = null,
        val type: AddressBookmark.Type,
        val value: AutocompletionSuggestion? = null,
    ) : AutocompletionSuggestion() {

        override val geoLatitude: Double?
            get() = value?.geoLatitude

        override val geoLongitude: Double?
            get() = value?.geoLongitude

    }

    data class Address(
        val id: String,
        val address: String,
        val addressPostalCode: String?,
        val addressCity: String?,
        val latitude: Double,
        val longitude: Double,
    ) : AutocompletionSuggestion() {

        override val geoLatitude: Double
            get() = latitude

        override val geoLongitude: Double
            get() = longitude

        /**
         * Uses its own address unless that is blank, and only then the argument; for example, own
         * address "" with argument "5 av B", postal code "75001" and city "Paris" gives "5 av B,
         * 75001, Paris".
         */
        fun fullAddress(
            address: String? = null,
        ) = joinNonBlank(if (this.address.isNotBlank()) this.address else address, addressPostalCode, addressCity)

    }

    data class Place(
        val id: String,
        val name: String,
        val address: String?,
        val addressPostalCode: String?,
        val addressCity: String?,
        val category: Category,
        val subCategory: Category,
        val latitude: Double,
        val longitude: Double,
    ) : AutocompletionSuggestion() {

        /**
         * These body properties are computed once at construction rather than in getters, are left
         * out of equals, hashCode and key, and copy recomputes them. For example, name "Musée",
         * address null, postal code "69002" and city "Lyon" give "Musée, 69002, Lyon".
         */
        val fullNameAddress =
            joinNonBlank(name, address, addressPostalCode, addressCity)

        val fullAddress =
            joinNonBlank(address, addressPostalCode, addressCity)

        override val geoLatitude: Double
            get() = latitude

        override val geoLongitude: Double
            get() = longitude

        data class Category(
            val id: String?,
            val label: String?,
        )

    }

    data class StaticPoi(
        val id: String,
        val name: String,
        val address: String?,
        val addressPostalCode: String?,
        val addressCity: String?,
        val categoryIconId: String?,
        val latitude: Double,
        val longitude: Double,
    ) : AutocompletionSuggestion() {

        override val geoLatitude: Double
            get() = latitude

        override val geoLongitude: Double
            get() = longitude

    }

    /**
     * RubricPoi and BrandPoi carry a distance instead of a position, so both of their coordinates
     * are null.
     */
    data class RubricPoi(
        val id: String,
        val name: String,
        val icon: String?,
        val distanceFromTarget: Float?,
    ) : AutocompletionSuggestion() {

        override val geoLatitude: Double? = null
        override val geoLongitude: Double? = null

    }

    data class BrandPoi(
        val id: String,
        val name: String,
        val icon: PoiIcon.PoiIconDarkLight?,
        val distanceFromTarget: Float?,
    ) : AutocompletionSuggestion() {

        override val geoLatitude: Double? = null
        override val geoLongitude: Double? = null

    }

    data class EventPlace(
        val id: String,
        val name: String,
        val otherName: String?,
        val addressPostalCode: String?,
        val addressCity: String?,
        val latitude: Double,
        val longitude: Double,
        val event: AutocompletionEvent?,
        val activitiesAssets: List<AutocompletionEventIcon>,
    ) : AutocompletionSuggestion() {

        /**
         * Built only from postal code and city; name and otherName are not included.
         */
        val fullAddress =
            joinNonBlank(addressPostalCode, addressCity)

        override val geoLatitude: Double
            get() = latitude

        override val geoLongitude: Double
            get() = longitude

    }

    /**
     * StopArea and StopPlace have the same fields but are distinct types, so a when can tell them
     * apart, and instances with identical values are still not equal across the two types. Postal
     * code and city are non-null in both.
     */
    data class StopArea(
        val id: String,
        val name: String,
        val addressPostalCode: String,
        val addressCity: String,
        val latitude: Double,
        val longitude: Double,
        val lines: Map<BusinessMode, List<Line>>,
    ) : AutocompletionSuggestion() {

        override val geoLatitude: Double
            get() = latitude

        override val geoLongitude: Double
            get() = longitude

    }

    data class StopPlace(
        val id: String,
        val name: String,
        val addressPostalCode: String,
        val addressCity: String,
        val latitude: Double,
        val longitude: Double,
        val lines: Map<BusinessMode, List<Line>>,
    ) : AutocompletionSuggestion() {

        override val geoLatitude: Double
            get() = latitude

        override val geoLongitude: Double
            get() = longitude

    }

    data class CarStation(
        val id: String,
        val name: String,
        val latitude: Double,
        val longitude: Double,
    ) : AutocompletionSuggestion() {

        override val geoLatitude: Double
            get() = latitude

        override val geoLongitude: Double
            get() = longitude

    }

    data class BicycleStation(
        val id: String,
        val name: String,
        val latitude: Double,
        val longitude: Double,
    ) : AutocompletionSuggestion() {

        override val geoLatitude: Double
            get() = latitude

        override val geoLongitude: Double
            get() = longitude

    }

}
