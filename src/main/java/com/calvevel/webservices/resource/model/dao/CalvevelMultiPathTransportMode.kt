package com.calvevel.webservices.resource.model.dao

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * The transport mode a multipath request is made for: the provider code sent as the whitelist,
 * whether its group is recommended, and the group's index in the transports answer.
 */
@Parcelize
@Serializable
data class CalvevelMultiPathTransportMode(
    val code: String,
    val recommended: Boolean,
    val index: Int,
) : Parcelable
