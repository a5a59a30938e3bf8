package com.cyletec.model.domain.campaign;

/**
 * Whether the user subscribed to a community.
 */
public enum SubscriptionStatus {
    UNKNOWN,
    SUBSCRIBED,
    NOT_SUBSCRIBED
}
