/*
 * Serializable secondary banner: text, type and components, plus a nullable modifier and exit
 * number.
 */
package com.elrotor.data.route.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SecondaryBannerEntity(
    val text: String,
    val type: String,
    val modifier: String?,
    @SerialName("exit-number")
    val exitNumber: Int?,
    val components: List<BannerComponentEntity>,
)
