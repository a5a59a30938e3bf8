/*
 * Converts a parsed route response tree into domain models, top-down: map handles the collection,
 * mapRoute each route, mapLeg each leg, and mapStep each step with its maneuver, voice
 * instructions, intersections and banner instructions. Small string-to-enum conversions go to the
 * injected mappers, except voice instruction types, which are matched here. Missing numbers mostly
 * become 0.0, while some optional lists stay null. Voice instructions without an announcement and
 * unknown intersection classes are dropped instead of failing the whole mapping.
 */
package com.elrotor.data.route.mapper

import com.elrotor.data.route.entity.IntersectionEntity
import com.elrotor.data.route.entity.LegEntity
import com.elrotor.data.route.entity.ManeuverEntity
import com.elrotor.data.route.entity.MaxSpeedEntity
import com.elrotor.data.route.entity.RouteAnnotationEntity
import com.elrotor.data.route.entity.RouteEntity
import com.elrotor.data.route.entity.RoutesEntity
import com.elrotor.data.route.entity.StepEntity
import com.elrotor.data.route.entity.VoiceInstructionEntity
import com.elrotor.domain.instruction.model.VoiceInstructionDomain
import com.elrotor.domain.instruction.model.VoiceInstructionTypeDomain
import com.elrotor.domain.location.model.PositionDomain
import com.elrotor.domain.route.model.LegStepDomain
import com.elrotor.domain.route.model.MaxSpeedDomain
import com.elrotor.domain.route.model.RouteDomain
import com.elrotor.domain.route.model.RouteLegAnnotationDomain
import com.elrotor.domain.route.model.RouteLegDomain
import com.elrotor.domain.route.model.RoutesDomain
import com.elrotor.domain.route.model.StepIntersectionDomain
import com.elrotor.domain.route.model.StepManeuverDomain

/**
 * This class used for convert Api response to desired object.
 *
 * @property maneuverModifierTypeMapper -instance for [String] to [ManeuverModifierTypeDomain]
 * @property stepManeuverTypeDomainMapper -instance for [String] to [StepManeuverTypeDomain]
 * @property bannerInstructionsMapper -instance for [BannerInstructionEntity] to [BannerInstructionsDomain]
 * @property laneDomainMapper -instance for [LaneEntity] to [IntersectionLanesDomain]
 * @property transportModeDomainMapper -instance for [String] to [TransportModeDomain]
 * @property pathStyleDomainMapper -instance for [String] to [PathStyleDomain]
 * @property intersectionClasseDomainMapper -instance for [String] to [IntersectionClasseDomain]
 *
 * @constructor
 */
