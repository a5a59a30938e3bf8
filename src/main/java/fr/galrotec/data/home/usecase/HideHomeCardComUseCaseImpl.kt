/*
 * Hides a home card by setting its enabled preference to false for the given card id and card
 * version.
 */
package fr.galrotec.data.home.usecase

import fr.galrotec.domain.home.models.HideHomeCardParam
import fr.galrotec.domain.home.repository.HomeCardPreferenceRepository
import fr.galrotec.domain.home.usecases.HideHomeCardComUseCase
import javax.inject.Inject

class HideHomeCardComUseCaseImpl @Inject constructor(
    private val prefRepository: HomeCardPreferenceRepository,
) : HideHomeCardComUseCase {
    override suspend operator fun invoke(param: HideHomeCardParam) {
        // There is no withContext here, so the write runs in the caller's coroutine context.
        prefRepository.setCardEnabled(param.cardId, param.cardVersion, false)
    }
}
