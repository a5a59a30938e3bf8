/*
 * Drives a slideshow onboarding screen by mapping the repository's slideshow into a UI model and
 * publishing it at construction, before the view can call anything. The view then reports step
 * changes and resumes. Each step change rebuilds the button model from the published slideshow,
 * and each resume sends that step's tracked screen to the tracker. Closing, skipping and
 * completing all write 1 to the completed-version preference.
 */
package fr.galrotec.feature.tickets.onboarding.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.feature.tickets.onboarding.TicketingOnboardingModule.CompletedTicketsOnboardingVersion
import fr.galrotec.feature.tickets.onboarding.repository.OnboardingRepository
import fr.galrotec.feature.tickets.onboarding.tracker.TicketsOnboardingTracker
import fr.galrotec.library.core.prefs.IntPreference
import fr.galrotec.library.slideshow.model.Slideshow
import fr.galrotec.library.slideshow.model.SlideshowButtonsUiModel
import fr.galrotec.library.slideshow.model.SlideshowStepUiModel
import fr.galrotec.library.slideshow.model.SlideshowUiModel
import fr.galrotec.library.slideshow.util.toButtonUiModel
import javax.inject.Inject

@HiltViewModel
internal class TicketingOnboardingViewModel @Inject constructor(
    private val application: Application,
    onboardingRepository: OnboardingRepository,
    private val tracker: TicketsOnboardingTracker,
    @CompletedTicketsOnboardingVersion private val completedVersion: IntPreference
) : ViewModel() {

    private val slideshowData = MutableLiveData<SlideshowUiModel>()
    /**
     * Stays null until the first onStepChange call, because the init block only fills
     * slideshowData.
     */
    private val buttonsData = MutableLiveData<SlideshowButtonsUiModel?>()

    val buttons: LiveData<SlideshowButtonsUiModel?>
        get() = buttonsData

    val data: LiveData<SlideshowUiModel>
        get() = slideshowData

    init {
        slideshowData.value = onboardingRepository.getOnboardingData().toSlideshowUiModel()
    }

    private fun markOnboardingCompleted() {
        // Writes a fixed 1 whatever was stored before, so a read afterwards differs from the -1
        // default seen when nothing has been written.
        completedVersion.set(1)
    }

    fun onStepResume(currentStepIndex: Int) {
        // getOrNull turns an out-of-range index into a no-op. For example, index 3 on a three-step
        // slideshow tracks nothing.
        data.value?.steps?.getOrNull(currentStepIndex)?.let {
            tracker.trackScreen(it.trackedScreen)
        }
    }

    fun onClose() {
        markOnboardingCompleted()
    }

    fun onSkip() {
        markOnboardingCompleted()
    }

    fun onComplete() {
        markOnboardingCompleted()
    }

    fun onStepChange(currentStepIndex: Int) {
        data.value?.let {
            buttonsData.value = it.toButtonUiModel(currentStepIndex, application)
        }
    }

    private fun Slideshow.toSlideshowUiModel(): SlideshowUiModel = SlideshowUiModel(
        trackerEventActionPrefix = trackerEventActionPrefix,
        blocking = blocking,
        pagesIndicatorEnabled = steps.size > 1,
        steps = steps.map { step ->
            SlideshowStepUiModel(
                step.imageRes,
                step.titleTextRes,
                step.descriptionTextRes,
                step.trackedScreen,
                -1
            )
        }
    )
}
