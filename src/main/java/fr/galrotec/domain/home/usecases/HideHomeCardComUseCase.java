/*
 * Contract for a use case that takes a HideHomeCardParam and, per UseCaseNoResultWithParams,
 * returns no result.
 */
package fr.galrotec.domain.home.usecases;

import fr.galrotec.domain.home.models.HideHomeCardParam;
import fr.galrotec.library.core.domain.usecase.UseCaseNoResultWithParams;

public interface HideHomeCardComUseCase extends UseCaseNoResultWithParams<HideHomeCardParam> {
}
