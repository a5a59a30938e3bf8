/*
 * Drives the customer-service categories view model for phone tickets directly. Category data and
 * trackers are real, and the use cases are answered by inline objects. One
 * UnconfinedTestDispatcher serves as Main and as every context the category use case asks for, and
 * the use cases answer at once. As a result, the work started by an intent has run by the time
 * sendIntent returns, and state and events can be read right after. A second test checks how each
 * category type maps to a refund type.
 */
package fr.galrotec.feature.tickets.customerservice

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.analytics.FirebaseAnalytics
import fr.galrotec.domain.tickets.models.EligibilityStatusDomain
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.models.customerservice.CsCategoryDematTypeDomain
import fr.galrotec.domain.tickets.usecases.associate.NeedAssociateUseCase
import fr.galrotec.domain.tickets.usecases.eligibility.GetStatusUseCase
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.customerservice.model.category.refundType
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsCsEventsTracker
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsCsScreensTracker
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper
import fr.galrotec.feature.tickets.customerservice.viewmodel.category.TicketsCsDematCategoriesViewModel
import fr.galrotec.feature.tickets.customerservice.viewmodel.category.TicketsCsDematCategoriesViewModel.UiAction
import fr.galrotec.feature.tickets.customerservice.viewmodel.category.TicketsCsDematCategoriesViewModel.UiEvent
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.BatchUserWrapper
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.tickets.data.customerservice.usecase.GetCsDematCategoryUseCaseImpl
import fr.galrotec.library.tickets.datasource.customerservice.model.RemoteTicketsCustomerServiceRefundType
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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Customer service, phone tickets: the categories screen lists the three sections, and a tap leads
 * to the matching form or flow; a category that needs the ticketing service goes to its
 * installation unless the service on the phone reports ready.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TicketsCsDematCategoriesViewModelTest {

    /**
     * Main, the provider's three contexts and runTest all share this dispatcher, so every
     * coroutine in a test runs on one scheduler.
     */
    private val dispatcher = UnconfinedTestDispatcher()
    private val contexts = object : CoroutineContextProvider {
        override fun getDefault() = dispatcher
        override fun getIO() = dispatcher
        override fun getUI() = dispatcher
    }

    /**
     * Main must be replaced before any view model is built, because work the view model launches
     * on its own scope runs on Main.
     */
    @Before
    fun setUp() = Dispatchers.setMain(dispatcher)

    /**
     * Restores the real Main so the replacement does not leak into later tests in the same JVM.
     */
    @After
    fun tearDown() = Dispatchers.resetMain()

    /**
     * status is what the eligibility use case returns. The other use cases answer fixed values: no
     * association is needed, and HCE is the current source.
     */
    private fun viewModel(status: Result<EligibilityStatusDomain>): TicketsCsDematCategoriesViewModel {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val analytics = AnalyticsManager(FirebaseAnalytics.getInstance(context), BatchUserWrapper(context))
        return TicketsCsDematCategoriesViewModel(
            GetCsDematCategoryUseCaseImpl(contexts),
            object : NeedAssociateUseCase { override suspend fun invoke() = Result.success(false) },
            object : GetCurrentSourceTypeUseCase {
                override suspend fun invoke(param: Boolean) = Result.success(SourceTypeDomain.HCE)
            },
            object : GetStatusUseCase { override suspend fun invoke(param: SourceTypeDomain) = status },
            TicketsCsHelper(),
            TicketsCsScreensTracker(analytics),
            TicketsCsEventsTracker(analytics),
        )
    }

    @Test
    fun categoriesAreListedBySectionAndATapOpensItsFlow() = runTest(dispatcher) {
        // The status call fails, so the view model never learns that the service is ready.
        val vm = viewModel(Result.failure(IllegalStateException("service not bound")))
        val events = mutableListOf<UiEvent>()
        // Launched before Init so no event is missed. Under the unconfined dispatcher the
        // collector is already subscribed when launch returns.
        val collector = launch { vm.uiEvent.collect { events += it } }
        // uiState is kept collected for the whole test, as the screen would keep it.
        val states = launch { vm.uiState.collect {} }

        vm.sendIntent(UiAction.Init())
        val state = vm.uiState.value
        // Init has already completed, so loading is off without any waiting.
        assertFalse(state.isLoading)
        assertEquals(R.string.tickets_troubleshooting_section_demat_technical_title, state.technical!!.sectionTitleResId)
        // The technical section must list exactly these three types, in this order.
        assertEquals(
            listOf(CsCategoryDematTypeDomain.INSTALLATION, CsCategoryDematTypeDomain.VALIDATION, CsCategoryDematTypeDomain.MISSING_CONTRACT),
            state.technical!!.categories.map { it.categoryType },
        )
        // The receipt category must come first in the "others" section.
        assertEquals(R.string.tickets_troubleshooting_receipt_title, state.others!!.categories.first().titleResId)

        val receipt = state.others!!.categories.first { it.categoryType == CsCategoryDematTypeDomain.RECEIPT }
        val validation = state.technical!!.categories.first { it.categoryType == CsCategoryDematTypeDomain.VALIDATION }
        vm.sendIntent(UiAction.CategoryClicked(receipt))
        // VALIDATION needs the service; its status could not be read, so the user is sent to install it.
        vm.sendIntent(UiAction.CategoryClicked(validation))

        // Events arrive in click order. RECEIPT opens its screen with no status check, while
        // VALIDATION is redirected to the installation.
        assertEquals(listOf(UiEvent.NavigateToReceipt, UiEvent.NavigateToInstallSDK), events)
        // Neither collection ever completes on its own, and runTest waits for its child
        // coroutines, so both collectors must be cancelled for the test to end.
        collector.cancel(); states.cancel()
    }

    @Test
    fun onlyAValidationFaultOrAnUnusedTicketIsRefundable() {
        // refundType links a category to a remote refund type. Only these two categories have one.
        assertEquals(RemoteTicketsCustomerServiceRefundType.DYSFUNCTION_VALIDATION, CsCategoryDematTypeDomain.VALIDATION.refundType)
        assertEquals(RemoteTicketsCustomerServiceRefundType.USER_REQUEST, CsCategoryDematTypeDomain.UNUSED.refundType)
        // Every other value of the enum must map to null, including values added later. A new
        // refundable category therefore needs this test changed.
        CsCategoryDematTypeDomain.values()
            .filter { it != CsCategoryDematTypeDomain.VALIDATION && it != CsCategoryDematTypeDomain.UNUSED }
            .forEach { assertEquals(null, it.refundType) }
    }
}
