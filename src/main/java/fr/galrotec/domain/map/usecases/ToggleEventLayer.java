/*
 * Use case contract taking a String parameter and returning no result.
 */
package fr.galrotec.domain.map.usecases;

import fr.galrotec.library.core.domain.usecase.UseCaseNoResultWithParams;

public interface ToggleEventLayer extends UseCaseNoResultWithParams<String> {
}
