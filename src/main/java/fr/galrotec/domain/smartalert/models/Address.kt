/*
 * Immutable value holding street, locality and postal code as non-null strings.
 */
package fr.galrotec.domain.smartalert.models

data class Address(
    val street: String,
    val locality: String,
    val postalCode: String
)
