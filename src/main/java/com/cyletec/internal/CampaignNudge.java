/*
 * Campaign event recording that a nudge was shown, plus the screen it appeared on. Jackson reads
 * and writes it, ignoring unknown JSON properties and leaving out default-valued fields. The
 * nested Builder assembles it from the base CampaignEvent.Builder fields.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import net.jcip.annotations.Immutable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Immutable
public class CampaignNudge extends CampaignEvent {

	@JsonProperty("screen")
	private final String screen;

	/**
	 * Placeholder no-argument constructor that gives Jackson an instance to fill from JSON.
	 */
	@SuppressWarnings("unused")
    private CampaignNudge() {

		this(Metric.EventType2.CAMPAIGN_NUDGE_SHOWN, null, "", "", null, ItemKind.UNKNOWN, null);
	}

	public String getScreen() {

		return screen;
	}

	public CampaignNudge(
		Metric.EventType2 eventType,
		String campaignId,
		String nudgeId,
		String communityId,
		String action,
		ItemKind type,
		String screen) {

		super(eventType, campaignId, nudgeId, communityId, action, type);
		this.screen = screen;
	}

	public static class Builder extends CampaignEvent.Builder<Builder> {

		private String screen;
		private boolean firstTime;

		public Builder(String campaignId, String nudgeId, ItemKind type) {

			super(campaignId, nudgeId, type);
		}

		public Builder withScreen(String screen) {

			this.screen = screen;
			return this;
		}

		@Override
		public Builder self() {

			return this;
		}

		public Builder markFirstTime() {

			this.firstTime = true;
			return this;
		}

		/**
		 * markFirstTime selects CAMPAIGN_NUDGE_SHOWN_FIRST_TIME as the event type; without it the
		 * type is CAMPAIGN_NUDGE_SHOWN.
		 */
		public CampaignNudge build() {

			return new CampaignNudge(
				firstTime ?
					Metric.EventType2.CAMPAIGN_NUDGE_SHOWN_FIRST_TIME :
					Metric.EventType2.CAMPAIGN_NUDGE_SHOWN,
				campaignId,
				nudgeId,
				communityId,
				action, nudgeType,
				screen);
		}
	}
}
