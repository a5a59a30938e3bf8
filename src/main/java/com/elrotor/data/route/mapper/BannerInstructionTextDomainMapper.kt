/*
 * Builds BannerTextDomain values from the three banner entity kinds (primary, secondary and sub)
 * through three overloads that follow the same recipe. Each overload maps every component through
 * BannerComponentDomainMapper in list order, converts type and modifier with their own mappers,
 * and copies text and exit number unchanged.
 */
package com.elrotor.data.route.mapper

import com.elrotor.data.route.entity.PrimaryBannerEntity
import com.elrotor.data.route.entity.SecondaryBannerEntity
import com.elrotor.data.route.entity.SubBannerEntity
import com.elrotor.domain.route.model.BannerTextDomain

class BannerInstructionTextDomainMapper(
    private val bannerInstructionComponentDomainMapper: BannerComponentDomainMapper,
    private val stepManeuverTypeDomainMapper: StepManeuverTypeDomainMapper,
    private val modifierTypeDomainMapper: ManeuverModifierTypeDomainMapper
) {
    /**
     * drivingSide and degrees are not read from the entity and always come out null.
     */
    fun map(primary: PrimaryBannerEntity): BannerTextDomain {
        return BannerTextDomain(
            components = primary.components.map { bannerInstructionComponentDomainMapper.map(it) },
            text = primary.text,
            type = stepManeuverTypeDomainMapper.map(primary.type),
            modifier = modifierTypeDomainMapper.map(primary.modifier),
            drivingSide = null,
            degrees = null,
            exitNumber = primary.exitNumber
        )
    }

    /**
     * Follows the same recipe as the primary overload, and the result carries no marker of which
     * banner kind it came from.
     */
    fun map(secondary: SecondaryBannerEntity): BannerTextDomain {
        return BannerTextDomain(
            components = secondary.components.map { bannerInstructionComponentDomainMapper.map(it) },
            text = secondary.text,
            type = stepManeuverTypeDomainMapper.map(secondary.type),
            modifier = modifierTypeDomainMapper.map(secondary.modifier),
            drivingSide = null,
            degrees = null,
            exitNumber = secondary.exitNumber
        )
    }

    /**
     * Serves the optional sub banner, and an empty component list yields an empty components list.
     */
    fun map(subBanner: SubBannerEntity): BannerTextDomain {
        return BannerTextDomain(
            components = subBanner.components.map { bannerInstructionComponentDomainMapper.map(it) },
            text = subBanner.text,
            type = stepManeuverTypeDomainMapper.map(subBanner.type),
            modifier = modifierTypeDomainMapper.map(subBanner.modifier),
            drivingSide = null,
            degrees = null,
            exitNumber = subBanner.exitNumber
        )
    }

}
