/*
 * Use case contract that maps a string parameter to business point-of-interest details.
 */
package fr.galrotec.domain.aroundme.usecase;

import fr.galrotec.domain.aroundme.model.BusinessPoiDetails;
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams;

public interface GetBusinessPoiDetailsUseCase extends UseCaseWithParams<String, BusinessPoiDetails> {
}
