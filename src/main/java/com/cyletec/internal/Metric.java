/*
 * Base of a polymorphic Jackson hierarchy of metric records. On reading, the "type" property, an
 * EventType2, selects the subclass, and any type without a listed subtype falls back to Metric
 * itself. Each instance is immutable and carries a type, an optional comment and two flags,
 * forceFlush and debug. Subclasses extend the nested self-typed MetricBuilder to collect the
 * comment.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.Locale;

import net.jcip.annotations.Immutable;

/**
 * With EXISTING_PROPERTY, Jackson reads the type id from the ordinary "type" field and writes no
 * separate id. Class-level NON_DEFAULT drops properties that still hold the value of a
 * default-constructed Metric, such as a null comment or a false flag.
 */
@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.EXISTING_PROPERTY,
    defaultImpl = Metric.class,
    property = "type")
@JsonSubTypes({
  // Entries without a name here get their type id from the subtype class itself.
  @JsonSubTypes.Type(value = AlternativeJourneysEvent.class),
  @JsonSubTypes.Type(value = CampaignEvent.class),
  @JsonSubTypes.Type(value = CampaignPushNotification.class, name = "CAMPAIGN_PUSH_NOTIFICATION"),
  @JsonSubTypes.Type(value = CheckOutCancellation.class, name = "CHECK_OUT_CANCELLATION"),
  @JsonSubTypes.Type(value = CheckInTimings.class, name = "CIXO"),
  @JsonSubTypes.Type(value = DeparturePlanningMetric.class, name = "DEPARTURE_PLANNING"),
  @JsonSubTypes.Type(value = LowStorageError.class, name = "DEVICE_STORAGE_LOW"),
  @JsonSubTypes.Type(value = ErrorDetails.class),
  @JsonSubTypes.Type(value = FactNudge.class, name = "FACT_PUSH_NOTIFICATION"),
  @JsonSubTypes.Type(value = InfoMessage.class, name = "INFO"),
  @JsonSubTypes.Type(value = JourneyPlanningMetricRecord.class, name = "JOURNEY_PLANNING"),
  @JsonSubTypes.Type(value = LogoutRequest.class, name = "LOGOUT"),
  @JsonSubTypes.Type(value = NetworkLatency.class, name = "NETWORK_LATENCY"),
  @JsonSubTypes.Type(value = PurchaseEvent.class, name = "PURCHASE"),
  @JsonSubTypes.Type(value = CheckInStatus.class, name = "READY_TO_CHECK_IN"),
  @JsonSubTypes.Type(value = RichPushNotification.class, name = "RICH_PUSH_NOTIFICATION"),
  @JsonSubTypes.Type(value = StateInfo.class, name = "STATE")
})
public class Metric {

    // Forces the type to be written despite the class-level NON_DEFAULT rule, because without it
    // the type id could be missing from the output and the subtype could not be chosen when
    // reading.
    @JsonInclude
    @JsonProperty("type")
    private final EventType2 type;

    @JsonProperty("comment")
    private final String comment;

    // Read through isForceFlush, which Jackson also picks up as a property; stays false unless the
    // four-argument or three-argument constructor sets it.
    private final boolean forceFlush;

    private final boolean debug;

    // No-argument constructor for Jackson, and the default instance that NON_DEFAULT compares
    // against: UNKNOWN type, null comment, both flags false.
    private Metric() {
        this(EventType2.UNKNOWN, null);
    }

    public String getComment() {
        return comment;
    }

