/*
 * Turns route banner data into header annotated-string models made of text, road panel, road
 * indicator and lane items. The banner overload walks the banner's components in order. It passes
 * color conversion to the color mapper and the trailing road indicator to the road indicator
 * mapper. The lane overload picks an active or inactive drawable for each lane from the common
 * drawables. The overloads share no state, and each call builds a fresh item list.
 */
package com.garlano.present.common.mapper

import com.garlano.designsystemmodels.atoms.image.ImageUiModel
import com.garlano.designsystemmodels.atoms.text.HeaderAnnotatedStringItemUiModel
import com.garlano.designsystemmodels.atoms.text.HeaderAnnotatedStringUiModel
import com.garlano.designsystemmodels.atoms.text.TextUiModel
import com.garlano.designsystemmodels.components.RoadPanelUiModel
import com.garlano.present.common.resource.DrawableResources
import com.elrotor.domain.route.model.BannerComponentsTypeDomain
import com.elrotor.domain.route.model.BannerTextDomain
import com.elrotor.domain.route.model.IntersectionLanesDomain

class AnnotatedStringUiModelMapper(
    private val roadIndicatorUiModelMapper: RoadIndicatorUiModelMapper,
    private val colorUiModelMapper: ColorUiModelMapper,
    private val commonResources: DrawableResources.CommonDrawable
) {

    /**
     * Items keep the banner's component order, with the road indicator, when added, last; a null
     * components list yields no component items.
     */
    fun map(
        bannerTextDomain: BannerTextDomain,
        showRoadIndicator: Boolean
    ): HeaderAnnotatedStringUiModel {
        val appendItems = mutableListOf<HeaderAnnotatedStringItemUiModel>()

        bannerTextDomain.components?.forEach { component ->
            if (component.type == BannerComponentsTypeDomain.COLORED_LABEL) {
                // Each word of a colored label becomes its own road panel
                component.text.split(SPACE_REGEX)
                    .filter { it.isNotBlank() }
                    .forEach { label ->
                        appendItems.add(
                            HeaderAnnotatedStringItemUiModel.AppendRoadPanel(
                                RoadPanelUiModel(
                                    text = TextUiModel(text = label),
                                    backgroundColor = colorUiModelMapper.map(component.backgroundColor),
                                    textColor = colorUiModelMapper.map(component.textColor)
                                )
                            )
                        )
                    }
            } else {
                // Every component type other than COLORED_LABEL becomes plain text with no color
                // mapping.
                appendItems.add(
                    HeaderAnnotatedStringItemUiModel.AppendText(
                        component.text
                    )
                )
            }
        }

        // All three conditions must hold, so a missing type or modifier drops the indicator even
        // when showRoadIndicator is true; the road indicator mapper's three other arguments are
        // passed as null.
        if (showRoadIndicator && bannerTextDomain.type != null && bannerTextDomain.modifier != null) {
            roadIndicatorUiModelMapper.map(bannerTextDomain, null, null, null).also { roadIndicator ->
                appendItems.add(
                    HeaderAnnotatedStringItemUiModel.AppendRoadIndicator(
                        model = roadIndicator
                    )
                )
            }
        }

        return HeaderAnnotatedStringUiModel(items = appendItems)
    }

    fun map(lanes: List<IntersectionLanesDomain>): HeaderAnnotatedStringUiModel {
        // Keys come from list position, so the third lane gets "LANE_KEY_2"; a null isActive
        // counts as inactive, and an empty list gives an empty model.
        val items = lanes.mapIndexed { index, lane ->
            HeaderAnnotatedStringItemUiModel.AppendLane(
                key = "${LANE_KEY}_${index}",
                image = ImageUiModel.Resource(
                    imageRes = if (lane.isActive == true) commonResources.laneActive else commonResources.laneInactive
                )
            )
        }

        return HeaderAnnotatedStringUiModel(items = items)
    }

    companion object {
        private const val LANE_KEY = "LANE_KEY"
        /**
         * Splitting on a single space leaves empty strings between doubled spaces, so "A  B" gives
         * "A", "", "B", and the blank filter in map reduces that to two panels.
         */
        private val SPACE_REGEX = Regex(" ")
    }
}
