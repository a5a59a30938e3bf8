/*
 * Use case contract taking a String and returning Kotlin Unit, so no value.
 */
package fr.galrotec.domain.lines.usecases;

import fr.galrotec.library.core.domain.usecase.UseCaseWithParams;

import kotlin.Unit;

public interface SaveLineSelectedUseCase extends UseCaseWithParams<String, Unit> {
}
