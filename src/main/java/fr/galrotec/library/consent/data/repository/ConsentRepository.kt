/*
 * Holds the consent logic shared by concrete repositories, which supply fetching and saving
 * through getConsent and updateConsents. acceptAlertConsent reads the current consents, turns
 * every mobile alert consent on and writes the result back, folding any failure into a single
 * error result. updateBatch separately mirrors a consent list into two analytics user tags, split
 * by enabled state.
 */
package fr.galrotec.library.consent.data.repository

import fr.galrotec.domain.consent.repositories.DomainConsentRepository
import fr.galrotec.library.analytics.BatchUserWrapper
import fr.galrotec.library.consent.data.model.UpdateConsentResult
import fr.galrotec.library.consent.data.model.UserConsent
import fr.galrotec.library.consent.data.model.UserConsents
import fr.galrotec.library.consent.data.model.UserConsentsResult
import fr.galrotec.library.core.CoroutineContextProvider
import kotlinx.coroutines.withContext
import timber.log.Timber

abstract class ConsentRepository(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val batchUserWrapper: BatchUserWrapper
):DomainConsentRepository {

    abstract suspend fun getConsent(): UserConsentsResult

    abstract suspend fun updateConsents(newUserConsents: UserConsents): Boolean

    /**
     * Returns Success only when the fetch succeeds, at least one mobile consent is an alert, and
     * the save reports true.
     */
    suspend fun acceptAlertConsent(): UpdateConsentResult {
        val userConsentResult: UserConsentsResult = getConsent()
        return when (userConsentResult) {
            is UserConsentsResult.Success -> {
                val userConsentsWithAlertAccepted: UserConsents = enableAlertConsents(userConsentResult.userConsents)
                // Enabling never adds alert consents, so this only checks whether the fetched list
                // had any; for example two mobile consents with no alert flag yield Error without
                // any save attempt.
                if (userConsentsWithAlertAccepted.hasAlert) {
                    if (updateConsents(userConsentsWithAlertAccepted)) {
                        UpdateConsentResult.Success
                    } else {
                        UpdateConsentResult.Error
                    }
                } else {
                    UpdateConsentResult.Error
                }
            }

            // Network and other fetch failures are not told apart in the returned result.
            UserConsentsResult.Error, UserConsentsResult.NetworkError -> {
                UpdateConsentResult.Error
            }
        }
    }

    /**
     * Only mobile consents change; email consents and non-alert entries keep their values, and
     * list order is kept.
     */
    private fun enableAlertConsents(userConsents: UserConsents): UserConsents {
        return userConsents.copy(
            mobileConsents = with(userConsents.mobileConsents) {
                map { consent ->
                    if (consent.isAlert) {
                        consent.copy(isEnabled = true)
                    } else {
                        consent
                    }
                }
            }
        )
    }

    private val UserConsents.hasAlert: Boolean
        get() = mobileConsents.any { consent -> consent.isAlert }

    suspend fun updateBatch(userConsent: List<UserConsent>) {
        Timber.d("[CONSENT] Update batch user tag")
        // The split runs on the default dispatcher; for example ids a (enabled), b (disabled), c
        // (enabled) give [a, c] and [b].
        val (idsWithEnabledConsent: List<String>, idsWithDisabledConsent: List<String>) = withContext(coroutineContextProvider.default) {
            val (consentEnabled: List<UserConsent>, consentDisabled: List<UserConsent>) = userConsent.partition { consent -> consent.isEnabled }
            consentEnabled.map(UserConsent::id) to consentDisabled.map(UserConsent::id)
        }

        // Both tags are written on each call, so an empty input sets both to empty lists.
        batchUserWrapper.setUserTags("mobile_consents", idsWithEnabledConsent)
        batchUserWrapper.setUserTags("mobile_consents_disabled", idsWithDisabledConsent)
    }
}
