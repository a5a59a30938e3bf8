package fr.galrotec.library.account.data.usecases

import com.auth0.android.authentication.AuthenticationException
import fr.galrotec.domain.account.data.models.AuthCredentialsDomain
import fr.galrotec.domain.account.data.models.AuthResponseDomain
import fr.galrotec.library.api.bff.auth.AuthResponse
import fr.galrotec.library.auth.data.model.getAuthId
import fr.galrotec.library.auth.data.model.getEmail
import fr.galrotec.library.auth.data.model.getFamilyName
import fr.galrotec.library.auth.data.model.getGivenName
import fr.galrotec.library.auth.data.model.getPhone
import kotlinx.serialization.json.Json

/**
 * Builds an error response from an Auth0 failure, reading the address and status from its
 * description when that text is JSON.
 */
internal fun readAuth0ResponseError(json: Json, exception: AuthenticationException): AuthResponse.Error {
    val description = runCatching {
        json.decodeFromString(AuthResponseErrorDescription.serializer(), exception.description)
    }.getOrElse {
        AuthResponseErrorDescription(exception.description, "")
    }

    return AuthResponse.Error(
        exception = exception,
        mailAddress = description.email,
        status = description.status
    )
}

/**
 * Name, ID, email and phone come from helper getters on the credentials, not from stored fields.
 */
internal fun AuthResponse.toDomain(): AuthResponseDomain = when (this) {
    is AuthResponse.Error -> AuthResponseDomain.Error(
        exception,
        mailAddress,
        status
    )
    is AuthResponse.Success -> AuthResponseDomain.Success(
        AuthCredentialsDomain(
            accessToken = authCredentials.accessToken,
            refreshToken = authCredentials.refreshToken,
            idToken = authCredentials.idToken,
            givenName = authCredentials.getGivenName(),
            familyName = authCredentials.getFamilyName(),
            authId = authCredentials.getAuthId(),
            email = authCredentials.getEmail(),
            phoneNumber = authCredentials.getPhone()
        )
    )
}
