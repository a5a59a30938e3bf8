package com.cyletec.model.domain.campaign;

/**
 * Placeholder E.
 */
public final class CampaignPlaceholderE {
}
