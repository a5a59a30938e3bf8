package fr.galrotec.feature.tickets.onboarding.repository

import fr.galrotec.feature.tickets.R
import fr.galrotec.library.slideshow.model.Slideshow
import fr.galrotec.library.slideshow.model.SlideshowStep

import javax.inject.Inject

class OnboardingRepository @Inject constructor() {
    /**
     * Builds the same three-step slideshow on every call. The list order sets the order of the
     * steps.
     */
    fun getOnboardingData(): Slideshow =
        Slideshow(
            prefPrefix = "canal_mobile_",
            isSecondaryButtonVisible = false,
            steps = listOf(
                SlideshowStep(
                    drawableResId = R.drawable.img_tickets_onboarding_step_one,
                    titleResId = R.string.tickets_onboarding_step_one_title,
                    descResId = R.string.tickets_onboarding_step_one_description,
                    analyticsId = "onboarding_page1"
                ),
                SlideshowStep(
                    drawableResId = R.drawable.img_tickets_onboarding_step_two,
                    titleResId = R.string.tickets_onboarding_step_two_title,
                    descResId = R.string.tickets_onboarding_step_two_description,
                    analyticsId = "onboarding_page2"
                ),
                SlideshowStep(
                    drawableResId = R.drawable.img_tickets_onboarding_step_three,
                    titleResId = R.string.tickets_onboarding_step_three_title,
                    descResId = R.string.tickets_onboarding_step_three_description,
                    analyticsId = "onboarding_page3"
                )
            )
        )

    companion object {
        // Kept apart from the Slideshow built above and not passed into it.
        const val TICKETS_ONBOARDING_VERSION = 1
    }
}
