/*
 * Builds an AlertsRepository that combines remote and local data sources for alerts. make creates
 * one authenticated OkHttp client and wraps it in a Retrofit instance configured from
 * UserDataConfiguration. It then creates the fetch, create and delete API proxies from that
 * Retrofit instance and wraps each one in a network implementation. buildDatabase supplies the
 * Room database whose three DAOs become the local sources. Nothing is cached, so every call to
 * make builds a new client, a new Retrofit instance and a new database object.
 */
package com.calvevel.account.di

import android.content.Context
import androidx.room.Room
import com.calvevel.account.data.alerts.db.AlertsDatabase
import com.calvevel.account.data.alerts.features.deletealerts.datasources.remote.DeleteAlertsNetworkImpl
import com.calvevel.account.data.alerts.features.deletealerts.datasources.remote.interfaces.DeleteAlertsApi
import com.calvevel.account.data.alerts.features.fetchalerts.datasources.remote.FetchAlertsNetworkImpl
import com.calvevel.account.data.alerts.features.fetchalerts.datasources.remote.interfaces.FetchAlertsApi
import com.calvevel.account.data.alerts.features.savealerts.datasources.remote.CreateAlertsNetworkImpl
import com.calvevel.account.data.alerts.features.savealerts.datasources.remote.interfaces.CreateAlertsApi
import com.calvevel.account.data.alerts.repository.AlertsRepositoryImpl
import com.calvevel.account.domain.alerts.repository.AlertsRepository
import com.calvevel.account.model.UserDataConfiguration
import com.calvevel.account.service.AuthenticationService
import com.calvevel.account.utils.AccountDefaultNetworkErrorMessageImpl
import com.calvevel.account.utils.AccountNetworkProvider

internal object AlertsFactory {

    /**
     * Room only records the configuration at build time and opens the file named alerts_db on
     * first access, so this call does no disk work by itself.
     */
    private fun buildDatabase(context: Context): AlertsDatabase {
        return Room.databaseBuilder(
            context,
            AlertsDatabase::class.java,
            "alerts_db",
        ).build()
    }

    fun make(
        context: Context,
        clientId: String?,
        clientSecret: String?,
        customVersionsAndHeaders: Map<String, String>?,
        configuration: UserDataConfiguration,
        authenticationService: AuthenticationService,
    ): AlertsRepository {
        val provider = AccountNetworkProvider
        // The credentials, extra headers and authentication service are set on this client, so
        // every request made through the APIs below goes through it.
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
        // All three proxies come from the same Retrofit instance, so they share its base
        // configuration and its HTTP client.
        val fetchAlertsApi = retrofit.create(FetchAlertsApi::class.java)
        val saveAlertsApi = retrofit.create(CreateAlertsApi::class.java)
        val deleteAlertsApi = retrofit.create(DeleteAlertsApi::class.java)
        val db = buildDatabase(context)
        // One instance is shared by all three network implementations instead of each one creating
        // its own.
        val errorMessage = AccountDefaultNetworkErrorMessageImpl()

        // Each remote operation is paired with the DAO for the same operation, which lets the
        // repository choose between network and database for fetch, save and delete.
        return AlertsRepositoryImpl(
            fetchAlertNetwork = FetchAlertsNetworkImpl(
                fetchAlertsApi,
                errorMessage,
            ),
            saveAlertNetwork = CreateAlertsNetworkImpl(saveAlertsApi, errorMessage),
            deleteAlertNetwork = DeleteAlertsNetworkImpl(deleteAlertsApi, errorMessage),
            getAlertDb = db.getAlertsDao,
            saveAlertDb = db.saveAlertsDao,
            deleteAlertDb = db.deleteAlertsDao,
        )
    }
}
