/*
 * Combines two availability signals, network state from the Mapbox ConnectivityReceiver and
 * location availability from CalvevelLocationManager, and reports both together to a single
 * listener whenever either one changes. connect subscribes this object to both sources and
 * disconnect unsubscribes it. Each callback stores its own flag and passes along the last known
 * value of the other one.
 */
package com.calvevel.mappygps.controller.connectivity

import android.Manifest
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.mapbox.mapboxsdk.net.ConnectivityListener
import com.mapbox.mapboxsdk.net.ConnectivityReceiver
import com.calvevel.location.CalvevelLocationManager

private const val INTENT_ACTION = "android.net.wifi.supplicant.CONNECTION_CHANGE"

internal class GPSConnectivityManager : ConnectivityListener, CalvevelLocationManager.OnLocationAvailabilityChangedListener {
    var listener: GPSConnectivityListener? = null
    private var connectivityReceiver: ConnectivityReceiver? = null
    /**
     * Both flags start true, so the first callback from either source reports the other side as
     * available until that source says otherwise.
     */
    private var networkConnected = true
    private var locationAvailable = true

    fun connect(context: Context?) {
        if (context == null)
            return
        val intentFilter = IntentFilter()
        intentFilter.addAction(INTENT_ACTION)
        val connectivityReceiver = ConnectivityReceiver.instance(context)
        connectivityReceiver.addListener(this /* 1.- Mapbox lib */)
        connectivityReceiver.activate()
        this.connectivityReceiver = connectivityReceiver
        // Without fine-location permission only network changes are reported, and
        // locationAvailable stays at its last value.
        if (hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION))
            CalvevelLocationManager.getInstance().addOnLocationAvailabilityChangedListener(this)
    }

    fun disconnect() {
        connectivityReceiver?.apply {
            removeListener(this@GPSConnectivityManager)
            deactivate()
        }
        // Cleared so that a second disconnect skips the receiver block.
        connectivityReceiver = null
        // Remove location's availability listeners
        CalvevelLocationManager.getInstance().removeOnLocationAvailabilityChangedListener(this)
    }

    // Location availability
    override fun onLocationAvailability(available: Boolean) {
        locationAvailable = available
        // Pairs the new location value with the last stored network state.
        listener?.connectionChanged(available, networkConnected)
    }

    // ConnectivityListener (Mapbox lib)
    override fun onNetworkStateChanged(available: Boolean) {
        networkConnected = available
        // Pairs the new network value with the last stored location state.
        listener?.connectionChanged(locationAvailable, available)
    }

    private fun hasPermission(context: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    /* --- INNER ENTITIES --- */

    interface GPSConnectivityListener {
        fun connectionChanged(hasLocation: Boolean, hasNetworkConnection: Boolean)
    }
}
