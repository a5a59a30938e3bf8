/*
 * Point-of-interest data for a road book action, decoded from JSON, where the "icon" key fills
 * type, and passable as a Parcelable.
 */
package com.calvevel.common.model.dao.roadbook

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Parcelize
@Serializable
data class RoadBookActionPOI(
    val color: String? = null,
    val label: String? = null,
    @SerialName("icon") val type: String? = null
) : Parcelable {
    /**
     * Left out of JSON; set once at construction, true only when type is non-null.
     */
    @Transient
    val isKnown: Boolean = type != null
}
