/*
 * Declares the use case that takes a PlanDescriptor and yields a File for it.
 */
package fr.galrotec.domain.plan.usecases;

import fr.galrotec.domain.plan.models.PlanDescriptor;
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams;

import java.io.File;

public interface GetPlanFileUseCase extends UseCaseWithParams<PlanDescriptor, File> {
}
