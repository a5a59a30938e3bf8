/*
 * Reads a single PreferenceDomain, not a list, with failure carried in the Result.
 */
package com.calvevel.account.data.preferences.features.fetchpreferences.datasources.remote.interfaces

import com.calvevel.account.domain.preferences.model.PreferenceDomain

interface FetchPreferencesNetwork {
    suspend fun fetchPreferences(): Result<PreferenceDomain>
}
