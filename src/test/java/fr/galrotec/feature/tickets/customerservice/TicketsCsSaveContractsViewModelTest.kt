/*
 * Runs the save-contracts view model on the real GetContractsToSaveUseCaseImpl, with the
 * installed-support preference set to ESE. The use case is fed by a contract repository whose read
 * returns four fixed contracts and notes the support it was asked for. The test sends GetData and
 * checks which contracts are kept and how each is shown. It then clicks save, confirms the dialog
 * that arrives as a UiEvent, and counts the saves before and after. Collectors on uiState and
 * uiEvent run for the whole test, the event one gathering every event into a list, and both are
 * cancelled at the end so runTest can finish.
 */
package fr.galrotec.feature.tickets.customerservice

import android.content.Context
import android.nfc.Tag
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.analytics.FirebaseAnalytics
import fr.galrotec.domain.remoteconfig.models.RemoteConfigBooleanType
import fr.galrotec.domain.tickets.models.CardContentDomain
import fr.galrotec.domain.tickets.models.ContractCommonDomain
import fr.galrotec.domain.tickets.models.ContractDescriptionDomain
import fr.galrotec.domain.tickets.models.ContractDomain
import fr.galrotec.domain.tickets.models.ContractStatusDomain
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.models.customerservice.CsCategoryDematTypeDomain
import fr.galrotec.domain.tickets.models.customerservice.CsCategoryTypeDomain
import fr.galrotec.domain.tickets.models.customerservice.dematSaveRestoreCategories
import fr.galrotec.domain.tickets.usecases.backup.SaveCardUseCase
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.customerservice.model.category.toUiModel
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsSaveRestoreTracker
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper
import fr.galrotec.feature.tickets.customerservice.viewmodel.backup.TicketsCsSaveContractsViewModel
import fr.galrotec.feature.tickets.customerservice.viewmodel.backup.TicketsCsSaveContractsViewModel.UiAction
import fr.galrotec.feature.tickets.customerservice.viewmodel.backup.TicketsCsSaveContractsViewModel.UiEvent
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.BatchUserWrapper
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.domain.usecase.NonSuspendUseCaseWithParams
import fr.galrotec.library.core.repository.TimeRepository
import fr.galrotec.library.tickets.data.backup.usecase.GetContractsToSaveUseCaseImpl
import fr.galrotec.library.tickets.data.contract.model.ReadContractResult
import fr.galrotec.library.tickets.data.contract.repository.ContractRepository
import fr.galrotec.library.tickets.data.di.TicketsPreferenceModule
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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Customer service, saving the phone's contracts before changing phone: the contracts read from the
 * installed support become the list to save (spent counters and cancelled contracts left out), and
 * nothing is saved before the user confirms the transfer.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TicketsCsSaveContractsViewModelTest {

    /**
     * One dispatcher serves Main, runTest and the use case's contexts below, so advanceUntilIdle
     * drives all of them.
     */
    private val dispatcher = UnconfinedTestDispatcher()
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() = Dispatchers.setMain(dispatcher)

    @After
    fun tearDown() = Dispatchers.resetMain()

    /**
     * Every contract gets the titles Titre N and Title N and the slot N for productId N, so a kept
     * contract can be told by the number ending its title whatever the locale. For example,
     * productId 4 gives Titre 4 or Title 4.
     */
    private fun contract(status: ContractStatusDomain, zones: String?, productId: Int) = ContractCommonDomain(
        validityStartDate = null,
        validityEndDate = null,
        status = status,
        priority = 0,
        zones = zones,
        contractPriceAmount = null,
        contractDescriptionsMap = mapOf(
            "fr" to ContractDescriptionDomain("Titre $productId", "", ""),
            "en" to ContractDescriptionDomain("Title $productId", "", ""),
        ),
        productId = productId,
        contractSlot = productId,
    )

    /** The phone's secure element answers the read with these contracts (the card is a device). */
    private val phoneSupport = object : ContractRepository {
        // The support the last read was asked for; null until the first read.
        var readFrom: SourceTypeDomain? = null
        override suspend fun readContract(domain: SourceTypeDomain): ReadContractResult {
            readFrom = domain
            // Returns four contracts: 1 with 10 left on its counter, 2 with a counter at 0, 3
            // cancelled, and 4 valid in zones 1-5. The test expects 1 and 4, in that order, to be
            // the ones to save.
            return ReadContractResult.Success(
                CardContentDomain(
                    contracts = listOf(
                        ContractDomain.ContractWithCounter(contract(ContractStatusDomain.OK, null, 1), counter = 10),
                        ContractDomain.ContractWithCounter(contract(ContractStatusDomain.OK, null, 2), counter = 0),
                        ContractDomain.ContractWithoutCounter(contract(ContractStatusDomain.CANCELED, "1-5", 3)),
                        ContractDomain.ContractWithoutCounter(contract(ContractStatusDomain.OK, "1-5", 4)),
                    ),
                    cardType = null,
                    cardCommercialName = null,
                    validationEvents = emptyList(),
                    profile = null,
                ),
            )
        }
        override suspend fun retrieveRefundableContract(contractId: String, categoryType: CsCategoryTypeDomain) = TODO()
        override suspend fun readCardContentAsString(domain: SourceTypeDomain) = TODO()
        override suspend fun retrievePendingOps(domain: SourceTypeDomain, tag: Tag?) = TODO()
        override suspend fun writeContract(domain: SourceTypeDomain, contractParams: String, tag: Tag?, contractTitle: String) = TODO()
        override suspend fun audit(uniqueId: String, contractName: String, operationType: String) = TODO()
        override suspend fun refundContract(domain: SourceTypeDomain, contractData: String) = TODO()
    }

    /**
     * Calls to saveCard: 0 after the save click and 1 after the confirmation.
     */
    private var saves = 0
    private val saveCard = object : SaveCardUseCase {
        override suspend fun invoke(): Result<Unit> {
            saves++
            return Result.success(Unit)
        }
    }

    @Test
    fun `contracts to save are read from the installed support and saved only once confirmed`() = runTest(dispatcher) {
        // Stores ESE's enum name as the installed support in the preference handed to the use
        // case; readFrom later shows the contracts were read from ESE.
        val installed = TicketsPreferenceModule.provideTicketsDematSupportInstalled(
            context.getSharedPreferences("tickets-test", Context.MODE_PRIVATE),
        ).apply { set(SourceTypeDomain.ESE.name) }
        val getContracts = GetContractsToSaveUseCaseImpl(
            object : CoroutineContextProvider {
                override fun getDefault() = dispatcher
                override fun getIO() = dispatcher
                override fun getUI() = dispatcher
            },
            installed,
            phoneSupport,
            object : NonSuspendUseCaseWithParams<RemoteConfigBooleanType, Boolean> {
                // Answers false for any remote config flag the use case asks about.
                override fun invoke(param: RemoteConfigBooleanType) = Result.success(false)
            },
        )
        val helper = TicketsCsHelper().apply {
            // The helper holds the TRANSFER_DEMAT category before the model is built.
            storeInputData(dematSaveRestoreCategories.first { it.categoryType == CsCategoryDematTypeDomain.TRANSFER_DEMAT }.toUiModel())
        }
        val analytics = AnalyticsManager(FirebaseAnalytics.getInstance(context), BatchUserWrapper(context))
        val model = TicketsCsSaveContractsViewModel(
            getContracts, saveCard, TimeRepository(), helper, context, TicketsSaveRestoreTracker(analytics),
        )
        val events = mutableListOf<UiEvent>()
        val state = launch { model.uiState.collect {} }
        // Started before any action, so every event the model emits after GetData lands in events.
        val collector = launch { model.uiEvent.collect { events += it } }

        // Starts the read of the contracts through the use case.
        model.sendIntent(UiAction.GetData)
        advanceUntilIdle()

        assertEquals(SourceTypeDomain.ESE, phoneSupport.readFrom)
        val toSave = model.uiState.value.contracts!!.data
        assertEquals(2, toSave.size)
        // The first item is contract 1: its counter 10 is in detailLine2 under the remaining
        // label, and it has no subtitle since its zones are null.
        assertEquals("10", toSave[0].detailLine2)
        assertEquals(context.getString(R.string.tickets_contract_details_remaining), toSave[0].detailLine1)
        assertEquals(null, toSave[0].subTitle)
        // The second item is contract 4, whose zones 1-5 fill the all-zones subtitle.
        assertEquals(context.getString(R.string.tickets_tickets_details_zone_all, "1-5"), toSave[1].subTitle)
        assertTrue(toSave.all { it.title.endsWith(" 1") || it.title.endsWith(" 4") })

        // Save only asks for confirmation: exactly one ShowConfirmationDialog event arrives, and
        // the use case is not yet called.
        model.uiState.value.contracts!!.saveClick()
        advanceUntilIdle()
        val dialog = events.filterIsInstance<UiEvent.ShowConfirmationDialog>().single()
        assertEquals(0, saves)

        // Confirming the dialog runs the save once.
        dialog.uiState.continueButtonAction()
        advanceUntilIdle()
        assertEquals(1, saves)
        assertNotNull(model.uiState.value.backupSuccessfullySaved)
        // The success state lists the same items that were offered for saving.
        assertEquals(toSave, model.uiState.value.backupSuccessfullySaved!!.data)

        // Both collectors never end by themselves and runTest waits for them, so they are
        // cancelled here.
        collector.cancel()
        state.cancel()
    }
}
