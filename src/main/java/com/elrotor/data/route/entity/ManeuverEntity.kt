package com.elrotor.data.route.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON 구조에 있는 maneuver 부분을 담당하는 entity 입니다.
 *
 *            {
 *        "location": [
 *          126.99319,
 *          37.45682
 *        ],
 *        "bearing_before": 0,
 *        "bearing_after": 193,
 *        "instruction": "Head south on 도림로",
 *        "type": "depart",
 *        "modifier": "straight"
 *      },
 *
 */
@Serializable
data class ManeuverEntity(
    val instruction: String?,
    val modifier: String?,
    val type: String?,
    @SerialName("exit-number")
    val exitNumber: Int?,

    @SerialName("bearing_after")
    val bearingAfter: Double?,
    @SerialName("bearing_before")
    val bearingBefore: Double?,
    val location: List<Double>
)
