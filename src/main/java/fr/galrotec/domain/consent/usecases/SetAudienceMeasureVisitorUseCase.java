/*
 * Use case taking a Boolean value and returning no result.
 */
package fr.galrotec.domain.consent.usecases;

import fr.galrotec.library.core.domain.usecase.UseCaseNoResultWithParams;

public interface SetAudienceMeasureVisitorUseCase extends UseCaseNoResultWithParams<Boolean> {}
