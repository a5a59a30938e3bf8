/*
 * Use case contract for refreshing static POI results, with no parameters and no result.
 */
package fr.galrotec.domain.aroundme.usecase;

import fr.galrotec.library.core.domain.usecase.UseCaseNoResultNoParams;

public interface RefreshAroundMeResultsPoiUseCase extends UseCaseNoResultNoParams {
}
