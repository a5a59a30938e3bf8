/*
 * Pairs a query id with its transport mode groups, deserialized from the JSON keys "qid" and
 * "transport_modes" and parcelable for Android.
 */
package com.calvevel.webservices.resource.model.dao.multipath

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * If either key is absent from the JSON, the default applies: an empty id or an empty group list.
 */
@Parcelize
@Serializable
data class MultiPathTransports(
    @SerialName("qid")
    val queryId: String = "",
    @SerialName("transport_modes")
    val possibleTransportModeGroups: List<MultiPathTransportModeGroup> = emptyList()
) : Parcelable
