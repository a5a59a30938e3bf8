/*
 * Parameterless flow use case whose stream emits UserDomain values, so callers can observe the
 * user.
 */
package fr.galrotec.domain.authentication.usecases;

import fr.galrotec.domain.authentication.models.UserDomain;
import fr.galrotec.library.core.domain.usecase.FlowUseCaseNoResultNoParams;

public interface GetUserFlowUseCase extends FlowUseCaseNoResultNoParams<UserDomain> {
}
