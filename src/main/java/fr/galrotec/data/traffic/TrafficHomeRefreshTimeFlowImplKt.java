/*
 * Holds a private refresh interval constant, 3, for the traffic home refresh time flow.
 */
package fr.galrotec.data.traffic;

public final class TrafficHomeRefreshTimeFlowImplKt {
    private static final long refreshInterval = 3L;
}
