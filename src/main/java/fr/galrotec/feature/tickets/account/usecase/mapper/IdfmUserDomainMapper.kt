/*
 * Maps an IDFM Connect domain user to the tickets TicketsUser model and turns a missing email,
 * first name or last name into an empty string.
 */
package fr.galrotec.feature.tickets.account.usecase.mapper

import fr.galrotec.domain.idfmconnect.models.IdfmUserDomain
import fr.galrotec.library.core.extension.toCalendar
import fr.galrotec.library.tickets.data.account.model.TicketsUser
import kotlinx.datetime.toStdlibInstant

/**
 * A null birth date stays null; any other birth date goes through a stdlib Instant before
 * toCalendar turns it into a Calendar.
 */
fun IdfmUserDomain.toUIModel(): TicketsUser =
    TicketsUser(
        userId = this.userId,
        email = email.orEmpty(),
        firstName = this.firstName.orEmpty(),
        lastName = this.lastName.orEmpty(),
        birthDate = this.birthDate?.toStdlibInstant()?.toCalendar()
    )
