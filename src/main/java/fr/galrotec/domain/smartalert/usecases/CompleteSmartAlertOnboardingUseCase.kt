/*
 * Onboarding-completion step typed as a plain, non-suspending call that takes no params and gives
 * no result.
 */
package fr.galrotec.domain.smartalert.usecases

import fr.galrotec.library.core.domain.usecase.NoSuspendUseCaseNoResultNoParams

interface CompleteSmartAlertOnboardingUseCase : NoSuspendUseCaseNoResultNoParams
