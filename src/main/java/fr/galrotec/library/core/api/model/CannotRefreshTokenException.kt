/*
 * An IOException that carries an optional response code, and as a data class it compares instances
 * by that code.
 */
package fr.galrotec.library.core.api.model

import fr.galrotec.library.core.api.call.ApiResponseCode

import java.io.IOException

data class CannotRefreshTokenException(val code: ApiResponseCode? = null) : IOException()
