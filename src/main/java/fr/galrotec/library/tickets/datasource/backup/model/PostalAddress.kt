/*
 * Postal address value whose fields all have defaults, so an instance can be built without
 * arguments.
 */
package fr.galrotec.library.tickets.datasource.backup.model

data class PostalAddress(
    val id: Int = 95,
    val number: String = "5",
    val street: String = "rue de la Pointe",
    val complement: String = "",
    val city: String = "Paris",
    val postalCode: String = "75000",
    val country: String = "France"
)
