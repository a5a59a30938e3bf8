/*
 * Contract for forced logout: a lifecycle owner registers a callback and later unregisters by
 * owner alone, and the suspending handleInvalidToken takes a reason that defaults to InvalidToken.
 */
package fr.galrotec.library.navigation.account

import androidx.lifecycle.LifecycleOwner
import fr.galrotec.library.navigation.account.model.ForceLogoutReason

interface IsInvalidAuthTokenHandler {
    /**
     * Return the reason which caused the logout.
     */
    fun getLogoutReason(): ForceLogoutReason

    fun register(owner: LifecycleOwner, callback: () -> Unit)

    fun unregister(owner: LifecycleOwner)

    suspend fun handleInvalidToken(logoutReason: ForceLogoutReason = ForceLogoutReason.InvalidToken)
}
