/*
 * Drives the read-card pending-operation check end to end against an SDK entry point planted in
 * the real service provider, so the real executor, repository, use case and view model all run.
 * The card path goes through the view model and reads the result from its LiveData after idling
 * the main looper. The phone path calls the use case directly with isDemat set. The shared Sdk
 * records the source type of every request, so the test can prove both which support was asked and
 * that nothing was asked at all.
 */
package fr.galrotec.feature.tickets.readcard

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.cysafen.sdk.ugap.IServiceEntryPoint
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.retrieve.pending.operations.callback.RetrievePendingOperationsCallback
import com.cysafen.sdk.ugap.retrieve.pending.operations.entity.RetrievePendingOperationsResponse
import com.cysafen.sdk.ugap.retrieve.pending.operations.params.RetrievePendingOperationsParameters
import com.google.gson.Gson
import fr.galrotec.domain.tickets.usecases.contract.GetPendingOperationUseCase
import fr.galrotec.feature.tickets.common.model.PendingOperationStatusModel
import fr.galrotec.feature.tickets.readcard.viewmodel.TicketsReadCardPendingOpViewModel
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.android.manager.TagNfcManager
import fr.galrotec.library.core.prefs.StringPreference
import fr.galrotec.library.core.viewmodel.StateData
import fr.galrotec.library.tickets.data.contract.mappers.TicketsParser
import fr.galrotec.library.tickets.data.contract.repository.CatalogRepository
import fr.galrotec.library.tickets.data.contract.repository.ContractRepositoryImpl
import fr.galrotec.library.tickets.data.contract.usecase.GetPendingOperationUseCaseImpl
import fr.galrotec.library.tickets.data.local.usecase.GetCurrentSourceTypeUseCaseImpl
import fr.galrotec.library.tickets.data.nfc.repository.NfcTagRepositoryImpl
import fr.galrotec.library.tickets.datasource.audit.AuditDataSource
import fr.galrotec.library.tickets.datasource.contract.ContractDataSource
import fr.galrotec.library.tickets.datasource.ugap.sdk.TicketsOperationExecutor
import fr.galrotec.library.tickets.datasource.ugap.service.TicketsServiceProvider
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Which operation waits to be written on a card or phone: the one the ticketing SDK names for it, none when the SDK
 * names none, a failure when the SDK fails or times out, and for a phone nothing asked of the SDK until a support is
 * installed on it.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TicketsReadCardPendingOpTest {

    private val app: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * Every dispatcher is Unconfined, so use-case work resumes on the calling thread and is done
     * by the time the call or the looper idle returns.
     */
    private val contexts = object : CoroutineContextProvider {
        override fun getDefault() = Dispatchers.Unconfined
        override fun getIO() = Dispatchers.Unconfined
        override fun getUI() = Dispatchers.Unconfined
    }

    /** The ticketing SDK as the bound device service answers the pending operations of a support. */
    private class Sdk : IServiceEntryPoint.Default() {
        /**
         * One entry per retrievePendingOperations call, in call order; the assertions compare it
         * with the expected sequence of supports.
         */
        val asked = mutableListOf<SourceType>()
        /**
         * Replaced before each check; the default reports a null response.
         */
        var answer: (RetrievePendingOperationsCallback) -> Unit = { it.onOperationsReceived(null) }

        override fun retrievePendingOperations(params: RetrievePendingOperationsParameters, callback: RetrievePendingOperationsCallback) {
            asked += params.sourceType
            answer(callback)
        }
    }

    private val sdk = Sdk()

    /**
     * A dynamic proxy of interface T whose every method returns null, for collaborators these
     * paths never call; T must be an interface or newProxyInstance throws.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /**
     * Routes Dispatchers.Main to an eager test dispatcher so coroutines started on Main run inside
     * checkPendingOperations; tearDown restores it so later tests get the normal Main.
     */
    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun `the pending operation is the SDK's, none, or a failure, and a phone needs its support installed`() {
        // The SDK is already bound; the backend APIs and the SDK's configuration are not used on this path.
        val provider = TicketsServiceProvider(app as Application, unused())
        // Writes sdk into the provider's private entryPoint field by reflection, so the executor's
        // calls reach the Sdk above; the string must match the declared field name or
        // getDeclaredField throws NoSuchFieldException.
        TicketsServiceProvider::class.java.getDeclaredField("entryPoint").apply { isAccessible = true; set(provider, sdk) }
        // The null default means no phone support is installed, which the isDemat call relies on
        // until the preference is set to HCE further down.
        val installed = StringPreference(app.getSharedPreferences("tickets", Context.MODE_PRIVATE), "demat_support_installed", null)
        val contracts = ContractRepositoryImpl(
            TicketsOperationExecutor(provider), TicketsParser(contexts, Gson()), NfcTagRepositoryImpl(TagNfcManager()), Gson(),
            AuditDataSource(unused()), ContractDataSource(unused()), unused(), unused(), installed,
        )
        // The catalogue is refreshed before the question; its answer plays no part in it.
        val pendingOps = GetPendingOperationUseCaseImpl(contexts, contracts, GetCurrentSourceTypeUseCaseImpl(installed), unused<CatalogRepository>())
        val viewModel = TicketsReadCardPendingOpViewModel(pendingOps)
        // Runs one view-model check with the given SDK reply: idling the main looper flushes
        // anything posted to it, and the cast throws ClassCastException if the resource is not in
        // its Ready state.
        fun cardCheck(answer: (RetrievePendingOperationsCallback) -> Unit): PendingOperationStatusModel? {
            sdk.answer = answer
            viewModel.checkPendingOperations()
            shadowOf(Looper.getMainLooper()).idle()
            return (viewModel.pendingOperationResource.value as StateData.Ready).data
        }

        val named = RetrievePendingOperationsResponse().apply { operationId = "op-7" }
        assertEquals(PendingOperationStatusModel.PendingOperation("op-7"), cardCheck { it.onOperationsReceived(named) })
        // A response whose operationId stays null maps to PendingOperationNone, while an error
        // callback and a time-out both map to Failure.
        assertEquals(PendingOperationStatusModel.PendingOperationNone, cardCheck { it.onOperationsReceived(RetrievePendingOperationsResponse()) })
        assertEquals(PendingOperationStatusModel.Failure, cardCheck { it.onError(Failure.CARD_COMMUNICATION_ERROR, null) })
        assertEquals(PendingOperationStatusModel.Failure, cardCheck { it.onTimeOut() })
        // All four view-model checks asked for EXTERNAL_CARD, so this path queries the card
        // support.
        assertEquals(List(4) { SourceType.EXTERNAL_CARD }, sdk.asked)

        // Cleared so the phone assertions see only the calls they cause.
        sdk.asked.clear()
        val phone = GetPendingOperationUseCase.Param(isDemat = true)
        // With the preference still null the call fails and, as the next assertion shows, never
        // reaches the SDK.
        assertTrue(runBlocking { pendingOps(phone) }.isFailure)
        assertEquals(emptyList<SourceType>(), sdk.asked)
        installed.set("HCE")
        sdk.answer = { it.onOperationsReceived(named) }
        // Once the preference holds HCE, the same question goes to the SDK with SourceType.HCE and
        // yields the named operation id.
        assertEquals("op-7", runBlocking { pendingOps(phone) }.getOrThrow())
        assertEquals(listOf(SourceType.HCE), sdk.asked)
    }
}
