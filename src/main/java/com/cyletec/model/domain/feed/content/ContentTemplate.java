package com.cyletec.model.domain.feed.content;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Embedded;
import androidx.room.Ignore;

import com.cyletec.internal.ParcelUtils;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Objects;

/**
 * Every section is optional. A template may carry any mix of sections, including none.
 */
@Deprecated
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
public class ContentTemplate implements Parcelable {

    /**
     * Shared instance with every section null. It equals any other template whose five sections
     * are all null.
     */
    public static final ContentTemplate MISSING = new ContentTemplate();

    public static final Parcelable.Creator<ContentTemplate> CREATOR = new Parcelable.Creator<>() {
        @Override
        public ContentTemplate createFromParcel(Parcel source) {
            return new ContentTemplate(source);
        }

        @Override
        public ContentTemplate[] newArray(int size) {
            return new ContentTemplate[size];
        }
    };

    @SerializedName("basic")
    @JsonProperty("basic")
    @Embedded(prefix = "basic_")
    @Nullable
    private final FeedItemBasicContent basic;

    @SerializedName("nudge")
    @JsonProperty("nudge")
    @Embedded(prefix = "nudge_")
    @Nullable
    private final FeedItemNudgeContent nudge;

    @SerializedName("styling")
    @JsonProperty("styling")
    @Embedded(prefix = "styling_")
    @Nullable
    private final FeedItemStylingContent styling;

    @SerializedName("notification")
    @JsonProperty("notification")
    @Embedded(prefix = "notification_")
    @Nullable
    private final FeedItemNotificationContent notification;

    /**
     * Not final, because the five-argument constructor assigns it after delegating to the
     * four-argument one. That constructor leaves it null.
     */
    @Embedded(prefix = "transit_guidance_")
    @Deprecated
    @Nullable
    @JsonProperty("transitGuidance")
    @SerializedName("transitGuidance")
    private CoreNavigationTransitGuidanceContent transitGuidance;

    /**
     * All five sections stay null, the same as MISSING.
     */
    private ContentTemplate() {
        this(null, null, null, null);
    }

    /**
     * Reads in the order writeToParcel writes. Notification comes before transit guidance here,
     * unlike the parameter order of the five-argument constructor.
     */
    private ContentTemplate(Parcel source) {
        this.basic = ParcelUtils.readNullableParcelable(source, FeedItemBasicContent.CREATOR);
        this.nudge = ParcelUtils.readNullableParcelable(source, FeedItemNudgeContent.CREATOR);
        this.styling = ParcelUtils.readNullableParcelable(source, FeedItemStylingContent.CREATOR);
        this.notification = ParcelUtils.readNullableParcelable(source, FeedItemNotificationContent.CREATOR);
        this.transitGuidance = ParcelUtils.readNullableParcelable(source, CoreNavigationTransitGuidanceContent.CREATOR);
    }

    /**
     * Initializes a new ContentTemplate object.
     *
     * @param basic              The basic FeedItem content, such as title and body.
     * @param nudge              The FeedItem nudge content.
     * @param styling            The styling settings, such as background colors.
     * @param transitGuidance    The transit guidance content.
     * @param notificationConfig The notification content.
     */
    @Deprecated
    @SuppressFBWarnings(
            value = "EI_EXPOSE_REP2",
            justification = "FeedItemNudgeContent currently mutable, but setter deprecated")
    public ContentTemplate(@Nullable FeedItemBasicContent basic,
                           @Nullable FeedItemNudgeContent nudge,
                           @Nullable FeedItemStylingContent styling,
                           @Nullable CoreNavigationTransitGuidanceContent transitGuidance,
                           @Nullable FeedItemNotificationContent notificationConfig) {
        // The delegating call has to come first, so transit guidance can only be set afterwards.
        // The four-argument constructor is marked @Ignore, so Room does not pick it.
        this(basic, nudge, styling, notificationConfig);
        this.transitGuidance = transitGuidance;
    }

    /**
     * Initializes a new ContentTemplate object.
     *
     * @param basic              The basic FeedItem content, such as title and body.
     * @param nudge              The FeedItem nudge content.
     * @param styling            The styling settings, such as background colors.
     * @param notificationConfig The notification content.
     */
    @Ignore
    @SuppressFBWarnings(
            value = "EI_EXPOSE_REP2",
            justification = "FeedItemNudgeContent currently mutable, but setter deprecated")
    public ContentTemplate(@Nullable FeedItemBasicContent basic,
                           @Nullable FeedItemNudgeContent nudge,
                           @Nullable FeedItemStylingContent styling,
                           @Nullable FeedItemNotificationContent notificationConfig) {

        // Sections are stored by reference, not copied. The nudge section may be changed through
        // the caller's reference.
        this.basic = basic;
        this.nudge = nudge;
        this.styling = styling;
        this.notification = notificationConfig;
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

        ContentTemplate that = (ContentTemplate) o;

        // Transit guidance takes part in equals and hashCode. Templates that differ only there are
        // not equal.
        return Objects.equals(basic, that.basic)
                && Objects.equals(nudge, that.nudge)
                && Objects.equals(styling, that.styling)
                && Objects.equals(transitGuidance, that.transitGuidance)
                && Objects.equals(notification, that.notification);
    }

    /**
     * Returns the basic FeedItem content, such as title and body.
     *
     * @return The basic FeedItem content object; {@code null} if none was set.
     */
    @Nullable
    public FeedItemBasicContent getBasic() {
        return this.basic;
    }

    /**
     * Returns the notification content.
     *
     * @return The notification content; {@code null} if not set.
     */
    @Nullable
    public FeedItemNotificationContent getNotification() {
        return this.notification;
    }

    /**
     * Returns the FeedItem nudge content.
     *
     * @return The FeedItem nudge content object; {@code null} if none was set.
     */
    @Nullable
    @SuppressFBWarnings(
            value = "EI_EXPOSE_REP",
            justification = "FeedItemNudgeContent currently mutable, but setter deprecated")
    public FeedItemNudgeContent getNudge() {
        return this.nudge;
    }

    /**
     * Returns the styling settings, such as background colors.
     *
     * @return The styling settings; {@code null} if none was set.
     */
    @Nullable
    public FeedItemStylingContent getStyling() {
        return this.styling;
    }

    /**
     * Returns the transit guidance content.
     *
     * @return The transit guidance content; {@code null} if none was set.
     */
    @Deprecated
    @Nullable
    public CoreNavigationTransitGuidanceContent getTransitGuidance() {
        return this.transitGuidance;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.basic, this.nudge, this.styling, this.transitGuidance,
                this.notification);
    }

    /**
     * This order is the parcel format. Change it only together with the Parcel constructor.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        ParcelUtils.writeNullableParcelable(dest, flags, basic);
        ParcelUtils.writeNullableParcelable(dest, flags, nudge);
        ParcelUtils.writeNullableParcelable(dest, flags, styling);
        ParcelUtils.writeNullableParcelable(dest, flags, notification);
        ParcelUtils.writeNullableParcelable(dest, flags, transitGuidance);
    }
}
