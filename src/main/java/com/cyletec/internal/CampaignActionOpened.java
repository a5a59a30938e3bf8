/*
 * Campaign event recording that the action of a campaign nudge was opened; it adds the action's
 * link type to the common campaign event fields and is serialised with Jackson. `Builder` gathers
 * the campaign, nudge and action data, then picks the plain or first-time event type when it
 * builds.
 */
package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import net.jcip.annotations.Immutable;

/**
 * Defines the contract of a campaign action opened event.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Immutable
public class CampaignActionOpened extends CampaignEvent {

    /**
     * Written under the JSON key "actionType", subject to the class's `NON_DEFAULT` inclusion
     * rule.
     */
    @JsonProperty("actionType")
    private final LinkType actionType;

    /**
     * A private constructor for deserialization.
     */
    @SuppressWarnings("unused")
    private CampaignActionOpened() {
        // Gives Jackson an instance to populate. Fields absent from the JSON keep these defaults,
        // such as an `UNKNOWN` link type.
        this(
                Metric.EventType2.CAMPAIGN_ACTION_OPENED,
                null, "", "",
                null,
                ItemKind.UNKNOWN,
                LinkType.UNKNOWN
        );
    }

    @Nullable
    public LinkType getActionType() {
        return actionType;
    }

    public CampaignActionOpened(
            final Metric.EventType2 eventType,
            @Nullable final String tripId, @NonNull final String campaignId,
            @NonNull final String nudgeId, @Nullable final String actionPayload,
            @NonNull final ItemKind nudgeType,
            @NonNull final LinkType actionType) {
        // The shared campaign fields go to `CampaignEvent`; only the link type is stored here.
        super(eventType, tripId, campaignId, nudgeId, actionPayload, nudgeType);
        this.actionType = actionType;
    }

    public static final class Builder extends CampaignEvent.Builder<Builder> {
        /**
         * False until `markFirstTime` is called.
         */
        private boolean openedFirstTime;
        private final LinkType actionType;

        public Builder(
                @NonNull final String campaignId, @NonNull final String nudgeId,
                @NonNull final ItemKind nudgeType, @NonNull final LinkType actionType) {
            super(campaignId, nudgeId, nudgeType);
            this.actionType = actionType;
        }

        @Override
        public Builder self() {
            return this;
        }

        public Builder markFirstTime() {
            openedFirstTime = true;
            return this;
        }

        public CampaignActionOpened build() {
            // Calling `markFirstTime` selects `CAMPAIGN_ACTION_OPENED_FIRST_TIME`; otherwise the
            // event type is the plain `CAMPAIGN_ACTION_OPENED`.
            return new CampaignActionOpened(
                    openedFirstTime
                            ? Metric.EventType2.CAMPAIGN_ACTION_OPENED_FIRST_TIME
                            : Metric.EventType2.CAMPAIGN_ACTION_OPENED,
                    campaignId, nudgeId, communityId, action, nudgeType,
                    actionType
            );
        }

    }
}
