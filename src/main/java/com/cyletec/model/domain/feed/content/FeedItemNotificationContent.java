/*
 * Describes one notification: an optional title and subtitle, required body text, a display
 * timestamp and an immediate flag. It round-trips through Gson and Jackson, which both accept
 * older property names through aliases. It also round-trips through Android Parcels via CREATOR,
 * the private Parcel constructor and writeToParcel, which must agree on field order. Every field
 * is final and set once by a constructor.
 */
package com.cyletec.model.domain.feed.content;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import net.jcip.annotations.Immutable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Deprecated
@Immutable
public class FeedItemNotificationContent implements Parcelable {

    /**
     * Builds instances from a Parcel through the private Parcel constructor.
     */
    public static final Parcelable.Creator<FeedItemNotificationContent> CREATOR =
            new Parcelable.Creator<>() {
                public FeedItemNotificationContent createFromParcel(Parcel in) {
                    return new FeedItemNotificationContent(in);
                }

                public FeedItemNotificationContent[] newArray(int size) {
                    return new FeedItemNotificationContent[size];
                }
            };

    @SerializedName("titleText")
    @JsonProperty("titleText")
    private final @Nullable String titleText;

    @SerializedName("subtitleText")
    @JsonProperty("subtitleText")
    private final @Nullable String subtitleText;

    @SerializedName("bodyText")
    @JsonProperty("bodyText")
    private final @NonNull String bodyText;

    /**
     * Input keyed displayTimestamp or displayDate fills this field in both Gson and Jackson;
     * output uses displayTimestamp.
     */
    @SerializedName(value = "displayTimestamp", alternate = "displayDate")
    @JsonProperty("displayTimestamp")
    @JsonAlias("displayDate")
    private final long displayTimestamp;

    /**
     * Accepted as immediate or showImmediate on input, and written back as immediate.
     */
    @SerializedName(value = "immediate", alternate = "showImmediate")
    @JsonProperty("immediate")
    @JsonAlias("showImmediate")
    private final boolean immediate;

    /**
     * The defaults are no title or subtitle, the body "unknown" so the non-null body rule holds,
     * timestamp 0, and not immediate.
     */
    private FeedItemNotificationContent() {
        this(null, null, "unknown", 0L, false);
    }

    /**
     * Title and subtitle may be null, but a null body in the Parcel throws NullPointerException.
     * Any nonzero flag byte reads back as true.
     */
    private FeedItemNotificationContent(Parcel source) {
        this.titleText = source.readString();
        this.subtitleText = source.readString();
        this.bodyText = Objects.requireNonNull(source.readString());
        this.displayTimestamp = source.readLong();
        this.immediate = source.readByte() != 0;
    }

    /**
     * Create a new {@code FeedItemNotificationContent}.
     *
     * @param titleText        The notification title.
     * @param subtitleText     The notification subtitle.
     * @param bodyText         The notification body text.
     * @param displayTimestamp The time when the notification will be displayed.
     * @param immediate        Whether the notification is shown immediately.
     */
    public FeedItemNotificationContent(@Nullable String titleText,
                                       @Nullable String subtitleText,
                                       @NonNull String bodyText,
                                       long displayTimestamp,
                                       boolean immediate) {
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bodyText = bodyText;
        this.displayTimestamp = displayTimestamp;
        this.immediate = immediate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        FeedItemNotificationContent that = (FeedItemNotificationContent) o;

        // Primitive fields are compared first with ==; title and subtitle use Objects.equals
        // because they may be null, while bodyText is dereferenced directly as non-null.
        return this.displayTimestamp == that.displayTimestamp
                && this.immediate == that.immediate
                && Objects.equals(this.titleText, that.titleText)
                && Objects.equals(this.subtitleText, that.subtitleText)
                && this.bodyText.equals(that.bodyText);
    }

    public @NonNull String getBodyText() {
        return this.bodyText;
    }

    /**
     * Get the time when the notification will be displayed.
     *
     * @return The timestamp of the notification.
     */
    public long getDisplayTimestamp() {
        return this.displayTimestamp;
    }

    /**
     * Returns the subtitle string, if one was set.
     *
     * @return The subtitle.
     */
    public @Nullable String getSubtitleText() {
        return this.subtitleText;
    }

    /**
     * Returns the title string, if one was set.
     *
     * @return The title.
     */
    public @Nullable String getTitleText() {
        return this.titleText;
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal notifications hash alike.
        return Objects.hash(this.titleText, this.subtitleText, this.bodyText, this.displayTimestamp,
                this.immediate);
    }

    /**
     * Returns whether the notification is shown immediately.
     *
     * @return {@code true} if the notification is shown immediately.
     */
    public boolean isImmediate() {
        return this.immediate;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel layout is title, subtitle, body, timestamp, then the flag as one byte (true
        // writes 1, false writes 0), matching the reads in the Parcel constructor.
        dest.writeString(this.titleText);
        dest.writeString(this.subtitleText);
        dest.writeString(this.bodyText);
        dest.writeLong(this.displayTimestamp);
        dest.writeByte((byte) (this.immediate ? 1 : 0));
    }
}