    public EventType2 getType() {
        return type;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isForceFlush() {
        return forceFlush;
    }

    // Null comment prints as empty, and each flag adds a suffix only when true. Example: INFO,
    // null comment, forceFlush true, debug false gives "[INFO comment:] (as forceFlush metric)".
    @Override
    public String toString() {
        return String.format(
                Locale.ENGLISH,
                "[%s comment:%s]%s%s",
                type,
                comment == null ? "" : comment,
                forceFlush ? " (as forceFlush metric)" : "",
                debug ? " (as debug metric)" : "");
    }

    // Every constant is mapped to a JSON string equal to its own name, so renaming a constant in
    // Java does not change the wire value.
    public enum EventType2 {
        @JsonProperty("ALTERNATIVE_JOURNEYS_FOUND")
        ALTERNATIVE_JOURNEYS_FOUND,
        @JsonProperty("ALTERNATIVE_JOURNEYS_REQUEST_FAILED")
        ALTERNATIVE_JOURNEYS_REQUEST_FAILED,
        @JsonProperty("CAMPAIGN_ACTION_OPENED")
        CAMPAIGN_ACTION_OPENED,
        @JsonProperty("CAMPAIGN_ACTION_OPENED_FIRST_TIME")
        CAMPAIGN_ACTION_OPENED_FIRST_TIME,
        @JsonProperty("CAMPAIGN_DETAILS_OPENED")
        CAMPAIGN_DETAILS_OPENED,
        @JsonProperty("CAMPAIGN_DETAILS_OPENED_FIRST_TIME")
        CAMPAIGN_DETAILS_OPENED_FIRST_TIME,
        @JsonProperty("CAMPAIGN_NUDGE_SHOWN_FIRST_TIME")
        CAMPAIGN_NUDGE_SHOWN_FIRST_TIME,
        @JsonProperty("CAMPAIGN_NUDGE_SHOWN")
        CAMPAIGN_NUDGE_SHOWN,
        @JsonProperty("CAMPAIGN_OFFER_DISPLAYED")
        CAMPAIGN_OFFER_DISPLAYED,
        @JsonProperty("CAMPAIGN_OFFER_REDEEMED")
        CAMPAIGN_OFFER_REDEEMED,
        @JsonProperty("CAMPAIGN_OFFER_REDEMPTION_ERROR")
        CAMPAIGN_OFFER_REDEMPTION_ERROR,
        @JsonProperty("CAMPAIGN_PUSH_NOTIFICATION")
        CAMPAIGN_PUSH_NOTIFICATION,
        @JsonProperty("CHECK_OUT_CANCELLATION")
        CHECK_OUT_CANCELLATION,
        @JsonProperty("CIXO")
        CIXO,
        @JsonProperty("DATABASE_ERROR")
        DATABASE_ERROR,
        @JsonProperty("DEPARTURE_PLANNING")
        DEPARTURE_PLANNING,
        @JsonProperty("DEVICE_STORAGE_LOW")
        DEVICE_STORAGE_LOW,
        @JsonProperty("FACT_PUSH_NOTIFICATION")
        FACT_PUSH_NOTIFICATION,
        @JsonProperty("FILE_STORAGE_ERROR")
        FILE_STORAGE_ERROR,
        @JsonProperty("INFO")
        INFO,
        @JsonProperty("JOURNEY_PLANNING")
        JOURNEY_PLANNING,
        @JsonProperty("LOGOUT")
        LOGOUT,
        @JsonProperty("NETWORK_ERROR")
        NETWORK_ERROR,
        @JsonProperty("NETWORK_LATENCY")
        NETWORK_LATENCY,
        @JsonProperty("PARSING_ERROR")
        PARSING_ERROR,
        @JsonProperty("PURCHASE")
        PURCHASE,
        @JsonProperty("READY_TO_CHECK_IN")
        READY_TO_CHECK_IN,
        @JsonProperty("RICH_PUSH_NOTIFICATION")
        RICH_PUSH_NOTIFICATION,
        @JsonProperty("STATE")
        STATE,
        @JsonProperty("UNCLASSIFIED_ERROR")
        UNCLASSIFIED_ERROR,
        /**
         * Jackson uses this value for an unrecognized string only when the mapper enables reading
         * unknown enum values as the default.
         */
        @JsonEnumDefaultValue
        @JsonProperty("UNKNOWN")
        UNKNOWN
    }

    // The type parameter is the concrete builder type: self returns it, so withComment can be
    // chained with the subclass's own setters without a cast.
    public static abstract class MetricBuilder<T extends MetricBuilder<T>> {

        protected String comment;

        public T withComment(String comment) {
            this.comment = comment;
            return self();
        }

        public abstract T self();
    }

    // Constructors chain down to the four-argument form, with each omitted flag set to false.
    public Metric(final EventType2 type, String comment) {
        this(type, comment, false);
    }

    public Metric(final EventType2 type, String comment, boolean forceFlush) {
        this(type, comment, forceFlush, false);
    }

    public Metric(
            final EventType2 type,
            String comment,
            boolean forceFlush,
            boolean debug) {
        this.type = type;
        this.comment = comment;
        this.forceFlush = forceFlush;
        this.debug = debug;
    }
}
