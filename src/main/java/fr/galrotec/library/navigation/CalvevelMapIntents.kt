/*
 * Builds the intent that opens the map screen for a given navigation. Intents.internalIntent
 * supplies the base intent for the action, and the map center, zoom and navigation data are
 * attached under the three extra keys declared here.
 */
package fr.galrotec.library.navigation

import android.content.Context
import android.content.Intent
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.navigation.extras.NavigationExtras

object CalvevelMapIntents {
    const val EXTRA_MAP_CENTER = "CalvevelNav:map_center"
    const val EXTRA_MAP_ZOOM = "CalvevelNav:map_zoom"
    const val EXTRA_NAVIGATION = "CalvevelNav:navigation"

    /**
     * Permet d'ouvrir l'écran de carte Calvevel pour une navigation donnée.
     */
    fun openNavigation(
        context: Context,
        navigationExtras: NavigationExtras,
        centerExtras: LatLng,
        zoomExtras: Double
    ): Intent {
        // Each putExtra returns the same intent, so this chain returns the internalIntent result
        // with all three extras set.
        return Intents.internalIntent(context, "ratp.navigation.MAP_NAVIGATION")
            .putExtra(EXTRA_MAP_CENTER, centerExtras)
            .putExtra(EXTRA_MAP_ZOOM, zoomExtras)
            .putExtra(EXTRA_NAVIGATION, navigationExtras)
    }
}
