/*
 * Holds an optional image, message and link that can be decoded from JSON and passed between
 * Android components as a Parcelable.
 */
package com.calvevel.webservices.resource.model.dao.multipath

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All three fields default to null, so JSON that omits any of them still decodes; the image is
 * read from the "img" key.
 */
@Serializable
@Parcelize
data class MultiPathAvailabilityInfo(
    @SerialName("img") val image: AvailabilityInfoImage? = null,
    val message: String? = null,
    val link: AvailabilityInfoLink? = null,
) : Parcelable
