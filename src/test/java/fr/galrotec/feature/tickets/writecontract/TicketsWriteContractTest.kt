/*
 * Opens the real write-contract view model over the real repository, write and pending-operation
 * use cases, with the SDK entry point planted in the service provider and the phone's HCE support
 * preset as installed. openWriteScreen builds a fresh graph per test and starts collecting uiState
 * in the test's background scope, which is what launches the first write. The Sdk controls the
 * outcome: pending sets what retrievePendingOperations names, and failures sets how many loads
 * fail before one succeeds. written and audits record which operations were loaded and which
 * audits were scheduled. The retry and report buttons are driven through the error state's button
 * callbacks.
 */
package fr.galrotec.feature.tickets.writecontract

import android.app.Application
import android.content.Context
import android.os.Vibrator
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.cysafen.sdk.ugap.IServiceEntryPoint
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.retrieve.pending.operations.callback.RetrievePendingOperationsCallback
import com.cysafen.sdk.ugap.retrieve.pending.operations.entity.RetrievePendingOperationsResponse
import com.cysafen.sdk.ugap.retrieve.pending.operations.params.RetrievePendingOperationsParameters
import com.cysafen.sdk.ugap.start.operation.card.callback.OperationCallback
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.OperationDescriptor
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.OperationDetails
import com.cysafen.sdk.ugap.start.operation.card.params.OperationParameters
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import fr.galrotec.domain.consent.usecases.GetAudienceMeasureVisitorUseCase
import fr.galrotec.domain.privacy.usecases.GetPrivacyConsentsUseCase
import fr.galrotec.domain.tickets.usecases.reportissue.GetReportIssueDataUseCase
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.tracker.TicketsBatchEcomTracker
import fr.galrotec.feature.tickets.common.utils.TicketsNfcAdapterBinderDelegate
import fr.galrotec.feature.tickets.writecontract.job.AuditWriteContractJob
import fr.galrotec.feature.tickets.writecontract.tracker.WriteContractTracker
import fr.galrotec.feature.tickets.writecontract.viewmodel.TicketsWriteContractViewModel
import fr.galrotec.feature.tickets.writecontract.viewmodel.TicketsWriteContractViewModel.WriteUiState
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.BatchEventWrapper
import fr.galrotec.library.analytics.BatchUserWrapper
import fr.galrotec.library.analytics.mapper.PianoStatusMapper
import fr.galrotec.library.analytics.piano.PianoAnalyticsManager
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.android.manager.TagNfcManager
import fr.galrotec.library.core.android.utils.AppVibrator
import fr.galrotec.library.core.prefs.StringPreference
import fr.galrotec.library.tickets.data.contract.repository.CatalogRepository
import fr.galrotec.library.tickets.data.contract.repository.ContractRepositoryImpl
import fr.galrotec.library.tickets.data.contract.mappers.TicketsParser
import fr.galrotec.library.tickets.data.contract.usecase.DeleteLocalCardContentUseCaseImpl
import fr.galrotec.library.tickets.data.contract.usecase.GetPendingOperationUseCaseImpl
import fr.galrotec.library.tickets.data.contract.usecase.WriteContractUseCaseImpl
import fr.galrotec.library.tickets.data.local.repository.TicketsLocalRepositoryImpl
import fr.galrotec.library.tickets.data.local.usecase.GetCurrentSourceTypeUseCaseImpl
import fr.galrotec.library.tickets.data.nfc.repository.NfcTagRepositoryImpl
import fr.galrotec.library.tickets.data.nfc.usecase.CloseLastNfcTagUseCaseImpl
import fr.galrotec.library.tickets.data.nfc.usecase.GetNfcTagUseCaseImpl
import fr.galrotec.library.tickets.datasource.audit.AuditDataSource
import fr.galrotec.library.tickets.datasource.contract.ContractDataSource
import fr.galrotec.library.tickets.datasource.ugap.sdk.TicketsOperationExecutor
import fr.galrotec.library.tickets.datasource.ugap.service.TicketsServiceProvider
import io.piano.android.analytics.PianoAnalytics
import java.lang.reflect.Proxy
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
import org.robolectric.annotation.Config

