/*
 * Turns one banner component entity into its domain form by copying text and colors and passing
 * the type string to the BannerComponentsTypeDomainMapper it receives through its constructor.
 */
package com.elrotor.data.route.mapper

import com.elrotor.data.route.entity.BannerComponentEntity
import com.elrotor.domain.route.model.BannerComponentsDomain

class BannerComponentDomainMapper(
    private val bannerComponentsTypeDomainMapper: BannerComponentsTypeDomainMapper
) {
    /**
     * Fields the entity does not carry are always set to null here: abbreviation, abbreviation
     * priority, image URLs, the active flag and directions.
     */
    fun map(bannerComponentEntity: BannerComponentEntity): BannerComponentsDomain {
        return BannerComponentsDomain(
            text = bannerComponentEntity.text,
            type = bannerComponentsTypeDomainMapper.map(bannerComponentEntity.type),
            subType = bannerComponentsTypeDomainMapper.map(bannerComponentEntity.type),
            abbreviation = null,
            abbreviationPriority = null,
            imageUrl = null,
            active = null,
            directions = null,
            imageBaseUrl = null,
            textColor = bannerComponentEntity.foregroundColor,
            backgroundColor = bannerComponentEntity.backgroundColor
        )
    }

}
