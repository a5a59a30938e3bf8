/*
 * Describes one roadbook timeline segment: line properties, a mode label, and start and end icons,
 * parcelable and serializable with kotlinx.
 */
package com.calvevel.common.model.dao.roadbook

import android.os.Parcelable
import com.calvevel.common.util.json.route.Mode
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class RoadBookTimeLine(
    @SerialName(value = "line_properties")
    val lineProperties: RoadBookLineProperties? = null,
    val label: Mode? = null,
    @SerialName(value = "start_icon")
    val startIcon: String? = null,
    @SerialName(value = "end_icon")
    val endIcon: String? = null,
) : Parcelable
