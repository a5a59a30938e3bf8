/*
 * Converts banner components between the MapLibre navigation model and the domain model in both
 * directions, delegating the type and subType enums to MapLibreBannerComponentsTypeMapper. The
 * domain object has two more constructor arguments than the library one. They are set to null on
 * the way in and dropped on the way out, so a round trip does not keep them.
 */
package com.elrotor.data.maplibre.mapper

import com.elrotor.domain.route.model.BannerComponentsDomain

class MapLibreBannerComponentsMapper(
    private val bannerComponentsTypeMapper: MapLibreBannerComponentsTypeMapper
) {

    fun map(input: org.maplibre.navigation.core.models.BannerComponents): BannerComponentsDomain {
        return BannerComponentsDomain(
            text = input.text,
            type = bannerComponentsTypeMapper.map(input.type),
            subType = input.subType?.let(bannerComponentsTypeMapper::map),
            abbreviation = input.abbreviation,
            abbreviationPriority = input.abbreviationPriority,
            imageBaseUrl = input.imageBaseUrl,
            imageUrl = input.imageUrl,
            directions = input.directions,
            active = input.active,
            null,
            null
        )
    }

    /**
     * Only the nine shared fields are passed, in the library constructor's positional order.
     */
    fun map(input: BannerComponentsDomain): org.maplibre.navigation.core.models.BannerComponents {
        return org.maplibre.navigation.core.models.BannerComponents(
            input.text,
            bannerComponentsTypeMapper.map(input.type),
            input.subType?.let(bannerComponentsTypeMapper::map),
            input.abbreviation,
            input.abbreviationPriority,
            input.imageBaseUrl,
            input.imageUrl,
            input.directions,
            input.active
        )
    }

}
