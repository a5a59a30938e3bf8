/*
 * Serializable banner entity whose colour fields map to snake_case keys; text is its only
 * non-nullable field.
 */
package com.elrotor.data.route.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BannerComponentEntity(
    val text: String,
    val type: String?,
    @SerialName("background_color")
    val backgroundColor: String?,
    @SerialName("foreground_color")
    val foregroundColor: String?
)
