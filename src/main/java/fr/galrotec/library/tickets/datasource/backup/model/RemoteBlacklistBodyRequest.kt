/*
 * Request body carrying only an integer blacklist reason identifier.
 */
package fr.galrotec.library.tickets.datasource.backup.model

data class RemoteBlacklistBodyRequest (val mediaBlackListReasonId : Int)
