/*
 * Supplies InternalMockNotifManager with the kick scooter ride pieces: MicromobilityRideActivity
 * as the target activity, notification id 2 and the actions dialog.
 */
package fr.galrotec.feature.maas.micromobility.ride.ui

import android.app.Activity
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.app.NotificationManagerCompat
import fr.galrotec.feature.maas.common.ui.InternalMockNotifManager
import fr.galrotec.library.navigation.NavigationManager

@StabilityInferred(parameters = 0)
class InternalMockKickScooterNotifManager(
    navigationManager: NavigationManager,
    notificationManagerCompat: NotificationManagerCompat,
) : InternalMockNotifManager(
    navigationManager,
    notificationManagerCompat
) {

    override val activityClass: Class<out Activity>
        get() = MicromobilityRideActivity::class.java

    override val debugNotificationId: Int
        get() = 2

    /**
     * A getter, not a stored value, so each read builds a new
     * InternalKickScooterActionsDialogFragment.
     */
    override val dialogFragment: AppCompatDialogFragment
        get() = InternalKickScooterActionsDialogFragment()
}
