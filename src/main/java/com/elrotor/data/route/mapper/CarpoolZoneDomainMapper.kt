/*
 * Maps a carpool zone entity to its domain form, reusing BannerComponentDomainMapper for its
 * components.
 */
package com.elrotor.data.route.mapper

import com.elrotor.data.route.entity.CarpoolZoneEntity
import com.elrotor.domain.route.model.CarpoolZoneDomain

class CarpoolZoneDomainMapper(
    private val bannerComponentDomainMapper: BannerComponentDomainMapper
) {

    /**
     * Text and remaining distance are copied as they are, and the result has one domain component
     * per entity component, in the same order.
     */
    fun map(carpoolZone: CarpoolZoneEntity): CarpoolZoneDomain {
        return CarpoolZoneDomain(
            text = carpoolZone.text,
            distanceUntilEndOfCarpoolZone = carpoolZone.distanceUntilEndOfCarpoolZone,
            components = carpoolZone.components.map { bannerComponentDomainMapper.map(it) }
        )
    }

}
