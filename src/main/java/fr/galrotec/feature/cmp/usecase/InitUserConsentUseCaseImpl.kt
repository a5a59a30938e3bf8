/*
 * Initializes user consent through the repository and turns any exception thrown by init into a
 * failed Result instead of letting it propagate.
 */
package fr.galrotec.feature.cmp.usecase

import fr.galrotec.domain.privacy.usecases.InitUserConsentUseCase
import fr.galrotec.library.privacy.data.repository.UserConsentRepository

class InitUserConsentUseCaseImpl(
    private val userConsentRepository: UserConsentRepository,
) : InitUserConsentUseCase {
    override fun invoke(): Result<Unit> = runCatching { userConsentRepository.init() }
}
