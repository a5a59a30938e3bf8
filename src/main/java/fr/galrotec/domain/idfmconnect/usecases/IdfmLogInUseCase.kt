/*
 * Parameterless use case contract returning Unit, same type as AppAuthRepository.login.
 */
package fr.galrotec.domain.idfmconnect.usecases

import fr.galrotec.library.core.domain.usecase.UseCaseNoParams

interface IdfmLogInUseCase : UseCaseNoParams<Unit>
