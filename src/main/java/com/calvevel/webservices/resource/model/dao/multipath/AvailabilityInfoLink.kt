/*
 * Pairs an optional label with an optional href, both null when omitted, and can be serialized or
 * written to a Parcel.
 */
package com.calvevel.webservices.resource.model.dao.multipath

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class AvailabilityInfoLink(
    val label: String? = null,
    val href: String? = null
) : Parcelable
