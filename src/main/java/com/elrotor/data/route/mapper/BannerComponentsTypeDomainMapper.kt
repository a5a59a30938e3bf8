/*
 * Converts a free-form component type string into a BannerComponentsTypeDomain value by
 * normalizing it and matching it against the fixed lowercase keys held in the companion object.
 */
package com.elrotor.data.route.mapper

import com.elrotor.domain.route.model.BannerComponentsTypeDomain

class BannerComponentsTypeDomainMapper {
    fun map(type: String?): BannerComponentsTypeDomain {
        // Lowercasing happens before trimming, so " Exit_Number " becomes "exit_number" and maps
        // to EXIT_NUMBER, while a null type stays null here.
        val handledType = type?.lowercase()?.trim()
        // Null and any unrecognized string fall through to else and yield TEXT, so the method
        // returns a value for every input.
        return when (handledType) {
            TEXT -> BannerComponentsTypeDomain.TEXT
            COLORED_LABEL -> BannerComponentsTypeDomain.COLORED_LABEL
            ICON -> BannerComponentsTypeDomain.ICON
            DELIMITER -> BannerComponentsTypeDomain.DELIMITER
            EXIT_NUMBER -> BannerComponentsTypeDomain.EXIT_NUMBER
            EXIT -> BannerComponentsTypeDomain.EXIT
            LANE -> BannerComponentsTypeDomain.LANE
            GUIDANCE_VIEW -> BannerComponentsTypeDomain.GUIDANCE_VIEW
            SIGNBOARD -> BannerComponentsTypeDomain.SIGNBOARD
            JCT -> BannerComponentsTypeDomain.JCT
            else -> BannerComponentsTypeDomain.TEXT
        }
    }

    companion object {
        private const val TEXT = "text"
        private const val COLORED_LABEL = "colored_label"
        private const val ICON = "icon"
        private const val DELIMITER = "delimiter"
        private const val EXIT_NUMBER = "exit_number"
        private const val EXIT = "exit"
        private const val LANE = "lane"
        private const val GUIDANCE_VIEW = "guidance_view"
        private const val SIGNBOARD = "signboard"
        private const val JCT = "jct"
    }

}
