/*
 * Converts one route intersection between the MapLibre navigation model and the domain model in
 * both directions, delegating location, lanes and classes to injected mappers and copying indexes,
 * bearings and entry flags. Into the domain, null lists become empty and admin is always null.
 */
package com.elrotor.data.maplibre.mapper

import com.elrotor.domain.route.model.StepIntersectionDomain
import org.maplibre.navigation.core.models.StepIntersection

/**
 * Mapeador principal para [StepIntersection] entre MapLibre y Domain.
 *
 * Orquesta el mapeo de los campos incluyendo listas anidadas (lanes, classes).
 */
class MapLibreStepIntersectionMapper(
    private val positionMapper: MapLibrePointMapper,
    private val laneMapper: MapLibreLaneMapper,
    private val classesMapper: MapLibreIntersectionClasseDomainMapper
) {
    /**
     * Classes for which the classes mapper returns null are dropped, so the domain list can be
     * shorter than the input list.
     */
    fun map(input: StepIntersection): StepIntersectionDomain {
        return StepIntersectionDomain(
            location = positionMapper.map(input.location),
            bearings = input.bearings?.toList().orEmpty(),
            entry = input.entry?.toList().orEmpty(),
            inIndex = input.inIndex,
            outIndex = input.outIndex,
            lanes = input.lanes?.map { laneMapper.map(it) }.orEmpty(),
            classes = input.classes?.mapNotNull { classesMapper.map(it) }.orEmpty(),
            admin = null
        )
    }

    /**
     * A null lanes list stays null here, while classes are mapped one for one.
     */
    fun map(input: StepIntersectionDomain): StepIntersection {
        return StepIntersection(
            location = positionMapper.map(input.location),
            bearings = input.bearings.toList(),
            entry = input.entry.toList(),
            inIndex = input.inIndex,
            outIndex = input.outIndex,
            lanes = input.lanes?.map { laneMapper.map(it) },
            classes = input.classes.map { classesMapper.map(it) }
        )
    }
}
