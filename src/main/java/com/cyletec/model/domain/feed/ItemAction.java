package com.cyletec.model.domain.feed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyletec.internal.ParcelUtils;
import com.cyletec.internal.UriAdapter;
import com.cyletec.internal.UriDeserializer;
import com.cyletec.internal.UriSerializer;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import net.jcip.annotations.Immutable;

/**
 * Contains data to describe a way to process and interact with the {@link FeedItem}.
 */
@Deprecated
@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
public class ItemAction implements Parcelable {
    /**
     * Placeholder title and event keep the two required fields non-null. The optional key, data
     * and Uri stay null, and the action is not the default.
     */
    private ItemAction() {
        this("Unknown title", false, "Unknown event", null, null, null);
    }

    /**
     * The minimum expected constructor for an ItemAction.
     *
     * @param title the user facing information text related to this description.
     * @param isDefault a boolean to express if this ItemAction is the default ItemAction or not.
     * @param event an identifier of the event this ItemAction generates when
     *     clicked on.
     * @param dataKey a key character string to access to the optional eventData (null if no event
     *     data is associated with the event).
     * @param eventData the eventData to accompany this event.
     * @param url the optional Uri associated with the action.
     */
    public ItemAction(@NonNull final String title,
            final boolean isDefault,
            @NonNull final String event,
            @Nullable final String dataKey,
            @Nullable final String eventData,
            @Nullable final Uri url) {
        this.title = title;
        this.defaultAction = isDefault;
        this.event = event;
        this.dataKey = dataKey;
        this.eventData = eventData;
        this.uri = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final ItemAction that = (ItemAction)o;
        // Compares every field that hashCode uses. Title and event are non-null by contract; the
        // optional fields go through Objects.equals.
        return (this.defaultAction == that.defaultAction && (this.title.equals(that.title)
                && (this.event.equals(that.event) && (Objects.equals(this.dataKey, that.dataKey)
                && (Objects.equals(this.eventData, that.eventData)
                && (Objects.equals(this.uri, that.uri)))))));
    }

    /**
     * Retrieves the action data key. If null or empty then no data is associated with the action.
     *
     * @return the action data key expressed as a string, null or empty if not data is provided.
     */
    @Nullable
    public String getDataKey() {
        return dataKey;
    }

    /**
     * Retrieves the identifier for the event this {@link ItemAction} have to generate.
     *
     * @return the event triggered by performing this ItemAction, not null.
     */
    @NonNull
    public String getEvent() {
        return event;
    }

    /**
     * Retrieves the data to be provided with this event. Not every event is supposed to provide
     * data.
     *
     * @return the data to be associated with this event.
     */
    @Nullable
    public String getEventData() {
        return eventData;
    }

    /**
     * Retrieves the title.
     *
     * @return the title for this {@link ItemAction}, not null.
     */
    @NonNull
    public String getTitle() {
        return title;
    }

    /**
     * Retrieves the optional Uri associated with the action.
     *
     * @return the optional Uri associated with the action.
     */
    @Nullable
    public Uri getUri() {
        return uri;
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, defaultAction, event, dataKey, eventData, uri);
    }

    /**
     * Indicates whether this {@link ItemAction} is the default ItemAction.
     *
     * @return true if this {@link ItemAction} is a default ItemAction.
     */
    public boolean isDefault() {
        return defaultAction;
    }

    @Override
    public void writeToParcel(@NonNull final Parcel dest, final int flags) {
        // The write order is title, default flag, event, data key, event data, then Uri. The
        // parcel constructor reads in exactly that order.
        dest.writeString(title);
        // The boolean travels as one byte, 1 or 0. The read side takes any non-zero byte as true.
        dest.writeByte((byte) (defaultAction ? 1 : 0));
        dest.writeString(event);
        dest.writeString(dataKey);
        dest.writeString(eventData);
        // The Uri goes through the ParcelUtils helper and is read back with ParcelUtils.readObject
        // and Uri.CREATOR, so change the two together.
        ParcelUtils.writeParcelable(dest, flags, uri);
    }

    private ItemAction(@NonNull final Parcel parcel) {
        // A null title or event in the parcel throws NullPointerException.
        this.title = Objects.requireNonNull(parcel.readString());
        this.defaultAction = parcel.readByte() != 0;
        this.event = Objects.requireNonNull(parcel.readString());
        this.dataKey = parcel.readString();
        this.eventData = parcel.readString();
        this.uri = ParcelUtils.readParcelable(parcel, Uri.CREATOR);
    }

    public static final Creator<ItemAction> CREATOR = new Creator<ItemAction>() {
        @Override
        public ItemAction createFromParcel(@NonNull final Parcel in) {
            return new ItemAction(in);
        }

        @Override
        public ItemAction[] newArray(final int size) {
            return new ItemAction[size];
        }
    };

    @NonNull
    @SerializedName("title")
    @JsonProperty("title")
    private final String title;

    /**
     * Both Gson and Jackson use the name isDefault, not the field name defaultAction.
     */
    @SerializedName("isDefault")
    @JsonProperty("isDefault")
    private final boolean defaultAction;

    @NonNull
    @SerializedName("event")
    @JsonProperty("event")
    private final String event;

    @Nullable
    @SerializedName("dataKey")
    @JsonProperty("dataKey")
    private final String dataKey;

    @Nullable
    @SerializedName("eventData")
    @JsonProperty("eventData")
    private final String eventData;

    /**
     * The JSON name is url even though the field is uri. Dedicated classes convert the Uri: the
     * serializer and deserializer for Jackson, and the adapter for Gson. Both libraries must keep
     * seeing the same name.
     */
    @Nullable
    @SerializedName("url")
    @JsonProperty("url")
    @JsonSerialize(using = UriSerializer.class)
    @JsonDeserialize(using = UriDeserializer.class)
    @JsonAdapter(UriAdapter.class)
    private final Uri uri;
}
