/*
 * Holds a serializable collection whose type is required, while a missing features field decodes
 * as an empty list.
 */
package com.elrotor.data.search.entity

import kotlinx.serialization.Serializable

@Serializable
data class FeatureCollectionEntity(
    val type: String,
    val features: List<FeatureEntity> = emptyList(),
)
