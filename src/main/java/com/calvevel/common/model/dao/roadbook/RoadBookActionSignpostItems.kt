/*
 * Wraps signpost items; a missing "items" key decodes as an empty list.
 */
package com.calvevel.common.model.dao.roadbook

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class RoadBookActionSignpostItems(val items: List<RoadBookActionSignpostItem> = emptyList()) : Parcelable
