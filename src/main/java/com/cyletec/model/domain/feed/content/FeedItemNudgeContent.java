/*
 * Holds one feed nudge: its text and type, optional image and detail links, optional detail text
 * and an optional id of another nudge item. Jackson and Gson annotations map each field to the
 * same JSON key, with the URI adapters turning the link strings into `Uri` values. The same data
 * moves through Android Parcels via `CREATOR`, the private Parcel constructor and `writeToParcel`,
 * which must keep one field order. All constructors end in the six-argument one.
 * `originalNudgeItemId` is the only field that can change after construction.
 */
package com.cyletec.model.domain.feed.content;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Ignore;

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

/**
 * With class-level NON_DEFAULT, Jackson leaves out properties whose value equals that of a
 * default-built instance. For example, a nudge with empty text and type UNKNOWN is written without
 * the text and type keys. Unknown incoming keys are skipped rather than failing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@SuppressWarnings({"PMD.GodClass", "PMD.TooManyMethods"})
@Deprecated
public class FeedItemNudgeContent implements Parcelable {

    // Android finds this creator by its field name. It hands each Parcel to the private
    // constructor, which reads the fields in `writeToParcel` order.
    public static final Creator<FeedItemNudgeContent> CREATOR = new Creator<FeedItemNudgeContent>() {
        @Override
        public FeedItemNudgeContent createFromParcel(final Parcel in) {
            return new FeedItemNudgeContent(in);
        }

        @Override
        public FeedItemNudgeContent[] newArray(final int size) {
            return new FeedItemNudgeContent[size];
        }
    };

    @JsonProperty("text")
    @SerializedName("text")
    @NonNull
    private final String text;

    @JsonProperty("type")
    @SerializedName("type")
    @NonNull
    private final NudgeType type;

    @JsonProperty("imageUrl")
    @JsonDeserialize(using = UriDeserializer.class)
    @JsonSerialize(using = UriSerializer.class)
    @JsonAdapter(UriAdapter.class)
    @SerializedName("imageUrl")
    @Nullable
    private final Uri imageUri;

    @JsonProperty("detailUrl")
    @JsonDeserialize(using = UriDeserializer.class)
    @JsonSerialize(using = UriSerializer.class)
    @JsonAdapter(UriAdapter.class)
    @SerializedName("detailUrl")
    @Nullable
    private final Uri detailUri;

    @JsonProperty("detailContent")
    @SerializedName("detailContent")
    @Nullable
    private final String detailContent;

    // This field is not final so `setOriginalNudgeItemId` can change it after construction; that
    // also changes `equals` and `hashCode` results.
    @JsonProperty("originalNudgeItemId")
    @SerializedName("originalNudgeItemId")
    @Nullable
    private String originalNudgeItemId;

    // Gives reflection-based deserializers an instance to start from: empty text, type UNKNOWN and
    // every optional field null.
    private FeedItemNudgeContent() {
        this("", NudgeType.UNKNOWN);
    }

    // `@Ignore` keeps Room from choosing this constructor. The four optional fields are set to
    // null.
    @Ignore
    public FeedItemNudgeContent(@NonNull final String text, @NonNull final NudgeType type) {
        this(text, type, null, null, null, null);
    }

    public FeedItemNudgeContent(@NonNull final String text, @NonNull final NudgeType type,
            @Nullable final Uri imageUri, @Nullable final Uri detailUri,
            @Nullable final String detailContent, @Nullable final String originalNudgeItemId) {
        this.text = text;
        this.type = type;
        this.imageUri = imageUri;
        this.detailUri = detailUri;
        this.detailContent = detailContent;
        this.originalNudgeItemId = originalNudgeItemId;
    }

    // Reads the fields in exactly the order `writeToParcel` writes them: text, type, image, detail
    // link, detail text, original id. `requireNonNull` throws if the parcelled text was null,
    // which keeps the non-null rule on `text`.
    private FeedItemNudgeContent(@NonNull final Parcel in) {
        this.text = Objects.requireNonNull(in.readString());
        this.type = ParcelUtils.readEnum(in, NudgeType.values());
        this.imageUri = ParcelUtils.readNullableParcelable(in, Uri.CREATOR);
        this.detailUri = ParcelUtils.readNullableParcelable(in, Uri.CREATOR);
        this.detailContent = in.readString();
        this.originalNudgeItemId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull final Parcel dest, final int flags) {
        dest.writeString(this.text);
        // Only the ordinal is stored, and the reader resolves it against `NudgeType.values()`.
        // Reordering or inserting enum constants therefore changes which type an already parcelled
        // value maps to.
        dest.writeInt(this.type.ordinal());
        ParcelUtils.writeNullableParcelable(dest, flags, this.imageUri);
        ParcelUtils.writeNullableParcelable(dest, flags, this.detailUri);
        dest.writeString(this.detailContent);
        dest.writeString(this.originalNudgeItemId);
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        final FeedItemNudgeContent that = (FeedItemNudgeContent) other;
        // `text` and `type` are non-null, so they are compared directly; the four nullable fields
        // go through `Objects.equals`, where two nulls count as equal.
        return this.text.equals(that.text) && this.type == that.type && Objects
                .equals(this.imageUri, that.imageUri) && Objects
                .equals(this.detailUri, that.detailUri) && Objects
                .equals(this.detailContent, that.detailContent) && Objects
                .equals(this.originalNudgeItemId, that.originalNudgeItemId);
    }

    @Nullable
    public String getDetailContent() {
        return this.detailContent;
    }

    @Nullable
    public Uri getDetailUri() {
        return this.detailUri;
    }

    @Nullable
    public Uri getImageUri() {
        return this.imageUri;
    }

    @Nullable
    public String getOriginalNudgeItemId() {
        return this.originalNudgeItemId;
    }

    @NonNull
    public String getText() {
        return this.text;
    }

    @NonNull
    public NudgeType getType() {
        return this.type;
    }

    // Hashes the same six fields that `equals` compares. Calling the setter on an instance already
    // held in a hash-based collection changes its hash.
    @Override
    public int hashCode() {
        return Objects.hash(this.text, this.type, this.imageUri, this.detailUri, this.detailContent,
                this.originalNudgeItemId);
    }

    @Deprecated
    public void setOriginalNudgeItemId(@Nullable final String originalNudgeItemId) {
        this.originalNudgeItemId = originalNudgeItemId;
    }
}
