/*
 * Tests the association view model with fake use cases that share one flag: the associate use case
 * sets linked, and the type use case answers LINKED or NOT_LINKED from it. Main and runTest use
 * the same UnconfinedTestDispatcher, so advanceUntilIdle also runs the work the view model started
 * on Main.
 */
package fr.galrotec.feature.tickets.associate

import fr.galrotec.domain.authentication.usecases.AppAuthLoginUseCase
import fr.galrotec.domain.authentication.usecases.AppAuthLogoutUseCase
import fr.galrotec.domain.tickets.models.backup.AssociateType
import fr.galrotec.domain.tickets.usecases.associate.AssociateCardAccountUseCase
import fr.galrotec.domain.tickets.usecases.associate.GetAssociateTypedUseCase
import fr.galrotec.feature.tickets.associate.viewmodel.TicketsAssociateViewModel
import fr.galrotec.feature.tickets.associate.viewmodel.TicketsAssociateViewModel.AssociateState
import fr.galrotec.feature.tickets.associate.viewmodel.TicketsAssociateViewModel.UiAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.advanceUntilIdle
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

/**
 * Card association before a save or a restore: a card linked to no account shows the association
 * screen, and the association's success shows the linked screen (whose button carries on).
 */
@OptIn(ExperimentalCoroutinesApi::class)
class TicketsAssociateViewModelTest {

    private val dispatcher = UnconfinedTestDispatcher()

    /**
     * Set before each test so the view model's Main work runs on the test scheduler.
     */
    @Before
    fun setUp() = Dispatchers.setMain(dispatcher)

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun `a card linked to no account is associated on the tap`() = runTest(dispatcher) {
        var linked = false
        // The login and logout fakes only succeed; the test does not check whether they are
        // called.
        val model = TicketsAssociateViewModel(
            object : AssociateCardAccountUseCase {
                override suspend fun invoke() = Result.success(Unit).also { linked = true }
            },
            object : GetAssociateTypedUseCase {
                override suspend fun invoke() = Result.success(if (linked) AssociateType.LINKED else AssociateType.NOT_LINKED)
            },
            object : AppAuthLoginUseCase { override suspend fun invoke() = Result.success(Unit) },
            object : AppAuthLogoutUseCase { override suspend fun invoke() = Result.success(Unit) },
        )

        model.sendIntent(UiAction.Init)
        advanceUntilIdle()
        // UiState equality compares every field, so the other fields must still hold their
        // defaults.
        assertEquals(TicketsAssociateViewModel.UiState(state = AssociateState.NOT_ASSOCIATED), model.uiState.value)

        // After the tap the associate fake has set linked, so the type fake now answers LINKED.
        model.sendIntent(UiAction.AssociateClicked)
        advanceUntilIdle()
        assertEquals(true, linked)
        assertEquals(TicketsAssociateViewModel.UiState(state = AssociateState.SUCCESSFULLY_ASSOCIATED), model.uiState.value)
    }
}
