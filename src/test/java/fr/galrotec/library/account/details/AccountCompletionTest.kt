/*
 * Runs the real account details use case and repository against a MockWebServer through Retrofit,
 * the kotlinx.serialization converter and the ApiResult call adapter, with only the token refresh
 * stubbed. A call posts the flow's context to the user's webviews endpoint and turns the answer
 * either into a completion page or into a token refresh whose outcome decides success. The stub
 * counts its calls and returns whatever the mutable refresh field holds, so a test can switch it
 * to a failure between two calls.
 */
package fr.galrotec.library.account.details

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.domain.authentication.models.AppAuthTokensDomain
import fr.galrotec.domain.authentication.usecases.AppAuthRefreshTokenUseCase
import fr.galrotec.library.account.details.model.AccountCompletion
import fr.galrotec.library.account.details.repository.AccountDetailsRepositoryImpl
import fr.galrotec.library.account.details.usecase.AccountDetailsUseCase
import fr.galrotec.library.account.details.usecase.AccountDetailsUseCaseImpl
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.navigation.extras.AccountCompletionFlowExtra
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.create

/**
 * Account completion: the BFF gives the web page to complete the account; with nothing to
 * complete, the tokens are refreshed instead; a flow the BFF does not know fails without a call.
 */
class AccountCompletionTest {

    /**
     * A new server per test instance; tearDown shuts it down.
     */
    private val server = MockWebServer()
    /**
     * Result the refresh stub hands back; a test may replace it between calls to change the
     * outcome.
     */
    private var refresh: Either<AppAuthRefreshTokenUseCase.Error, AppAuthTokensDomain> =
        AppAuthTokensDomain("access", "id").right()
    private var refreshCalls = 0

    /**
     * Unconfined dispatchers keep the use case's work on the runBlocking thread.
     */
    private val useCase = AccountDetailsUseCaseImpl(
        object : CoroutineContextProvider {
            override fun getDefault() = Dispatchers.Unconfined
            override fun getIO() = Dispatchers.Unconfined
            override fun getUI() = Dispatchers.Unconfined
        },
        AccountDetailsRepositoryImpl(
            Retrofit.Builder()
                .baseUrl(server.url("/"))
                .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
                .addCallAdapterFactory(ApiResultCallAdapterFactory())
                .build()
                .create(),
        ),
        object : AppAuthRefreshTokenUseCase {
            override suspend fun invoke(p: Boolean): Either<AppAuthRefreshTokenUseCase.Error, AppAuthTokensDomain> {
                refreshCalls++
                return refresh
            }
        },
    )

    @After
    fun tearDown() = server.shutdown()

    /**
     * Builds a webview answer in which only the page url varies; success and cancel URLs stay
     * fixed.
     */
    private fun webview(url: String) = MockResponse().setBody(
        """{"webview": {"url": "$url", "successUrl": "https://account.example/ok", "cancelUrl": "https://account.example/cancel"}}""",
    )

    @Test
    fun `the BFF gives the page that completes the profile`() = runBlocking {
        server.enqueue(webview("https://account.example/complete"))

        // UpdateProfile must be sent as the PROFILE context, as the request body check below
        // shows.
        val completion = useCase(AccountDetailsUseCase.Param(AccountCompletionFlowExtra.UpdateProfile, "u1")).getOrThrow()

        assertEquals("https://account.example/complete", (completion as AccountCompletion.SuccessWithCompletion).url)
        // takeRequest returns the first request the server recorded.
        val request = server.takeRequest()
        assertEquals("/users/u1/webviews", request.path)
        assertEquals("""{"context":"PROFILE"}""", request.body.readUtf8())
        // A page to complete must not trigger a token refresh.
        assertEquals(0, refreshCalls)
    }

    @Test
    fun `with nothing to complete the tokens are refreshed, and a failed refresh fails the call`() = runBlocking {
        // Two answers are queued, one for each use case call below.
        server.enqueue(webview(""))
        server.enqueue(webview(""))
        val param = AccountDetailsUseCase.Param(AccountCompletionFlowExtra.Traffic, "u1")

        assertSame(AccountCompletion.SuccessWithoutCompletion, useCase(param).getOrThrow())
        // Switching the stub to a failed refresh makes the same call fail, so the refresh result
        // decides the outcome.
        refresh = AppAuthRefreshTokenUseCase.Error.AskLoginAfterSessionExpired.left()
        assertTrue(useCase(param).isFailure)
        // One refresh per call: the first succeeded, the second failed.
        assertEquals(2, refreshCalls)
    }

    @Test
    fun `a flow the BFF has no context for fails without a call`() = runBlocking {
        // EmailOptIn must fail before any request; requestCount shows the server saw none.
        assertTrue(useCase(AccountDetailsUseCase.Param(AccountCompletionFlowExtra.EmailOptIn, "u1")).isFailure)
        assertEquals(0, server.requestCount)
    }
}
