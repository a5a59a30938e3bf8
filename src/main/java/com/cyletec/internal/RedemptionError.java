/*
 * Immutable error record for a failed campaign offer redemption, read and written with Jackson. It
 * adds campaign, nudge, community and store IDs and the user's location to the base error details,
 * and always carries the CAMPAIGN_OFFER_REDEMPTION_ERROR event type. Instances come from the
 * nested Builder: campaign and nudge IDs go to its constructor, the other fields through optional
 * setters, then build(). NON_NULL leaves null fields out of the JSON, and unknown properties are
 * ignored when reading.
 */
package com.cyletec.internal;

import com.cyletec.model.domain.place.GeoPosition;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import net.jcip.annotations.Immutable;

@JsonIgnoreProperties(
        ignoreUnknown = true
)
@JsonInclude(JsonInclude.Include.NON_NULL)
@Immutable
public final class RedemptionError extends ErrorDetails {
    @JsonProperty("campaignId")
    private final String campaignId;

    @JsonProperty("nudgeId")
    private final String nudgeId;

    @JsonProperty("communityId")
    private final String communityId;

    @JsonProperty("storeId")
    private final String storeId;

    @JsonProperty("userLocation")
    private final GeoPosition userLocation;

    public String getCampaignId() {
        return campaignId;
    }

    public String getCommunityId() {
        return communityId;
    }

    public GeoPosition getUserLocation() {
        return userLocation;
    }

    public String getNudgeId() {
        return nudgeId;
    }

    public String getStoreId() {
        return storeId;
    }

    /**
     * Gives Jackson a no-argument constructor; it passes null for code, stack trace, community,
     * store and location before the annotated fields are filled from JSON.
     */
    private RedemptionError() {
        this(null, "", null, "", "", null, null, null);
    }

    private RedemptionError(String code, String message, String stackTrace, String campaignId,
            String nudgeId, String communityId, String storeId, GeoPosition userLocation) {
        // Every instance carries the CAMPAIGN_OFFER_REDEMPTION_ERROR event type; callers cannot
        // choose another.
        super(Metric.EventType2.CAMPAIGN_OFFER_REDEMPTION_ERROR, code, message, stackTrace);
        this.campaignId = campaignId;
        this.nudgeId = nudgeId;
        this.communityId = communityId;
        this.storeId = storeId;
        this.userLocation = userLocation;
    }

    /**
     * Builder for {@link RedemptionError}.
     */
    public static final class Builder extends ErrorDetails.BaseErrorBuilder<RedemptionError.Builder> {
        /**
         * Campaign and nudge IDs are final and set only by the constructors, while community,
         * store and location are optional and may stay null.
         */
        private final String campaignId;
        private String communityId;
        private String storeId;
        private GeoPosition userLocation;
        private final String nudgeId;

        /**
         * There are two entry points: one hands a Throwable to the base builder, the other message
         * and stack trace text; both take the campaign and nudge IDs.
         */
        public Builder(String campaignId, String nudgeId, Throwable throwable) {
            super(throwable);
            this.campaignId = campaignId;
            this.nudgeId = nudgeId;
        }

        public Builder(String campaignId, String nudgeId, String message, String stackTrace) {
            super(message, stackTrace);
            this.campaignId = campaignId;
            this.nudgeId = nudgeId;
        }

        /**
         * Setters return this for chaining; a field never set stays null and, under NON_NULL, is
         * left out of the JSON.
         */
        public RedemptionError.Builder communityId(String communityId) {
            this.communityId = communityId;
            return this;
        }

        public RedemptionError.Builder storeId(String storeId) {
            this.storeId = storeId;
            return this;
        }

        public RedemptionError.Builder userLocation(GeoPosition userLocation) {
            this.userLocation = userLocation;
            return this;
        }

        /**
         * Returns this concrete builder type to the generic base builder, so its inherited methods
         * can chain with the setters here.
         */
        @Override
        public RedemptionError.Builder self() {
            return this;
        }

        /**
         * Each call makes a new immutable instance from the current values, including those held
         * by the base builder, so one builder can produce several errors.
         */
        public RedemptionError build() {
            return new RedemptionError(
                    comment,
                    message,
                    stackTrace,
                    campaignId,
                    nudgeId,
                    communityId,
                    storeId,
                    userLocation);
        }
    }
}
