/*
 * Builds a FavoritesRepository in the same way as the alerts setup, but over favorites types. make
 * first creates an authenticated OkHttp client and then a Retrofit instance from
 * UserDataConfiguration, in that order, because the Retrofit instance needs the client. From
 * Retrofit it creates proxies for the fetch, create and delete endpoints, and each proxy is
 * wrapped with a shared error-message object. buildDatabase provides the Room database, and its
 * get, save and delete DAOs are handed to the repository next to the matching network sources.
 * Each call to make produces an independent set of these objects.
 */
package com.calvevel.account.di

import android.content.Context
import androidx.room.Room
import com.calvevel.account.data.favorites.db.FavoritesDatabase
import com.calvevel.account.data.favorites.features.deletefavorites.datasources.remote.DeleteFavoritesNetworkImpl
import com.calvevel.account.data.favorites.features.deletefavorites.datasources.remote.interfaces.DeleteFavoritesApi
import com.calvevel.account.data.favorites.features.fetchfavorites.datasources.remote.FetchFavoritesNetworkImpl
import com.calvevel.account.data.favorites.features.fetchfavorites.datasources.remote.interfaces.FetchFavoritesApi
import com.calvevel.account.data.favorites.features.savefavorites.datasources.remote.CreateFavoritesNetworkImpl
import com.calvevel.account.data.favorites.features.savefavorites.datasources.remote.interfaces.CreateFavoritesApi
import com.calvevel.account.data.favorites.repository.FavoritesRepositoryImpl
import com.calvevel.account.domain.favorites.repository.FavoritesRepository
import com.calvevel.account.model.UserDataConfiguration
import com.calvevel.account.service.AuthenticationService
import com.calvevel.account.utils.AccountDefaultNetworkErrorMessageImpl
import com.calvevel.account.utils.AccountNetworkProvider

internal object FavoritesFactory {

    /**
     * The database file is named favorites_db, which keeps it separate from the alerts database
     * even though both are built the same way.
     */
    private fun buildDatabase(context: Context): FavoritesDatabase {
        return Room.databaseBuilder(
            context,
            FavoritesDatabase::class.java,
            "favorites_db",
        ).build()
    }

    fun make(
        context: Context,
        clientId: String?,
        clientSecret: String?,
        customVersionsAndHeaders: Map<String, String>?,
        configuration: UserDataConfiguration,
        authenticationService: AuthenticationService,
    ): FavoritesRepository {
        val provider = AccountNetworkProvider
        // Client ID, secret, custom headers and the authentication service all go into this one
        // client, so every favorites endpoint sends requests with the same headers and
        // authentication.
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
        // Retrofit.create returns a proxy that turns calls on the interface into HTTP requests
        // through the shared client.
        val fetchFavoritesApi = retrofit.create(FetchFavoritesApi::class.java)
        val saveFavoritesApi = retrofit.create(CreateFavoritesApi::class.java)
        val deleteFavoritesApi = retrofit.create(DeleteFavoritesApi::class.java)
        val db = buildDatabase(context)
        // The same error-message instance is passed to all three network implementations below.
        val errorMessage = AccountDefaultNetworkErrorMessageImpl()

        // The names line up by operation: the create API becomes the save network source, and each
        // DAO is matched to the network source for the same action.
        return FavoritesRepositoryImpl(
            fetchFavoriteNetwork = FetchFavoritesNetworkImpl(
                fetchFavoritesApi,
                errorMessage,
            ),
            saveFavoriteNetwork = CreateFavoritesNetworkImpl(
                saveFavoritesApi, errorMessage,
            ),
            deleteFavoriteNetwork = DeleteFavoritesNetworkImpl(
                deleteFavoritesApi, errorMessage,
            ),
            getFavoriteDb = db.getFavoritesDao,
            saveFavoriteDb = db.saveFavoritesDao,
            deleteFavoriteDb = db.deleteFavoritesDao,
        )
    }
}