/**
 * Writing a bought contract on the phone: the operation the paid purchase names is loaded by the ticketing SDK and the
 * success page shows; opened without one, the screen writes the operation pending for the phone, says so when there is
 * none, and after the fourth failed write offers the report instead of another retry.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TicketsWriteContractTest {

    /**
     * One dispatcher serves both Dispatchers.Main and runTest, so the view model's Main coroutines
     * and the test share one scheduler and run eagerly inside each call.
     */
    private val dispatcher = UnconfinedTestDispatcher()
    private val app: Context get() = ApplicationProvider.getApplicationContext()
    private val contexts = object : CoroutineContextProvider {
        override fun getDefault() = Dispatchers.Unconfined
        override fun getIO() = Dispatchers.Unconfined
        override fun getUI() = Dispatchers.Unconfined
    }
    /** The ticketing SDK as the bound device service answers: the phone's pending operation, the load of an operation. */
    private class Sdk : IServiceEntryPoint.Default() {
        /**
         * The operation id returned for the phone; null means there is no pending operation.
         */
        var pending: String? = null
        /**
         * The number of loads still to fail; it is decremented on every load, so it goes negative
         * once used up.
         */
        var failures = 0
        /**
         * Operation ids loaded successfully, in order.
         */
        val written = mutableListOf<String>()

        override fun retrievePendingOperations(params: RetrievePendingOperationsParameters, callback: RetrievePendingOperationsCallback) =
            callback.onOperationsReceived(RetrievePendingOperationsResponse().apply { operationId = pending })

        override fun startLoadOperation(params: OperationParameters, callback: OperationCallback) {
            // The post-decrement compares the old value. With failures = 4, loads one to four see
            // 4, 3, 2 and 1 and fail; the fifth sees 0, leaves failures at -1 and succeeds.
            if (failures-- > 0) return callback.onError(Failure.CARD_COMMUNICATION_ERROR, null)
            written += params.operationId
            // A single loading descriptor; its customer profile and operation type are what the
            // audit job receives, giving the Ticket t+/loading entry the first test expects.
            val loaded = OperationDescriptor().apply { operationType = "loading"; customerProfile = "Ticket t+"; action = 1 }
            callback.onEnded(OperationDetails("OK", "2500900123", null, "C1", arrayListOf(loaded)))
        }
    }

    private val sdk = Sdk()
    /**
     * Each scheduled audit, stored as contract name and operation type joined by a slash.
     */
    private val audits = mutableListOf<String>()

    /**
     * A proxy of interface T that answers every method with null, for collaborators these paths
     * never call.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Before
    fun setUp() = Dispatchers.setMain(dispatcher)

    /**
     * Restores Main so later tests are not left on the test dispatcher.
     */
    @After
    fun tearDown() = Dispatchers.resetMain()

    /** The write screen as the confirmation opens it, writing as soon as it shows. */
    private fun TestScope.openWriteScreen(operationId: String?): TicketsWriteContractViewModel {
        // The SDK is already bound; the backend APIs and the SDK's configuration are not used on this path.
        val provider = TicketsServiceProvider(app as Application, unused())
        // Reflection writes the private entryPoint field so the executor sends its calls to sdk;
        // the field name must match the provider's or getDeclaredField throws.
        TicketsServiceProvider::class.java.getDeclaredField("entryPoint").apply { isAccessible = true; set(provider, sdk) }
        val executor = TicketsOperationExecutor(provider)
        val tags = TagNfcManager()
        val prefs = app.getSharedPreferences("tickets", Context.MODE_PRIVATE)
        // The phone's HCE support, installed before any purchase.
        val installed = StringPreference(prefs, "demat_support_installed", null).apply { set("HCE") }
        // The same source-type use case, reading installed, feeds the write, the pending-operation
        // lookup and the view model itself, so all three see the phone's HCE support.
        val hce = GetCurrentSourceTypeUseCaseImpl(installed)
        val contracts = ContractRepositoryImpl(
            executor, TicketsParser(contexts, Gson()), NfcTagRepositoryImpl(tags), Gson(), AuditDataSource(unused()),
            ContractDataSource(unused()), unused(), unused(), installed,
        )
        val analytics = AnalyticsManager(FirebaseAnalytics.getInstance(app), BatchUserWrapper(app))
        val piano = PianoAnalyticsManager(app, unused<GetPrivacyConsentsUseCase>(), unused<GetAudienceMeasureVisitorUseCase>(), PianoStatusMapper(), "collect.example", 1)
        // Initialises the analytics library with the manager's own configuration and consents
        // before the view model is built.
        PianoAnalytics.init(app, piano.configuration, piano.pianoConsents)
        // isDemat is always true. operationId enters the saved state only when given, so a null id
        // leaves the key absent instead of mapping it to null.
        val viewModel = TicketsWriteContractViewModel(
            SavedStateHandle(listOfNotNull("isDemat" to true, operationId?.let { "operationId" to it }).toMap()),
            TicketsBatchEcomTracker(BatchEventWrapper()),
            WriteContractTracker(analytics, piano),
            StringPreference(prefs, "bought_ticket_trigger_name", null),
            AppVibrator(app.getSystemService(Vibrator::class.java)!!),
            WriteContractUseCaseImpl(contexts, contracts, hce),
            // The catalogue refresh that precedes the pending operations is not this screen's concern.
            GetPendingOperationUseCaseImpl(contexts, contracts, hce, unused<CatalogRepository>()),
            GetNfcTagUseCaseImpl(NfcTagRepositoryImpl(tags)),
            TicketsNfcAdapterBinderDelegate(tags),
            hce,
            DeleteLocalCardContentUseCaseImpl(contexts, TicketsLocalRepositoryImpl()),
            object : GetReportIssueDataUseCase {
                override suspend fun invoke(param: GetReportIssueDataUseCase.Params) = Result.success("https://report.example/write")
            },
            CloseLastNfcTagUseCaseImpl(contexts, NfcTagRepositoryImpl(tags)),
            object : AuditWriteContractJob {
                override fun scheduleAsSoonAsPossible(contractName: String, operationType: String) { audits += "$contractName/$operationType" }
            },
            BatchEventWrapper(),
        )
        // Collecting uiState in backgroundScope starts the screen, and with it the first write;
        // runTest cancels that scope at the end, so the collector never keeps the test running.
        backgroundScope.launch { viewModel.uiState.collect {} }
        return viewModel
    }

    @Test
    fun `the paid purchase's operation is loaded on the phone and the success page shows`() = runTest(dispatcher) {
        val screen = openWriteScreen(operationId = "op-1")

        // The id from the saved state is the one loaded, and only once.
        assertEquals(listOf("op-1"), sdk.written)
        // The cast throws ClassCastException if the success state is of another kind; the phone's
        // HCE-specific strings are expected.
        val success = screen.uiState.value.success as WriteUiState.Success.SuccessWithoutContract
        assertEquals(R.string.tickets_write_phone_success_title, success.title)
        assertEquals(R.string.tickets_write_phone_hce_success_description, success.description)
        assertEquals(listOf("Ticket t+/loading"), audits)
    }

    @Test
    fun `without an operation the pending one is written, none is said, and the fourth failure offers the report`() = runTest(dispatcher) {
        val screen = openWriteScreen(operationId = null)
        // With pending still null the SDK names no operation, so the screen opens on an error with
        // the retry text and loads nothing.
        val none = screen.uiState.value.error!!
        assertEquals(R.string.tickets_write_card_error_descritption_retry, none.description)
        assertEquals(emptyList<String>(), sdk.written)

        // From here on the pending operation is op-2, and the next four loads fail.
        sdk.pending = "op-2"
        sdk.failures = 4
        // Clicks one to three each retry, consume one failure and keep the retry text.
        repeat(3) {
            screen.uiState.value.error!!.primaryButton.onClick()
            assertEquals(R.string.tickets_write_card_error_descritption_retry, screen.uiState.value.error!!.description)
        }
        // The fourth failed load switches the text to the too-many-retries one and adds a
        // secondary button.
        screen.uiState.value.error!!.primaryButton.onClick()
        val tooMany = screen.uiState.value.error!!
        assertEquals(R.string.tickets_write_card_error_descritption_too_many_retry, tooMany.description)
        val events = mutableListOf<TicketsWriteContractViewModel.UiEvent>()
        // The collector is launched before the click so the event the click emits is captured.
        backgroundScope.launch { screen.uiEvent.collect { events += it } }
        // The secondary button emits OpenWebview with the address from the report use case.
        tooMany.secondaryButton!!.onClick()
        assertEquals(listOf(TicketsWriteContractViewModel.UiEvent.OpenWebview("https://report.example/write")), events)

        // Retrying once more makes the fifth load, which finds the failures used up. It succeeds,
        // clears the error and records op-2 as the only write.
        tooMany.primaryButton.onClick()
        assertNull(screen.uiState.value.error)
        assertEquals(listOf("op-2"), sdk.written)
    }
}
