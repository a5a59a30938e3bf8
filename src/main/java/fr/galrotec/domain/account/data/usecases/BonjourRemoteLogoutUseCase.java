/*
 * Declares a parameterless use case with a Unit result, adding no members.
 */
package fr.galrotec.domain.account.data.usecases;

import fr.galrotec.library.core.domain.usecase.UseCaseNoParams;

import kotlin.Unit;

public interface BonjourRemoteLogoutUseCase extends UseCaseNoParams<Unit> {
}
