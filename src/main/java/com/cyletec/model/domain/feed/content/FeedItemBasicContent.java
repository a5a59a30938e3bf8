package com.cyletec.model.domain.feed.content;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyletec.internal.ParcelUtils;
import com.cyletec.internal.UriDeserializer;
import com.cyletec.internal.UriAdapter;
import com.cyletec.internal.UriSerializer;
import com.fasterxml.jackson.annotation.JsonAlias;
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
 * Only the title is required. Subtitle, detail text, image name and image URI may each be null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Deprecated
@Immutable
public class FeedItemBasicContent implements Parcelable {

    public static final Parcelable.Creator<FeedItemBasicContent> CREATOR =
            new Parcelable.Creator<>() {

                public FeedItemBasicContent createFromParcel(Parcel in) {
                    return new FeedItemBasicContent(in);
                }

                public FeedItemBasicContent[] newArray(int size) {
                    return new FeedItemBasicContent[size];
                }
            };

    @SerializedName("titleText")
    @JsonProperty("titleText")
    private final @NonNull String titleText;

    @SerializedName("subtitleText")
    @JsonProperty("subtitleText")
    private final @Nullable String subtitleText;

    @SerializedName("detailText")
    @JsonProperty("detailText")
    private final @Nullable String detailText;

    @SerializedName("imageName")
    @JsonProperty("imageName")
    private final @Nullable String imageName;

    /**
     * Both Gson and Jackson accept "imageURL" as an alternate key on input but always write
     * "imageUrl". Uri needs its own adapters in both libraries.
     */
    @SerializedName(value = "imageUrl", alternate = "imageURL")
    @JsonProperty("imageUrl")
    @JsonAlias("imageURL")
    @JsonDeserialize(using = UriDeserializer.class)
    @JsonSerialize(using = UriSerializer.class)
    @JsonAdapter(UriAdapter.class)
    private final @Nullable Uri imageUri;

    private FeedItemBasicContent() {
        this("", null, null, null, null);
    }

    /**
     * Reads in the order writeToParcel writes. Only the title is checked for null. The optional
     * strings may come back null, because writeString accepts null.
     */
    private FeedItemBasicContent(Parcel source) {
        this.titleText = Objects.requireNonNull(source.readString());
        this.subtitleText = source.readString();
        this.detailText = source.readString();
        this.imageName = source.readString();
        // The Uri is written through ParcelUtils.writeNullable, so it must be read back with
        // readNullable, not plain string reads.
        this.imageUri = ParcelUtils.readNullableParcelable(source, Uri.CREATOR);
    }

    /**
     * Initializes a new FeedItemBasicContent object.
     *
     * @param titleText    The main title of the FeedItem.
     * @param subtitleText The subtitle of the FeedItem.
     * @param detailText   The detail text of the FeedItem.
     * @param imageName    The name of the built-in image of the FeedItem.
     * @param imageUri     The URI of the image of the FeedItem.
     */
    public FeedItemBasicContent(@NonNull String titleText,
                                @Nullable String subtitleText,
                                @Nullable String detailText,
                                @Nullable String imageName,
                                @Nullable Uri imageUri) {

        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.imageName = imageName;
        this.imageUri = imageUri;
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

        FeedItemBasicContent that = (FeedItemBasicContent) o;

        // Assumes the title is non-null. A null title slipped in through the public constructor
        // makes this throw.
        return this.titleText.equals(that.titleText)
                && Objects.equals(this.subtitleText, that.subtitleText)
                && Objects.equals(this.detailText, that.detailText)
                && Objects.equals(this.imageName, that.imageName)
                && Objects.equals(this.imageUri, that.imageUri);
    }

    /**
     * Returns the detail text of the FeedItem.
     *
     * @return The detail text of the FeedItem; {@code null} if none was set.
     */
    public @Nullable String getDetailText() {
        return this.detailText;
    }

    /**
     * Returns the name of the built-in image of the FeedItem.
     *
     * @return The name of the image of the FeedItem; {@code null} if none was set.
     */
    public @Nullable String getImageName() {
        return this.imageName;
    }

    /**
     * Returns the URI of the image of the FeedItem.
     *
     * @return The URI of the image of the FeedItem; or {@code null} if none was set.
     */
    public @Nullable Uri getImageUri() {
        return this.imageUri;
    }

    /**
     * Returns the subtitle of the FeedItem.
     *
     * @return The subtitle of the FeedItem; {@code null} if none was set.
     */
    public @Nullable String getSubtitleText() {
        return this.subtitleText;
    }

    /**
     * Returns the main title of the FeedItem.
     *
     * @return The main title of the FeedItem.
     */
    public @NonNull String getTitleText() {
        return this.titleText;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.titleText, this.subtitleText, this.detailText, this.imageName,
                this.imageUri);
    }

    /**
     * This order is the parcel format: four strings, then the nullable Uri.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(this.titleText);
        dest.writeString(this.subtitleText);
        dest.writeString(this.detailText);
        dest.writeString(this.imageName);
        ParcelUtils.writeNullableParcelable(dest, flags, this.imageUri);
    }
}
