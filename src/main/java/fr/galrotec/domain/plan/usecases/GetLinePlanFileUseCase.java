/*
 * Declares the use case that takes a LinePlanDescriptor and yields a File for it.
 */
package fr.galrotec.domain.plan.usecases;

import fr.galrotec.domain.plan.models.LinePlanDescriptor;
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams;

import java.io.File;

public interface GetLinePlanFileUseCase extends UseCaseWithParams<LinePlanDescriptor, File> {
}
