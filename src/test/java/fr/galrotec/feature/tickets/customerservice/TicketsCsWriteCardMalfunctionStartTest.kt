/*
 * Builds the write-malfunction start view model with the EXT_CARD_WRITING_MALFUNCTION pass
 * category in the helper. Its remote config helper has a string check that reads Firebase Remote
 * Config, with the FAQ address given as a default. The test checks the screen before any choice,
 * picks NO and follows the FAQ link, then picks YES and presses the button. Each navigation is
 * read from the last event collected. Both collectors are cancelled at the end so runTest can
 * finish.
 */
package fr.galrotec.feature.tickets.customerservice

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import fr.galrotec.domain.tickets.models.customerservice.CsCategoryPassTypeDomain
import fr.galrotec.domain.tickets.models.customerservice.passCategories
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper
import fr.galrotec.feature.tickets.customerservice.model.category.toUiModel
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper
import fr.galrotec.feature.tickets.customerservice.viewmodel.writecardmalfunction.TicketsCsPassWriteMalfunctionStartViewModel
import fr.galrotec.feature.tickets.customerservice.viewmodel.writecardmalfunction.TicketsCsPassWriteMalfunctionStartViewModel.UiEvent
import fr.galrotec.library.remote.config.domain.usecases.CheckRemoteConfigStringUseCaseImpl
import fr.galrotec.library.remote.config.repository.RemoteConfigReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.advanceUntilIdle
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/**
 * Customer service, a pass card that failed to take its contract: the check goes on to reading the
 * card only once the user says the contract was bought; otherwise the screen points to the FAQ
 * whose address remote config gives.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TicketsCsWriteCardMalfunctionStartTest {

    private val dispatcher = UnconfinedTestDispatcher()
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() = Dispatchers.setMain(dispatcher)

    @After
    fun tearDown() = Dispatchers.resetMain()

    /**
     * Builds an instance of interface T whose every method returns null, for helper dependencies
     * these steps do not use. A call to a method returning a primitive would throw
     * NullPointerException, and a T that is not an interface makes newProxyInstance throw
     * IllegalArgumentException.
     */
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Test
    fun `the card is read only after the user confirms the purchase, and no purchase leads to the FAQ`() = runTest(dispatcher) {
        val faq = "https://faq.example/tickets"
        // Only a default is set and nothing is fetched; the test expects the ticketing_faq_url
        // read to yield faq.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("ticketing_faq_url" to faq))
        val remoteConfig = TicketsRemoteConfigHelper(
            CheckRemoteConfigStringUseCaseImpl(RemoteConfigReader(FirebaseRemoteConfig.getInstance(), Json)),
            unused(), unused(), unused(), unused(),
        )
        val category = passCategories.first { it.categoryType == CsCategoryPassTypeDomain.EXT_CARD_WRITING_MALFUNCTION }
        val helper = TicketsCsHelper().apply { storeInputData(category.toUiModel()) }
        val model = TicketsCsPassWriteMalfunctionStartViewModel(context, helper, remoteConfig)
        val events = mutableListOf<UiEvent>()
        val state = launch { model.uiState.collect {} }
        val collector = launch { model.uiEvent.collect { events += it } }

        // Before any choice, the title comes from the category, the button is off and no
        // explanation shows.
        assertEquals(category.toUiModel().titleResId, model.uiState.value.screenTitleResId)
        assertFalse(model.uiState.value.button.enabled)
        assertNull(model.uiState.value.cardExplanation)

        // single() fails unless exactly one option has this id.
        model.uiState.value.options.single { it.id == "NO" }.action()
        advanceUntilIdle()
        val noPurchase = model.uiState.value.cardExplanation!!
        assertFalse(model.uiState.value.button.enabled)
        assertEquals(R.string.tickets_cs_write_card_no_purchase, noPurchase.description)
        val sentence = context.getString(R.string.tickets_cs_write_card_no_purchase)
        val highlight = context.getString(R.string.tickets_cs_write_card_no_purchase_highlight)
        // The spoken description is the sentence with its highlighted part replaced by the FAQ
        // address.
        assertEquals(sentence.replace(highlight, faq), noPurchase.descriptionContentDescription)
        // Following the link emits NavigateToFaq with the address read from remote config.
        noPurchase.descriptionArgsAction!!()
        advanceUntilIdle()
        assertEquals(UiEvent.NavigateToFaq(faq), events.last())

        // The choice can be changed: YES replaces the no-purchase explanation and turns the button
        // on.
        model.uiState.value.options.single { it.id == "YES" }.action()
        advanceUntilIdle()
        assertTrue(model.uiState.value.button.enabled)
        assertEquals(R.string.tickets_cs_write_card_purchase_title, model.uiState.value.cardExplanation!!.title)
        // Only now, with YES chosen, does the button lead to reading the card.
        model.uiState.value.button.onClick()
        advanceUntilIdle()
        assertEquals(UiEvent.NavigateToReadCard, events.last())

        collector.cancel()
        state.cancel()
    }
}
