/*
 * Signpost data for a road book action: text lines, an id and route numbers, decoded from JSON and
 * passable as a Parcelable.
 */
package com.calvevel.common.model.dao.roadbook

import android.os.Parcelable
import com.calvevel.common.util.BigIntegerSerializer
import java.math.BigInteger
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The id is read through BigIntegerSerializer, and both lists default to empty when their keys are
 * absent.
 */
@Parcelize
@Serializable
data class RoadBookActionSignpost(
    val lines: List<RoadBookActionSignpostItems> = listOf(),
    @Serializable(with = BigIntegerSerializer::class)
    val id: BigInteger = BigInteger("0"),
    @SerialName("route_numbers")
    val routeNumbers: List<RoadBookActionSignpostItem> = listOf(),
) : Parcelable
