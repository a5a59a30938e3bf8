/*
 * Immutable JSON event model whose type is fixed to CAMPAIGN_OFFER_DISPLAYED. It is created
 * through the nested Builder, which passes the fields held by CampaignEvent.Builder to the private
 * constructor.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import net.jcip.annotations.Immutable;

@Immutable
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@JsonIgnoreProperties(ignoreUnknown = true)
public final class CampaignOfferDisplayedEvent extends CampaignEvent {

  private CampaignOfferDisplayedEvent(final String campaignId, final String nudgeId, final String communityId,
                                      final String action, final ItemKind nudgeType) {
    super(
        Metric.EventType2.CAMPAIGN_OFFER_DISPLAYED, campaignId, nudgeId, communityId, action, nudgeType);
  }

  /**
   * The self-typed generic parameter plus self() let the parent builder hand back this concrete
   * Builder.
   */
  public static final class Builder extends CampaignEvent.Builder<Builder> {

    public Builder(final String communityId, final String nudgeId, ItemKind nudgeType) {
      super(communityId, nudgeId, nudgeType);
    }

    @Override
    public Builder self() {
      return this;
    }

    public CampaignOfferDisplayedEvent build() {
      return new CampaignOfferDisplayedEvent(campaignId, nudgeId, communityId, action, nudgeType);
    }
  }

  @SuppressWarnings("unused")
  private CampaignOfferDisplayedEvent() {
    // This private constructor is only reachable reflectively, for example by Jackson. It starts
    // with campaignId and action null, both ids empty and the type UNKNOWN.
    this(null, "", "", null, ItemKind.UNKNOWN);
  }
}
