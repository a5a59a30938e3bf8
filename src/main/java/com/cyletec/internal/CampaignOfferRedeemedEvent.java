/*
 * Models the event recorded when a campaign offer is redeemed. It adds a user location and a store
 * id to the common campaign event fields, and the event type is always CAMPAIGN_OFFER_REDEEMED.
 * Instances come either from Jackson, through the no-argument constructor and the annotated
 * fields, or from the nested Builder, whose build call passes the collected values to the private
 * full constructor.
 */
package com.cyletec.internal;

import com.cyletec.model.domain.place.GeoPosition;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import net.jcip.annotations.Immutable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Immutable
public final class CampaignOfferRedeemedEvent extends CampaignEvent {

    @JsonProperty("userLocation")
    private final GeoPosition userLocation;

    @JsonProperty("storeId")
    private final String storeId;

    public GeoPosition getUserLocation() {
        return userLocation;
    }

    public String getStoreId() {
        return storeId;
    }

    /**
     * Private constructor in support of the annotation-driven deserializing.
     */
    private CampaignOfferRedeemedEvent() {
        // Jackson replaces these defaults with values from the JSON. A property missing from the
        // input keeps its default, so a missing location stays GeoPosition.MISSING and a missing
        // storeId stays null.
        this(null, "", "", null, ItemKind.UNKNOWN, GeoPosition.MISSING, null);
    }

    private CampaignOfferRedeemedEvent(final String campaignId, final String nudgeId,
            final String communityId, final String action, final ItemKind nudgeType,
            final GeoPosition userLocation, final String storeId) {
        // The event type is fixed at this point, so no builder input can change what kind of event
        // this reports.
        super(Metric.EventType2.CAMPAIGN_OFFER_REDEEMED, campaignId, nudgeId, communityId,
                action, nudgeType);
        this.userLocation = userLocation;
        this.storeId = storeId;
    }

    public static final class Builder extends CampaignEvent.Builder<CampaignOfferRedeemedEvent.Builder> {
        String storeId;

        public Builder(final String campaignId, final String nudgeId,
                final ItemKind nudgeType) {
            super(campaignId, nudgeId, nudgeType);
        }

        /**
         * The default is MISSING rather than null, so an event built without setUserLocation still
         * holds a location object. storeId has no default and stays null until it is set.
         */
        private GeoPosition userLocation = GeoPosition.MISSING;

        @Override
        public CampaignOfferRedeemedEvent.Builder self() {
            return this;
        }

        /**
         * communityId and action are read from the parent builder fields as they are at call time.
         * Each call creates a new event, so one builder can produce several.
         */
        public CampaignOfferRedeemedEvent build() {
            return new CampaignOfferRedeemedEvent(this.campaignId, this.nudgeId, this.communityId,
                    this.action, this.nudgeType,
                    this.userLocation, this.storeId);
        }

        public CampaignOfferRedeemedEvent.Builder setStoreId(final String storeId) {
            this.storeId = storeId;
            return this;
        }

        public CampaignOfferRedeemedEvent.Builder setUserLocation(final GeoPosition userLocation) {
            this.userLocation = userLocation;
            return this;
        }
    }
}
