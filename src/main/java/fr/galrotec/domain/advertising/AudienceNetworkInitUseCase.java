/*
 * Declares the use case contract for advertising initialisation, with no parameters and no result.
 */
package fr.galrotec.domain.advertising;

import fr.galrotec.library.core.domain.usecase.UseCaseNoResultNoParams;

public interface AudienceNetworkInitUseCase extends UseCaseNoResultNoParams {
}
