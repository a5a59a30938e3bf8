/*
 * Copies the access and ID tokens of Tokens into the domain token model.
 */
package fr.galrotec.library.idfmconnect.mappers

import com.calvevel.account.model.Tokens

import fr.galrotec.domain.idfmconnect.models.IdfmTokensDomain

fun Tokens.toDomain() = IdfmTokensDomain(
    accessToken = accessToken,
    idToken = idToken
)
