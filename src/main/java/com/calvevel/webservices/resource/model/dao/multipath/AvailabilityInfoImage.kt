/*
 * Holds optional svg and png strings, each null when omitted, and can be serialized or written to
 * a Parcel.
 */
package com.calvevel.webservices.resource.model.dao.multipath

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class AvailabilityInfoImage(
    val svg: String? = null,
    val png: String? = null
) : Parcelable
