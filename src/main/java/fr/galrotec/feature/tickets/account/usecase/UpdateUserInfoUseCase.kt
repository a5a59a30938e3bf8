package fr.galrotec.feature.tickets.account.usecase

import fr.galrotec.domain.idfmconnect.models.IdfmUserDomain
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams

import kotlin.Unit

/**
 * Changes the user info.
 */
public interface UpdateUserInfoUseCase : UseCaseWithParams<IdfmUserDomain, Unit>
