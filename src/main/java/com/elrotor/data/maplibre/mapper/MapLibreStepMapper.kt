/*
 * Converts a route leg step between the MapLibre and domain models, copying scalar fields and
 * geometry directly and passing the maneuver, each intersection, each banner instruction and each
 * voice instruction to its own injected mapper.
 */
package com.elrotor.data.maplibre.mapper

import com.elrotor.domain.route.model.LegStepDomain
import org.maplibre.navigation.core.models.LegStep

/**
 * Mapeador principal para [LegStep] entre MapLibre y Domain.
 *
 * Orquesta el mapeo de los campos incluyendo las instrucciones,
 * maniobras e intersecciones del segmento.
 */
class MapLibreStepMapper(
    private val maneuverMapper: MapLibreManeuverMapper,
    private val intersectionMapper: MapLibreStepIntersectionMapper,
    private val bannerInstructionsMapper: MapLibreBannerInstructionsMapper,
    private val voiceInstructionsMapper: MapLibreVoiceInstructionsMapper
) {
    /**
     * Voice instructions that the voice mapper turns into null (those with a null announcement)
     * are dropped, and a null list becomes empty, while null intersections and banner instructions
     * stay null.
     */
    fun map(input: LegStep): LegStepDomain {
        return LegStepDomain(
            name = input.name,
            distance = input.distance ,
            duration =  input.duration,
            geometry = input.geometry,
            mode = input.mode,
            maneuver = maneuverMapper.map(input.maneuver),
            voiceInstruction = input.voiceInstructions?.mapNotNull { voiceInstructionsMapper.map(it) }.orEmpty(),
            drivingSide = input.drivingSide,
            weight = input.weight,
            intersections = input.intersections?.map { intersectionMapper.map(it) },
            bannerInstructions = input.bannerInstructions?.map { bannerInstructionsMapper.map(it) },
        )
    }

    /**
     * The step is built only from geometry, distance, duration, mode, maneuver, voice
     * instructions, intersections and banner instructions, and an empty voice list yields an empty
     * list rather than null.
     */
    fun map(input: LegStepDomain): LegStep {
        return LegStep(
            geometry =  input.geometry,
            distance = input.distance,
            duration = input.duration,
            mode = input.mode,
            voiceInstructions = input.voiceInstruction.map { voiceInstructionsMapper.map(it) },
            maneuver = maneuverMapper.map(input.maneuver),
            intersections = input.intersections?.map { intersectionMapper.map(it) },
            bannerInstructions = input.bannerInstructions?.map { bannerInstructionsMapper.map(it) },
        )
    }
}
