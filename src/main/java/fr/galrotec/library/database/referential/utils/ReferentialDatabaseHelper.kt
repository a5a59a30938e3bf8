/*
 * Lets implementers supply a name and a version for the referential database.
 */
package fr.galrotec.library.database.referential.utils

interface ReferentialDatabaseHelper {
    /**
     * Database name
     */
    val referentialDatabaseName: String

    /**
     * Database version
     */
    val referentialDatabaseVersion: Int
}
