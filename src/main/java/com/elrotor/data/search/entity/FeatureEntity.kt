/*
 * Serializable feature record: a required type, a bounding box list defaulting to empty, and
 * nullable geometry and properties.
 */
package com.elrotor.data.search.entity

import kotlinx.serialization.Serializable

@Serializable
data class FeatureEntity(
    val type: String,
    val bbox: List<Double> = emptyList(),
    val geometry: GeometryCollectionEntity? = null,
    val properties: PropertiesEntity? = null,
)
