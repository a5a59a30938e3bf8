/*
 * Drives the sign-in prompt's view model through sign-in and then account completion, wired to
 * in-memory use cases whose answers follow two test fields. The fake login sets logged and counts
 * its calls, and the fake isLogged reads logged. So a buttonAction that signs in changes what the
 * next completion check sees. Every coroutine context is Unconfined and Main is an
 * UnconfinedTestDispatcher, so each call's coroutines run before it returns and the assertions can
 * follow directly.
 */
package fr.galrotec.feature.tickets.account

import android.app.Application
import arrow.core.Either
import fr.galrotec.domain.authentication.models.UserDomain
import fr.galrotec.domain.authentication.repositories.EditAccountUrlProvider
import fr.galrotec.domain.authentication.usecases.AppAuthGetUserUseCase
import fr.galrotec.domain.authentication.usecases.AppAuthLoginUseCase
import fr.galrotec.domain.authentication.usecases.IdfmInvalidateUserCacheUseCase
import fr.galrotec.domain.authentication.usecases.IsLoggedUseCase
import fr.galrotec.feature.tickets.account.manager.FileHelper
import fr.galrotec.feature.tickets.account.manager.PictureHelper
import fr.galrotec.feature.tickets.account.manager.TicketsPictureManager
import fr.galrotec.feature.tickets.account.viewmodel.TicketAccountOnboardingViewModel
import fr.galrotec.feature.tickets.account.viewmodel.TicketAccountOnboardingViewModel.CompletionClickAction
import fr.galrotec.feature.tickets.account.viewmodel.TicketAccountOnboardingViewModel.CompletionRedirectionState
import fr.galrotec.feature.tickets.catalog.usecase.CheckAccountCompletionToBuyUseCaseImpl
import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.android.AppConfig
import fr.galrotec.library.idfmconnect.usecases.IdfmGetUpdateUserUrlUseCaseImpl
import fr.galrotec.library.navigation.extras.TicketsProductSource
import java.lang.reflect.Proxy
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The tickets sign-in prompt of a purchase that needs an account: signed out it asks to sign in and
 * its button signs in; signed in without a birth date, its button opens the account's profile page.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TicketsAccountOnboardingTest {

    /**
     * Every dispatcher the code under test asks for is Unconfined, so its work starts at once on
     * the calling thread instead of being queued.
     */
    private val contexts = object : CoroutineContextProvider {
        override fun getDefault(): CoroutineContext = Dispatchers.Unconfined
        override fun getIO(): CoroutineContext = Dispatchers.Unconfined
        override fun getUI(): CoroutineContext = Dispatchers.Unconfined
    }
    /**
     * Read by the fake isLogged and set to true by the fake login. JUnit builds a new instance for
     * each test, so each test starts signed out with zero logins.
     */
    private var logged = false
    private var logins = 0

    /**
     * Main is replaced because view model scopes dispatch on it. It is reset after each test so
     * the test dispatcher does not leak into other tests.
     */
    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    /**
     * A java.lang.reflect.Proxy implementing interface T whose every method returns null. T must
     * be an interface, and a call to a method with a primitive return type throws a
     * NullPointerException.
     */
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    private fun prompt(): TicketAccountOnboardingViewModel {
        val app = RuntimeEnvironment.getApplication()
        // Returns the same user whether or not logged is set, so only isLogged tells signed in
        // from signed out.
        val getUser = object : AppAuthGetUserUseCase {
            override suspend fun invoke(): Either<AppAuthGetUserUseCase.Error, UserDomain> =
                Either.Right(UserDomain("u1", "ana@example.org", "Ana", "B", null, null))
        }
        val isLogged = object : IsLoggedUseCase {
            override suspend fun invoke(): Result<Boolean> = Result.success(logged)
        }
        val login = object : AppAuthLoginUseCase {
            override suspend fun invoke(): Result<Unit> = Result.success(Unit).also { logins++; logged = true }
        }
        val noCache = object : IdfmInvalidateUserCacheUseCase {
            override suspend fun invoke(): Result<Unit> = Result.success(Unit)
        }
        // The remote config helper's five dependencies and the manager's AppConfig are all
        // null-returning proxies.
        val remoteConfig = TicketsRemoteConfigHelper(unused(), unused(), unused(), unused(), unused())
        val pictures = TicketsPictureManager(getUser, remoteConfig, contexts, FileHelper(app), PictureHelper(app), unused<AppConfig>())
        val editUrl = object : EditAccountUrlProvider {
            override fun getEditUrl(): String = "https://connect.example/account/"
        }
        // The source parameter is set before returning because the test calls
        // checkIfAccountCompletionIsRequired right after building the prompt. The update URL use
        // case gets Locale.US, which gives the en segment of the expected profile address.
        return TicketAccountOnboardingViewModel(
            login,
            IdfmGetUpdateUserUrlUseCaseImpl(contexts, editUrl) { Locale.US },
            CheckAccountCompletionToBuyUseCaseImpl(pictures, getUser, isLogged, contexts),
            noCache,
        ).apply { updateCheckCompletionParam(TicketsProductSource(true, TicketsProductSource.SourceType.HCE)) }
    }

    @Test
    fun `signed out the prompt signs in, then a missing birth date opens the profile page`() {
        val prompt = prompt()
        // logged is still false here, so the check reports Login.
        prompt.checkIfAccountCompletionIsRequired(false)
        assertEquals(CompletionRedirectionState.Login, prompt.completionRedirectionStateLiveData.value)

        // The button runs the fake login, which sets logged. The next check therefore finds a
        // signed-in user, and the following tap leads to the profile page.
        prompt.buttonAction()
        assertEquals(1, logins)
        prompt.checkIfAccountCompletionIsRequired(true)
        prompt.buttonAction()
        assertEquals(
            CompletionClickAction.ShowBirthdateWebView("https://connect.example/account/en/personal-information?webview=true"),
            prompt.completionContinueBtnAction.value,
        )
    }
}
