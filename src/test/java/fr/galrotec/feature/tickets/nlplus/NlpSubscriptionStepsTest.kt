/*
 * Drives the subscription stepper view model over a real steps repository whose data source wraps
 * a null-returning proxy, and feeds it validations the way step screens would. The test checks
 * that DATE comes first, that validating DATE and then CONSENT leads to INFORMATION, and that an
 * invalid INFORMATION stays current. It then checks that a date picked anew on a separate
 * start-date view model moves DATE back to in progress with every other step waiting. Finally,
 * validating every step except FINISH, in enum order, emits exactly one NavigateToWriteContract
 * event.
 */
package fr.galrotec.feature.tickets.nlplus

import fr.galrotec.domain.tickets.models.nlp.NlpSubscriptionStepType
import fr.galrotec.domain.tickets.models.nlp.NlpSubscriptionStepType.CONSENT
import fr.galrotec.domain.tickets.models.nlp.NlpSubscriptionStepType.DATE
import fr.galrotec.domain.tickets.models.nlp.NlpSubscriptionStepType.INFORMATION
import fr.galrotec.domain.tickets.models.nlp.StepStatus
import fr.galrotec.feature.tickets.nlplus.viewmodel.NlpSubscriptionStepStartDateValidityViewModel
import fr.galrotec.feature.tickets.nlplus.viewmodel.NlpSubscriptionStepsViewModel
import fr.galrotec.library.core.repository.TimeRepository
import fr.galrotec.library.tickets.data.nlp.repository.NlpSubscriptionStepsRepositoryImpl
import fr.galrotec.library.tickets.data.nlp.usecase.GetNlpSubscriptionStepperUseCaseImpl
import fr.galrotec.library.tickets.data.nlp.usecase.UpdateNlpSubscriptionStepperUseCaseImpl
import fr.galrotec.library.tickets.datasource.nlp.datasource.NlpUserContractsDataSource
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.cancelChildren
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
 * Navigo Liberté+ subscription stepper: the steps come in their order (date, consent, information,
 * picture, direct debit, signing), one at a time; a step's form that is changed again (the start date
 * picked anew) reopens that step and locks the ones after it; the last step validated opens the
 * contract writing.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NlpSubscriptionStepsTest {

    private val dispatcher = UnconfinedTestDispatcher()

    @Before
    fun setUp() = Dispatchers.setMain(dispatcher)

    @After
    fun tearDown() = Dispatchers.resetMain()

    /**
     * Null-returning interface proxy, given here to the data source and to three of the date
     * step's parameters.
     */
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Test
    fun `the steps follow one another, a changed start date reopens its step, the last opens the contract`() = runTest(dispatcher) {
        // The data source wraps a proxy, so any read from it that needs an answer would get null.
        val repository = NlpSubscriptionStepsRepositoryImpl(NlpUserContractsDataSource(unused()))
        val stepper = NlpSubscriptionStepsViewModel(
            GetNlpSubscriptionStepperUseCaseImpl(repository),
            UpdateNlpSubscriptionStepperUseCaseImpl(repository),
        )
        val events = mutableListOf<NlpSubscriptionStepsViewModel.UiEvent>()
        // Events and state are collected from the start; with the unconfined dispatcher, each
        // validate below is fully applied before the next line runs.
        launch { stepper.uiEvent.collect { events += it } }
        launch { stepper.uiState.collect {} }
        // Reads the latest stepper state; the !! fails the test if none has been produced.
        fun steps() = stepper.uiState.value.subscriptionUiState!!
        // Reports a step's outcome as its screen would, with valid defaulting to true.
        fun validate(step: NlpSubscriptionStepType, valid: Boolean = true) = steps().onStepToValidate(step, valid)
        assertEquals(DATE, steps().currentStep)

        validate(DATE)
        validate(CONSENT)
        assertEquals(INFORMATION, steps().currentStep)
        // An invalid outcome leaves the current step where it is.
        validate(INFORMATION, valid = false)
        assertEquals(INFORMATION, steps().currentStep)

        // The start date step's form, as its screen passes its events to the stepper.
        val dateStep = NlpSubscriptionStepStartDateValidityViewModel(TimeRepository(), unused(), unused(), unused())
        launch {
            // Only ConfirmStep events are forwarded, as validate(DATE, isValidated); other events
            // are ignored.
            dateStep.uiEvent.collect { if (it is NlpSubscriptionStepStartDateValidityViewModel.UiEvent.ConfirmStep) validate(DATE, it.isValidated) }
        }
        // The assertions that follow expect this new pick to reach the stepper through the
        // forwarder and reopen DATE.
        dateStep.sendIntent(NlpSubscriptionStepStartDateValidityViewModel.UiAction.UpdateDate(1_800_000_000_000))
        assertEquals(DATE, steps().currentStep)
        // Only DATE is in progress, and every later step, including the ones already passed, is
        // back to waiting.
        assertEquals(StepStatus.IN_PROGRESS, steps().allStepsStatus[DATE])
        assertEquals(setOf(StepStatus.WAITING), steps().allStepsStatus.filterKeys { it != DATE }.values.toSet())
        // Reopening a step emits no event.
        assertEquals(emptyList<Any>(), events)

        // Validates every step type except FINISH in declaration order, starting again from DATE;
        // the write-contract event is expected once, after the last step.
        NlpSubscriptionStepType.entries.filter { it != NlpSubscriptionStepType.FINISH }.forEach { validate(it) }
        assertEquals(listOf(NlpSubscriptionStepsViewModel.UiEvent.NavigateToWriteContract), events)
        // Cancels the three collectors launched in this test so that runTest can complete.
        coroutineContext.cancelChildren()
    }
}
