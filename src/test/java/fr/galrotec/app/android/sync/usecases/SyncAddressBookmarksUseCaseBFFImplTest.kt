/*
 * Runs SyncAddressBookmarksUseCaseBFFImpl against a real in-memory user database and a BFF stubbed
 * by MockWebServer. The auth repository only controls whether the user counts as signed in. Each
 * test first saves one local bookmark that has no remote id, then runs a sync. The sync's callback
 * result is bridged into a deferred, so the test can block on it with a timeout.
 */
package fr.galrotec.app.android.sync.usecases

import androidx.room.Room
import androidx.room.withTransaction
import androidx.test.core.app.ApplicationProvider
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.app.android.common.persistence.db.JsonConverters
import fr.galrotec.app.android.common.persistence.db.UserDatabase
import fr.galrotec.domain.authentication.repositories.AppAuthRepository
import fr.galrotec.domain.authentication.repositories.LoginResult
import fr.galrotec.domain.authentication.repositories.RefreshResult
import fr.galrotec.domain.authentication.models.UserDomain
import fr.galrotec.domain.bookmark.models.AddressBookmark
import fr.galrotec.domain.bookmark.models.SynchronisationType
import fr.galrotec.library.account.data.repositories.AddressBookmarkRemoteRepositoryImpl
import fr.galrotec.library.account.data.repositories.BookmarkRepositoryImpl
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.database.user.utils.UserDatabaseHelper
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.create

/**
 * The bookmark sync job's use case (SyncBookmarksJobService → SyncAddressBookmarksUseCaseBFFImpl)
 * over the user database and the BFF: signed in, the phone's changes go out and the BFF's list
 * replaces the local one; signed out, nothing leaves the phone; a BFF error reports a failed sync
 * and keeps the local bookmarks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SyncAddressBookmarksUseCaseBFFImplTest {

    private val server = MockWebServer()
    /**
     * Database work and network calls run on real background dispatchers here. Only the UI context
     * is Unconfined.
     */
    private val io = object : CoroutineContextProvider {
        override fun getDefault() = Dispatchers.Default
        override fun getIO() = Dispatchers.IO
        override fun getUI() = Dispatchers.Unconfined
    }
    /**
     * allowMainThreadQueries is needed because the tests read and write the database from the test
     * thread through runBlocking.
     */
    private val database = Room.inMemoryDatabaseBuilder(
        ApplicationProvider.getApplicationContext(),
        UserDatabase::class.java,
    ).addTypeConverter(JsonConverters(Json)).allowMainThreadQueries().build()
    /**
     * The helper turns the repository's transactions into Room's withTransaction on the same
     * in-memory database.
     */
    private val local = BookmarkRepositoryImpl(
        object : UserDatabaseHelper {
            override suspend fun runInTransaction(block: suspend () -> Unit) = database.withTransaction(block)
        },
        database.addressBookmarkDao(),
        database.historyPointDao(),
    )
    /**
     * Both remote services are created from the same Retrofit instance, which points at the mock
     * server. Their types are inferred from the constructor's parameters.
     */
    private val remote = Retrofit.Builder()
        .baseUrl(server.url("/"))
        .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
        .addCallAdapterFactory(ApiResultCallAdapterFactory())
        .build()
        .let { AddressBookmarkRemoteRepositoryImpl(io, it.create(), it.create()) }

    /**
     * This bookmark is saved locally before each sync and starts without a remote id.
     */
    private val office = AddressBookmark(
        name = "Bureau",
        type = AddressBookmark.Type.WORK,
        coordinates = AddressBookmark.Coordinates(48.87, 2.33),
        address = AddressBookmark.Address(city = "Paris", postalCode = "75009", streetAddress = "rue Auber", streetNumber = "12"),
    )

    @After
    fun tearDown() {
        database.close()
        server.shutdown()
    }

    /**
     * Only isLogged decides the path taken. The login and refresh members throw if they are
     * called, so any unexpected use fails the test.
     */
    private fun signedIn(logged: Boolean) = object : AppAuthRepository {
        override suspend fun isLogged() = Result.success(logged)
        override suspend fun login(): LoginResult = error("not used")
        override suspend fun logout() = Result.success(Unit)
        override suspend fun refreshToken(forceRefresh: Boolean): RefreshResult = error("not used")
        override suspend fun getUserData(): Result<UserDomain> = Result.failure(IllegalStateException())
        override suspend fun userFlow(): Flow<UserDomain?> = flowOf(null)
    }

    /**
     * A fresh runner is built for each sync. The callback's Boolean completes the deferred, and
     * the wait gives up after 10 s.
     */
    private fun sync(logged: Boolean): Boolean = runBlocking {
        val result = CompletableDeferred<Boolean>()
        SyncAddressBookmarksUseCaseBFFImpl(local, remote, CoroutineScopeSingleLaunchRunner(io), signedIn(logged))
            .syncBookmarks { result.complete(it) }
        withTimeout(10_000) { result.await() }
    }

    @Test
    fun `signed in, the new bookmark goes out and the BFF's list becomes the phone's`() {
        runBlocking { local.save(listOf(office)) }
        // The first request is answered with an empty array. The second is answered with the list
        // the BFF holds, which includes one more bookmark than the phone has.
        server.enqueue(MockResponse().setBody("[]"))
        server.enqueue(
            MockResponse().setBody(
                """[{"id": "r1", "name": "Bureau", "type": "work", "coordinates": {"latitude": 48.87, "longitude": 2.33},
                   "address": {"city": "Paris", "postalCode": "75009", "streetAddress": "rue Auber", "streetNumber": "12"}},
                  {"id": "r2", "name": "Maison", "type": "home", "coordinates": {"latitude": 48.85, "longitude": 2.35},
                   "address": {"city": "Paris", "postalCode": "75004", "streetAddress": "rue de Rivoli", "streetNumber": "1"}}]""",
            ),
        )

        assertTrue(sync(logged = true))

        // The first request the server recorded carries the local bookmark as a "create"
        // operation.
        assertTrue(server.takeRequest(1, TimeUnit.SECONDS)!!.body.readUtf8().contains("\"create\""))
        val stored = runBlocking { local.getAllAddressBookmarkBookmarkList() }
        // After the sync, local storage holds exactly the BFF's two bookmarks, identified by their
        // remote ids r1 and r2.
        assertEquals(setOf("r1", "r2"), stored.map { it.idRemote }.toSet())
        assertTrue(stored.all { it.synchronisationType == SynchronisationType.SYNCHRONIZED })
    }

    @Test
    fun `signed out, nothing is sent and the bookmarks stay on the phone`() {
        runBlocking { local.save(listOf(office)) }

        // Being signed out still counts as a successful sync.
        assertTrue(sync(logged = false))

        // The server receives no request at all.
        assertEquals(0, server.requestCount)
        assertEquals(listOf("Bureau"), runBlocking { local.getAllAddressBookmarkBookmarkList() }.map { it.name })
    }

    @Test
    fun `a BFF error fails the sync and keeps the phone's bookmark to send again`() {
        runBlocking { local.save(listOf(office)) }
        // Only one response is queued, so the first request fails with a 500.
        server.enqueue(MockResponse().setResponseCode(500))

        assertFalse(sync(logged = true))

        val kept = runBlocking { local.getAllAddressBookmarkBookmarkList() }.single()
        // The kept bookmark still has no BFF remote id.
        assertFalse(kept.synchronisationType.hasRemoteIdBFF)
        // Its pending operation is still queued, ready for the next sync.
        assertEquals(1, runBlocking { local.getAddressBookOperations() }.size)
    }
}
