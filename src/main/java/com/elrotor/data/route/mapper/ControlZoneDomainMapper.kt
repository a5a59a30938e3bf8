/*
 * Maps a control zone entity to its domain form, copying its text, both type fields and its
 * remaining distance unchanged.
 */
package com.elrotor.data.route.mapper

import com.elrotor.data.route.entity.ControlZoneEntity
import com.elrotor.domain.route.model.ControlZoneDomain

class ControlZoneDomainMapper(
    private val bannerComponentDomainMapper: BannerComponentDomainMapper
) {

    /**
     * Only the components are transformed, each through BannerComponentDomainMapper, so their
     * count and order match the entity.
     */
    fun map(controlZone: ControlZoneEntity): ControlZoneDomain {
        return ControlZoneDomain(
            text = controlZone.text,
            type = controlZone.type,
            controlZoneType = controlZone.controlZoneType,
            distanceUntilEndOfControlZone = controlZone.distanceUntilEndOfControlZone,
            components = controlZone.components.map { bannerComponentDomainMapper.map(it) }
        )
    }
}
