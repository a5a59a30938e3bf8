/*
 * Immutable, JSON-serializable notification holding an id, channel, content, optional category and
 * group, a timestamp, an optional public version, and the deferred and ongoing flags. Code creates
 * it through NotificationBuilder, whose build requires content. Jackson uses the private no-arg
 * constructor, ignores unknown properties and writes only non-default values. Equality and hashing
 * cover all nine fields, including the nested public version, so two notifications are equal only
 * when every field matches.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

import net.jcip.annotations.Immutable;

@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
public final class Notification2 {

    public static final String STATUS_TAG = "status";
    public static final String RECOMMENDATION_TAG = "recommendation";

    @JsonProperty("id")
    private final int id;
    @JsonProperty("channel")
    private final NotificationChannelType channel;
    @JsonProperty("content")
    private final NotificationContent content;
    @JsonProperty("category")
    private final String category;
    @JsonProperty("group")
    private final String group;
    @JsonProperty("when")
    private final long when;

    /**
     * A nested notification of the same type, written as a nested JSON object and compared
     * recursively by equals and hashCode.
     */
    @JsonProperty("publicVersion")
    private final Notification2 publicVersion;

    @JsonProperty("deferred")
    private final boolean deferred;

    @JsonProperty("ongoing")
    private final boolean ongoing;

    /**
     * Placeholder values for Jackson. Content defaults to NotificationContent.DEFAULT, so an
     * object made this way starts with non-null content.
     */
    private Notification2() {
        this(0, NotificationChannelType.FOREGROUND_SERVICE, NotificationContent.DEFAULT, null, null, 0, null, false, false);
    }

    private Notification2(final int id,
                          final NotificationChannelType channel,
                          final NotificationContent content,
                          final String category,
                          final String group,
                          final long when,
                          final Notification2 publicVersion,
                          final boolean deferred,
                          final boolean ongoing) {

        this.id = id;
        this.channel = channel;
        this.content = content;
        this.category = category;
        this.group = group;
        this.when = when;
        this.publicVersion = publicVersion;
        this.deferred = deferred;
        this.ongoing = ongoing;
    }

    public String getCategory() {
        return category;
    }

    public NotificationContent getContent() {
        return content;
    }

    public String getGroup() {
        return group;
    }

    public int getId() {
        return id;
    }

    public Notification2 getPublicVersion() {
        return publicVersion;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Notification2 that = (Notification2) o;
        // Primitives and the channel enum compare with ==. The object fields use Objects.equals,
        // which treats two nulls as equal.
        return id == that.id && when == that.when && deferred == that.deferred && ongoing == that.ongoing &&
                channel == that.channel &&
                Objects.equals(content, that.content) &&
                Objects.equals(category, that.category) &&
                Objects.equals(group, that.group) &&
                Objects.equals(publicVersion, that.publicVersion);
    }

    public NotificationChannelType getChannel() {
        return channel;
    }

    public long getWhen() {
        return when;
    }

    public boolean isOngoing() {
        return ongoing;
    }

    @Override
    public int hashCode() {
        // Hashes the same nine fields that equals compares, so equal objects always have equal
        // hashes.
        return Objects.hash(id, channel, content, category, group, when, publicVersion, deferred, ongoing);
    }

    public boolean isDeferred() {
        return deferred;
    }

    /**
     * A when of zero or below counts as unset; for example, the builder's default of 0 gives
     * false.
     */
    public boolean hasWhen() {
        return when > 0;
    }

    public static class NotificationBuilder {

        private final int id;
        private final NotificationChannelType channel;
        private NotificationContent content;
        private String category;
        /**
         * Public, unlike the other builder fields, so code can set it directly as well as through
         * setGroup.
         */
        public String group;
        private long when;
        private Notification2 publicVersion;
        private boolean deferred;
        private boolean ongoing;

        /**
         * The id comes from the current time cast to int, which keeps only the low 32 bits of the
         * millisecond count. The id can therefore be negative, and two builders made in the same
         * millisecond get the same id.
         */
        public NotificationBuilder(final NotificationChannelType channel) {
            this(channel, (int) System.currentTimeMillis());
        }

        public NotificationBuilder(final NotificationChannelType channel, final int id) {
            this.channel = channel;
            this.id = id;
        }

        public NotificationBuilder setCategory(final String category) {

            this.category = category;
            return this;
        }

        public NotificationBuilder setContent(final NotificationContent content) {

            this.content = content;
            return this;
        }

        public NotificationBuilder setDeferred(final boolean deferred) {

            this.deferred = deferred;
            return this;
        }

        public NotificationBuilder setGroup(final String group) {

            this.group = group;
            return this;
        }

        public NotificationBuilder setOngoing(final boolean ongoing) {

            this.ongoing = ongoing;
            return this;
        }

        public NotificationBuilder setPublicVersion(final Notification2 publicVersion) {

            this.publicVersion = publicVersion;
            return this;
        }

        public NotificationBuilder setWhen(final long when) {

            this.when = when;
            return this;
        }

        /**
         * Content is the only required value; every other field may stay at its null, zero or
         * false default.
         */
        public Notification2 build() {

            // Throws before constructing, so no Notification2 built through the builder has null
            // content.
            if (content == null) {
                throw new IllegalArgumentException("Must provide a notification content");
            }

            return new Notification2(id, channel, content, category, group, when, publicVersion, deferred, ongoing);
        }
    }
}
