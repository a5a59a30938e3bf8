/*
 * Drives the tickets home view model with real trackers and the real restore-category use case,
 * checking its state after Init and the navigation events it emits. Each test collects uiState and
 * uiEvent in runTest's backgroundScope on the unconfined dispatcher. So every sendIntent or dialog
 * callback has applied its state and emitted its events before the next line reads them. The
 * restore flow's category lands in the shared TicketsCsHelper, which the first test reads
 * directly.
 */
package fr.galrotec.feature.tickets.purchase

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.analytics.FirebaseAnalytics
import fr.galrotec.domain.consent.usecases.GetAudienceMeasureVisitorUseCase
import fr.galrotec.domain.privacy.usecases.GetPrivacyConsentsUseCase
import fr.galrotec.domain.tickets.models.customerservice.CsCategoryDematTypeDomain
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsSaveRestoreTracker
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper
import fr.galrotec.feature.tickets.purchase.tracker.TicketsPurchaseTracker
import fr.galrotec.feature.tickets.purchase.viewmodel.TicketsPurchaseViewModel
import fr.galrotec.feature.tickets.purchase.viewmodel.TicketsPurchaseViewModel.UiAction
import fr.galrotec.feature.tickets.purchase.viewmodel.TicketsPurchaseViewModel.UiEvent
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.BatchEventWrapper
import fr.galrotec.library.analytics.BatchUserWrapper
import fr.galrotec.library.analytics.mapper.PianoStatusMapper
import fr.galrotec.library.analytics.piano.PianoAnalyticsManager
import fr.galrotec.library.tickets.data.customerservice.usecase.GetCsDematRestoreFromAnotherPhoneCategoryUseCaseImpl
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Tickets home: the first screen of the tickets section shows the phone and pass tabs, and the
 * "tickets on another phone" offer leads through the feature-access check to the restore flow, or
 * to the catalogue when declined.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TicketsPurchaseViewModelTest {

    /**
     * Installed as Main in setUp and passed to runTest, so the view model's coroutines and the
     * test body share one eager dispatcher.
     */
    private val dispatcher = UnconfinedTestDispatcher()
    /**
     * Kept as a field so the test can read what the view model wrote into it.
     */
    private val csHelper = TicketsCsHelper()

    @Before
    fun setUp() = Dispatchers.setMain(dispatcher)

    /**
     * Restores the real Main dispatcher after each test.
     */
    @After
    fun tearDown() = Dispatchers.resetMain()

    /** Consent sources are only read once Piano is initialised, which these tests never do. */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /**
     * A new view model for each test. The two analytics managers are shared by both trackers.
     */
    private fun viewModel(): TicketsPurchaseViewModel {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val analytics = AnalyticsManager(FirebaseAnalytics.getInstance(context), BatchUserWrapper(context))
        // Built on null-answering consent sources, so nothing may read consents during these
        // tests.
        val piano = PianoAnalyticsManager(
            context,
            unused<GetPrivacyConsentsUseCase>(),
            unused<GetAudienceMeasureVisitorUseCase>(),
            PianoStatusMapper(),
            "collect.example",
            1,
        )
        return TicketsPurchaseViewModel(
            GetCsDematRestoreFromAnotherPhoneCategoryUseCaseImpl(),
            csHelper,
            TicketsSaveRestoreTracker(analytics),
            TicketsPurchaseTracker(analytics, piano, BatchUserWrapper(context), BatchEventWrapper()),
        )
    }

    @Test
    fun `home opens on its two tabs and the restore offer leads to the restore flow`() = runTest(dispatcher) {
        val vm = viewModel()
        val events = mutableListOf<UiEvent>()
        // Collectors in backgroundScope are cancelled when runTest ends, so the endless collect
        // calls do not keep the test alive.
        backgroundScope.launch { vm.uiState.collect {} }
        backgroundScope.launch { vm.uiEvent.collect { events += it } }

        // Init runs synchronously under the unconfined dispatcher, so the state read next already
        // reflects it.
        vm.sendIntent(UiAction.Init(shouldShowRecoverDialog = true))
        val state = vm.uiState.value
        assertFalse(state.isLoading)
        // The safe call turns a missing tabs state into null, which fails against 2 with a clear
        // message.
        assertEquals(2, state.tabsUiState?.homeTabs?.size)
        // Fails here if Init with the flag set showed no restore dialog.
        val dialog = assertNotNullAndGet(state.recoverDialogUiState)

        // Accepting the dialog checks feature access first and does not jump straight to the
        // restore flow.
        dialog.okAction()
        assertEquals(listOf<UiEvent>(UiEvent.NavigateToFeatureAccessForRecover), events)

        // Only a successful access check goes on to the restore flow, and it sets the restore
        // category on the shared helper.
        vm.sendIntent(UiAction.ReturnFromFeatureAccessCheckNavigateToRecoverFromAnotherPhone(processSuccessful = true))
        assertEquals(UiEvent.NavigateToRecoverFromAnotherPhone, events.last())
        assertEquals(CsCategoryDematTypeDomain.RESTORE_FROM_OTHER, csHelper.inputData.categoryType)
    }

    @Test
    fun `declining the offer goes to the catalogue and a failed access check stays put`() = runTest(dispatcher) {
        val vm = viewModel()
        val events = mutableListOf<UiEvent>()
        backgroundScope.launch { vm.uiState.collect {} }
        backgroundScope.launch { vm.uiEvent.collect { events += it } }

        // A failed check emits nothing, even before any Init.
        vm.sendIntent(UiAction.ReturnFromFeatureAccessCheckNavigateToRecoverFromAnotherPhone(processSuccessful = false))
        assertEquals(emptyList<UiEvent>(), events)

        // The same view model is reused, so the event list still starts empty here.
        vm.sendIntent(UiAction.Init(shouldShowRecoverDialog = true))
        // Declining leads to the catalogue as the only event.
        assertNotNullAndGet(vm.uiState.value.recoverDialogUiState).cancelAction()
        assertEquals(listOf<UiEvent>(UiEvent.NavigateToCatalog), events)

        // Opened without the offer, the home shows no dialog.
        vm.sendIntent(UiAction.Init(shouldShowRecoverDialog = false))
        // Init without the offer clears the dialog that the previous Init showed.
        assertNull(vm.uiState.value.recoverDialogUiState)
    }

    /**
     * assertNotNull fails with JUnit's message before the !! can throw, then hands back the value
     * as non-null.
     */
    private fun <T : Any> assertNotNullAndGet(value: T?): T {
        assertNotNull(value)
        return value!!
    }
}
