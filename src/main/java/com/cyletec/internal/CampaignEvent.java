/*
 * Jackson-mapped metric event that adds campaign, nudge and community identifiers and the nudge
 * kind to Metric. When it is read from JSON, the existing 'type' property picks the subclass from
 * the listed names, and a missing or unlisted name falls back to CampaignEvent itself. Subclass
 * builders extend the nested self-typed Builder. It fixes campaign, nudge and kind at construction
 * and leaves community and action settable until build.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import net.jcip.annotations.Immutable;

/**
 * Common metric detail for campaign and nudge events.
 */
@Immutable
@JsonTypeInfo(
	use = JsonTypeInfo.Id.NAME,
	property = "type",
	include = JsonTypeInfo.As.EXISTING_PROPERTY,
	defaultImpl = CampaignEvent.class
)
@JsonSubTypes({
	               // With EXISTING_PROPERTY the type name is read from the event's own 'type'
	               // property, and Jackson adds no separate one when writing. The first-time
	               // action name maps to DefaultCampaignEvent, not to a dedicated class.
	               @JsonSubTypes.Type(value = CampaignActionOpened.class, name = "CAMPAIGN_ACTION_OPENED"),
	               @JsonSubTypes.Type(
		               value = DefaultCampaignEvent.class,
		               name = "CAMPAIGN_ACTION_OPENED_FIRST_TIME"
	               ),
	               @JsonSubTypes.Type(value = CampaignDetailsOpened.class, name = "CAMPAIGN_DETAILS_OPENED"),
	               @JsonSubTypes.Type(
		               value = CampaignDetailsOpenedFirstTimeEvent.class,
		               name = "CAMPAIGN_DETAILS_OPENED_FIRST_TIME"
	               ),
	               @JsonSubTypes.Type(value = CampaignNudge.class, name = "CAMPAIGN_NUDGE_SHOWN"),
	               @JsonSubTypes.Type(
		               value = NudgeShownFirstTimeEvent.class,
		               name = "CAMPAIGN_NUDGE_SHOWN_FIRST_TIME"
	               ),
	               @JsonSubTypes.Type(value = CampaignOfferDisplayedEvent.class, name = "CAMPAIGN_OFFER_DISPLAYED"),
	               @JsonSubTypes.Type(value = CampaignOfferRedeemedEvent.class, name = "CAMPAIGN_OFFER_REDEEMED")
               })
public class CampaignEvent extends Metric {

	@JsonProperty("campaignId")
	private final String campaignId;

	@JsonProperty("nudgeId")
	private final String nudgeId;

	@JsonProperty("communityId")
	private final String communityId;

	@JsonProperty("nudgeType")
	private final ItemKind nudgeType;

	// No argument is checked here, so any of them may be null.
	public CampaignEvent(
		Metric.EventType2 code,
		String campaignId, String nudgeId, String communityId, String action, ItemKind nudgeType
	) {
		super(code, action);
		this.campaignId = campaignId;
		this.nudgeId = nudgeId;
		this.communityId = communityId;
		this.nudgeType = nudgeType;
	}

	public String getCampaignId() {
		return campaignId;
	}

	public String getCommunityId() {
		return communityId;
	}

	public String getNudgeId() {
		return nudgeId;
	}

	public ItemKind getNudgeType() {
		return nudgeType;
	}

	// Self-typed builder that keeps the campaign and nudge fields.
	public static abstract class Builder<T extends Builder<T>> extends Metric.MetricBuilder<T> {
		protected String action;
		/**
		 * Campaign, nudge and kind are final and come only from the Builder constructor, while
		 * action and community stay mutable through the setters.
		 */
		protected final String campaignId;
		protected final String nudgeId;
		protected String communityId;
		protected final ItemKind nudgeType;

		public Builder(String campaignId, String nudgeId, ItemKind nudgeType) {
			this.campaignId = campaignId;
			this.nudgeId = nudgeId;
			this.nudgeType = nudgeType;
		}

		public abstract CampaignEvent build();

		/**
		 * Despite the method's name, this stores the value as communityId and returns self() so
		 * calls can be chained.
		 */
		public T setVibeType(String communityId) {
			this.communityId = communityId;
			return self();
		}

		/**
		 * The action is what CampaignEvent hands to Metric as its comment.
		 */
		public T setMessage(String message) {
			this.action = message;
			return self();
		}

		/**
		 * Sets the action and builds in one call. Because both write the same field, it overwrites
		 * any earlier setMessage value.
		 */
		public CampaignEvent withAction(String action) {
			this.action = action;
			return build();
		}
	}

}
