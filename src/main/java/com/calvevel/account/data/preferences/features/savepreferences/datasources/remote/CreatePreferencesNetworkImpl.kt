/*
 * Sends a preference entity to the creation API and returns the reply, mapped to the domain model,
 * inside a Result, so an API failure arrives as a failed Result and is not thrown.
 */
package com.calvevel.account.data.preferences.features.savepreferences.datasources.remote

import com.calvevel.account.data.preferences.entities.PreferenceEntity
import com.calvevel.account.data.preferences.entities.mapper.toDomain
import com.calvevel.account.data.preferences.features.savepreferences.datasources.remote.interfaces.CreatePreferencesApi
import com.calvevel.account.data.preferences.features.savepreferences.datasources.remote.interfaces.CreatePreferencesNetwork
import com.calvevel.account.domain.preferences.model.PreferenceDomain
import com.calvevel.account.utils.AccountDefaultNetworkErrorMessage

internal class CreatePreferencesNetworkImpl(
    private val api: CreatePreferencesApi,
    private val exception: AccountDefaultNetworkErrorMessage,
): CreatePreferencesNetwork {

    /**
     * Takes the entity form, so a caller holding a domain model converts it first, for example
     * with PreferenceDomain.toData.
     */
    override suspend fun createPreferences(entity: PreferenceEntity): Result<PreferenceDomain> {
        return runCatching { api.createPreferences(entity) }.fold(
            onSuccess = { Result.success(it.toDomain()) },
            onFailure = { ex ->
                Result.failure(exception.getErrorMessageFromCodeError(
                    ex,
                    "CREATE_PREFERENCES",
                ))
            },
        )
    }
}
