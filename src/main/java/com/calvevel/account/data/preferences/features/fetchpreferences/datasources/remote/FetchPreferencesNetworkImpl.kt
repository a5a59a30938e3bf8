/*
 * Fetches preferences from the API and returns them as a domain model inside a Result, so an API
 * failure arrives as a failed Result and is not thrown.
 */
package com.calvevel.account.data.preferences.features.fetchpreferences.datasources.remote

import com.calvevel.account.data.preferences.entities.mapper.toDomain
import com.calvevel.account.data.preferences.features.fetchpreferences.datasources.remote.interfaces.FetchPreferencesApi
import com.calvevel.account.data.preferences.features.fetchpreferences.datasources.remote.interfaces.FetchPreferencesNetwork
import com.calvevel.account.domain.preferences.model.PreferenceDomain
import com.calvevel.account.utils.AccountDefaultNetworkErrorMessage

internal class FetchPreferencesNetworkImpl(
    private val api: FetchPreferencesApi,
    private val exception: AccountDefaultNetworkErrorMessage,
) : FetchPreferencesNetwork {

    override suspend fun fetchPreferences(): Result<PreferenceDomain> {
        // Only the API call is inside runCatching. Its failure is passed with the
        // "FETCH_PREFERENCES" tag to getErrorMessageFromCodeError, and the Throwable that call
        // returns becomes the failure.
        return runCatching { api.fetchPreferences() }.fold(
            onSuccess = { Result.success(it.toDomain()) },
            onFailure = { ex ->
                Result.failure(exception.getErrorMessageFromCodeError(
                    ex,
                    "FETCH_PREFERENCES",
                ))
            },
        )
    }
}
