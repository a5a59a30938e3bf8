/*
 * Wraps a single SubscriptionStatus, which Jackson serializes under the JSON property
 * subscriptionStatus through the annotated private field.
 */
package com.cyletec.internal;

import com.cyletec.model.domain.campaign.SubscriptionStatus;
import com.fasterxml.jackson.annotation.JsonProperty;

public class SubscriptionStatusHolder {

    @JsonProperty("subscriptionStatus")
    private final SubscriptionStatus subscriptionStatus;

    public SubscriptionStatusHolder(SubscriptionStatus subscriptionStatus) {
        this.subscriptionStatus = subscriptionStatus;
    }

    public SubscriptionStatus getSubscriptionStatus() {
        return subscriptionStatus;
    }

}
