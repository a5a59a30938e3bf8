/*
 * Declares the use case that takes a String parameter and yields a list of LinePlanDescriptor
 * values.
 */
package fr.galrotec.domain.plan.usecases;

import fr.galrotec.domain.plan.models.LinePlanDescriptor;
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams;

import java.util.List;

public interface GetLinePlansDescriptorsUseCase extends UseCaseWithParams<String, List<? extends LinePlanDescriptor>> {
}
