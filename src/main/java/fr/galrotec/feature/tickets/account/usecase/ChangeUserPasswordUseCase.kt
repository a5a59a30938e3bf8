package fr.galrotec.feature.tickets.account.usecase

import fr.galrotec.feature.tickets.account.model.ChangePasswordModel
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams

import kotlin.Unit

/**
 * Changes the user password.
 */
public interface ChangeUserPasswordUseCase : UseCaseWithParams<ChangePasswordModel, Unit>
