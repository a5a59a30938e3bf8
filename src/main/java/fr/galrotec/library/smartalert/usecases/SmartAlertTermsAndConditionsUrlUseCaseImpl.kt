/*
 * Supplies the terms and conditions URL from remote configuration by mapping the configuration
 * result to its url field; a failed lookup passes through as the same failure.
 */
package fr.galrotec.library.smartalert.usecases

import fr.galrotec.domain.smartalert.usecases.SmartAlertTermsAndConditionsUrlUseCase
import fr.galrotec.library.smartalert.repositories.SmartAlertRemoteConfigRepository
import javax.inject.Inject

class SmartAlertTermsAndConditionsUrlUseCaseImpl @Inject constructor(
    private val remoteConfigRepository: SmartAlertRemoteConfigRepository
) : SmartAlertTermsAndConditionsUrlUseCase {
    override operator fun invoke(): Result<String> {
        return remoteConfigRepository.getTermsAndConditionsConfiguration().map { it.url }
    }

}
