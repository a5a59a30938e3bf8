/*
 * Exposes the repository's advertising purposes consent check as a Result, wrapping the returned
 * boolean in a success.
 */
package fr.galrotec.library.privacy.data.usecase

import fr.galrotec.domain.privacy.usecases.GetAcceptedPurposesAdsUseCase
import fr.galrotec.library.privacy.data.repository.UserConsentRepository

import javax.inject.Inject

class GetAcceptedPurposesAdsUseCaseImpl @Inject constructor(
	private val userConsentRepository: UserConsentRepository
) : GetAcceptedPurposesAdsUseCase {
	override suspend operator fun invoke(): Result<Boolean> {
		return try{
			Result.success(
				userConsentRepository.hasAcceptedPurposesAds()
			)
		}catch(e:Throwable){
			// Any throwable from the repository becomes a failure here instead of propagating to
			// the caller.
			Result.failure(e)
		}
	}
}