class RouteResponseMapper(
    private val maneuverModifierTypeMapper: ManeuverModifierTypeDomainMapper,
    private val stepManeuverTypeDomainMapper: StepManeuverTypeDomainMapper,
    private val bannerInstructionsMapper: BannerInstructionsDomainMapper,
    private val laneDomainMapper: LaneDomainMapper,
    private val transportModeDomainMapper: TransportModeDomainMapper,
    private val pathStyleDomainMapper: PathStyleDomainMapper,
    private val intersectionClasseDomainMapper: IntersectionClasseDomainMapper
) {

    /**
     *
     * Function to map [RoutesEntity] to [RoutesDomain]
     *
     * @param input - The instance of [RoutesEntity]
     *
     * @return [RoutesDomain]
     */
    fun map(
        input: RoutesEntity
    ): RoutesDomain {
        // Each route is passed to mapRoute in order, so the domain list keeps the response's order
        // and size.
        return input.run {
            RoutesDomain(
                code = code,
                routes = routes.map { entity ->
                    mapRoute(
                        entity = entity
                    )
                }
            )
        }
    }

    private fun mapRoute(
        entity: RouteEntity
    ): RouteDomain {
        return entity.run {
            // A missing duration or distance becomes 0.0 and a missing low-emission-zone flag
            // becomes false. The remaining fields are copied as they are.
            RouteDomain(
                weight = weight,
                weightName = weightName,
                duration = duration ?: 0.0,
                durationTypical = durationTypical,
                distance = distance ?: 0.0,
                voiceLocale = voiceLocale,
                geometry = geometry,
                legs = legs.map { entity ->
                    mapLeg(
                        entity = entity
                    )
                },
                routeInLowEmissionZone = routeInLowEmissionZone ?: false,
                signature = calvevelSignature
            )
        }
    }

    private fun mapLeg(
        entity: LegEntity
    ): RouteLegDomain {
        return entity.run {
            // A null annotation stays null. transportMode is null when provider is null, so the
            // transport mapper only sees a present value. polylineStyle is passed even when null,
            // and PathStyleDomainMapper matches it exactly and case-sensitively, falling back to
            // SOLID; for example, "Dashed" gives SOLID.
            RouteLegDomain(
                annotation = mapRouteAnnotation(
                    entity = annotation
                ),
                steps = steps.map { entity ->
                    mapStep(
                        entity = entity
                    )
                },
                distance = distance ?: 0.0,
                duration = duration ?: 0.0,
                durationTypical = durationTypical,
                summary = summary,
                transportMode = provider?.let { provider ->
                    transportModeDomainMapper.map(
                        input = provider
                    )
                },
                polylineStyle = pathStyleDomainMapper.map(
                    styleName = polylineStyle
                )
            )
        }
    }

    private fun mapStep(
        entity: StepEntity
    ): LegStepDomain {
        return entity.run {
            // Missing geometry and mode become empty strings and missing numbers become 0.0. Voice
            // instructions go through mapNotNull, so any without an announcement are dropped. A
            // null intersections list stays null rather than becoming empty.
            LegStepDomain(
                name = name,
                distance = distance ?: 0.0,
                duration = duration ?: 0.0,
                geometry = geometry ?: "",
                mode = mode ?: "",
                maneuver = mapManeuver(
                    entity = maneuver
                ),
                voiceInstruction = voiceInstructions.mapNotNull { entity ->
                    mapVoiceInstruction(
                        entity = entity
                    )
                },
                drivingSide = drivingSide,
                weight = weight,
                intersections = intersections?.map { entity ->
                    mapIntersection(
                        entity = entity
                    )
                },
                bannerInstructions = bannerInstructions.map { entity ->
                    bannerInstructionsMapper.map(
                        entity = entity
                    )
                }
            )
        }
    }

    /**
     * Unrecognised class strings are dropped and a missing classes list becomes empty, so classes
     * is never null; for example, ["tunnel", "bridge"] yields [TUNNEL]. A missing lanes list, by
     * contrast, stays null.
     */
    private fun mapIntersection(
        entity: IntersectionEntity
    ): StepIntersectionDomain {
        return entity.run {
            // location is read with index 0 as longitude and index 1 as latitude, so [10.0, 45.0]
            // gives latitude 45.0 and longitude 10.0. An array with fewer than two entries throws
            // an index exception.
            StepIntersectionDomain(
                location = PositionDomain(
                    latitude = location[1],
                    longitude = location[0],
                ),
                bearings = bearings,
                entry = entry,
                inIndex = inIndex,
                outIndex = outIndex,
                lanes = lanes?.map { lane ->
                    laneDomainMapper.map(
                        lane = lane
                    )
                },
                classes = classes
                    ?.mapNotNull { value -> intersectionClasseDomainMapper.map(value) }
                    ?: emptyList(),
                trafficSignal = trafficSignal
            )
        }
    }

    private fun mapManeuver(
        entity: ManeuverEntity
    ): StepManeuverDomain {
        return entity.run {
            // modifier is passed even when null, and its mapper turns null or blank into STRAIGHT
            // and unknown text into null. A missing type gives null without calling its mapper.
            // Missing bearings default to 0.0.
            StepManeuverDomain(
                instruction = instruction,
                modifier = maneuverModifierTypeMapper.map(
                    maneuverModifier = modifier
                ),
                type = type?.let { type ->
                    stepManeuverTypeDomainMapper.map(
                        input = type
                    )
                },
                bearingAfter = bearingAfter ?: 0.0,
                bearingBefore = bearingBefore ?: 0.0,
                location = location
            )
        }
    }

    private fun mapVoiceInstruction(
        entity: VoiceInstructionEntity
    ): VoiceInstructionDomain? {
        return entity.run {
            // Because run is inline, "return null" leaves mapVoiceInstruction itself, so an
            // instruction without an announcement is discarded rather than built with empty text.
            VoiceInstructionDomain(
                distanceAlongGeometry = distanceAlongGeometry ?: 0.0,
                announcement = announcement ?: return null,
                instructionType = mapVoiceInstructionType(
                    value = instructionType
                )
            )
        }
    }

    private fun mapVoiceInstructionType(
        value: String?
    ): VoiceInstructionTypeDomain {
        // Matching is exact and case-sensitive, so null, unknown values and "ControlZoneEnter" all
        // give MANEUVER.
        return when (value) {
            "maneuver" -> VoiceInstructionTypeDomain.MANEUVER
            "controlZoneEnter" -> VoiceInstructionTypeDomain.CONTROL_ZONE_ENTER
            "controlZoneExit" -> VoiceInstructionTypeDomain.CONTROL_ZONE_EXIT
            "carpoolZoneEnter" -> VoiceInstructionTypeDomain.CARPOOL_ZONE_ENTER
            "carpoolZoneExit" -> VoiceInstructionTypeDomain.CARPOOL_ZONE_EXIT
            else -> VoiceInstructionTypeDomain.MANEUVER
        }
    }

    private fun mapRouteAnnotation(
        entity: RouteAnnotationEntity?
    ): RouteLegAnnotationDomain? {
        // A null annotation yields null without building anything. A missing maxSpeed list stays
        // null, while a missing distance list becomes empty.
        return entity?.run {
            RouteLegAnnotationDomain(
                maxSpeed = maxSpeed?.map { entity ->
                    mapMaxSpeed(
                        entity = entity
                    )
                },
                distance = distance ?: emptyList(),
                polylineColor = polylineColor
            )
        }
    }

    private fun mapMaxSpeed(
        entity: MaxSpeedEntity
    ): MaxSpeedDomain {
        // Speed and unit are copied without conversion or defaults.
        return entity.run {
            MaxSpeedDomain(
                speed = speed,
                unit = unit
            )
        }
    }
}
