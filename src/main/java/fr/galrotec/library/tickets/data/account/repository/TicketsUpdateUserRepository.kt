/*
 * Declares suspend operations that update a user's profile or change their password, each
 * reporting only success or failure through Result<Unit>.
 */
package fr.galrotec.library.tickets.data.account.repository

import fr.galrotec.domain.idfmconnect.models.IdfmUserDomain

interface TicketsUpdateUserRepository {
  suspend fun updateUserInfo(user: IdfmUserDomain): Result<Unit>

  suspend fun changePassword(
    oldPassword: String,
    newPassword: String,
  ): Result<Unit>
}
