/*
 * Declares account validation, which reports a Boolean through an authenticated callback.
 */
package fr.galrotec.domain.account.data.repositories

import androidx.annotation.WorkerThread
import fr.galrotec.domain.account.data.models.AuthenticatedCallback

interface AccountValidationRepository {
    @WorkerThread
    fun validateAccount(callback: AuthenticatedCallback<Boolean>)
}
