/*
 * Declares the use case that takes a String and yields a list of Line values.
 */
package fr.galrotec.domain.plan.usecases;

import fr.galrotec.domain.lines.models.Line;
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams;

import java.util.List;

public interface SearchPlanLinesUseCase extends UseCaseWithParams<String, List<? extends Line>> {
}
