/*
 * Parameterless use case contract yielding IdfmTokensDomain, the access and ID tokens.
 */
package fr.galrotec.domain.idfmconnect.usecases

import fr.galrotec.domain.idfmconnect.models.IdfmTokensDomain
import fr.galrotec.library.core.domain.usecase.UseCaseNoParams

interface IdfmRefreshTokenUseCase : UseCaseNoParams<IdfmTokensDomain>
