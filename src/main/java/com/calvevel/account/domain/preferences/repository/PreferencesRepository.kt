/*
 * Declares what an implementation must supply for PreferenceDomain values: a flow that may emit
 * null, fetch, create and push calls that return Result, and local database reads, writes and
 * clearing.
 */
package com.calvevel.account.domain.preferences.repository

import com.calvevel.account.domain.preferences.model.PreferenceDomain
import kotlinx.coroutines.flow.Flow

interface PreferencesRepository {

    /**
     * Declared as var, so every implementation must also let callers replace the flow.
     */
    var getPreferencesFlow: Flow<PreferenceDomain?>

    suspend fun clearPreferencesDb()

    suspend fun fetchPreferences(forceRefresh: Boolean = false): Result<PreferenceDomain>

    suspend fun fetchPreferencesFlow(forceRefresh: Boolean): Flow<PreferenceDomain?>

    suspend fun createPreferences(preferenceDomain: PreferenceDomain): Result<PreferenceDomain>

    suspend fun pushPreferences(preferenceDomain: PreferenceDomain): Result<PreferenceDomain>

    suspend fun savePreferencesInLocalDb(preferenceDomain: PreferenceDomain)

    suspend fun getPreferencesFromLocalDb(): PreferenceDomain?
}
