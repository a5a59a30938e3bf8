/*
 * Exposes one integer setting, the side length of the address search square.
 */
package fr.galrotec.domain.aroundme.repository;

public interface AroundMeRemoteConfigRepository {

    int getAddressSquareSearchSide();

}
