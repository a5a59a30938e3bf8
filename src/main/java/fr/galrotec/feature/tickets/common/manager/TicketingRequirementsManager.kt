/*
 * Checks whether the internet and NFC needs of ticketing are met, using connectivity and NFC state
 * from NetworkManager. checkRequirements tests internet before NFC and returns only the first
 * missing one, so with both absent the result is InternetMissing.
 */
package fr.galrotec.feature.tickets.common.manager

import fr.galrotec.library.core.manager.NetworkManager
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * Manager in charge of verifying internet and NFC requirements for ticketing.
 */
@Singleton
class TicketingRequirementsManager @Inject constructor(
    private val networkManager: NetworkManager
) {

    /**
     * Each flag opts a requirement in; with both false the result is always AllSatisfied. For
     * example, requireInternet=false and requireNfc=true with NFC off gives NfcMissing, whatever
     * the connectivity.
     */
    suspend fun checkRequirements(requireInternet: Boolean, requireNfc: Boolean): RequirementsResult {
        Timber.d("[Tickets] [Requirements] Verifying requirements...")

        return when {
            requireInternet && isInternetDisabled() -> {
                Timber.d("[Tickets] [Requirements] Missing required internet connection")
                RequirementsResult.InternetMissing
            }

            requireNfc && isNfcUnavailableOrDisabled() -> {
                Timber.d("[Tickets] [Requirements] Missing required enabled NFC service")
                RequirementsResult.NfcMissing
            }

            else -> {
                Timber.d("[Tickets] [Requirements] All requirements satisfied ; saul goodman")
                RequirementsResult.AllSatisfied
            }
        }
    }

    fun isInternetDisabled(): Boolean {
        return !networkManager.isConnected
    }

    fun isNfcUnavailable(): Boolean {
        return !networkManager.isNfcAvailable
    }

    /**
     * Checks only isNfcActivated, whereas isNfcUnavailable checks isNfcAvailable.
     */
    fun isNfcUnavailableOrDisabled(): Boolean {
        return !networkManager.isNfcActivated
    }
}
