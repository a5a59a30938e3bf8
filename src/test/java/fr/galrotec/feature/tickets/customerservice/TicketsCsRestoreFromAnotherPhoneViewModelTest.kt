/*
 * Drives the restore-from-another-phone view model through its screens, with each collaborator
 * answering a fixed success and noting what it is asked. The read of this phone returns the list
 * given to model(), the account's cards come from otherPhone and are counted in cardsAsked, and
 * each restore adds its card id to restored. Each test keeps a collector on uiState and advances
 * the scheduler after every click found in the state. It then checks the state and the recorded
 * calls. The collector is cancelled at the end, because runTest waits for its child coroutines and
 * a state collector never ends by itself.
 */
package fr.galrotec.feature.tickets.customerservice

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import arrow.core.Either
import com.google.firebase.analytics.FirebaseAnalytics
import fr.galrotec.domain.tickets.models.CardContentDomain
import fr.galrotec.domain.tickets.models.ContractCommonDomain
import fr.galrotec.domain.tickets.models.ContractDomain
import fr.galrotec.domain.tickets.models.ContractStatusDomain
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.models.backup.AssociatedCardDomain
import fr.galrotec.domain.tickets.models.backup.AssociatedContractDomain
import fr.galrotec.domain.tickets.models.customerservice.CsCategoryDematTypeDomain
import fr.galrotec.domain.tickets.models.customerservice.dematSaveRestoreCategories
import fr.galrotec.domain.tickets.usecases.backup.BlacklistCardUseCase
import fr.galrotec.domain.tickets.usecases.backup.CalypsoId
import fr.galrotec.domain.tickets.usecases.backup.GetAssociatedCardsUseCase
import fr.galrotec.domain.tickets.usecases.backup.RestoreCardUseCase
import fr.galrotec.domain.tickets.usecases.contract.ReadContractUseCase
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase
import fr.galrotec.domain.tickets.usecases.nfc.GetCalypsoIdUseCase
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.customerservice.model.category.toUiModel
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsSaveRestoreTracker
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper
import fr.galrotec.feature.tickets.customerservice.viewmodel.backup.TicketsCsRestoreFromAnotherPhoneViewModel
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.BatchUserWrapper
import fr.galrotec.library.core.repository.TimeRepository
import kotlin.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.advanceUntilIdle
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Customer service, restoring the tickets of another phone: on a phone without contracts the account's backed-up
 * card is offered, its restorable contracts summed up, and the restore asked for that card; a phone that already
 * holds contracts gets the incompatibility notice and the account's cards are never asked for.
 */
