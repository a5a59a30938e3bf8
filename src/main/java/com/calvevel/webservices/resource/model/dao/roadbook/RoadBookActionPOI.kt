package com.calvevel.webservices.resource.model.dao.roadbook

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * RoadBookActionPOI : POI action on the road book
 * @property type the icon type
 * @property isKnown true if the icon is known
 * @property color POI color
 * @property label POI name
 */
@Serializable
@Parcelize
data class RoadBookActionPOI(
    val color: String? = null,
    val label: String? = null,
    @SerialName("icon")
    val type: String? = null
) : Parcelable {
    /**
     * Does the road book know the poi type ?
     */
    @Transient
    val isKnown: Boolean = type != null
}
