/*
 * Declares a use case that takes no parameter and yields a list of Line values.
 */
package fr.galrotec.domain.plan.usecases;

import fr.galrotec.domain.lines.models.Line;
import fr.galrotec.library.core.domain.usecase.UseCaseNoParams;

import java.util.List;

public interface GetPlanLinesHistoryUseCase extends UseCaseNoParams<List<? extends Line>> {
}
