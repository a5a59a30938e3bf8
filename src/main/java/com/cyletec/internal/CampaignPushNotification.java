/*
 * Records a campaign push notification as a Metric of type CAMPAIGN_PUSH_NOTIFICATION, holding a
 * campaign id and a community id. Jackson builds it through the private constructor, skips unknown
 * properties when reading and skips default-valued ones when writing. Code builds it through the
 * Builder, which takes the campaign id up front and the community id optionally.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import net.jcip.annotations.Immutable;

/**
 * {@link Metric} representing a campaign push notification.
 */
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@JsonIgnoreProperties(ignoreUnknown = true)
@Immutable
public class CampaignPushNotification extends Metric {

    @JsonProperty("campaignId")
    private final String campaignId;

    @JsonProperty("communityId")
    private final String communityId;

    // Jackson needs default constructor
    private CampaignPushNotification() {
        // These are placeholder values, and deserialized properties replace them.
        this(null, "", null);
    }

    public String getCampaignId() {
        return campaignId;
    }

    public String getCommunityId() {
        return communityId;
    }

    public CampaignPushNotification(final String source,
                                    final String campaignId,
                                    final String communityId) {

        // The event type is fixed, so every instance is reported as a campaign push notification.
        super(EventType2.CAMPAIGN_PUSH_NOTIFICATION, source);

        this.campaignId = campaignId;
        this.communityId = communityId;
    }

    public static final class Builder extends MetricBuilder<Builder> {

        private final String campaignId;

        /**
         * Stays null unless withCommunityId is called. With NON_DEFAULT inclusion, a null id is
         * not written to JSON.
         */
        private String communityId;

        public Builder(final String campaignId) {
            this.campaignId = campaignId;
        }

        public Builder withCommunityId(final String communityId) {
            this.communityId = communityId;
            return this;
        }

        @Override
        public Builder self() {
            return this;
        }

        public CampaignPushNotification build() {
            // The inherited comment field is passed as the metric source.
            return new CampaignPushNotification(comment, campaignId, communityId);
        }
    }
}
