package fr.galrotec.library.api.bff.auth

/**
 * Refresh connect use case.
 */
interface RefreshConnectUseCase {

    /**
     * Refresh the auth token.
     *
     * @return an AuthResponse
     */
    suspend fun refreshToken(): AuthResponse
}
