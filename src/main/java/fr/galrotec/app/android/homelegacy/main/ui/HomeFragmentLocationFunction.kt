/*
 * Forwards each LatLng it is invoked with to HomeFragment.handleLocationUpdate, so the fragment's
 * handler can serve as a (LatLng) -> Unit callback.
 */
package fr.galrotec.app.android.homelegacy.main.ui

import fr.galrotec.library.core.geo.LatLng

/**
 * Référence de fonction vers HomeFragment.handleLocationUpdate.
 */
class HomeFragmentLocationFunction(
    private val receiver: HomeFragment,
) : Function1<LatLng, Unit> {
    
    override fun invoke(location: LatLng) {
        invokeLocationUpdate(location)
    }
    
    fun invokeLocationUpdate(location: LatLng) {
        receiver.handleLocationUpdate(location)
    }
}
