/*
 * Builds a PreferencesRepository from an authenticated Retrofit setup and a single local store.
 * The network side is built the same way as for alerts and favorites: client first, then Retrofit,
 * then API proxies. Only fetch and create endpoints are created here, so the repository gets no
 * remote delete source. The local side is a PreferencesDatabase built directly from the context
 * rather than through a Room builder, and that one object fills all three local roles.
 */
package com.calvevel.account.di

import android.content.Context
import com.calvevel.account.data.preferences.db.PreferencesDatabase
import com.calvevel.account.data.preferences.features.fetchpreferences.datasources.remote.FetchPreferencesNetworkImpl
import com.calvevel.account.data.preferences.features.fetchpreferences.datasources.remote.interfaces.FetchPreferencesApi
import com.calvevel.account.data.preferences.features.savepreferences.datasources.remote.CreatePreferencesNetworkImpl
import com.calvevel.account.data.preferences.features.savepreferences.datasources.remote.interfaces.CreatePreferencesApi
import com.calvevel.account.data.preferences.repository.PreferencesRepositoryImpl
import com.calvevel.account.domain.preferences.repository.PreferencesRepository
import com.calvevel.account.model.UserDataConfiguration
import com.calvevel.account.service.AuthenticationService
import com.calvevel.account.utils.AccountDefaultNetworkErrorMessageImpl
import com.calvevel.account.utils.AccountNetworkProvider

internal object PreferencesFactory {

    fun make(
        context: Context,
        clientId: String?,
        clientSecret: String?,
        customVersionsAndHeaders: Map<String, String>?,
        configuration: UserDataConfiguration,
        authenticationService: AuthenticationService,
    ): PreferencesRepository {
        val provider = AccountNetworkProvider
        // The client carries the caller's credentials, headers and authentication service, and
        // both preference APIs send their requests through it.
        val client = provider.provideOkHttpClient(
            clientId = clientId,
            clientSecret = clientSecret,
            customVersionsAndHeaders = customVersionsAndHeaders,
            authenticationService = authenticationService,
        )
        val retrofit = provider.provideRetrofit(
            config = configuration,
            client = client,
        )
        val fetchPreferencesApi = retrofit.create(FetchPreferencesApi::class.java)
        val savePreferencesApi = retrofit.create(CreatePreferencesApi::class.java)
        // This object is constructed directly rather than through Room, and a new one is made on
        // each call to make.
        val db = PreferencesDatabase(context)
        val errorMessage = AccountDefaultNetworkErrorMessageImpl()
        // The same db object is passed as the get, create and delete local source, so all three
        // local operations act on one shared store.
        return PreferencesRepositoryImpl(
            fetchPreferenceNetwork = FetchPreferencesNetworkImpl(
                api = fetchPreferencesApi,
                exception = errorMessage,
            ),
            createPreferenceNetwork = CreatePreferencesNetworkImpl(
                api = savePreferencesApi,
                exception = errorMessage,
            ),
            getPreferenceDb = db,
            createPreferenceDb = db,
            deletePreferenceDb = db,
        )
    }
}
