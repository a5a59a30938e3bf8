/*
 * Response model holding a single non-null string, the navigoConnectId.
 */
package fr.galrotec.library.tickets.datasource.backup.model

data class RemoteIsAssociatedResponse(val navigoConnectId: String)