@OptIn(ExperimentalCoroutinesApi::class, kotlin.time.ExperimentalTime::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TicketsCsRestoreFromAnotherPhoneViewModelTest {

    /**
     * Shared by Dispatchers.Main and runTest, so work the model starts on Main runs eagerly on the
     * test's scheduler, and advanceUntilIdle also finishes it.
     */
    private val dispatcher = UnconfinedTestDispatcher()
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    /**
     * Set before each test, so viewModelScope, which dispatches on Main, uses the test dispatcher.
     */
    @Before
    fun setUp() = Dispatchers.setMain(dispatcher)

    @After
    fun tearDown() = Dispatchers.resetMain()

    /** The account's other phone as the backup repository maps the stand-in's search answer: backed up, a week pass. */
    private var otherPhone = AssociatedCardDomain(
        "2500900456", true, true, false, Instant.parse("2026-12-14T07:30:00Z"),
        listOf(AssociatedContractDomain("Forfait semaine", "1-5", 0x202, "2026-12-14", "2026-12-20", null, false, true, false, false)),
        "ACTIVE", "2500900456",
    )
    /**
     * Incremented on each account-cards request; the test with contracts on the phone expects it
     * to stay 0.
     */
    private var cardsAsked = 0
    /**
     * Calypso ids handed to the restore use case, in call order.
     */
    private val restored = mutableListOf<String>()

    /**
     * Builds a model whose phone read returns phoneContracts: an empty list gives a phone with
     * nothing on it, and any contract gives a phone already in use.
     */
    private fun model(phoneContracts: List<ContractDomain>) = TicketsCsRestoreFromAnotherPhoneViewModel(
        context,
        TicketsCsHelper().apply {
            // The helper holds the RESTORE_FROM_OTHER category before the model is built; first
            // throws NoSuchElementException if dematSaveRestoreCategories has none.
            storeInputData(dematSaveRestoreCategories.first { it.categoryType == CsCategoryDematTypeDomain.RESTORE_FROM_OTHER }.toUiModel())
        },
        TimeRepository(),
        object : ReadContractUseCase {
            // Only the contract list is filled, and the Boolean parameter is ignored.
            override suspend fun invoke(param: Boolean) = Result.success(CardContentDomain(phoneContracts, null, null, emptyList(), null))
        },
        object : GetAssociatedCardsUseCase {
            override suspend fun invoke(): Either<GetAssociatedCardsUseCase.Error, List<AssociatedCardDomain>> {
                // Reads otherPhone at call time, so a test that reassigns it before building the
                // model gets the changed card.
                cardsAsked++
                return Either.Right(listOf(otherPhone))
            }
        },
        object : GetCurrentSourceTypeUseCase {
            override suspend fun invoke(param: Boolean) = Result.success(SourceTypeDomain.HCE)
        },
        object : GetCalypsoIdUseCase {
            // This phone's own id, as a Long; the summary is expected to show it as the text
            // 2500900789, distinct from the offered card's 2500900456.
            override suspend fun invoke(param: SourceTypeDomain) = Result.success(2500900789L)
        },
        object : BlacklistCardUseCase {
            override suspend fun invoke(param: BlacklistCardUseCase.Param): Either<BlacklistCardUseCase.Error, Unit> = TODO()
        },
        object : RestoreCardUseCase {
            override suspend fun invoke(param: CalypsoId): Either<RestoreCardUseCase.Error, Unit> {
                restored += param.id
                return Either.Right(Unit)
            }
        },
        TicketsSaveRestoreTracker(AnalyticsManager(FirebaseAnalytics.getInstance(context), BatchUserWrapper(context))),
    )

    @Test
    fun `a phone without contracts restores the account's backed-up card`() = runTest(dispatcher) {
        val model = model(emptyList())
        val state = launch { model.uiState.collect {} }
        // Lets the model finish loading; with an empty phone this ends with the account's cards on
        // offer.
        advanceUntilIdle()

        // single() fails unless exactly one card is offered, and each !! fails if that part of the
        // state was never filled.
        val offered = model.uiState.value.savedCards!!.data!!.single()
        assertEquals("2500900456", offered.calypsoId)
        // Choosing the card fills cardToRestore with its summary.
        offered.sectionButton.onClick()
        advanceUntilIdle()
        val summary = model.uiState.value.cardToRestore!!
        assertTrue(summary.recoverableData.single().title.contains("Forfait semaine"))
        assertEquals("2500900789", summary.currentCalypsoId)

        summary.primaryButton.onClick()
        advanceUntilIdle()
        // The restore is asked once, with the offered card's id and not this phone's 2500900789.
        assertEquals(listOf("2500900456"), restored)
        assertNotNull(model.uiState.value.successRestoredCard)
        // Ends the collector so runTest can complete.
        state.cancel()
    }

    @Test
    fun `a phone holding contracts gets the incompatibility notice`() = runTest(dispatcher) {
        // A single contract with status OK is enough for the phone to count as already holding
        // contracts.
        val weekPass = ContractDomain.ContractWithoutCounter(ContractCommonDomain(null, null, ContractStatusDomain.OK, 0, "1-5", null, null, 0x202, 1))
        val model = model(listOf(weekPass))
        val state = launch { model.uiState.collect {} }
        advanceUntilIdle()

        assertEquals(R.string.tickets_cs_block_phone_contracts_conflict_descr, model.uiState.value.information!!.description)
        assertNull(model.uiState.value.savedCards)
        // The conflict is found from the phone's own contracts before the account's cards are
        // requested.
        assertEquals(0, cardsAsked)
        state.cancel()
    }

    @Test
    fun `a contract restorable only from the backup is listed as recoverable and not as unrecoverable`() = runTest(dispatcher) {
        // Swaps the week pass's isRestorable and isRestorableWithBackup flags and keeps every
        // other field; this must happen before model() so the cards request sees the change.
        otherPhone = otherPhone.copy(contracts = otherPhone.contracts.map { it.copy(isRestorable = false, isRestorableWithBackup = true) })
        val model = model(emptyList())
        val state = launch { model.uiState.collect {} }
        advanceUntilIdle()

        model.uiState.value.savedCards!!.data!!.single().sectionButton.onClick()
        advanceUntilIdle()
        val summary = model.uiState.value.cardToRestore!!
        assertTrue(summary.recoverableData.single().title.contains("Forfait semaine"))
        // The contract appears once, on the recoverable side only.
        assertEquals(emptyList<Any>(), summary.unRecoverableData)
        state.cancel()
    }
}
