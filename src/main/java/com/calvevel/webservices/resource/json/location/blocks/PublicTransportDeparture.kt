/*
 * A departure entry that is serializable and Android-parcelable; realTime and times stay null when
 * absent.
 */
package com.calvevel.webservices.resource.json.location.blocks

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class PublicTransportDeparture(
    val label: String,
    val realTime: Boolean? = null,
    val times: List<String>? = null,
) : Parcelable
