/*
 * Checks whether internet and NFC are available before ticket features run, reading both states
 * from the injected NetworkManager and returning a RequirementsResult.
 */
package fr.galrotec.feature.tickets.common.manager

import fr.galrotec.library.core.manager.NetworkManager
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * Manager than can check multiple requirements to use idfm.
 */
@Singleton
class TicketsRequirementsManager @Inject constructor(
    private val networkManager: NetworkManager,
) {
    fun checkRequirements(
        checkInternet: Boolean,
        checkNfc: Boolean
    ): RequirementsResult {
        Timber.d("[Tickets] [Requirements] Verifying requirements...")

        // Checks stop at the first failure: with both flags true and both internet and NFC off,
        // InternetMissing is returned and NFC is not checked; a false flag skips its check.
        return when {
            checkInternet && isInternetDisabled() -> {
                Timber.d("[Tickets] [Requirements] Missing required internet connection")
                RequirementsResult.InternetMissing
            }
            checkNfc && isNfcUnavailableOrDisabled() -> {
                Timber.d("[Tickets] [Requirements] Missing required enabled NFC service")
                RequirementsResult.NfcMissing
            }
            else -> {
                Timber.d("[Tickets] [Requirements] All requirements satisfied ; saul goodman")
                RequirementsResult.AllSatisfied
            }
        }
    }

    fun isInternetDisabled() = !networkManager.isConnected

    /**
     * Reads isNfcAvailable, whereas checkRequirements uses isNfcActivated through
     * isNfcUnavailableOrDisabled.
     */
    fun isNfcUnavailable() = !networkManager.isNfcAvailable

    fun isNfcUnavailableOrDisabled() = !networkManager.isNfcActivated
}
