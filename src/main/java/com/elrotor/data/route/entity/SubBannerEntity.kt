/*
 * Decodes a sub-banner; its modifier and its exit number, read from the "exit-number" key, may be
 * null.
 */
package com.elrotor.data.route.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SubBannerEntity(
    val text: String,
    val type: String,
    val modifier: String?,
    @SerialName("exit-number")
    val exitNumber: Int?,
    val components: List<BannerComponentEntity>
)
