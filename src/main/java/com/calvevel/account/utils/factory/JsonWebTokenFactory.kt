package com.calvevel.account.utils.factory

import com.calvevel.account.model.User
import com.calvevel.account.network.jwt.JsonWebToken

/**
 * The picture, givenName and familyName claims become photo, firstName and lastName.
 */
internal fun JsonWebToken.toUser(): User {
    return User(
        sub = sub,
        name = name,
        legacyId = legacyId,
        photo = picture,
        dateOfBirth = birthdate,
        firstName = givenName,
        lastName = familyName,
        email = email,
        username = username,
    )
}
