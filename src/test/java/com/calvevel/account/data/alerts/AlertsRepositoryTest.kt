/*
 * Tests the alerts repository against a MockWebServer and an in-memory Room database. setUp builds
 * the fetch, create and delete network sources on one Retrofit instance pointed at the server and
 * adds the database's DAOs. Each test queues responses in the order the repository will make its
 * requests, since MockWebServer hands them out first in, first out. It then checks both the result
 * and what the cache still holds.
 */
package com.calvevel.account.data.alerts

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.calvevel.account.data.alerts.db.AlertsDatabase
import com.calvevel.account.data.alerts.features.deletealerts.datasources.remote.DeleteAlertsNetworkImpl
import com.calvevel.account.data.alerts.features.fetchalerts.datasources.remote.FetchAlertsNetworkImpl
import com.calvevel.account.data.alerts.features.savealerts.datasources.remote.CreateAlertsNetworkImpl
import com.calvevel.account.data.alerts.repository.AlertsRepositoryImpl
import com.calvevel.account.model.UserDataConfiguration
import com.calvevel.account.utils.AccountDefaultNetworkErrorMessageImpl
import com.calvevel.account.utils.AccountNetworkProvider
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.create

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlertsRepositoryTest {

    private val server = MockWebServer()
    private lateinit var db: AlertsDatabase
    private lateinit var repository: AlertsRepositoryImpl

    @Before
    fun setUp() {
        server.start()
        // In-memory, so each test starts with an empty cache that goes away when tearDown closes
        // it; main-thread queries are allowed because the test body runs on Robolectric's main
        // thread.
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AlertsDatabase::class.java)
            .allowMainThreadQueries()
            .build()
        // The base URL is the server's root, so recorded paths are the service paths as declared,
        // such as /api/v2/user/alerting.
        val retrofit = AccountNetworkProvider.provideRetrofit(
            UserDataConfiguration.Custom(server.url("/").toString()),
            OkHttpClient(),
        )
        val errorMessage = AccountDefaultNetworkErrorMessageImpl()
        // Each create() infers its service interface from the parameter type of the constructor it
        // is passed to.
        repository = AlertsRepositoryImpl(
            fetchAlertNetwork = FetchAlertsNetworkImpl(retrofit.create(), errorMessage),
            saveAlertNetwork = CreateAlertsNetworkImpl(retrofit.create(), errorMessage),
            deleteAlertNetwork = DeleteAlertsNetworkImpl(retrofit.create(), errorMessage),
            getAlertDb = db.getAlertsDao,
            saveAlertDb = db.saveAlertsDao,
            deleteAlertDb = db.deleteAlertsDao,
        )
    }

    @After
    fun tearDown() {
        db.close()
        server.shutdown()
    }

    @Test
    fun fetchAlerts_readsServerOnceThenServesTheCache() = runBlocking {
        // Only one answer is queued; a request count of 1 afterwards shows that the second fetch
        // was served from the cache.
        server.enqueue(
            MockResponse().setBody(
                """[{"id":"a1","activate":true,"label":"Work","provider":"p","transportMode":"bus","type":"HOMEWORK"}]"""
            )
        )

        val first = repository.fetchAlerts()
        val second = repository.fetchAlerts()

        assertEquals("Work", first.getOrThrow().single().label)
        assertEquals(listOf("a1"), second.getOrThrow().map { it.id })
        assertEquals(1, server.requestCount)
        assertEquals("/api/v2/user/alerting", server.takeRequest().path)
    }

    @Test
    fun updateAlert_keepsTheCachedAlertWhenTheServerRefuses() = runBlocking {
        server.enqueue(
            MockResponse().setBody(
                """[{"id":"a1","activate":true,"label":"Work","provider":"p","transportMode":"bus","type":"HOMEWORK"}]"""
            )
        )
        val cached = repository.fetchAlerts().getOrThrow().single()
        // Answers the next request the repository makes after the fetch, which is the update.
        server.enqueue(MockResponse().setResponseCode(500))

        val result = repository.updateAlert(cached.copy(label = "Home"))

        // The failure message carries the HTTP status, and the cached label is still "Work", not
        // "Home": a refused update leaves the local copy unchanged.
        assertTrue(result.exceptionOrNull()!!.message!!.contains("code 500"))
        assertEquals("Work", repository.fetchAlert("a1").getOrThrow()!!.label)
    }

    @Test
    fun deleteAlert_failsAndKeepsTheCachedAlertWhenTheServerAnswersNotFound() = runBlocking {
        server.enqueue(
            MockResponse().setBody(
                """[{"id":"a1","activate":true,"label":"Work","provider":"p","transportMode":"bus","type":"HOMEWORK"}]"""
            )
        )
        repository.fetchAlerts().getOrThrow()
        // Answers the delete request. Not found counts as a failure here rather than as already
        // deleted, and the alert stays in the cache.
        server.enqueue(MockResponse().setResponseCode(404))

        val result = repository.deleteAlert("a1")

        assertTrue(result.exceptionOrNull()!!.message!!.contains("code 404"))
        assertEquals("Work", repository.fetchAlert("a1").getOrThrow()!!.label)
    }
}
