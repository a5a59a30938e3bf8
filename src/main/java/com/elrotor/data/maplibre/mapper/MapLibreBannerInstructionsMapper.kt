/*
 * Converts banner instructions between MapLibre and domain form, passing the primary, secondary
 * and sub banner texts to MapLibreBannerTextMapper and the view to MapLibreBannerViewMapper. Going
 * to the domain, three extra trailing constructor arguments are always null. Going back, those
 * values are not carried over.
 */
package com.elrotor.data.maplibre.mapper

import com.elrotor.domain.route.model.BannerInstructionsDomain
import org.maplibre.navigation.core.models.BannerInstructions

class MapLibreBannerInstructionsMapper(
    private val mapLibreBannerTextMapper: MapLibreBannerTextMapper,
    private val mapLibreBannerViewMapper: MapLibreBannerViewMapper
) {

    fun map(bannerInstructions: BannerInstructions): BannerInstructionsDomain {
        return BannerInstructionsDomain(
            distanceAlongGeometry = bannerInstructions.distanceAlongGeometry,
            primary = mapLibreBannerTextMapper.map(bannerInstructions.primary),
            secondary = bannerInstructions.secondary?.let(mapLibreBannerTextMapper::map),
            sub = bannerInstructions.sub?.let(mapLibreBannerTextMapper::map),
            view = bannerInstructions.view?.let(mapLibreBannerViewMapper::map),
            null,
            null,
            null
        )
    }

    /**
     * The builder is created with the two required values, distance and primary text. Each
     * optional part is applied only when it is non-null. The builder's with calls return values
     * that are not used, and build is called on the same builder at the end.
     */
    fun map(bannerInstructionsDomain: BannerInstructionsDomain): BannerInstructions {
        val bannerInstructions = BannerInstructions.Builder(
            bannerInstructionsDomain.distanceAlongGeometry,
            mapLibreBannerTextMapper.map(bannerInstructionsDomain.primary)
        )
        bannerInstructionsDomain.secondary?.let {
            bannerInstructions.withSecondary(mapLibreBannerTextMapper.map(it))
        }
        bannerInstructionsDomain.sub?.let {
            bannerInstructions.withSub(mapLibreBannerTextMapper.map(it))
        }
        bannerInstructionsDomain.view?.let {
            bannerInstructions.withView(mapLibreBannerViewMapper.map(it))
        }
        return bannerInstructions.build()
    }

}
