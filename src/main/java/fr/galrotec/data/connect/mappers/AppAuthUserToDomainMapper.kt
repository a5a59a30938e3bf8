package fr.galrotec.data.connect.mappers

import com.calvevel.account.model.User

import fr.galrotec.domain.authentication.models.UserDomain
import fr.galrotec.library.core.extension.toInstantWithDatePattern

/**
 * A null birthdate stays null rather than being parsed. The other fields are copied unchanged.
 */
internal fun User.toDomain() = UserDomain(
        id = id,
        email = email,
        givenName = givenName,
        familyName = familyName,
        birthDate = birthdate?.toInstantWithDatePattern(),
        phoneNumber = phoneNumber
)
