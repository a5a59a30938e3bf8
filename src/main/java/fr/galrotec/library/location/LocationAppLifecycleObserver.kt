/*
 * Ties location delivery to app visibility. On foreground it registers
 * LocationUpdatesBroadcastReceiver for the location update action and then tells both managers. On
 * background it tells the managers first and then unregisters the receiver. onStart and onStop
 * must alternate to keep registration balanced.
 */
package fr.galrotec.library.location

import android.content.Context
import android.content.IntentFilter

import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class LocationAppLifecycleObserver @Inject constructor(
    @ApplicationContext private val appContext: Context,
    private val locationReceiver: LocationUpdatesBroadcastReceiver,
    private val fineManager: FineGeoLocationManager,
    private val coarseManager: CoarseGeoLocationManager
) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

        Timber.tag("[Location]")
            .d("App entered FOREGROUND")

        // Registered as not exported, so broadcasts from other apps do not reach the receiver.
        ContextCompat.registerReceiver(
            appContext,
            locationReceiver,
            IntentFilter(LocationUpdatesBroadcastReceiver.INTENT_ACTION),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        fineManager.onAppForegrounded()
        coarseManager.onAppForegrounded()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)

        Timber.tag("[Location]")
            .d("App entered BACKGROUND")

        fineManager.onAppBackgrounded()
        coarseManager.onAppBackgrounded()

        // Unregistering a receiver that is not registered throws IllegalArgumentException, which
        // is logged instead of crashing.
        try {
            appContext.unregisterReceiver(locationReceiver)
        } catch (exception: IllegalArgumentException) {
            Timber.tag("[Location]")
                .e(exception, "Receiver was not registered")
        }
    }
}
