/*
 * Opens TicketsContractDetailViewModel on contracts that the real CardContentUiModelMapper has
 * turned into tab items, then checks the detail state's text contents and the report navigation.
 * The view model gets the real report-data use case with fixed remote configs and device info.
 * open() maps a single contract, sends GetData with the item's contract value and returns the
 * state, which the unconfined dispatcher has already made ready. A contract without a description
 * map ends in the Error state, whose report click emits the report URL.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package fr.galrotec.feature.tickets.purchase.viewmodel

import android.app.Application
import fr.galrotec.domain.remoteconfig.models.RemoteConfigObjectType
import fr.galrotec.domain.remoteconfig.models.RemoteConfigStringType
import fr.galrotec.domain.remoteconfig.tickets.models.TicketsReportIssueConfigDomain
import fr.galrotec.domain.remoteconfig.tickets.usecases.CheckRemoteConfigTicketsReportIssueConfigUseCase
import fr.galrotec.domain.tickets.ReportIssueEnvConfig
import fr.galrotec.domain.tickets.models.CardContentDomain
import fr.galrotec.domain.tickets.models.ContractCommonDomain
import fr.galrotec.domain.tickets.models.ContractDescriptionDomain
import fr.galrotec.domain.tickets.models.ContractDomain
import fr.galrotec.domain.tickets.models.ContractStatusDomain
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.ui.toContractValue
import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper
import fr.galrotec.feature.tickets.purchase.viewmodel.TicketsContractDetailViewModel.UiAction
import fr.galrotec.feature.tickets.purchase.viewmodel.TicketsContractDetailViewModel.UiEvent
import fr.galrotec.feature.tickets.purchase.viewmodel.TicketsContractDetailViewModel.UiState
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.domain.usecase.NonSuspendUseCaseWithParams
import fr.galrotec.library.core.model.TextContent
import fr.galrotec.library.core.repository.TimeRepository
import fr.galrotec.library.tickets.data.contract.usecase.GetReportIssueDataUseCaseImpl
import fr.galrotec.library.tickets.data.local.repository.TicketsLocalRepositoryImpl
import java.lang.reflect.Proxy
import kotlin.time.Clock
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A contract's detail page, opened from the tickets tab: what is left on a counter contract and its validity dates,
 * the fixed wording of a contract awaiting its first validation, and the report page when the contract has no title.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TicketsContractDetailTest {

    /**
     * Installed as Main and passed to runTest, so sendIntent finishes its work before returning.
     */
    private val dispatcher = UnconfinedTestDispatcher()
    /**
     * Captured once, so the offsets given to common() share one reference instant.
     */
    private val now = Clock.System.now()
    /**
     * The tab's own mapper builds the items the detail page receives, as the tickets tab would.
     */
    private val mapper = CardContentUiModelMapper(RuntimeEnvironment.getApplication(), TimeRepository())
    /**
     * Every context the report-data use case switches to is Unconfined, so its work runs inline
     * with the test.
     */
    private val contexts = object : CoroutineContextProvider {
        override fun getDefault() = Dispatchers.Unconfined
        override fun getIO() = Dispatchers.Unconfined
        override fun getUI() = Dispatchers.Unconfined
    }

    @Before
    fun setUp() = Dispatchers.setMain(dispatcher)

    @After
    fun tearDown() = Dispatchers.resetMain()

    /**
     * Returns an interface instance whose every method answers null. It fits only the
     * remote-config readers the detail flow never calls.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    private fun viewModel(): TicketsContractDetailViewModel {
        // The FAQ link reader answers the same URL for any key.
        val faq = object : NonSuspendUseCaseWithParams<RemoteConfigStringType, String> {
            override fun invoke(param: RemoteConfigStringType) = Result.success("https://faq.example/tickets")
        }
        // The report form is switched on, with a fixed form URL that the report link is built on.
        val report = object : CheckRemoteConfigTicketsReportIssueConfigUseCase {
            override fun invoke(param: RemoteConfigObjectType<TicketsReportIssueConfigDomain>) =
                Result.success(TicketsReportIssueConfigDomain(true, "https://form.example/report"))
        }
        // getAppVersion "1.0" is the appversion parameter checked in the report URL.
        val env = object : ReportIssueEnvConfig {
            override fun getDeviceInfos() = "phone"
            override fun getOsApiLevel() = 35
            override fun getAppVersion() = "1.0"
        }
        return TicketsContractDetailViewModel(
            GetReportIssueDataUseCaseImpl(contexts, TicketsLocalRepositoryImpl(), report, env),
            TicketsRemoteConfigHelper(faq, unused(), unused(), unused(), unused()),
        )
    }

    /**
     * start and end are day offsets from now. A null title leaves the description map null, so the
     * contract has no title at all.
     */
    private fun common(title: String?, start: Int, end: Int) = ContractCommonDomain(
        validityStartDate = now + start.days,
        validityEndDate = now + end.days,
        status = ContractStatusDomain.OK,
        priority = 1,
        zones = null,
        contractPriceAmount = null,
        contractDescriptionsMap = title?.let { mapOf("fr" to ContractDescriptionDomain(it, "", "")) },
        productId = null,
        contractSlot = null,
    )

    /** The detail page gets the item the tickets tab lists for the contract. */
    private fun TestScope.open(contract: ContractDomain, events: MutableList<UiEvent> = mutableListOf()): UiState {
        // single() fails unless the mapper lists exactly this contract, so a contract the tab
        // would hide cannot reach the detail page here.
        val item = mapper.toTicketsContentItemUiModel(CardContentDomain(listOf(contract), null, null, emptyList(), null)).single()
        val vm = viewModel()
        backgroundScope.launch { vm.uiState.collect {} }
        backgroundScope.launch { vm.uiEvent.collect { events += it } }
        // Sends the item's contract value, as the tab hands it to the detail page.
        vm.sendIntent(UiAction.GetData(item.toContractValue()))
        return vm.uiState.value
    }

    @Test
    fun `a counter contract shows its trips left and its validity dates`() = runTest(dispatcher) {
        // A contract with counter 3 and a validity from yesterday to 30 days ahead; the cast fails
        // unless the state is Data.
        val details = (open(ContractDomain.ContractWithCounter(common("Carnet", start = -1, end = 30), counter = 3)) as UiState.Data).details

        assertEquals("Carnet", details.productHeader?.title)
        val trips = details.quantity!!.content as TextContent.PluralResource
        // The quantity is a plural resource, so the wording follows the count of 3.
        assertEquals(R.plurals.tickets_contract_details_remaining_tickets_qty, trips.resourceId)
        assertEquals(3, trips.count)
        val validity = details.validity!!
        assertEquals(TextContent.TextResource(R.string.tickets_tickets_details_period_of_validity), validity.title)
        assertEquals(R.string.tickets_details_validity_date, (validity.content as TextContent.TextResource).resourceId)
        // Two format arguments, the start and the end date.
        assertEquals(2, (validity.content as TextContent.TextResource).formatArgs.size)
    }

    @Test
    fun `awaiting first validation shows fixed wording, and a contract without title the report page`() = runTest(dispatcher) {
        // Awaiting first validation, with start 0 and end 30.
        val awaiting = open(ContractDomain.ContractAwaitingActivation(common("Pass", 0, 30), isActivated = false, daysCount = null))
        val details = (awaiting as UiState.Data).details
        // Such a contract shows no quantity.
        assertNull(details.quantity)
        // Both label and value are fixed resources with no dates, whatever the contract's
        // validity.
        assertEquals(
            ContractDetailUiModel.SectionDetail(
                TextContent.TextResource(R.string.tickets_details_validity_label_awaiting),
                TextContent.TextResource(R.string.tickets_details_validity_date_awaiting),
            ),
            details.validity,
        )

        val events = mutableListOf<UiEvent>()
        (open(ContractDomain.ContractWithoutCounter(common(null, -1, 30)), events) as UiState.Error).onReportClick()
        val report = (events.single() as UiEvent.NavigateToReportIssueTypeform).reportUrl
        // Compared only up to "&os=": appversion comes from the env above and flow is "generic".
        assertEquals("https://form.example/report#typepassenavigo=&appversion=1.0&flow=generic", report.substringBefore("&os="))
    }

    @Test
    fun `a contract with a start date and no end date shows a single validity date`() = runTest(dispatcher) {
        val contract = ContractDomain.ContractWithoutCounter(common("Pass", start = -1, end = 30))
        val item = mapper.toTicketsContentItemUiModel(CardContentDomain(listOf(contract), null, null, emptyList(), null)).single()
        val vm = viewModel()
        backgroundScope.launch { vm.uiState.collect {} }
        // The end date is cleared on the value sent, while the mapped item itself had one.
        vm.sendIntent(UiAction.GetData(item.toContractValue().copy(validityEndDate = null)))

        val validity = (vm.uiState.value as UiState.Data).details.validity!!.content as TextContent.TextResource
        // The single-date wording takes one format argument, the start date.
        assertEquals(R.string.tickets_details_validity_single_date, validity.resourceId)
        assertEquals(1, validity.formatArgs.size)
    }
}
