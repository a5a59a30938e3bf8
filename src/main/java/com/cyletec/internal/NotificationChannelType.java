/*
 * Two notification categories, each read and written in JSON by its constant name and carrying the
 * Android notification channel id that getChannelId returns.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonProperty;

public enum NotificationChannelType {
    @JsonProperty("FOREGROUND_SERVICE") FOREGROUND_SERVICE("com.cyletec.internal.VibeService.channel"),
    @JsonProperty("CONTEXTUAL_CAMPAIGNS") CONTEXTUAL_CAMPAIGNS("com.cyletec.contextual.channel");

    private final String channelId;

    NotificationChannelType(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelId() {
        return this.channelId;
    }
}
