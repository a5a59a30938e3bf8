/*
 * Runs the real account completion check that must pass before buying. A case supplies the login
 * result and the user lookup, and the picture manager is built on the Robolectric application,
 * where no photo is stored. check() wires these into the use case and runs it with runBlocking.
 * The cases cover the order of the checks: login first, then birth date and photo. They also cover
 * how a failed lookup ends as a failed Result, and show that an external card or a purchase
 * without account skips the check.
 */
package fr.galrotec.feature.tickets.catalog.usecase

import android.app.Application
import arrow.core.Either
import fr.galrotec.domain.authentication.models.UserDomain
import fr.galrotec.domain.authentication.usecases.AppAuthGetUserUseCase
import fr.galrotec.domain.authentication.usecases.IsLoggedUseCase
import fr.galrotec.domain.tickets.models.AuthCompletionStatus
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.usecases.CheckAccountCompletionToBuyUseCase
import fr.galrotec.feature.tickets.account.manager.FileHelper
import fr.galrotec.feature.tickets.account.manager.PictureHelper
import fr.galrotec.feature.tickets.account.manager.TicketsPictureManager
import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.android.AppConfig
import java.lang.reflect.Proxy
import kotlin.coroutines.CoroutineContext
import kotlin.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The account completeness check that guards buying: login first, then birth date and photo (no
 * photo saved on this device here); an external card or a purchase without account skips it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CheckAccountCompletionToBuyTest {

    /**
     * Runs every requested context as Unconfined, so runBlocking drives all the work.
     */
    private val contexts = object : CoroutineContextProvider {
        override fun getDefault(): CoroutineContext = Dispatchers.Unconfined
        override fun getIO(): CoroutineContext = Dispatchers.Unconfined
        override fun getUI(): CoroutineContext = Dispatchers.Unconfined
    }

    /**
     * A proxy in which every method returns null, for dependencies the check never calls.
     */
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /**
     * Builds the use case around fixed answers for login and user lookup and returns its Result,
     * so failures are reported through the Result rather than thrown.
     */
    private fun check(logged: Boolean, user: Either<AppAuthGetUserUseCase.Error, UserDomain>, params: CheckAccountCompletionToBuyUseCase.Params): Result<AuthCompletionStatus> {
        val app = RuntimeEnvironment.getApplication()
        // Returns the same lookup result on every call, so the picture manager and the use case
        // see the same user.
        val getUser = object : AppAuthGetUserUseCase {
            override suspend fun invoke(): Either<AppAuthGetUserUseCase.Error, UserDomain> = user
        }
        // Always reports the given login state.
        val isLogged = object : IsLoggedUseCase {
            override suspend fun invoke(): Result<Boolean> = Result.success(logged)
        }
        // All five remote config sources are null-returning proxies.
        val remoteConfig = TicketsRemoteConfigHelper(unused(), unused(), unused(), unused(), unused())
        // Real file and picture helpers on the fresh Robolectric application, where no photo has
        // been saved.
        val pictures = TicketsPictureManager(getUser, remoteConfig, contexts, FileHelper(app), PictureHelper(app), unused<AppConfig>())
        return runBlocking { CheckAccountCompletionToBuyUseCaseImpl(pictures, getUser, isLogged, contexts).invoke(params) }
    }

    /**
     * A purchase on the phone's HCE source that requires an account.
     */
    private val phone = CheckAccountCompletionToBuyUseCase.Params(isAuthRequired = true, sourceType = SourceTypeDomain.HCE)
    /**
     * Only the birth date varies; the other user fields are fixed.
     */
    private fun user(birthDate: Instant?) = Either.Right(UserDomain("u1", "a@b.c", "Ana", "B", birthDate, null))

    @Test
    fun `a logged-in buyer with neither birth date nor photo must complete both, with a birth date only the photo`() {
        // A null birth date needs both; Instant.fromEpochSeconds(0) is a non-null date, so only
        // the photo is still needed.
        assertEquals(AuthCompletionStatus.NEED_COMPLETION_BIRTHDATE_AND_PHOTO, check(true, user(null), phone).getOrThrow())
        assertEquals(AuthCompletionStatus.NEED_COMPLETION_PHOTO, check(true, user(Instant.fromEpochSeconds(0)), phone).getOrThrow())
    }

    @Test
    fun `a logged-out buyer must sign in, and a failed user lookup fails the check`() {
        // Logged out gives NEED_LOGIN before the missing birth date is even considered.
        assertEquals(AuthCompletionStatus.NEED_LOGIN, check(false, user(null), phone).getOrThrow())
        // A Left Retry from the lookup makes the Result a failure instead of a status.
        assertTrue(check(true, Either.Left(AppAuthGetUserUseCase.Error.Retry), phone).isFailure)
    }

    @Test
    fun `an external card or a purchase without account needs neither login nor completion`() {
        // Not logged in and with no birth date, yet the external card still needs nothing.
        val card = CheckAccountCompletionToBuyUseCase.Params(isAuthRequired = true, sourceType = SourceTypeDomain.EXTERNAL_CARD)
        assertEquals(AuthCompletionStatus.COMPLETION_OR_LOGIN_NOT_REQUIRED, check(false, user(null), card).getOrThrow())
        // isAuthRequired false bypasses the check even on HCE.
        val noAccount = CheckAccountCompletionToBuyUseCase.Params(isAuthRequired = false, sourceType = SourceTypeDomain.HCE)
        assertEquals(AuthCompletionStatus.COMPLETION_OR_LOGIN_NOT_REQUIRED, check(false, user(null), noAccount).getOrThrow())
    }
}
