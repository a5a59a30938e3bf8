/*
 * Lists the three server environments with their base URLs and maps each Platform value onto one
 * of them.
 */
package com.calvevel.mappygps.model

import com.calvevel.services.utils.PlatformConfig.Platform

enum class CalvevelEnvironment(val baseUrl: String) {
    SNAP("https://route-snap.example"),
    RECETTE("https://route-recette.example"),
    PROD("https://route.example");

    companion object {
        fun from(platform: Platform): CalvevelEnvironment {
            // With no else branch, a new Platform constant breaks compilation until it is mapped
            // here.
            return when (platform) {
                Platform.PROD -> PROD
                Platform.RECETTE -> RECETTE
                Platform.SNAP -> SNAP
            }
        }
    }
}
