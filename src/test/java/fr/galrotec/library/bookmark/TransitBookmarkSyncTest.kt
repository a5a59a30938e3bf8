/*
 * Builds the real bookmark repository on an in-memory Room user database and a Retrofit client
 * aimed at a MockWebServer. The auth and sync-job collaborators are replaced by objects the test
 * controls: signedIn decides what isLogged reports, and onDemandSyncs counts on-demand scheduling.
 * Each test queues canned responses in call order and drives add, remove and sync on the
 * repository. It then checks the requests the server received and the rows left in the bookmark
 * table.
 */
package fr.galrotec.library.bookmark

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.app.android.common.persistence.db.JsonConverters
import fr.galrotec.app.android.common.persistence.db.UserDatabase
import fr.galrotec.domain.authentication.repositories.AppAuthRepository
import fr.galrotec.library.bookmark.data.datasources.LocalBookmarkStationsDataSourceImpl
import fr.galrotec.library.bookmark.data.datasources.RemoteBookmarkStationsDataSourceImpl
import fr.galrotec.library.bookmark.data.repositories.BookmarkStationsRepositoryImpl
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.core.sync.SyncBookmarkStationsJob
import fr.galrotec.library.design.manager.ColorProviderImpl
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.create

/**
 * Favourite stations between the user database and the BFF: a station starred on the phone goes
 * out as a create operation, the account's other favourites come back into the phone, and nothing
 * leaves the phone while signed out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TransitBookmarkSyncTest {

    /**
     * MockWebServer answers requests with enqueued responses in the order they were queued, so
     * each test lines them up one per expected call.
     */
    private val server = MockWebServer()

    /**
     * allowMainThreadQueries lets the DAO reads in the assertions run on the test thread, and the
     * JsonConverters instance is supplied to the builder explicitly.
     */
    private val database = Room.inMemoryDatabaseBuilder(
        ApplicationProvider.getApplicationContext(),
        UserDatabase::class.java,
    ).addTypeConverter(JsonConverters(Json)).allowMainThreadQueries().build()

    /**
     * Read by the fake AppAuthRepository on every isLogged call, so a test can flip it before
     * driving the repository.
     */
    private var signedIn = true
    private var onDemandSyncs = 0

    /**
     * With ignoreUnknownKeys, extra fields in a response body don't fail decoding; all three
     * remote APIs come from this one Retrofit instance.
     */
    private val repository = Retrofit.Builder()
        .baseUrl(server.url("/"))
        .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
        .addCallAdapterFactory(ApiResultCallAdapterFactory())
        .build()
        .let { retrofit ->
            BookmarkStationsRepositoryImpl(
                LocalBookmarkStationsDataSourceImpl(database.transitBookmarkDao()),
                RemoteBookmarkStationsDataSourceImpl(retrofit.create(), retrofit.create(), retrofit.create(), ColorProviderImpl()),
                object : AppAuthRepository {
                    override suspend fun isLogged() = Result.success(signedIn)
                    override suspend fun login() = TODO()
                    override suspend fun logout() = TODO()
                    override suspend fun refreshToken(forceRefresh: Boolean) = TODO()
                    override suspend fun getUserData() = TODO()
                    override suspend fun userFlow() = TODO()
                },
                object : SyncBookmarkStationsJob {
                    // Periodic sync and cancel do nothing, while both on-demand overloads count,
                    // so the assertion holds whichever overload the repository calls.
                    override fun schedulePeriodicSync() = Unit
                    override fun cancelSync() = Unit
                    override fun scheduleOnDemandSync() { onDemandSyncs++ }
                    override fun scheduleOnDemandSync(delayInSeconds: Int) { onDemandSyncs++ }
                },
            )
        }

    @After
    fun tearDown() {
        // Server and database are per-test instances and are released after each test.
        server.shutdown()
        database.close()
    }

    @Test
    fun `a starred station is pushed and the account's favourites come back`() = runBlocking {
        // Queued in call order: first the answer to the pushed create operation (index 0
        // succeeded), then the account's bookmark list, which adds T2 and gives T1 the id s1.
        server.enqueue(MockResponse().setBody("""[{"index": 0, "operationType": "CREATE", "success": true}]"""))
        server.enqueue(MockResponse().setBody("""{"bookmarks": [{"id": "s1", "transitId": "T1"}, {"id": "s2", "transitId": "T2"}]}"""))

        repository.addBookmarkStation("T1")
        repository.syncTransitBookmarks()

        // Exactly one on-demand sync was scheduled, and the first request the server took carries
        // T1, so the local star was pushed.
        assertEquals(1, onDemandSyncs)
        assertTrue(server.takeRequest().body.readUtf8().contains("\"transitId\":\"T1\""))
        // After the sync the table holds both the local T1 and the remote T2, and T1 now stores
        // the server's id s1 as its syncId.
        assertEquals(listOf("T1", "T2"), database.transitBookmarkDao().getAll().map { it.transitId }.sorted())
        assertEquals("s1", database.transitBookmarkDao().findTransitBookmark("T1")?.syncId)
    }

    @Test
    fun `signed out, a starred then removed station is dropped and nothing is sent`() = runBlocking {
        // isLogged reports false for every call in this test.
        signedIn = false

        repository.addBookmarkStation("T1")
        repository.removeBookmarkStation("T1")
        repository.syncTransitBookmarks()

        // Signed out, the server received no request at all, and the removed station left no row
        // behind.
        assertEquals(0, server.requestCount)
        assertEquals(null, database.transitBookmarkDao().findTransitBookmark("T1"))
    }
}
