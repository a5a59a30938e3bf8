/*
 * Immutable JSON-mapped wrapper around a single Notification2 value, with a copy-on-write builder:
 * toBuilder seeds a builder with the current value and build returns a new instance. Unknown JSON
 * properties are ignored on reading.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import net.jcip.annotations.Immutable;

/**
 * NON_DEFAULT leaves out properties equal to those of a default-constructed instance, so a null
 * notification is not written.
 */
@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
public final class NotificationConfig {

    /**
     * Shared instance whose notification is null.
     */
    public static final NotificationConfig DEFAULT = new NotificationConfig();

    @JsonProperty("notification")
    private final Notification2 notification;

    private static Notification2 extractNotification(NotificationConfig original) {
        return original.notification;
    }

    private NotificationConfig() {
        this(null);
    }

    private NotificationConfig(Notification2 notification) {
        this.notification = notification;
    }

    public Notification2 getNotification() {
        return notification;
    }

    public NotificationConfigBuilder toBuilder() {
        return new NotificationConfigBuilder(this);
    }


    public static class NotificationConfigBuilder {

        private Notification2 notification;

        public NotificationConfigBuilder() {
        }

        @SuppressWarnings("UnusedReturnValue")
        public NotificationConfigBuilder setNotification(Notification2 notification) {
            this.notification = notification;
            return this;
        }

        public NotificationConfig build() {
            return new NotificationConfig(notification);
        }

        /**
         * Reached only through toBuilder, and takes over the original's notification reference.
         */
        private NotificationConfigBuilder(NotificationConfig original) {
            notification = extractNotification(original);
        }
    }
}
