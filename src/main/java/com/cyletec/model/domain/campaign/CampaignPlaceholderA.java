package com.cyletec.model.domain.campaign;

/**
 * Placeholder A.
 */
public final class CampaignPlaceholderA {
}
