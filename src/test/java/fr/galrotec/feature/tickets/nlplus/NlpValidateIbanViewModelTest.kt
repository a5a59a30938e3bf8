/*
 * Feeds redirect urls to the IBAN validation view model and records its events. The view model
 * reads the bank page from the "url" entry of its SavedStateHandle and checks each url with the
 * real return-url use case. An intermediate bank url emits nothing, and the ok constant followed
 * by a query emits MandateIsValid. The cancel and ko constants emit Cancel and then Error. Each
 * test builds its own view model and starts collecting before it sends any url.
 */
package fr.galrotec.feature.tickets.nlplus

import androidx.lifecycle.SavedStateHandle
import fr.galrotec.feature.tickets.nlplus.viewmodel.NlpValidateIbanViewModel
import fr.galrotec.feature.tickets.nlplus.viewmodel.NlpValidateIbanViewModel.UiEvent
import fr.galrotec.library.tickets.data.nlp.usecase.NL_IBAN_FLOW_URL_CANCEL
import fr.galrotec.library.tickets.data.nlp.usecase.NL_IBAN_FLOW_URL_KO
import fr.galrotec.library.tickets.data.nlp.usecase.NL_IBAN_FLOW_URL_OK
import fr.galrotec.library.tickets.data.nlp.usecase.NlpVerifyIbanReturnUrlUseCaseImpl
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
 * Navigo Liberté+ subscription, direct-debit step: the bank's web page (the AddIbanWebView
 * destination's url) redirects back to the app; the view model reads each redirect through the
 * real return-url use case. Only the "ok" return validates the mandate, "cancel" and "ko" close
 * the page with their own event, and an intermediate page changes nothing.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NlpValidateIbanViewModelTest {

    private val dispatcher = UnconfinedTestDispatcher()
    /**
     * The page to open; the view model exposes it unchanged as webviewUrl.
     */
    private val bankPage = "https://bank.example/mandate?session=42"

    @Before
    fun setUp() = Dispatchers.setMain(dispatcher)

    @After
    fun tearDown() = Dispatchers.resetMain()

    /**
     * A fresh view model for each call, with its page given under the "url" key.
     */
    private fun viewModel() = NlpValidateIbanViewModel(
        SavedStateHandle(mapOf("url" to bankPage)),
        NlpVerifyIbanReturnUrlUseCaseImpl(),
    )

    @Test
    fun theBankPageOpensAndOnlyItsOkReturnValidatesTheMandate() = runTest(dispatcher) {
        val viewModel = viewModel()
        assertEquals(bankPage, viewModel.uiState.value.webviewUrl)
        val events = mutableListOf<UiEvent>()
        // Collection starts before any url is sent, so no event is missed.
        val collector = launch { viewModel.uiEvent.collect { events += it } }

        // This url matches none of the return constants, so no event follows.
        viewModel.uiState.value.onWebViewUrlMatched("https://bank.example/mandate/step2")
        assertEquals(emptyList<UiEvent>(), events)

        // The ok constant still counts as the ok return when a query string is appended to it.
        viewModel.uiState.value.onWebViewUrlMatched("$NL_IBAN_FLOW_URL_OK?mandate=M-1")
        assertEquals(listOf<UiEvent>(UiEvent.MandateIsValid), events)
        collector.cancel()
    }

    @Test
    fun cancelAndFailureReturnsEachCloseThePageWithTheirOwnEvent() = runTest(dispatcher) {
        val viewModel = viewModel()
        val events = mutableListOf<UiEvent>()
        val collector = launch { viewModel.uiEvent.collect { events += it } }

        viewModel.uiState.value.onWebViewUrlMatched(NL_IBAN_FLOW_URL_CANCEL)
        // Sent one after the other; each url yields its own event, in the order sent.
        viewModel.uiState.value.onWebViewUrlMatched(NL_IBAN_FLOW_URL_KO)
        assertEquals(listOf(UiEvent.Cancel, UiEvent.Error), events)
        collector.cancel()
    }
}
