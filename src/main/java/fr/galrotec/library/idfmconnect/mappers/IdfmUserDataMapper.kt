/*
 * Maps an account-library User to the domain user model, renaming the identity and name fields.
 */
package fr.galrotec.library.idfmconnect.mappers

import com.calvevel.account.model.User

import fr.galrotec.domain.idfmconnect.models.IdfmUserDomain
import fr.galrotec.library.core.extension.toKinstantWithDatePattern

fun User.toDomain() = IdfmUserDomain(
    userId = id,
    email = email,
    firstName = givenName,
    lastName = familyName,
    birthDate = birthdate?.let { it.toKinstantWithDatePattern() }
)
