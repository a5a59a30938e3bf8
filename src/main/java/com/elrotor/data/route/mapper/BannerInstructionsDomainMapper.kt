/*
 * Assembles a full banner instruction for the domain layer by handing each part to its own mapper
 * while keeping optional parts optional.
 */
package com.elrotor.data.route.mapper

import com.elrotor.data.route.entity.BannerInstructionEntity
import com.elrotor.domain.route.model.BannerInstructionsDomain

class BannerInstructionsDomainMapper(
    private val bannerInstructionTextDomainMapper: BannerInstructionTextDomainMapper,
    private val laneDomainMapper: LaneDomainMapper,
    private val controlZoneDomainMapper: ControlZoneDomainMapper,
    private val carpoolZoneDomainMapper: CarpoolZoneDomainMapper
) {

    /**
     * A null distanceAlongGeometry becomes 0.0. Secondary, sub, control zone and carpool zone stay
     * null when absent. Lanes stays null rather than becoming empty, while an empty lanes list
     * maps to an empty list. View is always null.
     */
    fun map(entity: BannerInstructionEntity): BannerInstructionsDomain {
        return BannerInstructionsDomain(
            distanceAlongGeometry = entity.distanceAlongGeometry ?: 0.0,
            primary = bannerInstructionTextDomainMapper.map(entity.primary),
            secondary = entity.secondary?.let { bannerInstructionTextDomainMapper.map(it) },
            sub = entity.sub?.let { bannerInstructionTextDomainMapper.map(it) },
            view = null,
            lanes = entity.lanes?.map { laneDomainMapper.map(it) },
            controlZone = entity.controlZone?.let { controlZoneDomainMapper.map(it) },
            carpoolZone = entity.carpoolZone?.let { carpoolZoneDomainMapper.map(it) }
        )
    }

}
