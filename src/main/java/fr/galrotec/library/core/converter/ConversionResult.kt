/*
 * Represents a conversion outcome as either the converted value or the caught exception.
 */
package fr.galrotec.library.core.converter

sealed class ConversionResult<out T> {
    data class Success<T>(val converted: T) : ConversionResult<T>()

    data class Error(val error: Exception) : ConversionResult<Nothing>()
}
