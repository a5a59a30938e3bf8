/*
 * Describes one stored history place: its identifier, timestamps, source id, kind, display name,
 * coordinates, address and category, with the nested value types grouping related fields. Every
 * field except originId and type has a default, so a point can be built from just those two.
 * fullNameAddress joins the non-blank name and address parts with commas; for example, name
 * "Gare", no address, postal code "75012" and city "Paris" give "Gare, 75012, Paris".
 */
package fr.galrotec.domain.bookmark.models

import fr.galrotec.domain.lines.models.HistoryLineModeLines
import fr.galrotec.library.core.extension.normalizeForDb
import fr.galrotec.library.core.repository.TimeRepository
import java.util.Calendar

/**
 * When lastModificationDate is omitted it holds the same Calendar object as creationDate, so
 * changing one through Calendar setters also changes the other.
 */
data class HistoryPoint(
    val id: Int = 0,
    val creationDate: Calendar = TimeRepository.now(),
    val lastModificationDate: Calendar = creationDate,
    val originId: String,
    val type: Type,
    val name: Name = Name(),
    val coordinates: Coordinates = Coordinates(),
    val addressHistoryPoint: AddressHistoryPoint = AddressHistoryPoint(),
    val categoryHistoryPoint: CategoryHistoryPoint = CategoryHistoryPoint(),
    val lines: List<HistoryLineModeLines>? = null

) {

    /**
     * Where a point was found: the network referential, the map search, or the BFF.
     */
    enum class Origin {
        RATP,
        ON_YOUR_MAP,
        BFF,
    }

    enum class Type {
        POI,
        POI_STATIC,
        BRAND,
        RUBRIC,
        ADDRESS,
        EVENT,
        STOP_AREA,
        STOP_PLACE,
        BUS_STOP,
        BICYCLE_STATION,
        CAR_STATION,
        NO_HISTORY,
        UNKNOWN
    }

    /**
     * The normalized copies are computed only at construction, so assigning address or addressCity
     * later leaves addressNormalized and addressCityNormalized holding the earlier values unless
     * they are set as well.
     */
    data class AddressHistoryPoint(
        var address: String? = null, // normalized copies default to normalizeForDb of the raw values
        var addressNormalized: String? = if (address != null) address!!.normalizeForDb() else null,
        val addressPostalCode: String? = null,
        var addressCity: String? = null,
        var addressCityNormalized: String? = if (addressCity != null) addressCity!!.normalizeForDb() else null,
    )

    data class CategoryHistoryPoint(
        var categoryId: String? = null,
        var category: String? = null,
        var subCategoryId: String? = null,
        var subCategory: String? = null
    )

    data class Coordinates(
        val latitude: Double? = null,
        val longitude: Double? = null
    )

    /**
     * Passing only simple derives normalized from it, and passing both keeps them independent.
     */
    data class Name(
        val simple: String = "",
        val normalized: String = simple.normalizeForDb() // normalized for the database
    ) {
        companion object {
            val DEFAULT = Name()
        }
    }

    // name, address, postal code and city, skipping blank parts
    val fullNameAddress: String
        get() = listOf(
            name.simple,
            addressHistoryPoint.address,
            addressHistoryPoint.addressPostalCode,
            addressHistoryPoint.addressCity
        ).filter { it != null && it.isNotBlank() }.joinToString(", ")
}
