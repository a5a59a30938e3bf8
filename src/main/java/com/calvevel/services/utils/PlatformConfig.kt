/*
 * Holds the active backend environment in one mutable field, currentEnvironment, and serves its
 * addresses, most of them wrapped in BackendAddress. initialize picks the environment from the
 * platform name stored in preferences, with defaultPlatform's name as the fallback, so
 * overrideDefaultPlatform must run before initialize to change that fallback.
 * overridePlatform(context, string) stores a new name and switches at once. The test-only
 * overridePlatform, preparePlatformOverride and reset change the environment in memory only. Until
 * one of these runs, every getter serves Prod.INSTANCE.
 */
package com.calvevel.services.utils

import android.annotation.SuppressLint
import android.content.Context

import androidx.annotation.VisibleForTesting

import com.calvevel.utils.Logger
import com.calvevel.utils.PreferencesHelper

import fr.galrotec.app.android.common.di.BackendAddress

/**
 * Util class containing the URLs for Calvevel services for the different environment
 */
object PlatformConfig {

    /**
     * Passes defaultPlatform.name as the fallback when no platform has been stored.
     */
    @JvmStatic fun getPlatform(context: Context): String = PreferencesHelper.getInstance(context).getPlatform(defaultPlatform.name)

    /**
     * Unlike the getters below, the two universal values are returned as they are, without
     * BackendAddress.
     */
    @JvmStatic fun getUniversalUrlAddress() = currentEnvironment.universalUrlAddress

    @JvmStatic fun getUniversalUrlPoi() = currentEnvironment.universalUrlPoi

    /**
     * Each getter reads currentEnvironment at call time, so calls made after a platform switch see
     * the new environment.
     */
    @JvmStatic fun getUrlAccount() = BackendAddress.of(currentEnvironment.urlAccount)

    @JvmStatic fun getUrlAppMenu() = BackendAddress.of(currentEnvironment.urlAppMenu)

    @JvmStatic fun getUrlCategoriesMenu() = BackendAddress.of(currentEnvironment.urlCategoriesMenu)

    @JvmStatic fun getUrlDtsDataXYConfig() = BackendAddress.of(currentEnvironment.urlDataXYDts)

    @JvmStatic fun getUrlElevation() = BackendAddress.of(currentEnvironment.urlElevation)

    @JvmStatic fun getUrlEvents() = BackendAddress.of(currentEnvironment.urlEvents)

    @JvmStatic fun getUrlGPSRoutingServer() = BackendAddress.of(currentEnvironment.urlGPSRoutingServer)

    @JvmStatic fun getUrlHotelRooms() = BackendAddress.of(currentEnvironment.urlHotelRooms)

    @JvmStatic fun getUrlInventory() = BackendAddress.of(currentEnvironment.urlInventory)

    @JvmStatic fun getUrlLocationByCoordinate() = BackendAddress.of(currentEnvironment.urlLocationByCoordinate)

    @JvmStatic fun getUrlLocationByQuery() = BackendAddress.of(currentEnvironment.urlLocationByQuery)

    @JvmStatic fun getUrlLog() = BackendAddress.of(currentEnvironment.urlLog)

    @JvmStatic fun getUrlLogConsent() = BackendAddress.of(currentEnvironment.urlLogConsent)

    @JvmStatic fun getUrlMatchActivity() = BackendAddress.of(currentEnvironment.urlMatchActivity)

    @JvmStatic fun getUrlMultiPathRoadBook() = BackendAddress.of(currentEnvironment.urlMultiPathRoadBook)

    @JvmStatic fun getUrlMultiPathRoutes() = BackendAddress.of(currentEnvironment.urlMultiPathRoutes)

    @JvmStatic fun getUrlMultiPathTransportModes() = BackendAddress.of(currentEnvironment.urlMultiPathTransportModes)

    @JvmStatic fun getUrlMultiPathTransports() = BackendAddress.of(currentEnvironment.urlMultiPathTransports)

    @JvmStatic fun getUrlPanoramic() = BackendAddress.of(currentEnvironment.urlPanoramic)

    @JvmStatic fun getUrlPanoramicPreview() = BackendAddress.of(currentEnvironment.urlPanoramicPreview)

    @JvmStatic fun getUrlParse() = BackendAddress.of(currentEnvironment.urlParse)

    @JvmStatic fun getUrlPingPattern() = BackendAddress.of(currentEnvironment.urlPingPattern)

