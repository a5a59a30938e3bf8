/*
 * Holds a bookmarked VibeJourneyIntent under a string id together with its Origin, and carries it
 * as an Android Parcel or through the Gson and Jackson JSON mappings. Equality rests on the id
 * alone: equals and hashCode ignore origin and intent. The parcel form is the id, then the origin
 * ordinal, then the intent through ParcelUtils, and the Parcel constructor must read them back in
 * that same order.
 */
package com.cyletec.model.domain.bookmark;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.cyletec.internal.ParcelUtils;
import com.cyletec.internal.StringTypeAdapter;
import com.cyletec.model.domain.journey.VibeJourneyIntent;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import net.jcip.annotations.Immutable;

/**
 * Represents user defined vibe intent bookmark.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Deprecated(forRemoval = true)
@Immutable
public class VibeJourneyIntentBookmark implements Parcelable {

    /**
     * Rebuilds instances from a Parcel written by writeToParcel; newArray only sizes an empty
     * array for the framework.
     */
    public static final Creator<VibeJourneyIntentBookmark> CREATOR = new Creator<>() {
        @Override
        public VibeJourneyIntentBookmark createFromParcel(Parcel id) {
            return new VibeJourneyIntentBookmark(id);
        }

        @Override
        public VibeJourneyIntentBookmark[] newArray(int size) {
            return new VibeJourneyIntentBookmark[size];
        }
    };

    /**
     * Bookmark identifier.
     */
    @NonNull
    @SerializedName("id")
    @JsonProperty("id")
    @JsonAdapter(StringTypeAdapter.class)
    private final String id;

    /**
     * Intent origin.
     */
    @NonNull
    @SerializedName("origin")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("origin")
    private final Origin origin;

    /**
     * Bookmarked intent.
     */
    @NonNull
    @SerializedName("intent")
    @JsonProperty("intent")
    private final VibeJourneyIntent intent;

    private VibeJourneyIntentBookmark() {
        // Private, so only reflection or code in this class can call it; it fills an empty id, the
        // AUTO origin and an intent from a default builder.
        this("", Origin.AUTO, new VibeJourneyIntent.Builder().build());
    }

    private VibeJourneyIntentBookmark(Parcel parcel) {
        // requireNonNull turns a null id or intent read from the parcel into a
        // NullPointerException instead of leaving null in a @NonNull field.
        this.id = Objects.requireNonNull(parcel.readString());
        // The origin was written as its ordinal, so reordering the Origin constants changes which
        // constant a written value maps back to.
        this.origin = ParcelUtils.readEnum(parcel, Origin.values());
        this.intent = Objects.requireNonNull(ParcelUtils.readNullableParcelable(parcel, VibeJourneyIntent.CREATOR));
    }

    public VibeJourneyIntentBookmark(@NonNull String id, @NonNull Origin origin, @NonNull VibeJourneyIntent intent) {
        this.id = id;
        this.origin = origin;
        this.intent = intent;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VibeJourneyIntentBookmark that = (VibeJourneyIntentBookmark) o;
        // Two bookmarks with the same id are equal even when their origin or intent differ;
        // hashCode uses the same id, so the two stay consistent.
        return id.equals(that.id);
    }

    @NonNull
    public String getId() {
        return id;
    }

    @NonNull
    public VibeJourneyIntent getIntent() {
        return intent;
    }

    @NonNull
    public Origin getOrigin() {
        return origin;
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeToParcel(@NonNull Parcel id, int flags) {
        id.writeString(this.id);
        id.writeInt(this.origin.ordinal());
        ParcelUtils.writeNullableParcelable(id, flags, intent);
    }
}
