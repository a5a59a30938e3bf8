/*
 * Jackson-mapped description of a leg event in a journey. It holds the journey and leg ids, the
 * travel direction of the leg end, whether the leg is the first or last, the termination reason,
 * its likelihood and a trail of timestamps. Unknown JSON fields are ignored, and null or empty
 * values are left out when writing.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class LegEventPayload {

    /**
     * Because of NON_EMPTY, an empty journeyId, such as the default constructor's, is left out of
     * the serialized output.
     */
    @JsonProperty(value = "journeyId", required = true)
    private final String journeyId;

    @JsonProperty("legId")
    private final String legId;

    @JsonProperty("legEndType")
    private final TravelDirection legEndType;

    @JsonProperty(value = "firstLeg", required = true)
    private final boolean firstLeg;

    @JsonProperty(value = "lastLeg", required = true)
    private final boolean lastLeg;

    @JsonProperty(value = "event", required = true)
    private final TerminationReason event;

    @JsonProperty(value = "confidence", required = true)
    private final Likelihood confidence;

    @JsonProperty(value = "timeTrail", required = true)
    private final Timestamps timeTrail;

    /**
     * Jackson instantiates through this constructor and then sets the fields. Anything missing
     * from the JSON keeps these defaults: an empty journeyId, null legId and legEndType, both
     * flags false, UNKNOWN event and confidence, and an empty time trail.
     */
    @SuppressWarnings("unused")
    private LegEventPayload() {
        this("", null, null, false, false, TerminationReason.UNKNOWN, Likelihood.UNKNOWN, Timestamps.EMPTY);
    }

    public Likelihood getConfidence() {
        return this.confidence;
    }

    public TerminationReason getEvent() {
        return this.event;
    }

    public String getJourneyId() {
        return this.journeyId;
    }

    public TravelDirection getLegEndType() {
        return this.legEndType;
    }

    public String getLegId() {
        return this.legId;
    }

    public Timestamps getTimeTrail() {
        return this.timeTrail;
    }

    public boolean isFirstLeg() {
        return this.firstLeg;
    }

    public boolean isLastLeg() {
        return this.lastLeg;
    }

    public LegEventPayload(String journeyId, String legId, TravelDirection legEndType, boolean firstLeg, boolean lastLeg,
                           TerminationReason event, Likelihood confidence, Timestamps timeTrail) {
        this.journeyId = journeyId;
        this.legId = legId;
        this.legEndType = legEndType;
        this.firstLeg = firstLeg;
        this.lastLeg = lastLeg;
        this.event = event;
        this.confidence = confidence;
        this.timeTrail = timeTrail;
    }
}
