/*
 * Builds an InvalidAuthTokenManager from real pieces backed by an in-memory Room database, plus
 * stub collaborators that count their calls, then registers it on a started activity. The session
 * stub reports signed in and answers every refresh with SessionExpired. Both sync schedulers count
 * cancellations. Coroutines run on Dispatchers.Unconfined and Room's executors run inline, so once
 * the main looper is idled the log out is complete. The counters and the bookmark count can then
 * be read straight away.
 */
package fr.galrotec.app.android.account.manager

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.room.Room
import androidx.room.withTransaction
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.analytics.FirebaseAnalytics
import fr.galrotec.app.android.common.persistence.db.JsonConverters
import fr.galrotec.app.android.common.persistence.db.UserDatabase
import fr.galrotec.data.connect.usecases.BonjourRefreshTokenUseCaseImpl
import fr.galrotec.domain.authentication.repositories.AppAuthRepository
import fr.galrotec.domain.authentication.repositories.RefreshResult
import fr.galrotec.domain.authentication.usecases.IsLoggedUseCase
import fr.galrotec.feature.account.management.repository.LogoutReasonRepository
import fr.galrotec.library.account.data.repositories.BookmarkRepositoryImpl
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.BatchUserWrapper
import fr.galrotec.library.bookmark.data.datasources.LocalBookmarkStationsDataSourceImpl
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.sync.SyncBookmarkStationsJob
import fr.galrotec.library.core.sync.SyncBookmarksJobScheduler
import fr.galrotec.library.database.user.utils.UserDatabaseHelper
import fr.galrotec.library.navigation.account.model.ForceLogoutReason
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The forced log out at the app's start: a signed-in session whose token refresh the issuer
 * refuses ends locally (bookmarks cleared, syncs cancelled) and the started home is told, with the
 * invalid-token reason its dialog shows; a signed-out user's start asks for no refresh.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InvalidAuthTokenManagerTest {

    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * allowMainThreadQueries and the inline query and transaction executors keep every database
     * call on the test thread, so nothing is left pending when the assertions run.
     */
    private val database = Room.inMemoryDatabaseBuilder(context, UserDatabase::class.java)
        .addTypeConverter(JsonConverters(Json)).allowMainThreadQueries()
        .setQueryExecutor(Runnable::run).setTransactionExecutor(Runnable::run).build()
    /**
     * Bookmark stations share the database the manager clears, so a log out shows up in their
     * count.
     */
    private val stations = LocalBookmarkStationsDataSourceImpl(database.transitBookmarkDao())
    /**
     * Every dispatcher is Unconfined, so coroutines started by the manager or the refresh use case
     * run on the calling thread until they first suspend.
     */
    private val unconfined = object : CoroutineContextProvider {
        override fun getDefault() = Dispatchers.Unconfined
        override fun getIO() = Dispatchers.Unconfined
        override fun getUI() = Dispatchers.Unconfined
    }
    /**
     * Shared state that the stubs write and the test reads. logout sets signedIn to false, and
     * refreshes and cancelledSyncs only ever grow.
     */
    private var signedIn = true
    private var refreshes = 0
    private var cancelledSyncs = 0

    /** The sign-in session: its refresh token is refused by the issuer. */
    private val session = object : AppAuthRepository {
        override suspend fun isLogged() = Result.success(signedIn)
        override suspend fun login() = TODO()
        override suspend fun logout() = Result.success(Unit).also { signedIn = false }
        // Every refresh reports an expired session and increments refreshes, whatever forceRefresh
        // is.
        override suspend fun refreshToken(forceRefresh: Boolean) = RefreshResult.SessionExpired.also { refreshes++ }
        override suspend fun getUserData() = TODO()
        override suspend fun userFlow() = TODO()
    }

    private fun manager(reasons: LogoutReasonRepository) = InvalidAuthTokenManager(
        stations,
        object : SyncBookmarksJobScheduler {
            override fun schedulePeriodicSync() = Unit
            // Both schedulers increment one shared counter, so the expected 2 counts their
            // cancellations together.
            override fun cancelSync() { cancelledSyncs++ }
            override fun scheduleOnDemandSync() = Unit
            override fun scheduleOnDemandSync(delayInSeconds: Int) = Unit
        },
        object : SyncBookmarkStationsJob {
            override fun schedulePeriodicSync() = Unit
            override fun cancelSync() { cancelledSyncs++ }
            override fun scheduleOnDemandSync() = Unit
            override fun scheduleOnDemandSync(delayInSeconds: Int) = Unit
        },
        BookmarkRepositoryImpl(
            object : UserDatabaseHelper {
                // Transactions go through Room's withTransaction on the shared database, whose
                // executors run inline.
                override suspend fun runInTransaction(block: suspend () -> Unit) = database.withTransaction(block)
            },
            database.addressBookmarkDao(),
            database.historyPointDao(),
        ),
        reasons,
        AnalyticsManager(FirebaseAnalytics.getInstance(context), BatchUserWrapper(context)),
        CoroutineScope(Dispatchers.Unconfined),
        unconfined,
        object : IsLoggedUseCase {
            // The login state comes straight from the session stub, so setting signedIn changes
            // what the manager sees.
            override suspend fun invoke(): Result<Boolean> = session.isLogged()
        },
        BonjourRefreshTokenUseCaseImpl(session, unconfined),
    )

    @After
    fun tearDown() = database.close()

    @Test
    fun `a refused refresh at the start logs out and tells the started home, a signed-out start refreshes nothing`() {
        // One bookmark station is stored first, so its removal at log out shows as a count of 0.
        stations.addBookmarkStation("transit-1")
        val home = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The reason starts as RegisterFailed, so the later check shows it was replaced with
        // InvalidToken.
        val reasons = LogoutReasonRepository().apply { reason = ForceLogoutReason.RegisterFailed }
        var redirections = 0

        val manager = manager(reasons)
        manager.register(home) { redirections++ }
        // Idling the main looper runs any main-thread work queued during register before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, refreshes)
        assertEquals(1, redirections)
        assertEquals(ForceLogoutReason.InvalidToken, manager.getLogoutReason())
        assertEquals(0, stations.getBookmarkStationCount())
        assertEquals(2, cancelledSyncs)

        // A second manager is only built, not registered, while the user is signed out. The
        // refresh count staying at 1 shows no refresh was requested.
        signedIn = false
        manager(LogoutReasonRepository())
        assertEquals(1, refreshes)
    }
}
