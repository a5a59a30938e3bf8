/*
 * A private no-argument constructor lets Jackson create the event by reflection with its type
 * fixed to CAMPAIGN_DETAILS_OPENED_FIRST_TIME, while unknown JSON properties are skipped.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import net.jcip.annotations.Immutable;

/**
 * Read-side type for CAMPAIGN_DETAILS_OPENED_FIRST_TIME; Jackson fills the fields from the JSON.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Immutable
final class CampaignDetailsOpenedFirstTimeEvent extends CampaignDetailsOpened {

  /**
   * Private, so code outside this class cannot construct one directly.
   */
  private CampaignDetailsOpenedFirstTimeEvent() {
    super(Metric.EventType2.CAMPAIGN_DETAILS_OPENED_FIRST_TIME, null, "", "", null, ItemKind.UNKNOWN);
  }
}
