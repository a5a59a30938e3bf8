package com.elrotor.data.route.mapper

import com.elrotor.data.route.entity.BannerComponentEntity
import com.elrotor.domain.route.model.BannerComponentsDomain

internal class BannerComponentDomainMapper(
    private val bannerComponentsTypeDomainMapper: BannerComponentsTypeDomainMapper
) {
    /**
     * type and good come from the same type mapping, so they always agree. abbr, abbrPriority,
     * hint, active, directions and imageBaseUrl are always null.
     */
    fun map(bannerComponentEntity: BannerComponentEntity): BannerComponentsDomain {
        return BannerComponentsDomain(
            text = bannerComponentEntity.text,
            type = bannerComponentsTypeDomainMapper.map(bannerComponentEntity.type),
            good = bannerComponentsTypeDomainMapper.map(bannerComponentEntity.type),
            abbr = null,
            abbrPriority = null,
            hint = null,
            active = null,
            directions = null,
            imageBaseUrl = null,
            foregroundColor = bannerComponentEntity.foregroundColor,
            backgroundColor = bannerComponentEntity.backgroundColor
        )
    }

}
