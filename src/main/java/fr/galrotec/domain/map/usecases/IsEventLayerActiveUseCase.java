/*
 * Binds the parameterless non-suspending flow use case base to Boolean; no members.
 */
package fr.galrotec.domain.map.usecases;

import fr.galrotec.library.core.domain.usecase.NoSuspendFlowUseCaseNoResultNoParams;

public interface IsEventLayerActiveUseCase extends NoSuspendFlowUseCaseNoResultNoParams<Boolean> {
}
