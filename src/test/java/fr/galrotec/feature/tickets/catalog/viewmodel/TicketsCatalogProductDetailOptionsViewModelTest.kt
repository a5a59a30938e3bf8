/*
 * Checks the product detail options view model, which is built from an array of
 * ProductDetailOptionsArgs stored in a SavedStateHandle under "options" together with a real
 * tracker. Each argument becomes a row that uses its label, price text and selection flag. Calling
 * a row's action emits a UI event that carries the same argument back to the detail screen.
 * Collectors in backgroundScope keep the state and the events subscribed while the case reads
 * uiState.value and records the events.
 */
package fr.galrotec.feature.tickets.catalog.viewmodel

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.analytics.FirebaseAnalytics
import fr.galrotec.domain.consent.usecases.GetAudienceMeasureVisitorUseCase
import fr.galrotec.domain.privacy.usecases.GetPrivacyConsentsUseCase
import fr.galrotec.feature.tickets.catalog.model.ProductDetailOptionsArgs
import fr.galrotec.feature.tickets.catalog.model.ProductDetailOptionsArgs.OptionType
import fr.galrotec.feature.tickets.catalog.tracker.TicketsCatalogTracker
import fr.galrotec.feature.tickets.catalog.viewmodel.TicketsCatalogProductDetailOptionsViewModel.UiEvent
import fr.galrotec.feature.tickets.common.tracker.TicketsEcommerceFactory
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.BatchEventWrapper
import fr.galrotec.library.analytics.BatchUserWrapper
import fr.galrotec.library.analytics.mapper.PianoStatusMapper
import fr.galrotec.library.analytics.piano.PianoAnalyticsManager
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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Catalogue, product detail: the options screen lists the quantities the detail screen hands it,
 * marks the current one, and a tap sends the chosen option back to the detail screen.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TicketsCatalogProductDetailOptionsViewModelTest {

    /**
     * Set as Main so the view model's coroutines run eagerly in the test.
     */
    private val dispatcher = UnconfinedTestDispatcher()

    @Before
    fun setUp() = Dispatchers.setMain(dispatcher)

    /**
     * Restores Main after each case.
     */
    @After
    fun tearDown() = Dispatchers.resetMain()

    /** Consent sources are only read once Piano is initialised, which this test never does. */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /**
     * Puts the options under the "options" key, then builds the view model with real Firebase,
     * user and event wrappers.
     */
    private fun viewModel(options: Array<ProductDetailOptionsArgs>): TicketsCatalogProductDetailOptionsViewModel {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val analytics = AnalyticsManager(FirebaseAnalytics.getInstance(context), BatchUserWrapper(context))
        // The two consent sources are the null-returning proxies described above.
        val piano = PianoAnalyticsManager(
            context,
            unused<GetPrivacyConsentsUseCase>(),
            unused<GetAudienceMeasureVisitorUseCase>(),
            PianoStatusMapper(),
            "collect.example",
            1,
        )
        return TicketsCatalogProductDetailOptionsViewModel(
            SavedStateHandle(mapOf("options" to options)),
            TicketsCatalogTracker(TicketsEcommerceFactory(), analytics, piano, BatchEventWrapper()),
        )
    }

    @Test
    fun `the quantities are listed with the current one marked and the tapped one goes back`() = runTest(dispatcher) {
        // Only the first option is marked selected; the second leaves isSelected at its default.
        val options = arrayOf(
            ProductDetailOptionsArgs(OptionType.QTY, "ONE", 1, "1 ticket", "2,50 €", isSelected = true),
            ProductDetailOptionsArgs(OptionType.QTY, "TEN", 10, "10 tickets", "20,00 €"),
        )
        val vm = viewModel(options)
        val events = mutableListOf<UiEvent>()
        // Keeps the state subscribed so that uiState.value holds the rows.
        backgroundScope.launch { vm.uiState.collect {} }
        // Records every UI event so the navigation can be checked.
        backgroundScope.launch { vm.uiEvent.collect { events += it } }

        val rows = vm.uiState.value
        // Each row's title and trailing text come straight from the label and price strings of its
        // argument.
        assertEquals(listOf("1 ticket" to "2,50 €", "10 tickets" to "20,00 €"), rows.map { it.title to it.trailingText })
        assertEquals(listOf(true, false), rows.map { it.isSelected })

        // Invoking the action of the second row, as a tap would.
        rows[1].action()
        // Exactly one event, carrying the same argument object that was tapped.
        assertEquals(listOf<UiEvent>(UiEvent.NavigateBackWithSelectedId(options[1])), events)
    }
}
