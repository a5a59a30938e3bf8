/*
 * Stores login data per provider. Each provider's AuthState lives in its own DataStore file, which
 * is created on first use and reused after that. A single issuer string sits in private shared
 * preferences. Writes and clears replace the whole stored record, and reads come as a Flow that
 * emits on each change.
 */
package com.calvevel.account.repository.authentication

import android.content.Context
import android.content.SharedPreferences
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.dataStoreFile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import net.openid.appauth.AuthState

public class AuthStateRepository(
    private val context: Context,
) : IAuthStateRepository {
    public companion object {
        private const val PREFS_NAME = "CALVEVEL_SHARED_PREFERENCE_AUTHENTICATION"
        private const val AUTH_STATE_KEY = "CALVEVEL_SHARED_PREFERENCE_AUTHENTICATION_AUTH_STATE"
        private const val ISSUER_KEY = "CALVEVEL_SHARED_PREFERENCE_AUTHENTICATION_ISSUER"
    }

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Both maps are keyed by the lowercased provider name, so "ABC" and "abc" share one store and
     * one file.
     */
    private val dataStores = mutableMapOf<String, DataStore<AuthStateSecurePreference>>()
    private val dataStoreInitialized = mutableMapOf<String, Boolean>()

    private fun buildDataStoreFile(context: Context, provider: String) =
        context.dataStoreFile("authState_${provider.lowercase()}")

    private fun getDataStore(
        context: Context,
        provider: String,
    ): DataStore<AuthStateSecurePreference> {
        val key = provider.lowercase()
        // A key is marked initialized only in the same step that puts its store, so the !! cannot
        // meet a missing entry.
        if (dataStoreInitialized[key] == true) {
            return dataStores[key]!!
        }

        // produceFile is called later by DataStore. It gets the raw provider, but
        // buildDataStoreFile lowercases it too, so the file name matches the map key.
        val dataStore =
            DataStoreFactory.create(
                serializer = AuthStateSecurePreferenceSerializer,
                produceFile = { buildDataStoreFile(context, provider) },
            )
        dataStoreInitialized[key] = true
        dataStores[key] = dataStore

        return dataStore
    }

    /**
     * This writes an empty record rather than deleting the file, so authState reads back as null
     * and isCryptoError as false.
     */
    override suspend fun clearAuthState(provider: String) {
        getDataStore(context, provider).updateData {
           AuthStateSecurePreference()
        }
    }

    override fun getAuthState(provider: String): Flow<AuthState?> {
        return getDataStore(context, provider).data.map { it.authState }
    }

    override fun getIssuer(): String? {
        return sharedPreferences.getString(ISSUER_KEY, null)
    }

    override fun setIssuer(issuer: String?) {
        with(sharedPreferences.edit()) {
            putString(ISSUER_KEY, issuer)
            apply()
        }
    }

    /**
     * A fresh record is built each time, so any stored isCryptoError flag is reset to false.
     */
    override suspend fun writeAuthState(
        state: AuthState?,
        provider: String
    ) {
        getDataStore(context, provider).updateData {
            AuthStateSecurePreference(authState = state)
        }
    }
}
