/*
 * Adapts the sealed results of TicketsUserRepository to the Result<Unit> contract of
 * TicketsUpdateUserRepository. Success becomes Result.success. A service error becomes a failure
 * carrying its message list in TicketUpdateException. An invalidated token becomes a failure
 * holding a private exception type.
 */
package fr.galrotec.library.tickets.data.account.repository

import fr.galrotec.domain.idfmconnect.models.IdfmUserDomain
import fr.galrotec.library.tickets.data.account.model.TicketsChangePasswordResult
import fr.galrotec.library.tickets.data.account.model.TicketsUpdateUserResult

import javax.inject.Inject

class TicketsUpdateUserRepositoryLegacyImpl @Inject constructor(
  private val ticketsUserRepository: TicketsUserRepository,
) : TicketsUpdateUserRepository {
  override suspend fun updateUserInfo(user: IdfmUserDomain): Result<Unit> {
    return when (val result = ticketsUserRepository.updateUserInfo(user)) {
      is TicketsUpdateUserResult.Error -> Result.failure(
        TicketUpdateException(result.messages)
      )
      TicketsUpdateUserResult.Success -> Result.success(Unit)
      TicketsUpdateUserResult.TokenInvalidated -> Result.failure(TokenInvalidatedException())
    }
  }

  override suspend fun changePassword(oldPassword: String, newPassword: String): Result<Unit> {
    return when (val result = ticketsUserRepository.changePassword(oldPassword, newPassword)) {
      is TicketsChangePasswordResult.Error -> Result.failure(TicketUpdateException(result.messages))
      TicketsChangePasswordResult.Success -> Result.success(Unit)
      TicketsChangePasswordResult.TokenInvalidated -> Result.failure(TokenInvalidatedException())
    }
  }

  /**
   * messages is null when the exception is built with no argument; callers can read it to show the
   * text the service supplied.
   */
  class TicketUpdateException(val messages: List<String>? = null) : Exception()

  /**
   * Being private, it cannot be tested for by type outside this class, so other code sees only a
   * generic Exception in the failure.
   */
  private class TokenInvalidatedException : Exception()
}
