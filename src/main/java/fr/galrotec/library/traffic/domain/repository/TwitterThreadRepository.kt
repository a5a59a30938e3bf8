/*
 * Contract for fetching a line's thread, with failure returned as a Result.
 */
package fr.galrotec.library.traffic.domain.repository

import fr.galrotec.library.traffic.domain.model.TwitterThread

interface TwitterThreadRepository {

    suspend fun getTwitterThread(lineId: String): Result<TwitterThread>

}
