/*
 * Campaign event for a user opening campaign details. The builder chooses between a first-time
 * event type and the regular one. When read from JSON, unknown properties are ignored. When
 * written, values equal to their defaults are left out.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import net.jcip.annotations.Immutable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_DEFAULT)
@Immutable
public class CampaignDetailsOpened extends CampaignEvent {

    /**
     * Yields the regular event type with a null campaign id and scope, empty nudge and community
     * ids, and an UNKNOWN item kind.
     */
    private CampaignDetailsOpened() {
        this(Metric.EventType2.CAMPAIGN_DETAILS_OPENED, null, "", "", null, ItemKind.UNKNOWN);
    }

    public CampaignDetailsOpened(Metric.EventType2 eventType, String campaignId, String nudgeId, String communityId, String scope,
            ItemKind nudgeType) {
        super(eventType, campaignId, nudgeId, communityId, scope, nudgeType);
    }

    public static final class Builder extends CampaignEvent.Builder<Builder> {
        private boolean firstTime;

        public Builder(String campaignId, String nudgeId, ItemKind nudgeType) {
            super(campaignId, nudgeId, nudgeType);
        }

        @Override
        public Builder self() {
            return this;
        }

        public Builder markFirstTime() {
            // The flag cannot be cleared again; once set, build always produces the first-time
            // type.
            firstTime = true;
            return this;
        }

        public CampaignDetailsOpened build() {
            // The builder's action field is passed as the event's scope argument.
            return new CampaignDetailsOpened(firstTime ? Metric.EventType2.CAMPAIGN_DETAILS_OPENED_FIRST_TIME
                    : Metric.EventType2.CAMPAIGN_DETAILS_OPENED, campaignId, nudgeId,
                    communityId, action, nudgeType);
        }
    }
}
