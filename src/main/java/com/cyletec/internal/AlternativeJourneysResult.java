/*
 * Records that alternative journeys were found, as an AlternativeJourneysEvent of type
 * ALTERNATIVE_JOURNEYS_FOUND that also carries a result count. The nested builder turns an elapsed
 * Duration into milliseconds and fills the base fields from its inherited state.
 */
package com.cyletec.internal;

import androidx.annotation.IntRange;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.Duration;

public class AlternativeJourneysResult extends AlternativeJourneysEvent {

    @JsonProperty("resultCount")
    private final int resultCount;

    /**
     * No-arg constructor with a null id and recommendation id, an empty UI component, and zero
     * time and count.
     */
    private AlternativeJourneysResult() {
        this(null, "", null, 0, 0);
    }

    public AlternativeJourneysResult(String id, String uiComponent, String recommendationId,
            @IntRange(from = 0) long processingTimeMillis,
            @IntRange(from = 0) int resultCount) {
        super(Metric.EventType2.ALTERNATIVE_JOURNEYS_FOUND, id, uiComponent, recommendationId, processingTimeMillis);
        this.resultCount = resultCount;
    }

    public int getResultCount() {
        return resultCount;
    }

    public static class AlternativeJourneysResultBuilder
            extends Builder<AlternativeJourneysResultBuilder> {

        private final int resultCount;

        public AlternativeJourneysResultBuilder(String id, Duration elapsedRealTimeNanos,
                @IntRange(from = 0) int resultCount) {
            super(id, elapsedRealTimeNanos);
            this.resultCount = resultCount;
        }

        @Override
        public AlternativeJourneysResultBuilder self() {
            return this;
        }

        public AlternativeJourneysResult build() {
            // The inherited comment, source and journeyId fill the id, UI component and
            // recommendation id slots, in that order. Duration.toMillis truncates, so 1.9 ms
            // elapsed is stored as 1.
            return new AlternativeJourneysResult(comment, source, journeyId, duration.toMillis(),
                    resultCount);
        }
    }
}
