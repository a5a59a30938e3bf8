/*
 * Picks the consent repository for the current session: the connected-user one when the auth
 * repository reports a login, otherwise the anonymous one.
 */
package fr.galrotec.library.consent.data.repository

import fr.galrotec.domain.authentication.annotations.BonjourAppAuth
import fr.galrotec.domain.authentication.repositories.AppAuthRepository
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

class ConsentRepositoryProviderImpl @Inject constructor(
    private val anonymousUserConsentRepository: AnonymousUserConsentRepository,
    private val connectedUserConsentRepository: ConnectedUserConsentRepository,
    @BonjourAppAuth private val appAuthRepository: AppAuthRepository
) : ConsentRepositoryProvider {

    /**
     * runBlocking blocks the calling thread until the login check finishes; a failed check falls
     * back to false and so to the anonymous repository.
     */
    override fun get(): ConsentRepository = runBlocking {
        val isLogged: Boolean = appAuthRepository.isLogged().getOrDefault(false)
        if (isLogged) {
            connectedUserConsentRepository
        } else {
            anonymousUserConsentRepository
        }
    }
}
