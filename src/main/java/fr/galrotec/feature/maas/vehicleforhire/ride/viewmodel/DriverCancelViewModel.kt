/*
 * Holds no state; showing the driver-cancel dialog only reports that screen to the ride tracker
 * with the vendor name.
 */
package fr.galrotec.feature.maas.vehicleforhire.ride.viewmodel

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.feature.maas.vehicleforhire.ride.tracker.VehicleForHireRideTracker
import javax.inject.Inject

@HiltViewModel
internal class DriverCancelViewModel @Inject constructor(
    private val rideTracker: VehicleForHireRideTracker,
) : ViewModel() {

    fun onShowDialog(vendorName: String) {
        rideTracker.trackDriverCancelScreen(vendorName)
    }
}
