/*
 * Holds one private constant: the number of milliseconds in a second.
 */
package fr.galrotec.library.maas.data.micromobility.ride.repository;

public final class RideElapsedTimeRepositoryImplKt {
    private static final long MILLIS_PER_SECOND = 1000;
}
