/*
 * Immutable campaign-nudge event of type CAMPAIGN_NUDGE_SHOWN_FIRST_TIME, built only through a
 * private constructor with empty or null fields and ItemKind.UNKNOWN; Jackson ignores unknown
 * properties and omits default values.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import net.jcip.annotations.Immutable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Immutable
final class NudgeShownFirstTimeEvent extends CampaignNudge {

    private NudgeShownFirstTimeEvent() {
        super(Metric.EventType2.CAMPAIGN_NUDGE_SHOWN_FIRST_TIME,
                null,
                "",
                "",
                null,
                ItemKind.UNKNOWN,
                null);
    }
}
