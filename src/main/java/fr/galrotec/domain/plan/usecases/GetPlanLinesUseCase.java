/*
 * Declares the use case that takes a PlansLineGroup and yields a list of Line values, typed with a
 * wildcard so implementations may return any Line subtype.
 */
package fr.galrotec.domain.plan.usecases;

import fr.galrotec.domain.lines.models.Line;
import fr.galrotec.domain.plan.models.PlansLineGroup;
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams;

import java.util.List;

public interface GetPlanLinesUseCase extends UseCaseWithParams<PlansLineGroup, List<? extends Line>> {
}
