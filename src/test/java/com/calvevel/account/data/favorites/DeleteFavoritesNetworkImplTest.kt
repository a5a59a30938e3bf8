/*
 * Checks that the remote delete-favourite data source reports an HTTP 404 as a failed Result. A
 * local MockWebServer stands in for the account API, and Retrofit is built against the server's
 * root URL. The one queued 404 answers the single request that deleteFavorite("f1") makes. The
 * assertion needs the failure message to contain "code 404", so the error mapping must keep the
 * status in its text. exceptionOrNull()!! fails the test with a NullPointerException if the call
 * reports success.
 */
package com.calvevel.account.data.favorites

import com.calvevel.account.data.favorites.features.deletefavorites.datasources.remote.DeleteFavoritesNetworkImpl
import com.calvevel.account.model.UserDataConfiguration
import com.calvevel.account.utils.AccountDefaultNetworkErrorMessageImpl
import com.calvevel.account.utils.AccountNetworkProvider
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.create

class DeleteFavoritesNetworkImplTest {

    private val server = MockWebServer()

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun deleteFavorite_failsWhenTheServerAnswersNotFound() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(404))
        val retrofit = AccountNetworkProvider.provideRetrofit(
            UserDataConfiguration.Custom(server.url("/").toString()),
            OkHttpClient(),
        )

        val result = DeleteFavoritesNetworkImpl(retrofit.create(), AccountDefaultNetworkErrorMessageImpl())
            .deleteFavorite("f1")

        assertTrue(result.exceptionOrNull()!!.message!!.contains("code 404"))
    }
}
