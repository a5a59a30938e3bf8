/*
 * Holds one place suggestion (labels, icons, a type code, coordinates and optional address data)
 * that can be decoded from JSON and passed between Android components as a Parcelable. Two
 * secondary constructors build it from a value/name pair or from a CalvevelLocation. The type
 * travels as its code string.
 */
package com.calvevel.webservices.resource.json

import android.os.Parcelable
import com.calvevel.webservices.resource.model.dao.CalvevelLocation
import com.calvevel.webservices.resource.utils.EnumAsStringSerializer
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Parcelize
@Serializable
data class SuggestionJson(
    @SerialName("labels")
    val labels: List<String> = emptyList(),
    @SerialName("icon_urls")
    val iconUrls: List<String> = emptyList(),
    @SerialName("type")
    val type: Type = Type.unknown,
    @SerialName("subtype")
    val subType: SubType = SubType(),
    @SerialName("lat")
    val latitude: Double = 0.0,
    @SerialName("lng")
    val longitude: Double = 0.0,
    @SerialName("brandIconUrl")
    var brandIconUrl: String? = null,
    @SerialName("address_components")
    var addressComponent: AddressComponent? = null,
    var calvevelLocation: CalvevelLocation? = null
) : Parcelable {

    // transient fields : construct only, neither serialized nor parcelled
    @Transient
    var inputChars: String = ""

    /**
     * Set from type when the object is built and can be changed afterwards without touching type.
     */
    @Transient
    var histType: Type = type

    @Transient
    var rank: Int = 0

    /**
     * Null or empty value and name are dropped, so labels holds zero to two entries; other fields
     * keep their defaults.
     */
    constructor(value: String?, name: String?, type: Type) : this(
        labels = listOfNotNull(value, name).filter { it.isNotEmpty() },
        type = type
    )

    /**
     * Labels are the location's own label, then its address label; type is address when
     * isAddress() holds, else poi. The location is assigned in the body because the delegated call
     * does not pass it.
     */
    constructor(calvevelLocation: CalvevelLocation) : this(
        labels = listOfNotNull(calvevelLocation.label, calvevelLocation.address.label).filter { it.isNotEmpty() },
        type = if (calvevelLocation.isAddress()) Type.address else Type.poi,
        latitude = calvevelLocation.coordinate.latitude,
        longitude = calvevelLocation.coordinate.longitude
    ) {
        this.calvevelLocation = calvevelLocation
    }

    /**
     * Only these four entries count; favoritesOther returns false.
     */
    fun isHomeOrWorkFavorite(): Boolean = when (type) {
        Type.favoritesHome,
        Type.favoritesWork,
        Type.favoritesEmptyHome,
        Type.favoritesEmptyWork -> true

        else -> false
    }

    // Home/work favorites carry their favorite name as first label, skipped unless all labels are asked for
    private fun getLabels(all: Boolean): List<String> {
        // For example, favoritesHome with labels ["Home", "5 Main St"] and all = false gives ["5
        // Main St"]; the isNotEmpty check keeps subList(1, 0) from throwing on an empty list.
        return if (!all && isHomeOrWorkFavorite() && labels.isNotEmpty()) {
            labels.subList(1, labels.size)
        } else {
            labels
        }
    }

    /**
     * JvmOverloads gives Java callers a one-argument form where all is true, so the favorite name
     * is kept.
     */
    @JvmOverloads
    fun getStringLabels(sep: String, all: Boolean = true): String {
        return getLabels(all).joinToString(sep)
    }

    /**
     * A code that matches no entry decodes to unknown instead of failing.
     */
    private class TypeCodeSerializer : EnumAsStringSerializer<Type>(
        "Type",
        { it.code },
        { v -> Type.values().firstOrNull { it.code == v } ?: Type.unknown }
    )

    @Suppress("EnumEntryName")
    @Serializable(with = TypeCodeSerializer::class)
    enum class Type(val code: String) {
        // Each code equals its entry's name; these strings are the wire values, so changing one
        // changes what is read and written.
        unknown("unknown"),
        store_chain("store_chain"),
        localHistory("localHistory"),
        address("address"),
        search("search"),
        poi("poi"),
        myLocation("myLocation"),
        rubric("rubric"),
        favoritesHome("favoritesHome"),
        favoritesWork("favoritesWork"),
        favoritesEmptyHome("favoritesEmptyHome"),
        favoritesEmptyWork("favoritesEmptyWork"),
        favoritesOther("favoritesOther"),
        contact("contact");
    }
}
