package fr.galrotec.feature.tickets.account

import android.os.Looper
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import fr.galrotec.feature.tickets.account.usecase.ChangeUserPasswordUseCaseLegacyImpl
import fr.galrotec.feature.tickets.account.usecase.ValidatePasswordUseCaseImpl
import fr.galrotec.feature.tickets.account.viewmodel.TicketsAccountChangePasswordViewModel
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.core.utils.AppMapper
import fr.galrotec.library.core.viewmodel.LoadStateData
import fr.galrotec.library.tickets.data.account.repository.TicketsUpdateUserRepositoryLegacyImpl
import fr.galrotec.library.tickets.data.account.repository.TicketsUserRepository
import fr.galrotec.library.tickets.datasource.account.api.TicketsAccountUserWS
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.create

/**
 * Tickets account management, change of password: the view model checks the form, then the
 * account server answers (MockWebServer).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TicketsChangePasswordTest {

    private val server = MockWebServer()
    private val jackson = ObjectMapper().registerKotlinModule()

    private val contexts = object : CoroutineContextProvider {
        override fun getDefault(): CoroutineContext = Dispatchers.Unconfined
        override fun getIO(): CoroutineContext = Dispatchers.Unconfined
        override fun getUI(): CoroutineContext = Dispatchers.Unconfined
    }

    private fun viewModel(): TicketsAccountChangePasswordViewModel {
        val ws = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(JacksonConverterFactory.create(jackson))
            .addCallAdapterFactory(ApiResultCallAdapterFactory())
            .build()
            .create<TicketsAccountUserWS>()
        val repository = TicketsUpdateUserRepositoryLegacyImpl(TicketsUserRepository(ws, AppMapper(jackson)))
        return TicketsAccountChangePasswordViewModel(
            ChangeUserPasswordUseCaseLegacyImpl(contexts, repository),
            ValidatePasswordUseCaseImpl(contexts),
        )
    }

    private fun TicketsAccountChangePasswordViewModel.awaitResult(): LoadStateData<List<String>> {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            changePasswordResource.value?.takeIf { !it.loading }?.let { return it }
            Thread.sleep(10)
        }
        error("no answer")
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun `a valid form is sent to the account server, which accepts it`() {
        server.enqueue(MockResponse().setResponseCode(200))
        val vm = viewModel().apply {
            oldPassword = "old"; newPassword = "new-one"; passwordConfirmation = "new-one"
        }

        vm.changePassword()

        assertTrue(vm.awaitResult().success)
        val request = server.takeRequest()
        assertEquals("/password/change", request.path)
        val body = jackson.readTree(request.body.readUtf8())
        assertEquals("old", body["password"].asText())
        assertEquals("new-one", body["password-new"].asText())
        assertEquals("new-one", body["password-confirm"].asText())
    }

    @Test
    fun `the server's refusal shows its messages`() {
        server.enqueue(MockResponse().setResponseCode(400)
            .setBody("""{"error":"invalid","errors":[{"error_description":"Too short"},{"field":"x"}]}"""))
        val vm = viewModel().apply {
            oldPassword = "old"; newPassword = "n"; passwordConfirmation = "n"
        }

        vm.changePassword()

        val result = vm.awaitResult()
        assertTrue(result.error)
        assertEquals(listOf("Too short"), result.data)
    }

    @Test
    fun `a form with a blank or unmatched password is refused before any call`() {
        listOf(
            Triple(" ", "new", "new"),
            Triple("old", "new", "new "),
            Triple("old", null, null),
        ).forEach { (old, new, confirmation) ->
            val vm = viewModel().apply {
                oldPassword = old; newPassword = new; passwordConfirmation = confirmation
            }
            vm.verifyPassword()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(false, vm.verifyPasswordLiveDate.value)

            vm.changePassword()
            assertTrue(vm.awaitResult().error)
        }
        assertEquals(0, server.requestCount)
    }
}
