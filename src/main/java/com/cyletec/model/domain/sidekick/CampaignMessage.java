package com.cyletec.model.domain.sidekick;

/**
 * A campaign message pushed to the user.
 */
public final class CampaignMessage {
}
