/*
 * Offer record that can be decoded from JSON and sent as a Parcelable.
 */
package com.calvevel.webservices.resource.json.location.blocks

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Absent brand or bookUrl keys decode as null, while the other keys are required.
 */
@Serializable
@Parcelize
data class BlockOfferJson(
    val teaser: String,
    val brand: String? = null,
    val bookUrl: String? = null,
    val details: String,
    val appId: String
) : Parcelable
