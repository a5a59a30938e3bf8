/*
 * Sends a PreferenceEntity, resuming with the resulting PreferenceDomain or failure as a Result;
 * visible only inside this module.
 */
package com.calvevel.account.data.preferences.features.savepreferences.datasources.remote.interfaces

import com.calvevel.account.data.preferences.entities.PreferenceEntity
import com.calvevel.account.domain.preferences.model.PreferenceDomain

internal interface CreatePreferencesNetwork {
    suspend fun createPreferences(entity: PreferenceEntity): Result<PreferenceDomain>
}
