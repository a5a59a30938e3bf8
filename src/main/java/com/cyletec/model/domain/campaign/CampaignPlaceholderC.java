package com.cyletec.model.domain.campaign;

/**
 * Placeholder C.
 */
public final class CampaignPlaceholderC {
}
