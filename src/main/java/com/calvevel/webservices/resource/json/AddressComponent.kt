/*
 * Holds one address record, decoded from JSON by kotlinx.serialization and passed between Android
 * components as a Parcelable.
 */
package com.calvevel.webservices.resource.json

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only postcodes has no default, so decoding JSON without that key throws.
 */
@Parcelize
@Serializable
data class AddressComponent(
    @SerialName("way_number")
    val wayNumber: String? = null,
    val way: String? = null,
    @SerialName("named_place")
    val namedPlace: String? = null,
    val district: String? = null,
    val town: Town? = null,
    val country: Country? = null,
    val postcodes: List<String>,
    val name: String? = null,
    @SerialName("other_name")
    val otherName: String? = null,
) : Parcelable
