/*
 * Non-suspending, parameterless flow use case that streams Boolean values saying whether location
 * is available.
 */
package fr.galrotec.domain.autocomplete.usecases;

import fr.galrotec.library.core.domain.usecase.NoSuspendFlowUseCaseNoResultNoParams;

public interface IsLocationAvailableUseCase extends NoSuspendFlowUseCaseNoResultNoParams<Boolean> {
}
