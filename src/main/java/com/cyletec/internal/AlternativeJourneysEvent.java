/*
 * Base metric for alternative-journey requests, adding the disrupted journey id, the monitored
 * journey intent id and the request duration to a Metric. When reading JSON, Jackson picks the
 * concrete class from the existing "type" property: ALTERNATIVE_JOURNEYS_FOUND gives
 * AlternativeJourneysResult, ALTERNATIVE_JOURNEYS_REQUEST_FAILED gives AlternativeJourneysFailure,
 * and any other value gives this class. The nested generic Builder holds the fields that subclass
 * builders share.
 */
package com.cyletec.internal;

import androidx.annotation.IntRange;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.time.Duration;

import net.jcip.annotations.Immutable;

/**
 * Superclass for alternative journey metrics
 */
@Immutable
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY,
        property = "type", defaultImpl = AlternativeJourneysEvent.class)
@JsonSubTypes({@JsonSubTypes.Type(value = AlternativeJourneysResult.class, name = "ALTERNATIVE_JOURNEYS_FOUND"),
                @JsonSubTypes.Type(value = AlternativeJourneysFailure.class, name = "ALTERNATIVE_JOURNEYS_REQUEST_FAILED")})
public class AlternativeJourneysEvent extends Metric {

    @JsonProperty("disruptedJourneyId")
    private final String disruptedJourneyId;

    @JsonProperty("monitoredJourneyIntentId")
    private final String monitoredJourneyIntentId;

    // Stored exactly as passed; the constructor does no unit conversion.
    @JsonProperty("requestDuration")
    private final long requestDuration;

    // @IntRange is checked only by lint; a negative requestDuration is still stored at runtime.
    public AlternativeJourneysEvent(EventType2 type, String traceId, String disruptedJourneyId,
                                   String monitoredJourneyIntentId, @IntRange(from = 0) long requestDuration) {
        super(type, traceId);
        this.disruptedJourneyId = disruptedJourneyId;
        this.monitoredJourneyIntentId = monitoredJourneyIntentId;
        this.requestDuration = requestDuration;
    }

    public String getDisruptedJourneyId() {
        return disruptedJourneyId;
    }

    public String getMonitoredJourneyIntentId() {
        return monitoredJourneyIntentId;
    }

    public long getRequestDuration() {
        return requestDuration;
    }

    // Self-typed so that chained calls keep returning the concrete subclass builder T rather than
    // this base type.
    public abstract static class Builder<T extends Builder<T>> extends MetricBuilder<T> {
        protected final String source;
        protected final Duration duration;
        protected String journeyId;

        public Builder(String source, Duration duration) {
            this.source = source;
            // Stores the magnitude, so a duration of -3 seconds becomes 3 seconds; a null duration
            // throws NullPointerException here.
            this.duration = duration.abs();
        }

        /**
         * Sets monitored journey intent id
         *
         * @param monitoredJourneyId monitored journey intent id
         * @return AlternativeJourneys builder instance
         */
        public T withJourneyId(String monitoredJourneyId) {
            // Overwrites any id set earlier, so a second call wins.
            this.journeyId = monitoredJourneyId;
            return self();
        }
    }
}
