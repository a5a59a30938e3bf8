/*
 * Runs preference reads and writes against the remote account service inside the given coroutine
 * scope and reports outcomes through callbacks. Each method launches, calls the suspend endpoint,
 * maps the response to Preferences and calls success. An HttpException is wrapped with
 * UserHttpException.from, and any other Exception reaches error unchanged.
 */
package com.calvevel.account.service.preference

import com.calvevel.account.model.Preferences
import com.calvevel.account.network.useraccount.CalvevelUserAccountService
import com.calvevel.account.utils.exception.UserHttpException
import com.calvevel.account.utils.factory.toDto
import com.calvevel.account.utils.factory.toPreference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.HttpException

internal class PreferenceServiceDelegate(
    private val scope: CoroutineScope,
    private val service: CalvevelUserAccountService,
) : IPreferenceService {

    override fun fetchPreferences(
        success: (Preferences) -> Unit,
        error: (Exception) -> Unit
    ) {
        // Returns at once; the callbacks run later, inside the launched coroutine.
        scope.launch {
            try {
                val response = service.fetchPreferences()
                success(response.toPreference())
            } catch (e: HttpException) {
                error(UserHttpException.from(e))
            } catch (e: Exception) {
                error(e)
            }
        }
    }

    override fun updatePreferences(
        preferences: Preferences,
        success: (Preferences) -> Unit,
        error: (Exception) -> Unit
    ) {
        scope.launch {
            try {
                // Success receives the server's response mapped back, not the preferences passed
                // in.
                val response = service.postPreferences(preferences.toDto())
                success(response.toPreference())
            } catch (e: HttpException) {
                error(UserHttpException.from(e))
            } catch (e: Exception) {
                error(e)
            }
        }
    }

}
