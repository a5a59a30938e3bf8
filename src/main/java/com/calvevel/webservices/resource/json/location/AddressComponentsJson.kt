/*
 * Decodes a JSON address breakdown into nullable fields and lets callers fetch one named component
 * by a level string. The companion constants serve both as the StringDef values and as the cases
 * the get operator matches, so all three must change together.
 */
package com.calvevel.webservices.resource.json.location

import androidx.annotation.StringDef
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so absent keys decode without error.
 */
@Serializable
data class AddressComponentsJson(
    @SerialName("way_number") val wayNumber: String? = null,
    val way: String? = null,
    val town: AddressComponentJson? = null,
    @SerialName("admin_7") val admin7: AddressComponentJson? = null,
    @SerialName("postcode") val postCode: String? = null,
    @SerialName("admin_1") val admin1: AddressComponentJson? = null,
    @SerialName("admin_2") val admin2: AddressComponentJson? = null,
    val country: AddressComponentJson? = null
) {

    /**
     * The StringDef lets lint flag level arguments that are not one of the five constants.
     */
    @Retention(AnnotationRetention.RUNTIME)
    @StringDef(
        GEOCODE_LEVEL_TOWN,
        GEOCODE_LEVEL_ADMIN_1,
        GEOCODE_LEVEL_ADMIN_2,
        GEOCODE_LEVEL_ADMIN_7,
        GEOCODE_LEVEL_COUNTRY
    )
    annotation class GeoCodeLevel

    /**
     * Maps a level to its field, e.g. "admin_2" gives admin2. The street and postcode strings have
     * no level, and unknown strings give null.
     */
    operator fun get(@GeoCodeLevel geocodeLevel: String): AddressComponentJson? {
        return when (geocodeLevel) {
            GEOCODE_LEVEL_TOWN -> town
            GEOCODE_LEVEL_ADMIN_1 -> admin1
            GEOCODE_LEVEL_ADMIN_2 -> admin2
            GEOCODE_LEVEL_ADMIN_7 -> admin7
            GEOCODE_LEVEL_COUNTRY -> country
            else -> null
        }
    }

    /**
     * Despite its name, this returns the component rather than a Boolean.
     */
    @Deprecated(message = "use get", replaceWith = ReplaceWith(expression = "get(geocodeLevel)"))
    fun has(@GeoCodeLevel geocodeLevel: String): AddressComponentJson? {
        return get(geocodeLevel)
    }

    companion object {
        /**
         * Each value equals its field's JSON key, e.g. "admin_7" for admin7.
         */
        const val GEOCODE_LEVEL_TOWN = "town"
        const val GEOCODE_LEVEL_ADMIN_1 = "admin_1"
        const val GEOCODE_LEVEL_ADMIN_2 = "admin_2"
        const val GEOCODE_LEVEL_ADMIN_7 = "admin_7"
        const val GEOCODE_LEVEL_COUNTRY = "country"
    }

}
