package com.elrotor.data.search.entity

import kotlinx.serialization.Serializable

// 여러 Geometry를 묶어 표현하는 GeoJSON 컬렉션입니다.
@Serializable
data class GeometryCollectionEntity(
    val type: String,
    val geometries: List<GeometryEntity> = emptyList(),
)
