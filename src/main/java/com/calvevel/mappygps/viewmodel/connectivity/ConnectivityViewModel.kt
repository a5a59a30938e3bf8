/*
 * Tracks whether location and network connectivity are available and exposes the pair as
 * observable state. The view model registers itself as the listener of a GPSConnectivityManager,
 * connects it on lifecycle start and disconnects it on stop. Each reported change goes through
 * updateStatus, which posts a new ConnectionStatus only when either flag differs from the current
 * value.
 */
package com.calvevel.mappygps.viewmodel.connectivity

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.calvevel.mappygps.controller.connectivity.GPSConnectivityManager
import com.calvevel.mappygps.utils.extensions.context

class ConnectivityViewModel (application: Application) : AndroidViewModel(application), LifecycleObserver,
    GPSConnectivityManager.GPSConnectivityListener {

    data class ConnectionStatus(val hasLocation: Boolean, val hasNetworkConnection: Boolean)

    private val connectivityManager: GPSConnectivityManager = GPSConnectivityManager()
    private val _connectionStatus: MutableLiveData<ConnectionStatus> = MutableLiveData()

    init {
        connectivityManager.listener = this
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun connectListener() {
        connectivityManager.listener = this
        connectivityManager.connect(context)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun disconnectListener() {
        connectivityManager.disconnect()
        // Clearing the listener after disconnecting stops later callbacks from reaching this view
        // model; connectListener sets it again before reconnecting.
        connectivityManager.listener = null
    }

    private fun updateStatus(status: MutableLiveData<ConnectionStatus>, hasLocation: Boolean, hasNetworkConnection: Boolean) {
        // A null current value compares unequal to both flags, so the first report is always
        // posted; for example, current (true, false) and reported (true, true) posts a new status.
        if (status.value?.hasLocation != hasLocation ||
            status.value?.hasNetworkConnection != hasNetworkConnection
        ) {
            status.postValue(ConnectionStatus(hasLocation, hasNetworkConnection))
        }
    }

    val connectionStatus: LiveData<ConnectionStatus>
        get() = _connectionStatus

    override fun connectionChanged(hasLocation: Boolean, hasNetworkConnection: Boolean) {
        updateStatus(_connectionStatus, hasLocation, hasNetworkConnection)
    }


}
