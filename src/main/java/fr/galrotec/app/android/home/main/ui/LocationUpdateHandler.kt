package fr.galrotec.app.android.home.main.ui

import fr.galrotec.library.core.geo.LatLng

/**
 * Passes each location update straight to the fragment, with no filtering here.
 */
internal class LocationUpdateHandler(
    private val receiver: HomeFragment,
) : ((LatLng) -> Unit) {
    override fun invoke(locationLatLng: LatLng) {
        receiver.handleLocationUpdate(locationLatLng)
    }
}
