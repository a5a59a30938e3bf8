package com.calvevel.webservices.resource.model.dao.roadbook

import android.os.Parcelable
import com.calvevel.webservices.resource.utils.json.route.ValueUnitLabel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so JSON lacking any key still decodes.
 */
@Serializable
@Parcelize
data class RoadBookSummaryItem(
    val id: String? = null,
    val label: String? = null,
    val content: ValueUnitLabel? = null
) : Parcelable
