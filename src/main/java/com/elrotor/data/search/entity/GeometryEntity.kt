package com.elrotor.data.search.entity

import kotlinx.serialization.Serializable

// GeoJSON Geometry의 유형과 좌표 목록을 담는 공통 모델입니다.
@Serializable
data class GeometryEntity(
    val type: String,
    val coordinates: List<Double> = emptyList(),
)
