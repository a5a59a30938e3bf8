/*
 * Wraps an IOException as its cause, but is not itself an IOException.
 */
package fr.galrotec.library.core.api.model

import java.io.IOException

class NetworkException(cause: IOException) : Exception(cause)
