/*
 * Declares the callbacks through which unlock screens ask their host to switch to the scan,
 * manual-unlock or permission-denied screen, or to open an order summary.
 */
package fr.bramero.feature.maas.micromobility.unlock.ui

import fr.bramero.library.navigation.extras.MicromobilityOrderSummaryExtras

interface MicromobilityUnlockInteractionListener {
    fun redirectToScanUnlock()
    fun redirectToPermissionDenied()
    fun redirectToManualUnlock()
    fun redirectToOrderSummary(extras: MicromobilityOrderSummaryExtras)
}
