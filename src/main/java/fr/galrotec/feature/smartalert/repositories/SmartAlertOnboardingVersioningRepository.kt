package fr.galrotec.feature.smartalert.repositories

/**
 * Repository that gives information about Onboarding SmartAlert feature.
 *   -> determines if user has already seen the onboarding.
 *   -> gives the possibility to set the onboarding as completed.
 *
 */
interface SmartAlertOnboardingVersioningRepository {

    /**
     * Allows to set the onboarding status as complete.
     */
    fun completeSmartAlertOnboarding(): Unit

    /**
     * To know if user has already seen the onboarding page.
     * @return true if onboarding was already seen else false.
     */
    fun isSmartAlertOnboardingCompleted(): Boolean
}
