/*
 * Reports during construction whether the device has an active connection, calling exactly one of
 * the two callbacks. From API 29 it checks the transports in the active network's capabilities; on
 * earlier versions it asks whether the active network info is connected. Every path that does not
 * find a connection ends in UNAVAILABLE_NETWORK.
 */
package com.cysafen.sdk.ugap.common.flow.step

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.cysafen.sdk.ugap.common.application.ContextProvider
import com.cysafen.sdk.ugap.common.entrypoint.Failure

class CheckNetworkAvailable(success: () -> Unit, error: (Failure) -> Unit) {

    init {

        // A null ConnectivityManager skips the let block and fails through the final elvis.
        val connectivityManager = ContextProvider.getApplicationContext()!!
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

        connectivityManager?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // With no active network the capabilities are null, so the inner elvis reports
                // failure.
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)?.run {
                    // Cellular, Wi-Fi, Ethernet and Bluetooth count as connected; a network with
                    // only some other transport fails.
                    when {
                        hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {

                            success()
                        }
                        hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {

                            success()
                        }
                        hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {

                            success()
                        }
                        hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> {

                            success()
                        }
                        else -> {
                            error(Failure.UNAVAILABLE_NETWORK)
                        }
                    }
                } ?: error(Failure.UNAVAILABLE_NETWORK)
            } else {
                // Any exception from the older API is printed and reported as no network.
                try {
                    if (connectivityManager.activeNetworkInfo?.isConnected == true) {

                        success()
                    } else {
                        error(Failure.UNAVAILABLE_NETWORK)
                    }
                } catch (e: Exception) {
                    println(e.localizedMessage)
                    error(Failure.UNAVAILABLE_NETWORK)
                }
            }
        } ?: error(Failure.UNAVAILABLE_NETWORK)
    }

}
