/*
 * Builds the Calvevel map pieces: camera update proxy factories and map fragments. A fragment is
 * built either from an explicit center, zoom and discreet flag, or from a MapViewModel's start
 * camera state through the first overload. As a singleton it holds only the locale provider, which
 * it queries once per fragment.
 */
package fr.galrotec.library.map.repository

import androidx.fragment.app.Fragment

import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.map.sdk.api.ZoomLevel
import fr.galrotec.library.map.sdk.api.model.CameraUpdateProxyFactory
import fr.galrotec.library.map.sdk.calvevel.CalvevelCameraUpdateProxyFactory
import fr.galrotec.library.map.sdk.calvevel.CalvevelMapFragment
import fr.galrotec.library.map.sdk.calvevel.toCalvevelLatLng
import fr.galrotec.library.map.viewmodel.MapViewModel

import java.util.Locale

import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class MapProviderRepository @Inject constructor(
    private val currentLocaleProvider: Provider<Locale>
) {

    /**
     * Returns a new Calvevel factory on each call.
     */
    fun createCameraUpdateProxyFactory(): CameraUpdateProxyFactory = CalvevelCameraUpdateProxyFactory()

    /**
     * The discreet flag becomes the fragment's night-theme switch.
     */
    fun createMapFragment(center: LatLng, zoom: ZoomLevel, discreet: Boolean): Fragment {
        // The locale is taken from the provider on every call, so each fragment gets the locale
        // current when it is created. The zoom is passed in Calvevel scale.
        return CalvevelMapFragment.newInstance(
            center = center.toCalvevelLatLng(),
            startZoom = zoom.inCalvevelScale(),
            defaultLocale = currentLocaleProvider.get(),
            handleNightThemes = discreet
        )
    }

    /**
     * Reads the view model's start zoom as Google scale, so 15 reaches the fragment as 14.0. Night
     * themes stay off.
     */
    fun createMapFragment(
        mapViewModel: MapViewModel,
    ): Fragment = createMapFragment(
        center = mapViewModel.startCameraPosition,
        zoom = ZoomLevel.fromGoogleScale(mapViewModel.startCameraZoom),
        discreet = false
    )
}
