/*
 * Non-suspending flow use case contract without parameters, typed to VisualOptions; declares
 * nothing of its own.
 */
package fr.galrotec.domain.map.usecases;

import com.calvevel.map.visualoptions.domain.model.VisualOptions;

import fr.galrotec.library.core.domain.usecase.NoSuspendFlowUseCaseNoResultNoParams;

public interface GetVisualOptionsUseCase extends NoSuspendFlowUseCaseNoResultNoParams<VisualOptions> {
}
