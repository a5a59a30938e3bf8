/*
 * User record: only userId is non-null; birthDate is an Instant.
 */
package fr.galrotec.domain.idfmconnect.models

import kotlinx.datetime.Instant

data class IdfmUserDomain(
    val userId: String,
    val email: String?,
    val firstName: String?,
    val lastName: String?,
    val birthDate: Instant?
)
