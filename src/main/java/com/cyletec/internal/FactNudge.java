/*
 * A Jackson-mapped metric for a fact push notification. It adds an optional factLabel to the base
 * Metric with event type FACT_PUSH_NOTIFICATION. Unknown JSON properties are ignored on read, and
 * default-valued fields are left out on write.
 */
package com.cyletec.internal;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import net.jcip.annotations.Immutable;

/**
 * Metric to be sent for a fact push notification
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_DEFAULT)
@Immutable
public class FactNudge extends Metric {
    @Nullable
    @JsonProperty("factLabel")
    private final String factLabel;

    /**
     * Default constructor for object mapper.
     */
    private FactNudge() {
        // Gives the mapper an instance with a null token and an empty label, which deserialization
        // then fills.
        this(null, "");
    }

    /**
     * The builder class for this metric.
     */
    public static final class FactNudgeBuilder extends Metric.MetricBuilder<FactNudgeBuilder> {

        @Nullable
        private final String factLabel;

        public FactNudgeBuilder(@Nullable final String facts) {
            super();
            factLabel = facts;
        }

        @Override
        public FactNudgeBuilder self() {
            return this;
        }

        public FactNudge build() {
            // The builder's inherited comment value is passed as the notification token argument.
            return new FactNudge(comment, factLabel);
        }
    }

    /**
     * Constructor to create a FactNudge object
     */
    public FactNudge(@Nullable String notificationToken, @Nullable String facts) {
        // The event type is fixed here, so every FactNudge reports FACT_PUSH_NOTIFICATION.
        super(Metric.EventType2.FACT_PUSH_NOTIFICATION, notificationToken);
        factLabel = facts;
    }

    /**
     * @return the factLabel
     */
    @Nullable
    public String getFactLabel() {
        return factLabel;
    }
}
