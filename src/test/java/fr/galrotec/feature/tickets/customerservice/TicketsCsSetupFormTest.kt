/*
 * Holds two checks on the setup view model. The first turns a message and the HCE support into
 * form parameters with onSendAction. It then sends them through the real
 * TicketsCustomerServiceRepositoryImpl and a Retrofit service aimed at a local MockWebServer that
 * answers 201, and checks the result, the request path and the body. The second feeds
 * manageInstallResult each install status and checks the event it returns. The server is shut down
 * after every test.
 */
package fr.galrotec.feature.tickets.customerservice

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import fr.galrotec.domain.tickets.models.DeviceInstallStatusCompatDomain
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.models.customerservice.CsCategoryDematTypeDomain
import fr.galrotec.feature.tickets.customerservice.model.category.CsCategoryItemUiModel
import fr.galrotec.feature.tickets.customerservice.viewmodel.setup.SetupCompleteUiEvent
import fr.galrotec.feature.tickets.customerservice.viewmodel.setup.TicketsCsSetupViewModel
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.tickets.data.contract.mappers.TicketsParser
import fr.galrotec.library.tickets.data.customerservice.model.TicketsCustomerServiceCode
import fr.galrotec.library.tickets.data.customerservice.repository.RecordFormResult
import fr.galrotec.library.tickets.data.customerservice.repository.TicketsCustomerServiceRepositoryImpl
import fr.galrotec.library.tickets.data.customerservice.usecase.GetCsDematInstallationCategoryUseCaseImpl
import fr.galrotec.library.tickets.datasource.common.TicketsApiEnvConfig
import fr.galrotec.library.tickets.datasource.customerservice.api.TicketsCustomerServiceWS
import fr.galrotec.library.tickets.datasource.ugap.sdk.TicketsOperationExecutor
import fr.galrotec.library.tickets.datasource.ugap.service.TicketsServiceProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.serialization.json.Json
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.create

/**
 * Customer service, a new phone: the service setup's outcome, back on the check screen, opens the
 * done screen (compatible or not) or, for an installation that did not succeed, the form, where the
 * user's message goes to customer service under the code of the phone's support (HCE here), as a
 * multipart form that the server records (201).
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TicketsCsSetupFormTest {

    /**
     * url() starts the server on first use, and tearDown shuts it down.
     */
    private val server = MockWebServer()
    /**
     * Every context runs on Dispatchers.Unconfined, so the parser's work runs in the calling
     * coroutine.
     */
    private val contexts = object : CoroutineContextProvider {
        override fun getDefault() = Dispatchers.Unconfined
        override fun getIO() = Dispatchers.Unconfined
        override fun getUI() = Dispatchers.Unconfined
    }
    private val envConfig = object : TicketsApiEnvConfig {
        override fun getCeb() = "ceb"
        override fun getCsApiKey() = "cs"
        override fun getCustomerServiceClientId() = "client"
        // The server's root as text, ending in a slash as Retrofit's baseUrl requires.
        override fun getCustomerServiceEndPoint() = server.url("/").toString()
        override fun getSisApiKey() = "sis"
        override fun getSisBaseUrl() = "https://sis.example/"
        override fun getUgapConfigurationKey() = "key"
        override fun getUgapEnvironment() = "TEST"
    }

    /**
     * Main goes through an unconfined test dispatcher during each test; tearDown restores it and
     * stops the server.
     */
    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        Dispatchers.resetMain()
        server.shutdown()
    }

    @Test
    fun `the new phone's installation problem is recorded under the HCE installation code`() = runBlocking {
        // With Main on an unconfined test dispatcher, anything onSendAction launches on Main runs
        // before it returns, so formParameters can be read right away.
        val setup = TicketsCsSetupViewModel(GetCsDematInstallationCategoryUseCaseImpl())
        setup.onSendAction("Le service ne s’installe pas", SourceTypeDomain.HCE)
        val form = setup.formParameters.value!!
        // The code follows the support passed in: HCE gives ServiceInstallationHCE.
        assertEquals(TicketsCustomerServiceCode.ServiceInstallationHCE, form.customerServiceCode)

        // Queued before the call, since the server answers queued responses in order; the test
        // expects recordForm to take this 201 as Success.
        server.enqueue(MockResponse().setResponseCode(201))
        // ScalarsConverterFactory converts String and primitive values for the request.
        val ws = Retrofit.Builder().baseUrl(envConfig.customerServiceEndPoint)
            .addCallAdapterFactory(ApiResultCallAdapterFactory())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build().create<TicketsCustomerServiceWS>()
        val repository = TicketsCustomerServiceRepositoryImpl(
            Json { ignoreUnknownKeys = true }, TicketsParser(contexts, Gson()), ws,
            TicketsOperationExecutor(TicketsServiceProvider(Application(), envConfig)), ApplicationProvider.getApplicationContext(),
        )
        // Sends the code, message and fields from the form parameters, with every other argument
        // left empty or null.
        val result = repository.recordForm(form.customerServiceCode.code, form.message, emptyList(), form.formFields, emptyMap(), emptyMap(), null)

        assertEquals(RecordFormResult.Success, result)
        // takeRequest returns the request the server recorded; its body is the multipart form, so
        // the message text appears in it as sent.
        val request = server.takeRequest()
        assertEquals("/recordForm/17", request.path)
        assertTrue(request.body.readUtf8().contains("Le service ne s’installe pas"))
    }

    @Test
    fun `the setup's outcome, back on the new phone's check, opens the done screen or the form`() {
        val setup = TicketsCsSetupViewModel(GetCsDematInstallationCategoryUseCaseImpl())
        val newPhone = CsCategoryItemUiModel(CsCategoryDematTypeDomain.INSTALLATION, 0, true, false, false)
        // Every case passes the HCE support and the same new-phone category; only the status
        // changes.
        fun next(status: DeviceInstallStatusCompatDomain?) = setup.manageInstallResult(status, SourceTypeDomain.HCE, newPhone)

        assertEquals(SetupCompleteUiEvent.Compatible, next(DeviceInstallStatusCompatDomain.COMPATIBLE))
        assertEquals(SetupCompleteUiEvent.NotCompatible, next(DeviceInstallStatusCompatDomain.NOT_COMPATIBLE))
        // An installation not done becomes an error carrying the support, which leads to the form.
        assertEquals(SetupCompleteUiEvent.Error(SourceTypeDomain.HCE), next(DeviceInstallStatusCompatDomain.INSTALLATION_NOT_DONE))
        assertEquals(SetupCompleteUiEvent.Quit, next(null)) // a result without its status closes the check screen
    }
}
