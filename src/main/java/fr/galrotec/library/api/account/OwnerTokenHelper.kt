package fr.galrotec.library.api.account

import fr.galrotec.library.database.user.dao.AuthenticationDao
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Reaches the stored authentication, which holds the account owner's token.
 */
@Singleton
class OwnerTokenHelper @Inject constructor(
    private val dao: AuthenticationDao,
)
