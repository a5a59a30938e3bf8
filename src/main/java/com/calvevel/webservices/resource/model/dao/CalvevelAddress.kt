/*
 * Builds a flattened address from geocoding JSON and classifies it as a street number, street,
 * town, sub-country or country. The JSON is either a properties object with nested address
 * components or a flat location record. fromPropertiesJson extracts the way, town, postal code,
 * country and first admin component, maps the geocode level to a way-type constant, and passes
 * these to findType. The result of findType is written into the mutable type field after
 * construction. Being Parcelize and Serializable, every constructor property, type included,
 * travels with the object.
 */
package com.calvevel.webservices.resource.model.dao

import android.os.Parcelable
import androidx.annotation.VisibleForTesting
import com.calvevel.webservices.resource.json.location.AddressComponentJson
import com.calvevel.webservices.resource.json.location.AddressComponentsJson
import com.calvevel.webservices.resource.json.location.FormattedAddressJson
import com.calvevel.webservices.resource.json.location.LocationJson
import com.calvevel.webservices.resource.json.location.PropertiesJson
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class CalvevelAddress(
        val way: String = "",
        val wayNumber: String = "",
        val postalCode: String = "",
        val town: String = "",
        val country: String? = null,
        val subCountry: String? = null,
        val townCode: String = "",
        val label: String = "",
        val splitLabel: List<String>? = null,
        val countryCode: Int = 0,
        val subCountryCode: Int = 0,
        var type: AddressType = AddressType.COUNTRY) : Parcelable {
    companion object {
        @VisibleForTesting
        const val WAY_TYPE_PRECISE = 0

        @VisibleForTesting
        const val WAY_TYPE_OTHER = 1

        @VisibleForTesting
        const val WAY_TYPE_ADMIN_7 = 1003

        private val ADMINS_1_2_COUNTRY = listOf("admin_1", "admin_2", "country")
        private val ADMINS_1_2_7_COUNTRY = listOf("admin_1", "admin_2", "admin_7", "country")
        private val ADMINS_1_2_7 = listOf("admin_1", "admin_2", "admin_7")

        /**
         * Classifies an address from which parts are non-empty. For example, wayType
         * WAY_TYPE_PRECISE, way "", town "", adminName "X" and country "Y" skips the COUNTRY
         * branch because adminName is set. It is then promoted to WAY_TYPE_ADMIN_7 and returns
         * SUBCOUNTRY.
         */
        @VisibleForTesting
        fun findType(
                wayType: Int,
                wayNumber: String,
                way: String,
                town: String,
                adminName: String?,
                country: String?
        ): AddressType {
            var wayType = wayType
            var addressType: AddressType? = AddressType.COUNTRY
            if (way.isEmpty() && town.isEmpty() && (adminName == null || adminName.isEmpty()) && country != null && country.isNotEmpty()) {
                return AddressType.COUNTRY
            } else if (!(wayType == WAY_TYPE_ADMIN_7
                            || way.isNotEmpty()
                            || town.isNotEmpty()
                            || adminName == null
                            || adminName.isEmpty())) {
                wayType = WAY_TYPE_ADMIN_7
            }
            addressType = when (wayType) {
                WAY_TYPE_ADMIN_7 -> AddressType.SUBCOUNTRY
                else -> if (way.isEmpty() && town.isNotEmpty()) {
                    AddressType.TOWN
                } else if (wayNumber.isEmpty()) {
                    AddressType.STREET
                } else {
                    AddressType.STREET_NUMBER
                }
            }
            return addressType
        }

        /**
         * @param addressProperties detailed properties of the address
         */
        fun fromPropertiesJson(
                addressProperties: PropertiesJson
        ): CalvevelAddress {
            val addressComponents: AddressComponentsJson = addressProperties.addressComponents
            val wayNumber = addressComponents.wayNumber ?: ""
            // The number is prefixed to the way, so wayNumber "12" and way "Main St" give "12 Main
            // St". A missing number leaves just "Main St" after trim.
            val way = "$wayNumber ${addressComponents.way ?: ""}".trim()

            val townJson: AddressComponentJson? = addressComponents.town
            var townLabel: String? = townJson?.label
            var townCode: String? = townJson?.code

            // "admin_7" maps to WAY_TYPE_ADMIN_7, while admin_1, admin_2 and country map to
            // WAY_TYPE_OTHER. Any other level, null included, stays WAY_TYPE_PRECISE.
            var addressType = WAY_TYPE_PRECISE
            val geocodeLevel = addressProperties.geocodeLevel
            if ("admin_7" == geocodeLevel) {
                addressType = WAY_TYPE_ADMIN_7
            } else if (ADMINS_1_2_COUNTRY.contains(geocodeLevel)) {
                addressType = WAY_TYPE_OTHER
            }

            // search for an item in address component that match a geocode level ADMINS_1_2_7_COUNTRY
            var postalCode: String? = null
            var countryCode = 0
            var adminCode = 0
            var adminName: String? = null

            val adminLevel = addressProperties.geocodeLevel
            // For non-precise levels, the component named by the level replaces the town label and
            // code, and its code also seeds the postal code.
            if (addressType != WAY_TYPE_PRECISE && adminLevel != null) {
                if (ADMINS_1_2_7_COUNTRY.contains(adminLevel)) {
                    val adminJson: AddressComponentJson? = addressComponents[adminLevel]
                    if (adminJson != null) {
                        townLabel = adminJson.label
                        townCode = adminJson.code
                        postalCode = adminJson.code
                    }
                }
            }

            // An explicit postCode always wins over the code taken from the admin component.
            postalCode = addressComponents.postCode ?: postalCode

            var countryName: String? = null

            val countryJson: AddressComponentJson? = addressComponents.country
            if (countryJson != null) {
                countryName = countryJson.label

                try {
                    // A null or non-numeric country code yields 0 rather than failing the whole
                    // conversion.
                    countryCode = countryJson.code?.toInt() ?: 0
                } catch (e: NumberFormatException) {
                    countryCode = 0
                }
            }

            // Takes the first present component in the order admin_1, admin_2, admin_7. A
            // non-numeric code leaves adminCode at 0, yet the loop still stops at that component.
            for (adminNameTmp in ADMINS_1_2_7) {
                val adminNameJson: AddressComponentJson? = addressComponents[adminNameTmp]
                if (adminNameJson != null) {
                    adminName = adminNameJson.label
                    try {
                        adminCode = adminNameJson.code?.toInt() ?: 0
                    } catch (ignored: NumberFormatException) {
                    }

                    break
                }
            }

            val formattedAddress: FormattedAddressJson? = addressProperties.formattedAddress
            val splitLabel: List<String>? = formattedAddress?.splitLabel
            val label: String? = formattedAddress?.label

            val result = CalvevelAddress(
                    way,
                    wayNumber,
                    postalCode ?: "",
                    townLabel ?: "",
                    countryName,
                    adminName,
                    townCode ?: "",
                    label ?: "",
                    splitLabel,
                    countryCode,
                    subCountryCode = adminCode
            )
            // The type is set after construction because the primary constructor defaults it to
            // COUNTRY. The way passed here already contains the number.
            result.type = findType(
                    addressType,
                    wayNumber,
                    way,
                    townLabel ?: "",
                    adminName,
                    countryName
            )
            return result
        }
    }

    /**
     * Maps a flat location record, leaving country, subCountry and splitLabel null. The type is
     * STREET_NUMBER only when a way number is present, and STREET otherwise.
     */
    constructor(location: LocationJson) : this(
        way = location.way ?: "",
        wayNumber = location.wayNumber ?: "",
        postalCode = location.pCode ?: "",
        town = location.town ?: "",
        townCode = location.townCode ?: "",
        label = "${location.way ?: ""} ${location.pCode ?: ""} ${location.town ?: ""}".trim().replace("  ", " "),
        countryCode = location.countryCode,
        subCountryCode = location.regionCode,
        type = if (!location.wayNumber.isNullOrEmpty()) AddressType.STREET_NUMBER else AddressType.STREET
    )

    enum class AddressType(){
        STREET_NUMBER,
        STREET,
        TOWN,
        SUBCOUNTRY,
        COUNTRY
    }

    /**
     * These flags read the current type, so they reflect any later reassignment of the var.
     */
    val isStreetNumber: Boolean
        get() = type == AddressType.STREET_NUMBER

    val isStreet: Boolean
        get() = type == AddressType.STREET

    val isTown: Boolean
        get() = type == AddressType.TOWN

    val isSubCountry: Boolean
        get() = type == AddressType.SUBCOUNTRY

    val isCountry: Boolean
        get() = type == AddressType.COUNTRY
}
