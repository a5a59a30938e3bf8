/*
 * Implements the preferences repository over a local store and network sources. Reads use the
 * local copy first unless a remote refresh is requested. Any successful remote fetch or create is
 * then written back to local storage.
 */
package com.calvevel.account.data.preferences.repository

import com.calvevel.account.data.preferences.entities.mapper.toData
import com.calvevel.account.data.preferences.features.deletepreferences.datasources.local.DeletePreferencesStorage
import com.calvevel.account.data.preferences.features.fetchpreferences.datasources.local.GetPreferencesStorage
import com.calvevel.account.data.preferences.features.fetchpreferences.datasources.remote.interfaces.FetchPreferencesNetwork
import com.calvevel.account.data.preferences.features.savepreferences.datasources.local.CreatePreferencesStorage
import com.calvevel.account.data.preferences.features.savepreferences.datasources.remote.interfaces.CreatePreferencesNetwork
import com.calvevel.account.domain.preferences.model.PreferenceDomain
import com.calvevel.account.domain.preferences.repository.PreferencesRepository
import kotlinx.coroutines.flow.Flow

internal class PreferencesRepositoryImpl(
    private val fetchPreferenceNetwork: FetchPreferencesNetwork,
    private val createPreferenceNetwork: CreatePreferencesNetwork,
    private val getPreferenceDb: GetPreferencesStorage,
    private val createPreferenceDb: CreatePreferencesStorage,
    private val deletePreferenceDb: DeletePreferencesStorage
): PreferencesRepository {

    /**
     * This flow is read once, at construction, from the get-storage source; fetchPreferencesFlow
     * returns that same source property.
     */
    override var getPreferencesFlow = getPreferenceDb.preferencesFlow

    override suspend fun clearPreferencesDb(){
        deletePreferenceDb.deleteAllPreferences()
    }

    override suspend fun getPreferencesFromLocalDb(): PreferenceDomain? {
        return getPreferenceDb.getPreferences()
    }

    override suspend fun savePreferencesInLocalDb(preferences: PreferenceDomain) {
        createPreferenceDb.createPreferences(preferences)
    }

    override suspend fun pushPreferences(preferences: PreferenceDomain): Result<PreferenceDomain> {
        // The domain model is converted to the data model before sending. Nothing is stored
        // locally here; createPreferences adds the local save.
        return createPreferenceNetwork.createPreferences(preferences.toData())
    }

    override suspend fun fetchPreferences(fromRemote: Boolean): Result<PreferenceDomain> {
        // Forcer le rafraîchissement depuis le réseau si fromRemote = true
        if (!fromRemote) {
            // Cache-first path: a stored value returns without touching the network, while null
            // falls through to a remote fetch.
            val localPreferences = getPreferenceDb.getPreferences()
            if (localPreferences != null) {
                return Result.success(localPreferences)
            }
        }

        val result = fetchPreferenceNetwork.fetchPreferences()

        if(result.isSuccess) {
            val prefs = result.getOrNull()
            // The non-null assertion relies on a successful Result holding a non-null
            // PreferenceDomain, as its declared type requires.
            savePreferencesInLocalDb(prefs!!)
        }
        // A failed result is returned unchanged and leaves local storage untouched.
        return result
    }

    override suspend fun fetchPreferencesFlow(fromRemote: Boolean): Flow<PreferenceDomain?> {
        return getPreferenceDb.preferencesFlow
    }

    override suspend fun createPreferences(preferences: PreferenceDomain): Result<PreferenceDomain> {
        val remotePreferences = pushPreferences(preferences)
        if (remotePreferences.isSuccess) {
            // The local save runs only after the server call succeeds, so the stored copy is the
            // server's returned value, not the input.
            savePreferencesInLocalDb(remotePreferences.getOrNull()!!)
        }
        return remotePreferences
    }
}
