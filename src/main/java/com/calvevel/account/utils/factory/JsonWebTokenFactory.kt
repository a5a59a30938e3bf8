/*
 * Builds a `User` from the token's claims, taking `sub` as the user id.
 */
package com.calvevel.account.utils.factory

import com.calvevel.account.model.User
import com.calvevel.account.network.jwt.JsonWebToken

internal fun JsonWebToken.toUser(): User {
    return User(
        id = sub,
        name = name,
        legacyId = legacyId,
        picture = picture,
        birthdate = birthdate,
        givenName = givenName,
        familyName = familyName,
        email = email,
        username = username,
    )
}
