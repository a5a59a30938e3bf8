/*
 * Builds a User from the tokens held by the authentication service by decoding one as a JWT and
 * mapping it with toUser. fetchUserData uses the ID token and reports through callbacks on the
 * given scope, while fetchUserDataFromAccessToken suspends on the access token and returns a
 * Result. In both, a missing token gives MissingIdToken and an undecodable or unmappable one gives
 * MalformedJWT.
 */
package com.calvevel.account.service.user

import com.calvevel.account.model.User
import com.calvevel.account.network.jwt.JsonWebToken
import com.calvevel.account.service.AuthenticationService
import com.calvevel.account.utils.exception.MalformedJWT
import com.calvevel.account.utils.exception.MissingIdToken
import com.calvevel.account.utils.exception.UserHttpException
import com.calvevel.account.utils.factory.toUser
import com.calvevel.account.utils.jwt.JsonWebTokenUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * Service giving access to the user's data, read from the tokens provided through [AuthenticationService].
 */
internal class UserServiceDelegate(
    private val scope: CoroutineScope,
    private val authService: AuthenticationService,
    /**
     * Factory used to generate token.
     *
     * Defaults to [parseJwtOrNull], which yields null when decoding fails.
     */
    private val tokenFactory: (String) -> JsonWebToken? = { value ->
        parseJwtOrNull(value)
    },
    /**
     * Factory used to generate [User].
     */
    private val userFactory: (JsonWebToken?) -> User? = { token ->
        toUserOrNull(token)
    },
) : IUserService {

    companion object {
        private fun parseJwtOrNull(jwt: String): JsonWebToken? {
            return try {
                JsonWebTokenUtils.decodeJwt(jwt)
            } catch (e: Throwable) {
                // Any failure while decoding yields no token.
                null
            }
        }

        /**
         * A null token, such as one the default decoder rejected, yields a null user, which
         * fetchUserData turns into MalformedJWT.
         */
        private fun toUserOrNull(token: JsonWebToken?): User? {
            return token?.toUser()
        }
    }

    override fun fetchUserData(
        success: (User) -> Unit,
        error: (Exception) -> Unit
    ) {
        scope.launch {
            try {
                val idToken = authService.getIdToken()
                if (idToken != null) {
                    // A custom tokenFactory that throws instead of returning null reaches the
                    // catch blocks below rather than MalformedJWT.
                    val token = idToken
                        .let { tokenFactory(it) }
                    userFactory(token)
                        ?.let(success)
                        ?: error(MalformedJWT())
                } else error(MissingIdToken())
            } catch (e: HttpException) {
                error(UserHttpException.from(e))
            } catch (e: Exception) {
                error(e)
            }
        }
    }

    override suspend fun fetchUserDataFromAccessToken(): Result<User> {
        // Exceptions from getAccessToken propagate to the caller, and a null token returns from
        // the whole function.
        val accessToken = authService.getAccessToken() ?: run {
            return Result.failure(MissingIdToken())
        }
        // Only tokenFactory is applied here, and the user comes from toUser directly, so a custom
        // userFactory has no effect on this path.
        val token = tokenFactory(accessToken)
        val user = token?.toUser()
        return if (user != null) {
            Result.success(user)
        } else {
            return Result.failure(MalformedJWT())
        }
    }

}
