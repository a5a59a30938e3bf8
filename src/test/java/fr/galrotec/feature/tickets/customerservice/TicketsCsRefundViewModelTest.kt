/*
 * Runs the refund view model end to end over the real find and refund use cases. The phone's card,
 * current source, Calypso id, eligibility, read contracts and partner info are hand-written fakes,
 * while the customer service refund web service is a real Retrofit client aimed at a
 * MockWebServer. The test loads the refundable contracts for the VALIDATION category, checks the
 * one on offer, starts its refund, and inspects the invalidation request the server received. It
 * expects the server's operationId to be passed to the fake phone's refundContract, and the view
 * model to expose success and the form parameters. All use case contexts are
 * Dispatchers.Unconfined, and the test idles the main looper, polling until the refund result
 * appears.
 */
package fr.galrotec.feature.tickets.customerservice

import android.nfc.Tag
import android.os.Looper
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.domain.tickets.models.CardContentDomain
import fr.galrotec.domain.tickets.models.ContractCommonDomain
import fr.galrotec.domain.tickets.models.ContractDomain
import fr.galrotec.domain.tickets.models.ContractStatusDomain
import fr.galrotec.domain.tickets.models.EligibilityStatusDomain
import fr.galrotec.domain.tickets.models.RefundableContractDomain
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.models.TechnologyPriorityDomain
import fr.galrotec.domain.tickets.models.TicketsPartnersInfoDomain
import fr.galrotec.domain.tickets.models.customerservice.CsCategoryDematTypeDomain
import fr.galrotec.domain.tickets.models.customerservice.CsCategoryTypeDomain
import fr.galrotec.domain.tickets.models.customerservice.dematTechnicalIssue
import fr.galrotec.domain.tickets.usecases.contract.ReadContractUseCase
import fr.galrotec.domain.tickets.usecases.eligibility.GetStatusUseCase
import fr.galrotec.domain.tickets.usecases.info.GetTicketsPartnersInfoUseCase
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase
import fr.galrotec.domain.tickets.usecases.nfc.GetCalypsoIdUseCase
import fr.galrotec.feature.tickets.customerservice.model.category.toUiModel
import fr.galrotec.feature.tickets.customerservice.viewmodel.refund.RefundUiEvent
import fr.galrotec.feature.tickets.customerservice.viewmodel.refund.TicketsCsRefundViewModel
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.tickets.data.contract.model.RefundContractResult
import fr.galrotec.library.tickets.data.contract.model.RetrieveRefundableContractsResult
import fr.galrotec.library.tickets.data.contract.repository.ContractRepository
import fr.galrotec.library.tickets.data.contract.usecase.FindRefundableContractsUseCaseImpl
import fr.galrotec.library.tickets.data.contract.usecase.RefundContractUseCaseImpl
import fr.galrotec.library.tickets.data.customerservice.model.TicketsCustomerServiceCode
import fr.galrotec.library.tickets.data.customerservice.repository.TicketsCustomerServiceRefundRepositoryImpl
import fr.galrotec.library.tickets.datasource.common.TicketsApiEnvConfig
import fr.galrotec.library.tickets.datasource.customerservice.api.TicketsCustomerServiceRefundWS
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.create

