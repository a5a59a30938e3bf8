/*
 * Builds the tickets onboarding as a blocking slideshow of three fixed steps. Each step pairs an
 * image, a title and a description resource with the screen name to track.
 */
package fr.galrotec.feature.tickets.onboarding.repository

import fr.galrotec.feature.tickets.R
import fr.galrotec.library.slideshow.model.Slideshow
import fr.galrotec.library.slideshow.model.SlideshowStep

import javax.inject.Inject

class OnboardingRepository @Inject constructor() {
    /**
     * A new Slideshow is built on every call and nothing is cached, so any change here applies on
     * the next call.
     */
    fun getOnboardingData(): Slideshow =
        Slideshow(
            trackerEventActionPrefix = "canal_mobile_",
            blocking = true,
            steps = listOf(
                SlideshowStep(
                    imageRes = R.drawable.img_tickets_onboarding_step_one,
                    titleTextRes = R.string.tickets_onboarding_step_one_title,
                    descriptionTextRes = R.string.tickets_onboarding_step_one_description,
                    trackedScreen = "onboarding_page1"
                ),
                SlideshowStep(
                    imageRes = R.drawable.img_tickets_onboarding_step_two,
                    titleTextRes = R.string.tickets_onboarding_step_two_title,
                    descriptionTextRes = R.string.tickets_onboarding_step_two_description,
                    trackedScreen = "onboarding_page2"
                ),
                SlideshowStep(
                    imageRes = R.drawable.img_tickets_onboarding_step_three,
                    titleTextRes = R.string.tickets_onboarding_step_three_title,
                    descriptionTextRes = R.string.tickets_onboarding_step_three_description,
                    trackedScreen = "onboarding_page3"
                )
            )
        )

    companion object {
        // Exposed through the companion object. Nothing in this class reads it, so changing the
        // steps above does not change this number by itself.
        const val TICKETS_ONBOARDING_VERSION = 1
    }
}
