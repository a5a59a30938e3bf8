/*
 * Use case taking a string identifier and completing with Unit.
 */
package fr.galrotec.domain.geospatial.usecases;

import fr.galrotec.library.core.domain.usecase.UseCaseWithParams;

import kotlin.Unit;

public interface DismissEditorialUseCase extends UseCaseWithParams<String, Unit> {
}
