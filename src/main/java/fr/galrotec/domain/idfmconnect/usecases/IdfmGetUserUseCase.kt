/*
 * Parameterless use case contract producing an IdfmUserDomain, the user record above.
 */
package fr.galrotec.domain.idfmconnect.usecases

import fr.galrotec.domain.idfmconnect.models.IdfmUserDomain
import fr.galrotec.library.core.domain.usecase.UseCaseNoParams

interface IdfmGetUserUseCase : UseCaseNoParams<IdfmUserDomain>
