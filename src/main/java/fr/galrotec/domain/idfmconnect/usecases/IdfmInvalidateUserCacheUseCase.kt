/*
 * Parameterless use case contract whose result carries no value (Unit).
 */
package fr.galrotec.domain.idfmconnect.usecases

import fr.galrotec.library.core.domain.usecase.UseCaseNoParams

interface IdfmInvalidateUserCacheUseCase : UseCaseNoParams<Unit>
