/*
 * Supplies the shared navigation texts that StringResources.CommonStrings requires, such as
 * refocus, exit, permission prompts, ETA labels, units and formatted distances. Each override
 * resolves one fixed string resource through ResourcesProvider.getString, with no caching. Only
 * distanceMeters and distanceKilometers pass a value, as the single format argument of their
 * resource.
 */
package com.garlano.ui.common.resource.strings

import com.garlano.present.common.resource.StringResources
import com.garlano.ui.R
import com.garlano.ui.common.resource.ResourcesProvider

class CommonStringsImpl(private val resourcesProvider: ResourcesProvider) : StringResources.CommonStrings {

    override fun refocus() =
        resourcesProvider.getString(R.string.rss_navigation_common_refocus)

    override fun exitNavigation() =
        resourcesProvider.getString(R.string.rss_navigation_common_exit_navigation)

    override fun noPermissions() =
        resourcesProvider.getString(R.string.rss_navigation_common_no_permission)

    override fun close() =
        resourcesProvider.getString(R.string.rss_navigation_common_close)

    override fun noRouteFound() =
        resourcesProvider.getString(R.string.rss_navigation_common_no_route_found)

    override fun authorize() =
        resourcesProvider.getString(R.string.rss_navigation_common_authorize)

    override fun save() =
        resourcesProvider.getString(R.string.rss_navigation_common_save)

    override fun etaHUnit() =
        resourcesProvider.getString(R.string.rss_navigation_common_eta_hour_unit)

    override fun etaMinutes() =
        resourcesProvider.getString(R.string.rss_navigation_common_eta_minutes)

    override fun etaMUnit() =
        resourcesProvider.getString(R.string.rss_navigation_common_eta_m_unit)

    override fun etaKmUnit() =
        resourcesProvider.getString(R.string.rss_navigation_common_eta_km_unit)

    override fun etaArrival() =
        resourcesProvider.getString(R.string.rss_navigation_common_eta_arrival)

    /**
     * The Int meters value must meet an integer placeholder; for 450 a %d resource yields 450.
     */
    override fun distanceMeters(distanceInMeters: Int) =
        resourcesProvider.getString(R.string.rss_navigation_common_distance_meters, distanceInMeters)

    /**
     * The Double is formatted by the resource's placeholder, so a %.1f pattern turns 2.345 into
     * 2.3, while a %d placeholder would throw at runtime.
     */
    override fun distanceKilometers(distanceInKilometers: Double) =
        resourcesProvider.getString(R.string.rss_navigation_common_distance_kilometers, distanceInKilometers)

    override fun speedUnitMph() =
        resourcesProvider.getString(R.string.rss_navigation_common_speed_unit_mph)

    override fun speedUnitKmh() =
        resourcesProvider.getString(R.string.rss_navigation_common_speed_unit_kmh)
}
