/*
 * Parameterless use case contract yielding a Boolean, mirroring AppAuthRepository.isLogged's
 * result type.
 */
package fr.galrotec.domain.idfmconnect.usecases

import fr.galrotec.library.core.domain.usecase.UseCaseNoParams

interface IdfmIsLoggedUseCase : UseCaseNoParams<Boolean>
