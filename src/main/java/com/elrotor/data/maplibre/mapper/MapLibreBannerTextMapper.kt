/*
 * Converts banner text between MapLibre and domain form. It maps each component through
 * MapLibreBannerComponentsMapper and each maneuver type, modifier and driving side through its own
 * mapper. Missing optional fields stay null in both directions. The last domain constructor
 * argument is always null and is not written back to the library object.
 */
package com.elrotor.data.maplibre.mapper

import com.elrotor.domain.route.model.BannerTextDomain
import org.maplibre.navigation.core.models.BannerText

class MapLibreBannerTextMapper(
    private val mapLibreBannerComponentsMapper: MapLibreBannerComponentsMapper,
    private val mapLibreStepManeuverTypeMapper: MapLibreStepManeuverTypeMapper,
    private val mapLibreManeuverModifierTypeMapper: MapLibreManeuverModifierTypeMapper,
    private val mapLibreDrivingSideMapper: MapLibreDrivingSideMapper
) {

    fun map(bannerText: BannerText): BannerTextDomain {
        return BannerTextDomain(
            components = bannerText.components?.map(mapLibreBannerComponentsMapper::map),
            text = bannerText.text,
            type = bannerText.type?.let(mapLibreStepManeuverTypeMapper::map),
            modifier = bannerText.modifier?.let(mapLibreManeuverModifierTypeMapper::map),
            drivingSide = bannerText.drivingSide?.let(mapLibreDrivingSideMapper::map),
            degrees = bannerText.degrees,
            null
        )
    }

    /**
     * Only text is required by the builder. Every other field is set only when present, so nulls
     * leave the builder's own defaults in place.
     */
    fun map(bannerTextDomain: BannerTextDomain): BannerText {
        val bannerText = BannerText.Builder(bannerTextDomain.text)
        bannerTextDomain.components?.let {
            bannerText.withComponents(it.map(mapLibreBannerComponentsMapper::map))
        }
        bannerTextDomain.type?.let {
            bannerText.withType(mapLibreStepManeuverTypeMapper.map(it))
        }
        bannerTextDomain.modifier?.let {
            bannerText.withModifier(mapLibreManeuverModifierTypeMapper.map(it))
        }
        bannerTextDomain.drivingSide?.let {
            bannerText.withDrivingSide(mapLibreDrivingSideMapper.map(it))
        }
        bannerTextDomain.degrees?.let {
            bannerText.withDegrees(it.toDouble())
        }
        return bannerText.build()
    }

}
