/*
 * Use case contract with neither parameters nor result, adding no members.
 */
package fr.galrotec.domain.map.usecases;

import fr.galrotec.library.core.domain.usecase.UseCaseNoResultNoParams;

public interface FetchEvent extends UseCaseNoResultNoParams {
}
