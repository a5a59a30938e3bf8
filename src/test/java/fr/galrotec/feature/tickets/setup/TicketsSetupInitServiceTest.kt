/*
 * Builds the setup view model with its real install-direction, status, partners-info and
 * SDK-initialisation use cases, on top of one SDK entry point planted in the service provider, and
 * reads the summary it reaches. setup() wires a new graph on each call, but both tests share the
 * two preferences kept as fields. The installed support and the eligible supports that the view
 * model writes are checked through those preferences afterwards. Each Sdk is built with the report
 * initSDK returns for HCE; that report alone decides between the success path and the time-out
 * path. inits counts how many initialisations the view model asked for.
 */
package fr.galrotec.feature.tickets.setup

import android.app.Application
import android.content.Context
import com.cysafen.sdk.ugap.IServiceEntryPoint
import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.Info
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.entrypoint.Status
import com.cysafen.sdk.ugap.common.entrypoint.StatusReport
import com.cysafen.sdk.ugap.common.entrypoint.TechnologyPriority
import com.cysafen.sdk.ugap.info.get.callback.GetInfoCallback
import com.cysafen.sdk.ugap.info.get.params.GetInfoParameters
import com.cysafen.sdk.ugap.initialisation.callback.InitialisationCallback
import com.cysafen.sdk.ugap.initialisation.params.InitialisationParameters
import com.cysafen.sdk.ugap.verify.status.callback.GetStatusCallback
import com.cysafen.sdk.ugap.verify.status.params.GetStatusParameters
import com.google.firebase.analytics.FirebaseAnalytics
import fr.galrotec.domain.tickets.models.CardContentDomain
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.usecases.contract.ReadContractUseCase
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsInstallServiceTracker
import fr.galrotec.feature.tickets.purchase.tracker.TicketsPurchaseTracker
import fr.galrotec.feature.tickets.setup.model.SummaryUiState
import fr.galrotec.feature.tickets.setup.viewmodel.TicketsSetupInitServiceProcessViewModel
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.BatchEventWrapper
import fr.galrotec.library.analytics.BatchUserWrapper
import fr.galrotec.library.analytics.mapper.PianoStatusMapper
import fr.galrotec.library.analytics.piano.PianoAnalyticsManager
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.prefs.BooleanPreference
import fr.galrotec.library.core.prefs.StringPreference
import fr.galrotec.library.core.prefs.StringSetPreference
import fr.galrotec.library.tickets.data.eligibility.repository.EligibilityRepositoryImpl
import fr.galrotec.library.tickets.data.eligibility.repository.EligibleSupportsRepository
import fr.galrotec.library.tickets.data.eligibility.usecase.GetAgentInformationUseCaseImpl
import fr.galrotec.library.tickets.data.eligibility.usecase.GetDematInstallDirectionUseCaseImpl
import fr.galrotec.library.tickets.data.eligibility.usecase.GetStatusAllDematUseCaseImpl
import fr.galrotec.library.tickets.data.eligibility.usecase.GetStatusUseCaseImpl
import fr.galrotec.library.tickets.data.eligibility.usecase.InitSdkUseCaseImpl
import fr.galrotec.library.tickets.data.info.repository.PartnersInfoRepositoryImpl
import fr.galrotec.library.tickets.data.info.usecase.GetTicketsPartnersInfoUseCaseImpl
import fr.galrotec.library.tickets.datasource.ugap.sdk.TicketsOperationExecutor
import fr.galrotec.library.tickets.datasource.ugap.service.TicketsServiceProvider
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The phone's ticketing service setup (the tickets home's "Installer le service"): the ticketing SDK (the bound
 * device service, stood in here) reports the phone's supports; an HCE support that needs its service gets it
 * initialised, and once the SDK reports it ready the phone's HCE support is kept as installed and eligible and the
 * success summary shows; a back end still unavailable after the one retry ends on the time-out summary, nothing kept.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TicketsSetupInitServiceTest {

    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("tickets", Context.MODE_PRIVATE)
    /**
     * All dispatchers are Unconfined, so every use case runs in the caller's frame and the summary
     * can be read as soon as the collector is launched.
     */
    private val contexts = object : CoroutineContextProvider {
        override fun getDefault() = Dispatchers.Unconfined
        override fun getIO() = Dispatchers.Unconfined
        override fun getUI() = Dispatchers.Unconfined
    }

    /** The ticketing SDK as the bound device service answers the status, the versions and the initialisation. */
    private class Sdk(val initialised: StatusReport) : IServiceEntryPoint.Default() {
        var inits = 0
        override fun getStatus(params: GetStatusParameters, callback: GetStatusCallback) = callback.onStatusReceived(
            "id",
            params.sourceTypes.associateWith {
                // Every requested source type gets a report. HCE is eligible but not initialised,
                // which leads the setup to initialise it; any other type is not eligible, with an
                // incompatible secure element cause.
                if (it == SourceType.HCE) StatusReport(Status.ELIGIBLE, Status.NOT_INITIALIZED, Cause.NO_CAUSE)
                else StatusReport(Status.NOT_ELIGIBLE, Status.NOT_INITIALIZED, Cause.INCOMPATIBLE_SE)
            },
        )
        /**
         * Every text field of Info is blank; only the technology priority, HCE, is set.
         */
        override fun getInfo(params: GetInfoParameters, callback: GetInfoCallback) = callback.onInfoReceived(
            Info("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", TechnologyPriority.HCE),
        )
        /**
         * Counts each call and ends synchronously, with a null first argument and a single HCE
         * entry carrying the report the test chose.
         */
        override fun initSDK(params: InitialisationParameters, callback: InitialisationCallback) {
            inits++
            callback.onEnded(null, mapOf(SourceType.HCE to initialised))
        }
    }

    /**
     * A proxy of interface T that answers every method with null, for collaborators these paths
     * never call.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    /**
     * Eligible supports kept as a string set; the first test reads HCE back from it after the
     * setup.
     */
    private val supports = EligibleSupportsRepository(StringSetPreference(prefs, "ticketing_eligible_supports", null))
    /**
     * Null until the setup stores the installed support; the time-out test checks that it stays
     * null.
     */
    private val installed = StringPreference(prefs, "demat_support_installed", null)

    /**
     * Returns the summary held in uiState once setup has run, or null if the state holds none; the
     * view model starts its work only when uiState gets a collector.
     */
    private fun setup(sdk: Sdk): SummaryUiState? {
        val provider = TicketsServiceProvider(app, unused())
        // Reflection writes the private entryPoint field so every executor built here sends its
        // calls to sdk; the field name must match the provider's or getDeclaredField throws.
        TicketsServiceProvider::class.java.getDeclaredField("entryPoint").apply { isAccessible = true; set(provider, sdk) }
        val eligibility = EligibilityRepositoryImpl(TicketsOperationExecutor(provider))
        // Every contract read fails, so nothing in these flows depends on a card being present.
        val noContract = object : ReadContractUseCase {
            override suspend fun invoke(param: Boolean): Result<CardContentDomain> = Result.failure(Exception("no card"))
        }
        val analytics = AnalyticsManager(FirebaseAnalytics.getInstance(app), BatchUserWrapper(app))
        val viewModel = TicketsSetupInitServiceProcessViewModel(
            GetDematInstallDirectionUseCaseImpl(
                GetStatusAllDematUseCaseImpl(GetStatusUseCaseImpl(contexts, eligibility)),
                GetTicketsPartnersInfoUseCaseImpl(contexts, PartnersInfoRepositoryImpl(TicketsOperationExecutor(provider))),
            ),
            GetAgentInformationUseCaseImpl(app.packageManager), InitSdkUseCaseImpl(contexts, eligibility), noContract, supports,
            TicketsPurchaseTracker(
                analytics, PianoAnalyticsManager(app, unused(), unused(), PianoStatusMapper(), "collect.example", 1),
                BatchUserWrapper(app), BatchEventWrapper(),
            ),
            TicketsInstallServiceTracker(analytics), installed, BooleanPreference(prefs, "is_ticketing_sdk_initialization_completed", false),
        )
        // Unconfined runs the start of the collector inline, and the SDK callbacks answer
        // synchronously, so the flow reaches its summary before launch returns. The collector is
        // cancelled right after the value is read.
        val screen = CoroutineScope(Dispatchers.Unconfined).launch { viewModel.uiState.collect {} } // its collector starts it
        return viewModel.uiState.value.summary.also { screen.cancel() }
    }

    @Test
    fun `the HCE service is initialised, kept as installed and eligible, and the success summary shows`() {
        val sdk = Sdk(StatusReport(Status.ELIGIBLE, Status.INITIALIZED_HCE, Cause.NO_CAUSE))
        // INITIALIZED_HCE after a single initialisation leads to the success summary.
        assertTrue(setup(sdk) is SummaryUiState.SummarySuccessHceUiState)
        assertEquals(1, sdk.inits)
        assertEquals("HCE", installed.get())
        assertEquals(setOf(SourceTypeDomain.HCE), supports.getEligibleSupports())
    }

    @Test
    fun `a back end still unavailable after one retry ends on the time-out summary`() {
        val sdk = Sdk(StatusReport(Status.ELIGIBLE, Status.NOT_INITIALIZED, Cause.BACKEND_SERVICE_UNAVAILABLE))
        assertTrue(setup(sdk) is SummaryUiState.SummaryTimeOutUiState)
        // Two initialisations: the first answered BACKEND_SERVICE_UNAVAILABLE, the one retry got
        // the same answer, and the setup stopped there instead of trying a third time.
        assertEquals(2, sdk.inits)
        // Nothing is stored as installed when the setup ends on the time-out.
        assertNull(installed.get())
    }
}
