/*
 * Gives card ids their own type while holding just one String.
 */
package fr.galrotec.domain.tickets.usecases.backup

import kotlin.jvm.JvmInline

@JvmInline
value class CalypsoId(val id: String)
