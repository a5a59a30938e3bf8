/*
 * Drives the account details view model under Robolectric with stubbed token-refresh and user use
 * cases, so that opening a page yields a ready web view carrying the access token and the user id
 * as headers. The view model is built from a real NetworkManager on the emulated connectivity
 * service plus stubs that never fail, and every dispatcher is Unconfined so the view model's
 * coroutines start inline on the test thread. Each test calls initCiamUrls with the three URL
 * extras, idles the main looper, then feeds URLs to handleRedirection and reads redirectionLive to
 * see which ones end the page.
 */
package fr.galrotec.library.account.details

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import arrow.core.Either
import arrow.core.right
import fr.galrotec.domain.authentication.models.AppAuthTokensDomain
import fr.galrotec.domain.authentication.models.UserDomain
import fr.galrotec.domain.authentication.usecases.AppAuthGetUserUseCase
import fr.galrotec.domain.authentication.usecases.AppAuthRefreshTokenUseCase
import fr.galrotec.library.account.details.ui.AccountDetailsContract
import fr.galrotec.library.account.details.ui.AccountDetailsViewModel
import fr.galrotec.library.account.details.ui.AccountDetailsViewModel.UiData
import fr.galrotec.library.account.details.ui.Redirection
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.manager.NetworkManager
import fr.galrotec.library.navigation.extras.AccountCompletionResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The account completion page (a micromobility booking asks for it): it opens with the user's token and id, and
 * only its success page completes the account, its cancel page cancels, any other page goes on loading. The account's
 * own page (its PROFILE context) succeeds only by deleting the account.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountCompletionPageTest {

    /**
     * Robolectric supplies this application; its connectivity service backs the NetworkManager
     * below.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Shared by the network manager and the test collector; each test cancels it at the end, and
     * JUnit's new instance per test gives each test a fresh scope.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    /**
     * Base page URL; the tests derive the success and cancel URLs by appending a path to it.
     */
    private val page = "https://bff.example/web/completion/RIDE_BOOKING_MICROMOBILITY"

    /**
     * The null and the request-builder lambda go to NetworkManager as they stand; only its
     * connectivity manager and scope come from this test.
     */
    private val viewModel = AccountDetailsViewModel(
        NetworkManager(
            app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager,
            null,
            { NetworkRequest.Builder() },
            scope,
        ),
        object : AppAuthRefreshTokenUseCase {
            // Always succeeds with the access token "access", which the Ready headers later carry
            // as "Bearer access".
            override suspend fun invoke(p: Boolean): Either<AppAuthRefreshTokenUseCase.Error, AppAuthTokensDomain> =
                AppAuthTokensDomain("access", "id").right()
        },
        object : AppAuthGetUserUseCase {
            // Always succeeds with user id "u1", the value expected in the x-client-user-id
            // header.
            override suspend fun invoke(): Either<AppAuthGetUserUseCase.Error, UserDomain> =
                UserDomain("u1", "alice@example.org", null, null, null, null).right()
        },
        object : CoroutineContextProvider {
            override fun getDefault() = Dispatchers.Unconfined
            override fun getIO() = Dispatchers.Unconfined
            override fun getUI() = Dispatchers.Unconfined
        },
    )

    @Test
    fun `the page opens signed in, its success page completes, its cancel page cancels, others load`() {
        // Collects every emitted UiData; only the last one is checked.
        val shown = mutableListOf<UiData>()
        viewModel.webViewData.onEach { shown += it }.launchIn(scope)

        viewModel.initCiamUrls(bundleOf("extra_url" to page, "extra_success_url" to "$page/done", "extra_cancel_url" to "$page/cancel"))
        // Drains tasks queued on Robolectric's main looper so anything posted there during
        // initialisation has run before the assertions.
        shadowOf(Looper.getMainLooper()).idle()

        // The cast fails the test if the last emitted state is not Ready.
        val ready = shown.last() as UiData.Ready
        assertEquals(page, ready.url)
        assertEquals("Bearer access", ready.headers["x-client-access-token"])
        assertEquals("u1", ready.headers["x-client-user-id"])

        // A URL matching neither the success nor the cancel URL returns false and sets no
        // redirection.
        assertFalse(viewModel.handleRedirection("$page/help"))
        assertTrue(viewModel.handleRedirection("$page/cancel"))
        // Cancel and success are checked in turn on the same view model, each replacing the
        // previous redirectionLive value.
        assertEquals(Redirection.Cancelled, viewModel.redirectionLive.value)
        assertTrue(viewModel.handleRedirection("$page/done"))
        assertEquals(Redirection.Succeed, viewModel.redirectionLive.value)
        scope.cancel()
    }

    @Test
    fun `the account's page ends on its deletion page as a deleted account`() {
        val account = "https://bff.example/web/account"
        // Only the page differs from the first test: with the account page as extra_url, reaching
        // the success URL is expected to give AccountDeleted rather than Succeed.
        viewModel.initCiamUrls(bundleOf("extra_url" to account, "extra_success_url" to "$account/delete/done", "extra_cancel_url" to "$account/close"))
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(viewModel.handleRedirection("$account/delete/done"))
        assertEquals(Redirection.AccountDeleted, viewModel.redirectionLive.value)
        // Parsing the redirection's own result code through the contract must give DELETED, so the
        // code and the contract stay in step.
        assertEquals(AccountCompletionResult.DELETED, AccountDetailsContract().parseResult(Redirection.AccountDeleted.resultCode, null))
        scope.cancel()
    }
}
