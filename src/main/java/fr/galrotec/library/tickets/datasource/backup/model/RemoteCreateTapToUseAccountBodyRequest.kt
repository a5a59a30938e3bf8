/*
 * Request body of personal details in which only names, birth date and email lack defaults;
 * address defaults to null.
 */
package fr.galrotec.library.tickets.datasource.backup.model

data class RemoteCreateTapToUseAccountBodyRequest(
    val title: String = "M",
    val lastName: String,
    val firstName: String,
    val birthDate: String,
    val emailAddress: String,
    val address: PostalAddress? = null,
    val usageConsent: Boolean = true)
