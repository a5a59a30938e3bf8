/*
 * Maps banner component types between the MapLibre enum and the domain enum. Library to domain is
 * one-to-one over nine constants. The domain enum also has COLORED_LABEL, which has no library
 * counterpart. Both when expressions have no else branch, so adding a constant to either enum
 * breaks compilation until it is mapped here.
 */
package com.elrotor.data.maplibre.mapper

import com.elrotor.domain.route.model.BannerComponentsTypeDomain

class MapLibreBannerComponentsTypeMapper {

    fun map(
        type: org.maplibre.navigation.core.models.BannerComponents.Type
    ): BannerComponentsTypeDomain {
        return when (type) {
            org.maplibre.navigation.core.models.BannerComponents.Type.TEXT -> BannerComponentsTypeDomain.TEXT
            org.maplibre.navigation.core.models.BannerComponents.Type.ICON -> BannerComponentsTypeDomain.ICON
            org.maplibre.navigation.core.models.BannerComponents.Type.DELIMITER -> BannerComponentsTypeDomain.DELIMITER
            org.maplibre.navigation.core.models.BannerComponents.Type.EXIT_NUMBER -> BannerComponentsTypeDomain.EXIT_NUMBER
            org.maplibre.navigation.core.models.BannerComponents.Type.EXIT -> BannerComponentsTypeDomain.EXIT
            org.maplibre.navigation.core.models.BannerComponents.Type.LANE -> BannerComponentsTypeDomain.LANE
            org.maplibre.navigation.core.models.BannerComponents.Type.GUIDANCE_VIEW -> BannerComponentsTypeDomain.GUIDANCE_VIEW
            org.maplibre.navigation.core.models.BannerComponents.Type.SIGNBOARD -> BannerComponentsTypeDomain.SIGNBOARD
            org.maplibre.navigation.core.models.BannerComponents.Type.JCT -> BannerComponentsTypeDomain.JCT
        }
    }

    fun map(
        type: BannerComponentsTypeDomain
    ): org.maplibre.navigation.core.models.BannerComponents.Type {
        return when (type) {
            BannerComponentsTypeDomain.TEXT -> org.maplibre.navigation.core.models.BannerComponents.Type.TEXT
            // COLORED_LABEL is sent as TEXT, so converting it to the library type and back yields
            // TEXT and the colored-label distinction is lost.
            BannerComponentsTypeDomain.COLORED_LABEL -> org.maplibre.navigation.core.models.BannerComponents.Type.TEXT
            BannerComponentsTypeDomain.ICON -> org.maplibre.navigation.core.models.BannerComponents.Type.ICON
            BannerComponentsTypeDomain.DELIMITER -> org.maplibre.navigation.core.models.BannerComponents.Type.DELIMITER
            BannerComponentsTypeDomain.EXIT_NUMBER -> org.maplibre.navigation.core.models.BannerComponents.Type.EXIT_NUMBER
            BannerComponentsTypeDomain.EXIT -> org.maplibre.navigation.core.models.BannerComponents.Type.EXIT
            BannerComponentsTypeDomain.LANE -> org.maplibre.navigation.core.models.BannerComponents.Type.LANE
            BannerComponentsTypeDomain.GUIDANCE_VIEW -> org.maplibre.navigation.core.models.BannerComponents.Type.GUIDANCE_VIEW
            BannerComponentsTypeDomain.SIGNBOARD -> org.maplibre.navigation.core.models.BannerComponents.Type.SIGNBOARD
            BannerComponentsTypeDomain.JCT -> org.maplibre.navigation.core.models.BannerComponents.Type.JCT
        }
    }

}
