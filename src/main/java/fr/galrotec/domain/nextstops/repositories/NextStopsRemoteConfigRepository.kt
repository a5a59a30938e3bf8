/*
 * Exposes two read-only next-stop settings whose values come from the implementing class.
 */
package fr.galrotec.domain.nextstops.repositories

interface NextStopsRemoteConfigRepository {

    val nextStopRefreshTime: Long

    val nextStopSoonDelay: Int

}
