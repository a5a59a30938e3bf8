/*
 * Holds one stop area for the around-me screen: its position, city, postal code, an optional
 * bookmark and its lines grouped by sorted line type. The interface fields for position and
 * bookmark state read straight from these properties.
 */
package fr.galrotec.feature.aroundme.model

import fr.galrotec.domain.bookmark.models.AddressBookmark

import java.util.SortedMap

data class StopAreaItem(
    override val id: String,
    val name: String,
    val latitude: Double,
    val longitude: Double,
    val bookmarkPoint: AddressBookmark?,
    val city: String,
    val postalCode: String,
    override val lines: SortedMap<LineTypeWithIcon, out Collection<ReferentialLine>>
) : IsPublicTransportItem {

    override val geoLatitude: Double
        get() = latitude

    override val geoLongitude: Double
        get() = longitude

    override val isBookmark: Boolean
        get() = bookmarkPoint != null

    fun hasMetro(): Boolean = lines.containsKey(LineType.METRO)

    fun hasRer(): Boolean = lines.containsKey(LineType.RER)

    fun hasTramway(): Boolean = lines.containsKey(LineType.TRAMWAY)

    fun hasTransilien(): Boolean = lines.containsKey(LineType.TRANSILIEN)

    /**
     * Decides by the number of line-type keys: with one key it must be RER or Transilien, and with
     * two keys both must be present. For example, {RER, METRO} gives false and {TRANSILIEN} gives
     * true.
     */
    fun hasOnlyRerTransilien(): Boolean = when (lines.size) {
        1 -> hasTransilien() || hasRer()
        2 -> hasTransilien() && hasRer()
        else -> false
    }
}