/**
 * Customer service, refund of a contract that the validator did not accept: the phone's refundable
 * contracts are offered (labelled with their French start date), the chosen one is invalidated by the
 * tickets server under the phone's card and SDK registration, and the refund's form goes to customer
 * service with the order and title the user chose.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TicketsCsRefundViewModelTest {

    /**
     * A new server comes with each test instance and is shut down in tearDown.
     */
    private val server = MockWebServer()
    /**
     * Shared by the Retrofit converter and the refund repository, so neither fails on response
     * fields its models do not declare.
     */
    private val json = Json { ignoreUnknownKeys = true }
    /**
     * Unconfined contexts let the use cases run on the calling thread until their first
     * suspension.
     */
    private val contexts = object : CoroutineContextProvider {
        override fun getDefault() = Dispatchers.Unconfined
        override fun getIO() = Dispatchers.Unconfined
        override fun getUI() = Dispatchers.Unconfined
    }
    /**
     * getSisBaseUrl points at the mock server's root, the same base as the Retrofit client; the
     * other entries are fixed strings.
     */
    private val envConfig = object : TicketsApiEnvConfig {
        override fun getCeb() = "ceb"
        override fun getCsApiKey() = "cs"
        override fun getCustomerServiceClientId() = "client"
        override fun getCustomerServiceEndPoint() = "endpoint"
        override fun getSisApiKey() = "sis"
        override fun getSisBaseUrl() = server.url("/").toString()
        override fun getUgapConfigurationKey() = "key"
        override fun getUgapEnvironment() = "TEST"
    }

    /** The phone's card as the ticketing SDK reads it: one refundable carnet, whose refund it runs. */
    private val phone = object : ContractRepository {
        // Holds the contractData that refundContract received; the test expects the invalidation's
        // operationId ("REF-1") here.
        var refundedOperation: String? = null
        // Ignores its arguments and always offers one contract: its "729845-1" reappears in the
        // invalidate path, and its "729845" and title in the form's user choice.
        override suspend fun retrieveRefundableContract(contractId: String, categoryType: CsCategoryTypeDomain) =
            RetrieveRefundableContractsResult.Success(
                listOf(RefundableContractDomain("729845-1", "729845", "ASO-729845", 1735, "Carnet de 10 tickets", "2026-12-07T00:00:00.000Z")),
            )
        // Records the data before reporting success, so the test can check what reached the
        // phone's refund.
        override suspend fun refundContract(domain: SourceTypeDomain, contractData: String): RefundContractResult {
            refundedOperation = contractData
            return RefundContractResult.Success
        }
        override suspend fun readContract(domain: SourceTypeDomain) = TODO()
        override suspend fun readCardContentAsString(domain: SourceTypeDomain) = TODO()
        override suspend fun retrievePendingOps(domain: SourceTypeDomain, tag: Tag?) = TODO()
        override suspend fun writeContract(domain: SourceTypeDomain, contractParams: String, tag: Tag?, contractTitle: String) = TODO()
        override suspend fun audit(uniqueId: String, contractName: String, operationType: String) = TODO()
    }
    /**
     * HCE is reported as the current source to the view model and to both use cases.
     */
    private val hce = object : GetCurrentSourceTypeUseCase {
        override suspend fun invoke(param: Boolean) = Result.success(SourceTypeDomain.HCE)
    }
    /**
     * This id becomes the card segment of the invalidate path asserted below.
     */
    private val calypsoId = object : GetCalypsoIdUseCase {
        override suspend fun invoke(param: SourceTypeDomain) = Result.success(2500900123L)
    }
    /**
     * Ready eligibility lets the refund flow go ahead.
     */
    private val ready = object : GetStatusUseCase {
        override suspend fun invoke(param: SourceTypeDomain): Result<EligibilityStatusDomain> = Result.success(EligibilityStatusDomain.Ready())
    }
    /**
     * One counter contract with ten units stands for the card's contents.
     */
    private val holdsContracts = object : ReadContractUseCase {
        override suspend fun invoke(param: Boolean) = Result.success(CardContentDomain(
            listOf(ContractDomain.ContractWithCounter(ContractCommonDomain(null, null, ContractStatusDomain.OK, 0, null, null, null, 258, 1), counter = 10)),
            null, null, emptyList(), null,
        ))
    }
    /**
     * "registration-42" in this info is expected back as the X-IDFM-RegistrationId header of the
     * invalidation request.
     */
    private val partnersInfo = object : GetTicketsPartnersInfoUseCase {
        override suspend fun invoke() = Result.success(
            TicketsPartnersInfoDomain(
                "sdk", "nfc", "agent", "registration-42", "device", "ese", "uicc", "service", "aom", "", TechnologyPriorityDomain.OTHERS,
                "hce", "hceLib", "hceSdk", "wallet",
            ),
        )
    }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    /**
     * Main is reset before the server is shut down.
     */
    @After
    fun tearDown() {
        Dispatchers.resetMain()
        server.shutdown()
    }

    @Test
    fun `the chosen contract is invalidated on the phone's card then refunded and its form sent`() {
        // Uses the same Json as the repository for request and response bodies; the
        // ApiResultCallAdapterFactory is added alongside the converter.
        val ws = Retrofit.Builder().baseUrl(server.url("/"))
            .addCallAdapterFactory(ApiResultCallAdapterFactory())
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build().create<TicketsCustomerServiceRefundWS>()
        // The phone and hce fakes are the same objects given to the find use case, so
        // refundedOperation reflects this refund.
        val refund = RefundContractUseCaseImpl(contexts, phone, hce, TicketsCustomerServiceRefundRepositoryImpl(ws, json), envConfig)
        val model = TicketsCsRefundViewModel(
            ready, partnersInfo, refund, FindRefundableContractsUseCaseImpl(contexts, phone, hce, calypsoId), hce, holdsContracts, calypsoId,
        )
        // The VALIDATION category is expected to give refundType DYSFUNCTION_VALIDATION in the
        // body and the ValidationMalfunction form code.
        val validation = dematTechnicalIssue.first { it.categoryType == CsCategoryDematTypeDomain.VALIDATION }.toUiModel()

        model.loadRefundableContracts(validation)
        // Runs any work posted to the main looper so the LiveData values are set before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(RefundUiEvent.RefundableContracts.INSTANCE, model.refundableContractsResource.value!!.data)
        val offered = model.refundableContractsForSelection.value!!.single()
        // The label is the contract title followed by its start timestamp as day/month/year.
        assertEquals("Carnet de 10 tickets 07/12/2026", offered.name)

        // Enqueued before the refund starts so the first request gets this body.
        server.enqueue(MockResponse().setBody("""{"operationId": "REF-1"}"""))
        model.selectRefundableContract(offered.id)
        model.startContractRefund(validation)
        // Blocks until the invalidation request reaches the mock server.
        val invalidation = server.takeRequest()
        // Up to 100 rounds of 20 ms each, about two seconds, idling the main looper each time so
        // posted updates land; once success is true the remaining rounds do nothing.
        repeat(100) { if (model.refundResource.value?.success != true) Thread.sleep(20).also { shadowOf(Looper.getMainLooper()).idle() } }

        assertEquals("/me/cards/2500900123/transport-contracts/729845-1/invalidate", invalidation.path)
        assertEquals("registration-42", invalidation.getHeader("X-IDFM-RegistrationId"))
        assertTrue(invalidation.body.readUtf8().contains(""""refundType":"DYSFUNCTION_VALIDATION""""))
        assertEquals("REF-1", phone.refundedOperation)
        assertTrue(model.refundResource.value!!.success)
        val form = model.formParameters.value!!
        assertEquals(TicketsCustomerServiceCode.ValidationMalfunction.RequestForAutomaticRefundOk, form.customerServiceCode)
        // The user choice is the contract's second field, a semicolon, then its title.
        assertEquals("729845;Carnet de 10 tickets", form.formFields[TicketsCsRefundViewModel.FORM_FIELD_USER_CHOICE_KEY])
    }
}
