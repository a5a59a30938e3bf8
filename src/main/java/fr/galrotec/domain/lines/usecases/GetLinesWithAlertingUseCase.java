/*
 * Parameterless use case contract whose result type is a list of Line or its subtypes.
 */
package fr.galrotec.domain.lines.usecases;

import fr.galrotec.domain.lines.models.Line;
import fr.galrotec.library.core.domain.usecase.UseCaseNoParams;

import java.util.List;

public interface GetLinesWithAlertingUseCase extends UseCaseNoParams<List<? extends Line>> {
}
