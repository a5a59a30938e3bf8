/*
 * Chooses the fragment to show when a ride's status changes, grouping statuses into phases: driver
 * search, driver assigned or ride running, completed, and cancelled. A new fragment is returned
 * only when newStatus enters a different phase than oldStatus. Staying inside the same phase
 * returns null, so the caller keeps the current screen. A null oldStatus counts as a phase change.
 */
package fr.galrotec.feature.maas.vehicleforhire.ride.ui

import fr.galrotec.feature.maas.vehicleforhire.ride.model.RideStatusUiModel
import fr.galrotec.library.core.android.ui.BaseFragment
import javax.inject.Inject

class VehicleForHireRideFragmentProvider @Inject constructor() {
    /**
     * For example, oldStatus null to DRIVER_FOUND returns a driver search fragment. DRIVER_FOUND
     * to DRIVER_WAITING returns a ride-in-progress fragment, and DRIVER_WAITING to
     * RIDE_IN_PROGRESS returns null.
     */
    fun get(
        oldStatus: RideStatusUiModel?,
        newStatus: RideStatusUiModel,
        orderReference: String,
    ): BaseFragment? {
        // This when has no else branch, so any new RideStatusUiModel value stops compilation until
        // it is mapped here.
        return when (newStatus) {
            RideStatusUiModel.SEARCHING_DRIVER,
            RideStatusUiModel.DRIVER_FOUND,
            RideStatusUiModel.NO_DRIVERS_FOUND,
            -> {
                when (oldStatus) {
                    RideStatusUiModel.SEARCHING_DRIVER,
                    RideStatusUiModel.DRIVER_FOUND,
                    RideStatusUiModel.NO_DRIVERS_FOUND,
                    -> null

                    else -> VehicleForHireDriverSearchFragment.newInstance(
                        orderReference,
                    )
                }
            }

            RideStatusUiModel.DRIVER_ON_THE_WAY,
            RideStatusUiModel.DRIVER_WAITING,
            RideStatusUiModel.RIDE_IN_PROGRESS,
            -> {
                when (oldStatus) {
                    RideStatusUiModel.DRIVER_ON_THE_WAY,
                    RideStatusUiModel.DRIVER_WAITING,
                    RideStatusUiModel.RIDE_IN_PROGRESS,
                    -> null

                    else -> VehicleForHireRideInProgressFragment.newInstance(
                        orderReference,
                    )
                }
            }

            // The completed fragment is built without orderReference, unlike the other two.
            RideStatusUiModel.RIDE_COMPLETED -> {
                when (oldStatus) {
                    RideStatusUiModel.RIDE_COMPLETED -> null
                    else -> VehicleForHireRideCompletedFragment()
                }
            }

            // Cancelled statuses return null whatever oldStatus was.
            RideStatusUiModel.CANCELLED,
            RideStatusUiModel.CANCELLED_BY_USER,
            RideStatusUiModel.CANCELLED_BY_MSP,
            -> null
        }
    }

    /**
     * Unlike get, this always builds a driver search fragment without checking any status.
     */
    fun getInitialFragmentProvider(orderReference: String): VehicleForHireDriverSearchFragment {
        return VehicleForHireDriverSearchFragment.newInstance(orderReference)
    }
}
