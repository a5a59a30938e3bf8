/*
 * Tests the tickets onboarding view model against a real completed-version value, built by
 * TicketsOnboardingModule over SharedPreferences, and a real analytics manager, then reads both
 * back. Finishing through the last page's button stores version 1, emits NavigateUp and records
 * the third page's screen view. Sending UserCompleteOnBoarding directly also stores 1 but records
 * no screen view. Collectors run in backgroundScope, which runTest cancels when the body ends, so
 * the tests never cancel them.
 */
package fr.galrotec.feature.tickets.onboarding

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.analytics.FirebaseAnalytics
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.onboarding.tracker.TicketsOnboardingTracker
import fr.galrotec.feature.tickets.onboarding.viewmodel.TicketsOnboardingViewModel
import fr.galrotec.feature.tickets.onboarding.viewmodel.TicketsOnboardingViewModel.UiAction
import fr.galrotec.feature.tickets.onboarding.viewmodel.TicketsOnboardingViewModel.UiEvent
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.BatchUserWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Tickets first-run onboarding: three steps are shown, and finishing them stores the completed
 * version that the tickets gate reads (1 lets the next visit go straight to the tickets home),
 * tracks the page it was finished on and leaves the screen.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TicketsOnboardingViewModelTest {

    private val dispatcher = UnconfinedTestDispatcher()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Named preferences file from Robolectric's application context; the completed version is
     * built on top of it.
     */
    private val prefs = context.getSharedPreferences("tickets_onboarding_test", Context.MODE_PRIVATE)
    /**
     * The view model writes through this value, and the test reads it back with get().
     */
    private val completedVersion = TicketsOnboardingModule.provideCompletedTicketsOnboardingVersion(prefs)
    /**
     * A real manager; its lastTrackedScreenView is what the tracking assertions read.
     */
    private val analytics = AnalyticsManager(FirebaseAnalytics.getInstance(context), BatchUserWrapper(context))
    private val viewModel = TicketsOnboardingViewModel(context, TicketsOnboardingTracker(analytics), completedVersion)

    @Before
    fun setUp() = Dispatchers.setMain(dispatcher)

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun finishingTheLastStepStoresCompletionTracksThePageAndLeaves() = runTest(dispatcher) {
        val events = mutableListOf<UiEvent>()
        // Collectors in backgroundScope are cancelled automatically at the end of the test body.
        backgroundScope.launch { viewModel.uiState.collect {} }
        backgroundScope.launch { viewModel.uiEvent.collect { events += it } }

        val state = viewModel.uiState.value
        // Three content steps, the first of which uses the step-one title string.
        assertEquals(3, state.contentSteps.size)
        assertEquals(R.string.tickets_onboarding_step_one_title, state.contentSteps[0].title)
        // Before completion, the stored value is the module's default version.
        assertEquals(TicketsOnboardingModule.COMPLETED_TICKETS_ONBOARDING_DEFAULT_VERSION, completedVersion.get())

        // The last page's button runs the completion; the earlier ones only page on.
        state.contentInformation.last().button.onClick()

        // Completion writes version 1.
        assertEquals(1, completedVersion.get())
        assertEquals(listOf<UiEvent>(UiEvent.NavigateUp), events)
        // The tracked screen name ends with page3, matching the last page whose button was
        // clicked.
        assertEquals("canal_mobile_onboarding_page3", analytics.lastTrackedScreenView?.screenName)
    }

    @Test
    fun closingWithoutAPageCompletesWithoutTracking() = runTest(dispatcher) {
        backgroundScope.launch { viewModel.uiState.collect {} }

        // The completion action is built with its default arguments, so it names no page.
        viewModel.sendIntent(UiAction.UserCompleteOnBoarding())

        assertEquals(1, completedVersion.get())
        // With no page, completion stores the version but tracks nothing.
        assertNull(analytics.lastTrackedScreenView)
    }
}
