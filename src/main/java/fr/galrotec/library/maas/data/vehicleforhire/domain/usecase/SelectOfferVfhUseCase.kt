package fr.galrotec.library.maas.data.vehicleforhire.domain.usecase

import fr.galrotec.library.core.domain.usecase.UseCaseWithParams

/**
 * Use case to select a Vfh offer.
 */
interface SelectOfferVfhUseCase: UseCaseWithParams<SelectOfferVfhUseCase.Params, Unit> {

  /**
   * Params to select a Vfh offer.
   * @param quoteId the quote id.
   */
  data class Params(
    val quoteId: String
  )
}
