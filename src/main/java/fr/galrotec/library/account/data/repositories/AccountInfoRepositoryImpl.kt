/*
 * Exposes the signed-in user's identity and tokens by reading the stored AuthCredentials JSON
 * preference on every call. Nothing is cached, so each getter reflects the latest saved value, and
 * removeAuthenticationData clears it for all of them at once.
 */
package fr.galrotec.library.account.data.repositories

import fr.galrotec.domain.account.data.models.PaymentAccountInfo
import fr.galrotec.domain.account.data.repositories.AccountInfoRepository
import fr.galrotec.library.auth.data.AuthDataPreferenceModule
import fr.galrotec.library.auth.data.model.AuthCredentials
import fr.galrotec.library.auth.data.model.authId
import fr.galrotec.library.auth.data.model.email
import fr.galrotec.library.auth.data.model.familyName
import fr.galrotec.library.auth.data.model.givenName
import fr.galrotec.library.auth.data.model.phone
import fr.galrotec.library.auth.data.model.tokenIdExpireAt
import fr.galrotec.library.auth.data.model.isUserIdentified
import fr.galrotec.library.core.prefs.JsonPreference

import javax.inject.Inject

class AccountInfoRepositoryImpl @Inject constructor(
    @AuthDataPreferenceModule.AuthData private val authPreference: JsonPreference<AuthCredentials>,
) : AccountInfoRepository {

    /**
     * Builds account info only when credentials exist and both authId and email are present; name
     * and phone may stay null. For example, stored credentials with an email but no authId give
     * null.
     */
    override fun getAccountInfo(): PaymentAccountInfo? {
        val authCredentials = authPreference.get()
        return if (authCredentials != null) {
            val authId = authCredentials.authId
            val email = authCredentials.email
            if (authId != null && email != null) {
                PaymentAccountInfo(
                    userId = authId,
                    login = email,
                    firstName = authCredentials.givenName,
                    lastName = authCredentials.familyName,
                    cellPhoneNumber = authCredentials.phone,
                )
            } else {
                null
            }
        } else {
            null
        }
    }

    override fun getIdToken(): String? {
        return authPreference.get()?.idToken
    }

    override fun getIdTokenExpireAt(): Long? {
        return authPreference.get()?.tokenIdExpireAt
    }

    override fun getUserId(): String? {
        return authPreference.get()?.authId
    }

    override fun getUserToken(): String? {
        // A blank access token is treated as absent, so callers get null instead of an empty or
        // whitespace-only string.
        return authPreference.get()?.accessToken?.takeIf { it.isNotBlank() }
    }

    override fun isAuthenticated(): Boolean {
        // Missing credentials count as not authenticated.
        return authPreference.get()?.isUserIdentified ?: false
    }

    override fun removeAuthenticationData() {
        authPreference.remove()
    }
}
