/*
 * Holds a single private constant: a polling interval of 60000 milliseconds, which is one minute.
 */
package fr.galrotec.library.maas.data.micromobility.orders.repository;

public final class MicromobilityOrderProviderKt {
    private static final long pollingIntervalMillis = 60000L;
}
