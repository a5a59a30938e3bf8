package fr.galrotec.feature.maas.common.ui

import androidx.fragment.app.FragmentActivity
import fr.galrotec.feature.maas.vehicleforhire.ride.model.RideStatusUiModel
import fr.galrotec.feature.maas.vehicleforhire.ride.ui.RiderCancelDialogFragment
import fr.galrotec.library.navigation.NavigationManager

/**
 * Asks the rider to confirm the cancellation of the ride; the dialog then cancels the order and
 * shows the fee. onDialogCreated receives the dialog before it is shown.
 */
fun FragmentActivity.showRiderCancelDialog(
    navigationManager: NavigationManager,
    rideStatus: RideStatusUiModel?,
    orderReference: String,
    onDialogCreated: (RiderCancelDialogFragment) -> Unit,
) {
    RiderCancelDialogFragment.newInstance(rideStatus, orderReference).let {
        onDialogCreated(it)
        navigationManager.showDialog(this, it)
    }
}
