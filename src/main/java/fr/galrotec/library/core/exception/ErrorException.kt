package fr.galrotec.library.core.exception

/**
 * Exception for error code coming from the server
 */
class ErrorException(
    val errorCode: Int? = null,
    val error: String? = null,
    val msg: String? = null
) : Throwable(msg ?: "Request unsuccessful with error code, but not failure")