    @JvmStatic fun getUrlPoiById() = BackendAddress.of(currentEnvironment.urlPoiById)

    @JvmStatic fun getUrlPoisByJourney() = BackendAddress.of(currentEnvironment.urlPoisByJourney)

    @JvmStatic fun getUrlPoisByRubric() = BackendAddress.of(currentEnvironment.urlPoisByRubric)

    @JvmStatic fun getUrlRubrics() = BackendAddress.of(currentEnvironment.urlRubrics)

    @JvmStatic fun getUrlStyleVectoBase() = BackendAddress.of(currentEnvironment.urlStyleVectoBase)

    @JvmStatic fun getUrlSuggestion() = BackendAddress.of(currentEnvironment.urlSuggestion)

    @Deprecated(message = "old version 6.0", replaceWith = ReplaceWith("urlInventory"))
    @JvmStatic fun getUrlVehicles() = BackendAddress.of(currentEnvironment.urlVehicles)

    @JvmStatic
    fun overrideDefaultPlatform(isProd: Boolean) {
        // false maps to RECETTE, never SNAP; this default drives both the fallback in initialize
        // and the target of reset.
        defaultPlatform = if (isProd) Platform.PROD else Platform.RECETTE
    }

    /**
     * Default target platform
     */
    var defaultPlatform = Platform.PROD
        /**
         * Only overrideDefaultPlatform can change it from outside.
         */
        private set

    /**
     * The type is fully qualified because the nested enum Platform shadows the top-level Platform
     * inside this object.
     */
    @SuppressLint("StaticFieldLeak")
    private var currentEnvironment: com.calvevel.services.utils.Platform = Prod.INSTANCE

    fun initialize(context: Context) {
        // valueOf needs the exact constant name, so a stored "prod" throws and lands in the catch,
        // which picks RECETTE rather than defaultPlatform.
        val targetPlatform = try {
            Platform.valueOf(getPlatform(context))
        } catch (e: Exception) {
            Logger.d("Platform '$currentEnvironment' does not exist, will use 'RECETTE' instead")
            Platform.RECETTE
        }

        // The when is exhaustive over the enum, so adding a constant forces a branch here and in
        // the matching when further down.
        currentEnvironment = when(targetPlatform) {
            Platform.SNAP -> Snap.INSTANCE
            Platform.RECETTE -> Recette.INSTANCE
            Platform.PROD -> Prod.INSTANCE
        }
    }

    /**
     * Override the platform to be used for services
     * @param platform Platform
     */
    @VisibleForTesting
    fun overridePlatform(platform: com.calvevel.services.utils.Platform) {
        // Not persisted, so a later initialize restores the stored platform.
        currentEnvironment = platform
    }

    /**
     * Create a [Custom] copy of the current platform that can be modified; restore the default with [reset]
     *
     * @return Platform
     */
    @VisibleForTesting
    fun preparePlatformOverride() = Custom(currentEnvironment)

    @VisibleForTesting
    @Synchronized
    fun reset() {
        // Ignores the stored preference; after overrideDefaultPlatform(false), reset gives
        // Recette.INSTANCE even if SNAP is stored.
        currentEnvironment = if (defaultPlatform == Platform.PROD) Prod.INSTANCE else Recette.INSTANCE
    }

    /**
     * Override the platform to be used for services
     * @param platform the platform as a string
     */
    @SuppressLint("StaticFieldLeak")
    @JvmStatic
    fun overridePlatform(context: Context, platform: String): Boolean {
        val targetPlatform: Platform
        try {
            // An unknown name returns false before anything is written, so both the stored value
            // and currentEnvironment stay unchanged.
            targetPlatform = Platform.valueOf(platform)
        } catch (e: Exception) {
            Logger.d("Platform '$platform' does not exist")
            return false
        }

        // Persist the override platform
        PreferencesHelper.getInstance(context).setPlatform(platform)
        // The name is persisted before switching, so the next initialize picks the same
        // environment.
        currentEnvironment = when(targetPlatform) {
            Platform.SNAP -> Snap.INSTANCE
            Platform.RECETTE -> Recette.INSTANCE
            Platform.PROD -> Prod.INSTANCE
        }
        return true
    }

    /**
     * The constant names are the strings stored in preferences and parsed by valueOf, so renaming
     * one makes old stored values fall back to RECETTE.
     */
    enum class Platform {
        SNAP,

        RECETTE,

        /**
         * Production URLs
         */
        PROD
    }
}
