/*
 * Holds a whole-number speed limit and its unit label for kotlinx serialization.
 */
package com.elrotor.data.route.entity

import kotlinx.serialization.Serializable

@Serializable
data class MaxSpeedEntity(
    val speed: Int,
    val unit: String,
)
