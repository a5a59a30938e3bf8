package com.calvevel.webservices.resource.model.dao.roadbook

import android.os.Parcelable
import com.calvevel.webservices.resource.utils.json.route.Mode
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so JSON missing any key still decodes; snake_case keys map through
 * SerialName.
 */
@Serializable
@Parcelize
data class RoadBookTimeLine(
    @SerialName("line_properties")
    val lineProperties: RoadBookLineProperties? = null,
    val label: Mode? = null,
    @SerialName("start_icon")
    val startIcon: String? = null,
    @SerialName("end_icon")
    val endIcon: String? = null
) : Parcelable
