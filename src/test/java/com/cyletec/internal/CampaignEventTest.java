package com.cyletec.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Test;

/**
 * Campaign metrics: the builders put each id in its own field and pick the first-time event type,
 * and the "type" property selects the event class when a metric is read back.
 */
public class CampaignEventTest {

    @Test
    public void builderKeepsIdsApartAndMarksFirstTime() {
        CampaignEvent event = new CampaignDetailsOpened.Builder("campaign-1", "nudge-1", ItemKind.UNKNOWN)
                .markFirstTime()
                .withAction("open");

        assertEquals(Metric.EventType2.CAMPAIGN_DETAILS_OPENED_FIRST_TIME, event.getType());
        assertEquals("campaign-1", event.getCampaignId());
        assertEquals("nudge-1", event.getNudgeId());
    }

    @Test
    public void typePropertySelectsEventClass() throws Exception {
        Metric metric = new ObjectMapper().readValue(
                "{\"type\":\"CAMPAIGN_DETAILS_OPENED_FIRST_TIME\",\"campaignId\":\"c\",\"nudgeId\":\"n\"}",
                Metric.class);

        assertTrue(metric instanceof CampaignDetailsOpenedFirstTimeEvent);
        assertEquals("c", ((CampaignEvent) metric).getCampaignId());
    }
}
