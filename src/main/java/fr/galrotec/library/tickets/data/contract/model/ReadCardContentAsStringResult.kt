/*
 * Outcome of a text read of card content; Success carries the serialized string, TimeOut carries
 * nothing.
 */
package fr.galrotec.library.tickets.data.contract.model

sealed class ReadCardContentAsStringResult {

    data class Success(val serializedContent: String) : ReadCardContentAsStringResult()

    data class Error(val failure: String) : ReadCardContentAsStringResult()

    object TimeOut : ReadCardContentAsStringResult()
}
