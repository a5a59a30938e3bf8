/*
 * Represents a failed alternative-journeys request as an event of type
 * ALTERNATIVE_JOURNEYS_REQUEST_FAILED, adding the failure reason to the fields held by
 * AlternativeJourneysEvent. Jackson creates instances through the private no-arg constructor. Code
 * creates them either directly or through the nested Builder, which converts the request Duration
 * to milliseconds and fills the other arguments from fields inherited from the base builder.
 */
package com.cyletec.internal;

import androidx.annotation.IntRange;

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.Duration;

public class AlternativeJourneysFailure extends AlternativeJourneysEvent {

    public FailureReason getFailureReason() {
        return failureReason;
    }

    public enum FailureReason {
        @JsonProperty("CANDIDATE_JOURNEY_NOT_FOUND")
        CANDIDATE_JOURNEY_NOT_FOUND,
        @JsonProperty("MONITORED_JOURNEY_INTENT_ID_MISSING")
        MONITORED_JOURNEY_INTENT_ID_MISSING,
        @JsonProperty("MONITORED_JOURNEY_INTENT_NOT_FOUND")
        MONITORED_JOURNEY_INTENT_NOT_FOUND,
        @JsonProperty("MONITORED_JOURNEY_INTENT_DEPARTURE_POI_MISSING")
        MONITORED_JOURNEY_INTENT_DEPARTURE_POI_MISSING,
        @JsonProperty("MONITORED_JOURNEY_INTENT_ARRIVAL_POI_MISSING")
        MONITORED_JOURNEY_INTENT_ARRIVAL_POI_MISSING,
        /**
         * UNKNOWN is the constant Jackson falls back to for a failure reason that matches no other
         * constant. This fallback only happens when the reader enables
         * READ_UNKNOWN_ENUM_VALUES_USING_DEFAULT_VALUE.
         */
        @JsonEnumDefaultValue @JsonProperty("UNKNOWN")
        UNKNOWN
    }

    @JsonProperty("failureReason")
    private final FailureReason failureReason;

    // Jackson requires a default constructor
    private AlternativeJourneysFailure() {
        // Fills every field with a placeholder value, and deserialized properties replace them
        // afterwards.
        this(null, "", null, 0L, FailureReason.UNKNOWN);
    }

    public AlternativeJourneysFailure(final String disruptedJourneyId,
                                      final String source,
                                      final String journeyId,
                                      @IntRange(from = 0L) final long requestDuration,
                                      final FailureReason failureReason) {
        // The event type is fixed here, so every instance reports a failed request whatever the
        // caller passes.
        super(Metric.EventType2.ALTERNATIVE_JOURNEYS_REQUEST_FAILED, disruptedJourneyId, source, journeyId, requestDuration);

        this.failureReason = failureReason;
    }

    public static class Builder extends AlternativeJourneysEvent.Builder<Builder> {

        private final FailureReason failureReason;

        public Builder(final String source,
                       final Duration requestDuration,
                       final FailureReason failureReason) {

            super(source, requestDuration);
            this.failureReason = failureReason;
        }

        @Override
        public Builder self() {
            return this;
        }

        public AlternativeJourneysFailure build() {
            // toMillis drops any sub-millisecond part; for example, 1.5 seconds becomes 1500. It
            // throws ArithmeticException if the duration overflows a long count of milliseconds.
            return new AlternativeJourneysFailure(comment, source, journeyId, duration.toMillis(), failureReason);
        }
    }
}
