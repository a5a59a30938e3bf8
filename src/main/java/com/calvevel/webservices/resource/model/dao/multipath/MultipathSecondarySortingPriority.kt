package com.calvevel.webservices.resource.model.dao.multipath

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When "default" is missing from the JSON, the priority falls back to 0.
 */
@Serializable
@Parcelize
data class MultipathSecondarySortingPriority(
    @SerialName("default") val default: Int = 0,
) : Parcelable
