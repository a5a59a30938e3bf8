package com.cyletec.model.domain.campaign;

/**
 * Placeholder D.
 */
public final class CampaignPlaceholderD {
}
