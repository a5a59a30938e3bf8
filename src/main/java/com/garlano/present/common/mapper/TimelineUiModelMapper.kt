/*
 * Converts a domain timeline into its UI model. Sections keep their start and end and get a colour
 * and a dotted flag. Stops become positions, and only the last one is flagged as the arrival.
 * Progression passes through as the position. Past sections always use the fixed grey, and the
 * others go through colorUiModelMapper with that grey passed as the default.
 */
package com.garlano.present.common.mapper

import com.garlano.designsystemmodels.atoms.color.ColorUiModel
import com.garlano.designsystemmodels.components.TimelineSectionUiModel
import com.garlano.designsystemmodels.components.TimelineStopUiModel
import com.garlano.designsystemmodels.components.TimelineUiModel
import com.elrotor.domain.route.model.PathStyleDomain
import com.elrotor.domain.timeline.model.TimelineDomain

class TimelineUiModelMapper(
    private val colorUiModelMapper: ColorUiModelMapper,
) {
    fun map(domain: TimelineDomain?): TimelineUiModel? {
        if (domain == null) return null
        return TimelineUiModel(
            sections = domain.sections.map { section ->
                TimelineSectionUiModel(
                    start = section.start,
                    end = section.end,
                    color = if (section.isPast) {
                        ColorUiModel.HEX(pastColor)
                    } else {
                        colorUiModelMapper.map(section.color, default = ColorUiModel.HEX(pastColor))
                    },
                    isDotted = section.style == PathStyleDomain.DOTTED,
                )
            },
            stops = domain.stops.mapIndexed { index, stop ->
                TimelineStopUiModel(
                    position = stop.toDouble(),
                    isArrival = index == domain.stops.lastIndex,
                )
            },
            position = domain.progression,
        )
    }

    companion object {
        /**
         * Colour for past sections, also given as the default for the other sections.
         */
        private const val pastColor = 0xFFD8D8D8
    }
}
