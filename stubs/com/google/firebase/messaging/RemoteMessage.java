// Stand-in for Firebase Cloud Messaging (its closure is not served: firebase-installations 17.2 is missing): a message's sender, data map and notification payload (the other fields read as unset).
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Map<String, String> data;
    private final String from;
    private final Notification notification;

    /**
     * Firebase's RemoteMessage is built from a Bundle; these map constructors belong to this stub,
     * and a null map becomes an empty one.
     */
    public RemoteMessage(Map<String, String> data) {
        this(data, null, null);
    }

    public RemoteMessage(Map<String, String> data, String from, Notification notification) {
        this.data = data == null ? new HashMap<>() : data;
        this.from = from;
        this.notification = notification;
    }

    public Map<String, String> getData() {
        return data;
    }

    public String getFrom() {
        return from;
    }

    public Notification getNotification() {
        return notification;
    }

    public String getCollapseKey() { return null; }
    public String getMessageId() { return null; }
    public String getMessageType() { return null; }
    public int getOriginalPriority() { return 0; }
    public int getPriority() { return 0; }
    public long getSentTime() { return 0L; }
    public String getTo() { return null; }
    public int getTtl() { return 0; }

    /** The notification payload: a title and a body. */
    public static class Notification {
        private final String title;
        private final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        /**
         * These read as unset whatever was sent; Firebase fills them from the notification
         * payload's keys.
         */
        public String[] getTitleLocalizationArgs() { return null; }
        public String getTitleLocalizationKey() { return null; }
        public String[] getBodyLocalizationArgs() { return null; }
        public String getBodyLocalizationKey() { return null; }
        public String getChannelId() { return null; }
        public String getClickAction() { return null; }
        public String getColor() { return null; }
        public String getIcon() { return null; }
        public android.net.Uri getLink() { return null; }
        public String getSound() { return null; }
        public String getTag() { return null; }
    }
}
