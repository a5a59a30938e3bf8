/*
 * Handles config payloads that carry a factLabel entry. The label is looked up among the
 * CacheTable constants by table name, the matching constant is set active in the journey store,
 * and then a fact metric is reported. An unknown label is reported as a debug error metric
 * instead. Both reporting paths use onErrorComplete, so only a failing setJourneyActive can fail
 * the returned completable.
 */
package com.cyletec.internal;

import com.cyletec.internal.campaign.impl.Defaults;

import io.reactivex.rxjava3.core.Completable;

import java.util.Arrays;
import java.util.Map;

import org.jetbrains.annotations.VisibleForTesting;

public class FactUpdater implements ConfigHandler {
    private final JourneyStore factStore;
    private final MaybeRunner reporter;

    public FactUpdater(JourneyStore factStore, MaybeRunner reporter) {
        this.factStore = factStore;
        this.reporter = reporter;
    }

    @Override
    public boolean canHandle(String token, Map<String, String> payloadData) {
        // Only the presence of the key is checked, so an entry with a null value is still accepted
        // and left to applyConfig's default.
        return payloadData.containsKey("factLabel");
    }

    private static Metric createUnexpectedFactError(final String rawLabel) {
        return new ErrorDetails.UnclassifiedErrorBuilder("Unexpected fact label to update " + rawLabel, null) // NOSONAR
                .asDebugMetric()
                .build();
    }

    @Override
    public Completable applyConfig(Map<String, String> payloadData) {
        String rawLabel = Defaults.orDefault(payloadData.get("factLabel"), "unknown");
        CacheTable fact = findFactLabel(rawLabel);
        if (fact == null) {
            // Report but never break config processing...
            return reporter.toCompletable(() -> createUnexpectedFactError(rawLabel))
                    .onErrorComplete();
        }
        // andThen makes the fact event report wait until setJourneyActive has completed. If
        // setJourneyActive fails, no event is reported.
        return factStore.setJourneyActive(fact, true)
                .andThen(reporter.toCompletable(() -> buildFactEvent(fact))
                        .onErrorComplete());
    }

    private static Metric buildFactEvent(CacheTable fact) {
        return new FactNudge.FactNudgeBuilder(fact.getTableName()).build();
    }

    @VisibleForTesting
    public CacheTable findFactLabel(String label) {
        // The match is exact and case-sensitive on the table name. The first constant in
        // declaration order wins, and null is returned when none matches.
        return Arrays.stream(CacheTable.values())
                .filter(it -> matchesFactLabel(label, it))
                .findFirst()
                .orElse(null);
    }

    private static boolean matchesFactLabel(String label, CacheTable it) {
        return it.getTableName().equals(label);
    }
}
