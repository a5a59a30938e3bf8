/*
 * Declares a use case that takes no parameter and yields a list of PlanDescriptor values.
 */
package fr.galrotec.domain.plan.usecases;

import fr.galrotec.domain.plan.models.PlanDescriptor;
import fr.galrotec.library.core.domain.usecase.UseCaseNoParams;

import java.util.List;

public interface GetPlansDescriptorsUseCase extends UseCaseNoParams<List<? extends PlanDescriptor>> {
}
