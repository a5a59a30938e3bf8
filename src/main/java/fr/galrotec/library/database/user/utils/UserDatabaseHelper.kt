/*
 * Declares one call whose block is itself suspending, so it can await other suspend calls.
 */
package fr.galrotec.library.database.user.utils

interface UserDatabaseHelper {

    suspend fun runInTransaction(block: suspend () -> Unit)
}
