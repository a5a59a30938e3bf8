package com.calvevel.webservices.resource.json.elevation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a response missing any key still decodes; renamed fields map
 * the JSON key names.
 */
@Serializable
@Parcelize
data class ElevationJson(
    val gain: ElevationDetailJson? = null,
    @SerialName("heights")
    val elevationHeightList: List<ElevationHeightJson>? = null,
    val loss: ElevationDetailJson? = null,
    @SerialName("max_height")
    val maxHeight: ElevationDetailJson? = null,
    @SerialName("min_height")
    val minHeight: ElevationDetailJson? = null,
) : Parcelable
