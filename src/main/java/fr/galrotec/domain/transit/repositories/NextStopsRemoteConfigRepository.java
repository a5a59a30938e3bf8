/*
 * Exposes one value, the next-stop refresh time, as a long.
 */
package fr.galrotec.domain.transit.repositories;

public interface NextStopsRemoteConfigRepository {

    long getNextStopRefreshTime();
}
