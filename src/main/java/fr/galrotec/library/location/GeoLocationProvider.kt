/*
 * Contract for the location source that GeoLocationManager drives. It supplies a cached fix,
 * starts and stops updates delivered through a PendingIntent, runs the enable-location flow and
 * receives activity results forwarded by the manager.
 */
package fr.galrotec.library.location

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.Location
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

interface GeoLocationProvider {

    companion object {
        /**
         * True only when Google Play services reports SUCCESS; any other status yields false.
         */
        fun isGooglePlayServicesAvailable(context: Context): Boolean {
            return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
        }
    }

    val lastKnownLocation: Location?

    fun startLocationUpdates(intent: PendingIntent, strategy: GeoLocationManager.Strategy)

    fun stopLocationUpdates(intent: PendingIntent)

    fun enableLocation(
        activity: FragmentActivity,
        listener: EnableLocationListener
    )

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
