/*
 * Parameterless use case contract without a result; declares no members itself.
 */
package fr.galrotec.domain.map.usecases;

import fr.galrotec.library.core.domain.usecase.UseCaseNoResultNoParams;

public interface MarkEventAsApplied extends UseCaseNoResultNoParams {
}
