package com.cyletec.model.domain.campaign;

/**
 * Placeholder B.
 */
public final class CampaignPlaceholderB {
}
