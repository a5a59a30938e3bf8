/*
 * Declares a single getter that returns an int setting for points of interest.
 */
package fr.galrotec.domain.poi.repositories;

public interface PoiRemoteConfigRepository {
    int getTierKickScooterMinRefreshTime();
}
