/*
 * Parameterless, resultless use case contract with no members of its own.
 */
package fr.galrotec.domain.map.usecases;

import fr.galrotec.library.core.domain.usecase.UseCaseNoResultNoParams;

public interface RemoveEventLayer extends UseCaseNoResultNoParams {
}
