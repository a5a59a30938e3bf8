/*
 * Converts a banner view between MapLibre and domain form field by field: text, the component list
 * mapped element by element, maneuver type and modifier. Null optional fields stay null in both
 * directions.
 */
package com.elrotor.data.maplibre.mapper

import com.elrotor.domain.route.model.BannerViewDomain
import org.maplibre.navigation.core.models.BannerView

class MapLibreBannerViewMapper(
    private val bannerInstructionComponentMapper: MapLibreBannerComponentsMapper,
    private val stepManeuverTypeDomainMapper: MapLibreStepManeuverTypeMapper,
    private val maneuverModifierTypeMapper: MapLibreManeuverModifierTypeMapper
) {

    fun map(bannerView: BannerView): BannerViewDomain {
        return BannerViewDomain(
            text = bannerView.text,
            components = bannerView.components?.map(bannerInstructionComponentMapper::map),
            type = bannerView.type?.let(stepManeuverTypeDomainMapper::map),
            modifier = bannerView.modifier?.let(maneuverModifierTypeMapper::map)
        )
    }

    /**
     * Uses the same three mappers as the forward direction, through their reverse overloads, so
     * the two directions stay symmetric.
     */
    fun map(bannerViewDomain: BannerViewDomain): BannerView {
        return BannerView(
            text = bannerViewDomain.text,
            components = bannerViewDomain.components?.map(bannerInstructionComponentMapper::map),
            type = bannerViewDomain.type?.let(stepManeuverTypeDomainMapper::map),
            modifier = bannerViewDomain.modifier?.let(maneuverModifierTypeMapper::map)
        )
    }

}
