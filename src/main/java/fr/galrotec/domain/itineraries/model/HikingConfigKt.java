/*
 * Holds five private long constants: default minimum-duration thresholds for connections and for
 * extremities, and walk or other durations labelled fresh or tired.
 */
package fr.galrotec.domain.itineraries.model;

@SuppressWarnings("SpellCheckingInspection")
public final class HikingConfigKt {
    private static final long MINIMUM_DURATION_CONNECTIONS_THRESHOLD_DEFAULT = 10L;
    private static final long MINIMUM_DURATION_EXTREMITIES_THRESHOLD_DEFAULT = 5L;
    private static final long OTHER_DURATION_FRESH = 20L;
    private static final long WALK_DURATION_FRESH = 40L;
    private static final long WALK_DURATION_TIRED = 120L;

}
