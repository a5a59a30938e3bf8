/*
 * CampaignActionOpened with fixed defaults whose only constructor is private, so instances come
 * from this class or from reflection such as Jackson's; when writing, NON_DEFAULT omits properties
 * that hold default values.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import net.jcip.annotations.Immutable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Immutable
final class DefaultCampaignEvent extends CampaignActionOpened {

  private DefaultCampaignEvent() {
    super(Metric.EventType2.CAMPAIGN_ACTION_OPENED_FIRST_TIME, null, "", "", null, ItemKind.UNKNOWN, LinkType.UNKNOWN);
  }
}
