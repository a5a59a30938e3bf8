/*
 * Validates the account by checking that a push token has been stored. validateAccount reports
 * success with true only when checkApplication passes, and checkApplication sends the error
 * callback itself when the check fails.
 */
package fr.galrotec.library.account.data.repositories

import androidx.annotation.VisibleForTesting

import fr.galrotec.domain.account.data.models.AuthenticatedCallback
import fr.galrotec.domain.account.data.repositories.AccountValidationRepository
import fr.galrotec.library.core.api.call.ApiResponseCode
import fr.galrotec.library.core.prefs.PushToken
import fr.galrotec.library.core.prefs.StringPreference

import javax.inject.Inject

import timber.log.Timber

class AccountValidationRepositoryImpl @Inject constructor(
    @PushToken private val pushTokenPreference: StringPreference,
) : AccountValidationRepository {

    override fun validateAccount(callback: AuthenticatedCallback<Boolean>) {
        try {
            // On false, checkApplication has already called onError, so nothing more is reported
            // here.
            if (checkApplication(callback)) {
                callback.onSuccess(ApiResponseCode.OK, true)
            }
        } catch (e: Exception) {
            Timber.d(e, "[Account] Error during account or device validation")
            callback.onError()
        }
    }

    @VisibleForTesting
    fun checkApplication(
        callback: AuthenticatedCallback<Boolean>,
    ): Boolean {
        val pushId = pushTokenPreference.get()
        // Null, empty or whitespace-only tokens all fail the check and are reported with
        // ACCOUNT_INVALID_PUSH_ID.
        if (pushId.isNullOrBlank()) {
            Timber.d("[Account] Push token not initialize : pushId=%s", pushId)
            callback.onError(ApiResponseCode.ACCOUNT_INVALID_PUSH_ID)
            return false
        }

        return true
    }
}
