/*
 * Runs the tickets account view model's Logout action with a session end that either succeeds or
 * fails, over a real TicketsLocalRepositoryImpl seeded with a subscription and an empty contract
 * list. Each test checks the logout states the dialog would see and whether the cached NL+ data
 * was cleared. The main dispatcher is swapped for the same UnconfinedTestDispatcher that runTest
 * uses, so the view model's coroutines, the state collector and advanceUntilIdle all share one
 * virtual clock.
 */
package fr.galrotec.feature.tickets.account

import android.app.Application
import fr.galrotec.domain.authentication.usecases.AppAuthLogoutUseCase
import fr.galrotec.domain.tickets.models.nlp.NlpCurrentUserContractDomain
import fr.galrotec.feature.tickets.account.manager.FileHelper
import fr.galrotec.feature.tickets.account.manager.PictureHelper
import fr.galrotec.feature.tickets.account.manager.TicketsPictureManager
import fr.galrotec.feature.tickets.account.viewmodel.TicketsAccountManagementViewModel
import fr.galrotec.feature.tickets.account.viewmodel.TicketsAccountManagementViewModel.LogoutState
import fr.galrotec.feature.tickets.account.viewmodel.TicketsAccountManagementViewModel.UiAction
import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper
import fr.galrotec.library.core.android.AppConfig
import fr.galrotec.library.tickets.data.local.repository.TicketsLocalRepositoryImpl
import fr.galrotec.library.tickets.data.local.usecase.InvalidateLocalCacheUseCaseImpl
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.advanceUntilIdle
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The tickets account's log out (the account summary's "Se déconnecter", confirmed in its dialog): once the
 * connect session is ended, the NL+ subscription and contracts kept for the signed-in user are forgotten and the
 * dialog is told it succeeded; a log out that fails keeps them and reports the error.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TicketsAccountLogoutTest {

    /**
     * Shared by Dispatchers.Main and runTest so viewModelScope work runs under the test's
     * scheduler.
     */
    private val dispatcher = UnconfinedTestDispatcher()

    @Before
    fun setUp() = Dispatchers.setMain(dispatcher)

    /**
     * Restores the real main dispatcher so later tests are not left on this one.
     */
    @After
    fun tearDown() = Dispatchers.resetMain()

    /**
     * Unlike the smart-alert helpers, this proxy answers every call with null, void or not.
     */
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    private val local = TicketsLocalRepositoryImpl()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Built with real file and picture helpers on the Robolectric application.
     */
    private val pictures = TicketsPictureManager(
        unused(), TicketsRemoteConfigHelper(unused(), unused(), unused(), unused(), unused()), unused(),
        FileHelper(app), PictureHelper(app), unused<AppConfig>(),
    )

    private suspend fun TestScope.logOut(sessionEnded: Result<Unit>): List<LogoutState> {
        // Both values are non-null before the log out, so null afterwards means cleared and
        // non-null means kept.
        local.setNlpUserCurrentSubscription(NlpCurrentUserContractDomain("c1", null, null, null))
        local.setNlpAllUserContracts(emptyList())
        val endSession = object : AppAuthLogoutUseCase {
            override suspend fun invoke(): Result<Unit> = sessionEnded
        }
        val account = TicketsAccountManagementViewModel(
            endSession, pictures, unused(), unused(), unused(), unused(), InvalidateLocalCacheUseCaseImpl(local),
        )
        val states = mutableListOf<LogoutState>()
        // The unconfined dispatcher records the initial Init at once, then every later change;
        // backgroundScope is cancelled when runTest ends.
        backgroundScope.launch { account.uiState.collect { states += it.logoutState } } // as the dialog does
        account.processAction(UiAction.Logout)
        // Runs the log out and everything it schedules before the states are returned.
        advanceUntilIdle()
        return states
    }

    @Test
    fun `a confirmed log out forgets the user's NL+ subscription`() = runTest(dispatcher) {
        val state = logOut(Result.success(Unit))
        // Init, then Loading, then Success, with no other state in between.
        assertEquals(listOf(LogoutState.Init, LogoutState.Loading, LogoutState.Success), state)
        assertNull(local.nlpUserCurrentSubscription)
        assertNull(local.nlpAllUserContracts)
    }

    @Test
    fun `a failed log out keeps them and reports the error`() = runTest(dispatcher) {
        val state = logOut(Result.failure(IllegalStateException("no id token")))
        // The failed session end gives Error after Loading, and the cached subscription and
        // contracts stay set.
        assertEquals(listOf(LogoutState.Init, LogoutState.Loading, LogoutState.Error), state)
        assertNotNull(local.nlpUserCurrentSubscription)
        assertNotNull(local.nlpAllUserContracts)
    }
}
