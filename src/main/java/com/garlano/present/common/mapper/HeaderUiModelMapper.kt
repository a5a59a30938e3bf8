/*
 * Builds the navigation header model from the next instruction and the active route, either of
 * which may be null. The road icon comes from RoadIndicatorUiModelMapper, the text lines from
 * AnnotatedStringUiModelMapper and the distance from DistanceFormatter. Missing input falls
 * through to empty text fields, a "--" distance or a placeholder icon instead of failing.
 */
package com.garlano.present.common.mapper

import com.garlano.designsystemmodels.atoms.text.TextUiModel
import com.garlano.designsystemmodels.components.HeaderUiModel
import com.garlano.present.common.formatter.DistanceFormatter
import com.elrotor.domain.navigation.model.NavigationRoute
import com.elrotor.domain.navigation.model.TripStatus
import com.elrotor.domain.nextinstruction.model.NextInstructionDomain

class HeaderUiModelMapper(
    private val roadIndicatorMapper: RoadIndicatorUiModelMapper,
    private val distanceFormatter: DistanceFormatter,
    private val annotatedStringMapper: AnnotatedStringUiModelMapper
) {
    fun map(
        instruction: NextInstructionDomain?,
        route: NavigationRoute?
    ): HeaderUiModel {
        val roadIndicatorUiModel = roadIndicatorMapper.map(
            bannerText = instruction?.bannerInstructions?.primary,
            currentMode = instruction?.currentTransportModeLeg,
            nextMode = instruction?.nextTransportModeLeg,
            step = route?.currentManeuver
        )

        // Lane text is mapped with the one-argument map and, when present, takes the sub slot
        // ahead of the banner's own sub text.
        val topAnnotatedString =
            instruction?.bannerInstructions?.lanes?.let(annotatedStringMapper::map)
        val bottomAnnotatedString =
            instruction?.bannerInstructions?.sub?.let { annotatedStringMapper.map(it, true) }
        // On arrival the distance is hidden. Otherwise a missing instruction or distance shows
        // "--" instead of a formatted number.
        val distanceUiModel = if (route?.tripStatus == TripStatus.ARRIVAL) {
            null
        } else {
            TextUiModel(instruction?.distance?.let { distanceFormatter.format(it.toDouble()) } ?: "--")
        }

        return HeaderUiModel(
            roadIndicator = roadIndicatorUiModel,
            distance = distanceUiModel,
            primary = instruction?.bannerInstructions?.primary?.let {
                annotatedStringMapper.map(it, false)
            },
            secondary = instruction?.bannerInstructions?.secondary?.let {
                annotatedStringMapper.map(it, false)
            },
            sub = topAnnotatedString ?: bottomAnnotatedString
        )
    }
}
