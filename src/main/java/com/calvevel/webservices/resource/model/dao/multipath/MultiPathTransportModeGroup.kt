/*
 * Holds one group of transport modes, with its flags and candidate providers, decoded by
 * kotlinx.serialization and passed between Android components as a Parcelable. Lookups scan the
 * provider list by exact name and return the first match. Equality and hashing use only id, label
 * and index, so groups that differ in providers, flags or icon still compare equal.
 */
package com.calvevel.webservices.resource.model.dao.multipath

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class MultiPathTransportModeGroup(
    val id: String = "",
    val label: String = "",
    @SerialName(value = "recommended")
    val isRecommended: Boolean = false,
    @SerialName(value = "optional")
    val isOptional: Boolean = false,
    @SerialName(value = "providers")
    val possibleTransportProviders: List<MultiPathTransportProvider> = listOf(),
    val index: Int = 0,
    val icon: String = ""
) : Parcelable {

    // Serialized but not parceled; rebuilt from the providers when absent
    val possibleTransportProviderNames: List<String> = possibleTransportProviders.map { it.name }

    val isCarMode: Boolean get() = id == "voiture"

    /**
     * Case-sensitive exact match on provider name; false for an empty list or when no name
     * matches.
     */
    fun containTransportMode(transportMode: String): Boolean {
        if (possibleTransportProviders.isEmpty()) {
            return false
        }
        possibleTransportProviders.forEach {
            if (it.name == transportMode) return true
        }
        return false
    }

    /**
     * get the info of a transport provider
     * @param modeName mode name
     * returns the corresponding info
     */
    fun getInfoTransportMode(modeName: String): String? {
        // Returns the info of the first provider with that name, or null when none matches.
        return possibleTransportProviders.find { it.name == modeName }?.info
    }

    /**
     * get the label of a provider
     * @param providerName provider name
     * returns the corresponding label
     */
    fun getProviderLabel(providerName: String): String? {
        return possibleTransportProviders.find { it.name == providerName }?.label
    }

    /**
     * Zero signals that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MultiPathTransportModeGroup) return false

        return (index == other.index) && (id == other.id) && (label == other.label)
    }

    /**
     * Mixes the same three fields as equals, so equal groups always hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + index
        return result
    }
}
