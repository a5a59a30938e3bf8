/*
 * Checks the sign-in token refresh use case against a fake repository whose refreshToken always
 * answers with one fixed RefreshResult. Each case builds a fresh fake through refresh(), runs the
 * use case once inside runBlocking, and gets back both the fake and the Either result. The fake
 * records the force flag it was called with and counts logouts. Success puts the tokens on the
 * right, each failure becomes a left error, and the logout count shows which failure ends the
 * session.
 */
package fr.galrotec.data.connect

import arrow.core.left
import arrow.core.right
import fr.galrotec.data.connect.usecases.BonjourRefreshTokenUseCaseImpl
import fr.galrotec.domain.authentication.models.AppAuthTokensDomain
import fr.galrotec.domain.authentication.models.UserDomain
import fr.galrotec.domain.authentication.repositories.AppAuthRepository
import fr.galrotec.domain.authentication.repositories.LoginResult
import fr.galrotec.domain.authentication.repositories.RefreshResult
import fr.galrotec.domain.authentication.usecases.AppAuthRefreshTokenUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The sign-in token refresh: refreshed tokens come back, and each refresh failure maps to what the
 * caller must do next; only a plain refresh error logs the user out.
 */
class BonjourTokenRefreshTest {

    /**
     * Answers every refreshToken call with the result given at construction and stores that call's
     * force flag in forced, so forced stays null if no refresh was asked for; logouts counts
     * logout calls, and the other members return fixed answers.
     */
    private class FakeRepository(private val refresh: RefreshResult) : AppAuthRepository {
        var logouts = 0
        var forced: Boolean? = null
        override suspend fun isLogged() = Result.success(true)
        override suspend fun login(): LoginResult = LoginResult.Success
        override suspend fun logout(): Result<Unit> = Result.success(Unit).also { logouts++ }
        override suspend fun refreshToken(forceRefresh: Boolean): RefreshResult = refresh.also { forced = forceRefresh }
        override suspend fun getUserData(): Result<UserDomain> = Result.failure(IllegalStateException())
        override suspend fun userFlow(): Flow<UserDomain?> = emptyFlow()
    }

    /**
     * Every dispatcher is Unconfined, so any context the use case takes from this provider runs
     * its coroutine on the test thread inside runBlocking.
     */
    private val contexts = object : CoroutineContextProvider {
        override fun getDefault() = Dispatchers.Unconfined
        override fun getIO() = Dispatchers.Unconfined
        override fun getUI() = Dispatchers.Unconfined
    }

    /**
     * A new fake per call keeps counters from carrying over between cases; the use case is invoked
     * as a function with the force flag (true unless given) and paired with the fake for
     * destructuring.
     */
    private fun refresh(result: RefreshResult, force: Boolean = true) = FakeRepository(result).let { repository ->
        repository to runBlocking { BonjourRefreshTokenUseCaseImpl(repository, contexts)(force) }
    }

    @Test
    fun refreshedTokensAreReturned() {
        val tokens = AppAuthTokensDomain("access", "id")
        val (repository, result) = refresh(RefreshResult.Success(tokens), force = false)

        assertEquals(tokens.right(), result)
        // The force flag reaches the repository unchanged: false here rather than the default
        // true.
        assertEquals(false, repository.forced)
        assertEquals(0, repository.logouts)
    }

    @Test
    fun eachRefreshFailureTellsTheCallerWhatToDo() {
        // A plain refresh error is the only case that logs out, once, while the caller is told to
        // do nothing further.
        val (afterError, error) = refresh(RefreshResult.Error)
        assertEquals(AppAuthRefreshTokenUseCase.Error.DoNothing.left(), error)
        assertEquals(1, afterError.logouts)

        // A network failure asks the caller to retry and keeps the session.
        val (afterNetwork, network) = refresh(RefreshResult.NetworkError)
        assertEquals(AppAuthRefreshTokenUseCase.Error.Retry.left(), network)
        assertEquals(0, afterNetwork.logouts)

        // An expired session asks for a new login but does not call logout itself.
        val (afterExpiry, expired) = refresh(RefreshResult.SessionExpired)
        assertEquals(AppAuthRefreshTokenUseCase.Error.AskLoginAfterSessionExpired.left(), expired)
        assertEquals(0, afterExpiry.logouts)
    }
}
