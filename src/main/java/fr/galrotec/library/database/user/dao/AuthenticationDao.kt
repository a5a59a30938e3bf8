/*
 * Room DAO for the authentication table. It counts rows, reads the first row once or as LiveData,
 * looks rows up by login ignoring case, saves with replace, and clears the table.
 */
package fr.galrotec.library.database.user.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import fr.galrotec.library.database.user.entity.Authentication

@Dao
interface AuthenticationDao {

    @Query("""
        SELECT
          COUNT(1)
        FROM
          authentication
    """)
    fun count(): Int

    @Query("""
        SELECT
          *
        FROM
          authentication
        LIMIT 1
    """)
    /**
     * With LIMIT 1 and no ORDER BY, the row returned is not fixed. Returns null when the table is
     * empty.
     */
    fun findFirst(): Authentication?

    @Query("""
       SELECT
         *
       FROM
         authentication
       LIMIT 1
    """)
    fun findFirstStream(): LiveData<Authentication?>

    @Query("""
        SELECT
          *
        FROM
          authentication
        WHERE
          lower(login) = lower(:login)
    """)
    /**
     * SQLite lower() folds only ASCII letters, so accented logins still compare by case. If
     * several rows match, Room returns the first one.
     */
    fun findByLogin(login: String): Authentication?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(authentication: Authentication): Long

    @Query("""
        DELETE FROM authentication
    """)
    /**
     * Returns the number of rows deleted.
     */
    fun clear(): Int
}
