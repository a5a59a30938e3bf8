/*
 * Serializable banner model with required text, type and components, while the modifier and exit
 * number may be null.
 */
package com.elrotor.data.route.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The exitNumber property uses the serialized key exit-number.
 */
@Serializable
data class PrimaryBannerEntity(
    val text: String,
    val type: String,
    val modifier: String?,

    @SerialName("exit-number")
    val exitNumber: Int?,

    val components: List<BannerComponentEntity>,
)
