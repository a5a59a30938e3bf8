/*
 * Builds a three-step tickets onboarding screen and handles its one action, which finishes
 * onboarding. The step list and the per-step bar and button models are built the first time
 * `uiState` is collected, and then stored in `_uiState`. Close buttons and the last step's main
 * button call `sendIntent` with their step index. `sendIntent` records completion in the injected
 * preference, logs the step's tracked screen, and then emits a one-shot `NavigateUp` event for the
 * screen to act on.
 */
package fr.galrotec.feature.tickets.onboarding.viewmodel

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.model.TopBarIconUiState
import fr.galrotec.feature.tickets.onboarding.TicketsOnboardingModule
import fr.galrotec.feature.tickets.onboarding.tracker.TicketsOnboardingTracker
import fr.galrotec.library.core.model.TextContent
import fr.galrotec.library.core.prefs.IntPreference
import fr.galrotec.library.slideshow.R as slideshowR
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
internal class TicketsOnboardingViewModel @Inject constructor(

    @ApplicationContext
    private val context: Context,
    private val onboardingTracker: TicketsOnboardingTracker,
    @TicketsOnboardingModule.CompletedTicketsOnboardingVersion
    private val completedTicketsOnboardingVersion: IntPreference,
) : ViewModel() {

    /**
     * Kept as a field because `sendIntent` reads `trackerEventActionPrefix` from it rather than
     * from the current state.
     */
    private val initialUiState: UiState = UiState()
    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(initialUiState)
    /**
     * `onStart` runs `initState` when the upstream starts. With `SharingStarted.Lazily`, that
     * happens on the first subscriber, and sharing then lasts as long as `viewModelScope`.
     */
    internal val uiState: StateFlow<UiState> = _uiState
        .onStart { initState() }
        .stateIn(viewModelScope, SharingStarted.Lazily, initialUiState)


    /**
     * There is no replay or buffer, so `emit` waits for current collectors, and an event sent
     * while nobody collects is dropped.
     */
    private val _uiEvent: MutableSharedFlow<UiEvent> = MutableSharedFlow()
    internal val uiEvent: SharedFlow<UiEvent> = _uiEvent.asSharedFlow()

    private fun initState() {
        val contentSteps = listOf(
            UiState.ContentStep(
                image = R.drawable.img_tickets_onboarding_step_one,
                title = R.string.tickets_onboarding_step_one_title,
                description = R.string.tickets_onboarding_step_one_description,
                trackedScreen = "onboarding_page1"
            ),
            UiState.ContentStep(
                image = R.drawable.img_tickets_onboarding_step_two,
                title = R.string.tickets_onboarding_step_two_title,
                description = R.string.tickets_onboarding_step_two_description,
                trackedScreen = "onboarding_page2"
            ),
            UiState.ContentStep(
                image = R.drawable.img_tickets_onboarding_step_three,
                title = R.string.tickets_onboarding_step_three_title,
                description = R.string.tickets_onboarding_step_three_description,
                trackedScreen = "onboarding_page3"
            )
        )

        // Each step index gets its own models. The close action always completes with that index.
        // The main button only sends an action on the last step, where its label also changes.
        // Non-last steps get an accessibility string formatted with the arguments (index + 1, step
        // count, index + 2), for example 1, 3, 2 for the first of three steps. The last step gets
        // null.
        val contentInformation = contentSteps.mapIndexed { index, step ->

            UiState.ContentInformationUiState(
                topBarUiState = TopBarIconUiState.Close(onClick = { sendIntent(UiAction.UserCompleteOnBoarding(index)) }),
                button = RssButtonUiModel(
                    content = RssButtonContentUiModel.TextOnly(
                        text = TextContent.TextResource(
                            resourceId = if (index == contentSteps.lastIndex)
                                R.string.tickets_setup_start_screen_btn_test_device_long
                            else
                                R.string.common_next
                        )
                    ),
                    onClick = { if (index == contentSteps.lastIndex) sendIntent(UiAction.UserCompleteOnBoarding(index)) }
                ),
                buttonContentDescription = index.takeIf { index != contentSteps.lastIndex }?.let { i ->
                    context.getString(
                        slideshowR.string.slideshow_next_button_accessibility,
                        i + 1, contentSteps.size, i + 2
                    )
                }
            )
        }
        // `copy` keeps `trackerEventActionPrefix` and replaces only the two lists.
        _uiState.update {
            it.copy(
                contentSteps = contentSteps,
                contentInformation = contentInformation
            )
        }
    }

    /**
     * Every action runs in its own coroutine in `viewModelScope`. The steps run in this order:
     * write the preference, track, then navigate.
     */
    fun sendIntent(intent: UiAction) {
        viewModelScope.launch {
            when (intent) {
                is UiAction.UserCompleteOnBoarding -> {
                    completedTicketsOnboardingVersion.set(1)
                    // A null index skips tracking. A non-null index is used to look up
                    // `contentSteps`, so it must fall within the list that `initState` built. For
                    // example, index 1 logs "canal_mobile_onboarding_page2".
                    intent.index?.let {
                        onboardingTracker.trackScreen("${initialUiState.trackerEventActionPrefix}${_uiState.value.contentSteps[it].trackedScreen}")
                    }
                    _uiEvent.emit(UiEvent.NavigateUp)
                }
            }
        }
    }

    /**
     * Actions sent from the screen to `sendIntent`.
     */
    internal sealed interface UiAction {
        data class UserCompleteOnBoarding(val index: Int? = null) : UiAction
    }

    /**
     * One-shot events for the screen, delivered through `uiEvent`.
     */
    internal sealed interface UiEvent {
        data object NavigateUp : UiEvent
    }

    /**
     * With its default values, this is the empty state that the screen shows until `initState`
     * fills the lists.
     */
    internal data class UiState(
        val trackerEventActionPrefix: String = "canal_mobile_",
        val contentSteps: List<ContentStep> = emptyList(),
        val contentInformation: List<ContentInformationUiState> = emptyList()
    ) {
        /**
         * Models for one step's top bar and main button. `buttonContentDescription` is null on the
         * last step.
         */
        data class ContentInformationUiState(
            val topBarUiState: TopBarIconUiState,
            val button: RssButtonUiModel,
            val buttonContentDescription: String?
        )

        /**
         * Static content of one step, with the screen name that is logged when onboarding finishes
         * from that step.
         */
        data class ContentStep(
            @DrawableRes val image: Int,
            @StringRes val title: Int,
            @StringRes val description: Int,
            val trackedScreen: String
        )

    }


}
