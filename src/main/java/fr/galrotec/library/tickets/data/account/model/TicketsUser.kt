/*
 * Holds a user's id, email, first and last name, plus an optional birth date that defaults to null
 * when it is not supplied.
 */
package fr.galrotec.library.tickets.data.account.model

import java.util.Calendar

@Deprecated(
    message = "This class is used as UiModel and as DomainModel, so it should be deleted.",
    replaceWith = ReplaceWith("As Domain use IdfmUserDomain. As UiModel use TicketsUserUiModel ")
)
data class TicketsUser(
    val userId: String,
    val email: String,
    val firstName: String,
    val lastName: String,
    val birthDate: Calendar? = null,
)
