/*
 * Converts the library User into UserDomain, renaming fields to the domain's names.
 */
package fr.galrotec.data.connect.mappers

import com.calvevel.account.model.User

import fr.galrotec.domain.authentication.models.UserDomain
import fr.galrotec.library.core.extension.toInstantWithDatePattern

/**
 * A null birthdate stays null; otherwise toInstantWithDatePattern converts it.
 */
internal fun User.toDomain() = UserDomain(
        userId = id,
        email = email,
        firstName = givenName,
        lastName = familyName,
        birthDate = birthdate?.toInstantWithDatePattern(),
        cellPhoneNumber = phoneNumber
)
