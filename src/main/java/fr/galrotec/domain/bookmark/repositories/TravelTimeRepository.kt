/*
 * Stores a Duration per nullable Int key, with a staleness check and removal.
 */
package fr.galrotec.domain.bookmark.repositories

import kotlin.time.Duration

interface TravelTimeRepository {

    fun get(num: Int?): Duration?

    fun set(num: Int?, duration: Duration)

    fun isMissingOrStale(num: Int?): Boolean

    fun remove(num: Int?)
}
