package com.calvevel.webservices.resource.model.dao.roadbook

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class RoadBookActionSignpostItems
/**
 * A missing "items" key deserializes as an empty list, never null.
 */
constructor(val items: List<RoadBookActionSignpostItem> = listOf()) : Parcelable
