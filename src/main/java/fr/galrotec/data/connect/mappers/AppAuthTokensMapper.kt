/*
 * Maps library Tokens to AppAuthTokensDomain, passing access and ID tokens positionally.
 */
package fr.galrotec.data.connect.mappers

import com.calvevel.account.model.Tokens

import fr.galrotec.domain.authentication.models.AppAuthTokensDomain

internal fun Tokens.toDomain() = AppAuthTokensDomain(
    accessToken, idToken
)
