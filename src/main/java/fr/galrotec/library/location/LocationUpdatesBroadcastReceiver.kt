/*
 * Receives broadcasts with INTENT_ACTION, takes a Location out of them and passes it to the fine
 * and the coarse manager. Each manager is notified of the point, or cleared when the point lies
 * outside its map bounds. The location comes either from the fused client's LocationResult or from
 * the "location" extra set by intent().
 */
package fr.galrotec.library.location

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.Location

import androidx.annotation.VisibleForTesting

import com.google.android.gms.location.LocationResult

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class LocationUpdatesBroadcastReceiver @Inject constructor(
    private val fineManager: FineGeoLocationManager,
    private val coarseManager: CoarseGeoLocationManager
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        notifyUpdate(intent)
    }

    private fun deliverLocation(manager: GeoLocationManager, newLocation: Location) {
        if (!manager.isInMapBounds(newLocation)) {
            manager.clear()
        } else {
            manager.notify(newLocation)
        }
    }

    @VisibleForTesting
    fun extractLocation(intent: Intent?): Location? {
        // extractResult gives null when the intent carries no LocationResult. The extra is then
        // tried, and a non-Location value there yields null.
        val result = intent?.let {
            LocationResult.extractResult(it)
        }
        // lastLocation is the most recent fix of the batch and may itself be null.
        if (result != null) return result.lastLocation
        return intent?.extras?.get("location") as? Location
    }

    @VisibleForTesting
    fun notifyUpdate(intent: Intent?) {
        // Other actions and a null intent are ignored.
        if (intent?.action != INTENT_ACTION) return

        extractLocation(intent)?.let { location ->
            Timber.tag("[Location]").d("Localisation reçue : %s", location)
            // Both managers receive the same location, the fine one first.
            deliverLocation(fineManager, location)
            deliverLocation(coarseManager, location)
        }
    }

    companion object {
        const val INTENT_ACTION = "fr.bramero.intent.action.LOCATION_UPDATE"

        /**
         * Builds the broadcast that notifyUpdate accepts. setPackage limits delivery to this app,
         * and a null location leaves the extra out, so the receiver then ignores the broadcast.
         */
        fun intent(context: Context, location: Location?) =
            Intent(INTENT_ACTION)
                .setPackage(context.packageName)
                .apply { if (location != null) putExtra("location", location) }
    }
}
