package com.calvevel.webservices.resource.model.dao.roadbook

import android.os.Parcelable
import com.calvevel.webservices.resource.utils.BigIntegerSerializer
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.math.BigInteger

/**
 * Signpost action on the road book; absent JSON fields decode to empty lists and an id of zero.
 */
@Parcelize
@Serializable
data class RoadBookActionSignpost(
    val lines: List<RoadBookActionSignpostItems> = emptyList(),
    @Serializable(with = BigIntegerSerializer::class)
    val id: BigInteger = BigInteger("0"),
    @SerialName("route_numbers")
    val routeNumbers: List<RoadBookActionSignpostItem> = emptyList()
) : Parcelable
