/*
 * Holds optional styling for one feed item: text color, background image link, background color,
 * and the start and end colors of a vertical background gradient. Every field is final and null
 * means not set. Jackson and Gson map each field to a JSON key through the color and URI adapters.
 * The Parcel constructor and `writeToParcel` share one layout: three single values through
 * `ParcelUtils`, then a flag byte followed by the gradient pair. `getBackgroundLinearGradient`
 * builds a drawable from the stored pair on demand.
 */
package com.cyletec.model.domain.feed.content;

import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyletec.internal.ColorDeserializer;
import com.cyletec.data.json.ColorSerializer;
import com.cyletec.internal.ColorTypeAdapter;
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
 * Because the default instance has all fields null, class-level NON_DEFAULT makes Jackson omit
 * every unset field. Unknown keys in incoming JSON are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@SuppressWarnings("PMD.TooManyMethods")
@Deprecated
@Immutable
public class FeedItemStylingContent implements Parcelable {

    public static final Creator<FeedItemStylingContent> CREATOR = new Creator<FeedItemStylingContent>() {
        @Override
        public FeedItemStylingContent createFromParcel(final Parcel in) {
            return new FeedItemStylingContent(in);
        }

        @Override
        public FeedItemStylingContent[] newArray(final int size) {
            return new FeedItemStylingContent[size];
        }
    };

    @SuppressWarnings("WeakerAccess") private static final String DEPRECATION = "deprecation";

    @JsonProperty("textColor")
    @JsonDeserialize(using = ColorDeserializer.class)
    @JsonSerialize(using = ColorSerializer.class)
    @JsonAdapter(ColorTypeAdapter.class)
    @SerializedName("textColor")
    @ColorInt
    @Nullable
    private final Integer textColor;

    @JsonProperty("backgroundImageUrl")
    @JsonDeserialize(using = UriDeserializer.class)
    @JsonSerialize(using = UriSerializer.class)
    @JsonAdapter(UriAdapter.class)
    @SerializedName("backgroundImageUrl")
    @Nullable
    private final Uri backgroundImageUri;

    @JsonProperty("backgroundColor")
    @JsonDeserialize(using = ColorDeserializer.class)
    @JsonSerialize(using = ColorSerializer.class)
    @JsonAdapter(ColorTypeAdapter.class)
    @SerializedName("backgroundColor")
    @ColorInt
    @Nullable
    private final Integer backgroundColor;

    @JsonProperty("backgroundLinearGradientStartColor")
    @JsonDeserialize(using = ColorDeserializer.class)
    @JsonSerialize(using = ColorSerializer.class)
    @JsonAdapter(ColorTypeAdapter.class)
    @SerializedName("backgroundLinearGradientStartColor")
    @ColorInt
    @Nullable
    private final Integer backgroundLinearGradientStartColor;

    @JsonProperty("backgroundLinearGradientEndColor")
    @JsonDeserialize(using = ColorDeserializer.class)
    @JsonSerialize(using = ColorSerializer.class)
    @JsonAdapter(ColorTypeAdapter.class)
    @SerializedName("backgroundLinearGradientEndColor")
    @ColorInt
    @Nullable
    private final Integer backgroundLinearGradientEndColor;

    /**
     * Builds an instance with every field null, which is the default instance for deserializers
     * and for Jackson's NON_DEFAULT comparison.
     */
    @SuppressWarnings(DEPRECATION)
    private FeedItemStylingContent() {
        this(null, null, null, null, null);
    }

    @SuppressWarnings(DEPRECATION)
    private FeedItemStylingContent(@NonNull final Parcel in) {
        // Each `ParcelUtils.readInteger` and `readNullableParcelable` call pairs with the write
        // call at the same position in `writeToParcel`. Changing the order on one side only shifts
        // every later value.
        this.textColor = ParcelUtils.readInteger(in);
        this.backgroundImageUri = ParcelUtils.readNullableParcelable(in, Uri.CREATOR);
        this.backgroundColor = ParcelUtils.readInteger(in);
        // A zero flag means the gradient pair was not written, so no further ints follow and both
        // colors stay null.
        if (in.readByte() == 0) {
            this.backgroundLinearGradientStartColor = null;
            this.backgroundLinearGradientEndColor = null;
        } else {
            // Start is read before end, matching the write order.
            this.backgroundLinearGradientStartColor = in.readInt();
            this.backgroundLinearGradientEndColor = in.readInt();
        }
    }

    @SuppressWarnings(DEPRECATION)
    public FeedItemStylingContent(@Nullable final Integer textColor,
            @Nullable final Uri backgroundImageUri, @Nullable final Integer backgroundColor,
            @Nullable final Integer backgroundLinearGradientStartColor,
            @Nullable final Integer backgroundLinearGradientEndColor) {
        this.textColor = textColor;
        this.backgroundImageUri = backgroundImageUri;
        this.backgroundColor = backgroundColor;
        this.backgroundLinearGradientStartColor = backgroundLinearGradientStartColor;
        this.backgroundLinearGradientEndColor = backgroundLinearGradientEndColor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull final Parcel dest, final int flags) {
        ParcelUtils.writeInteger(dest, this.textColor);
        ParcelUtils.writeNullableParcelable(dest, flags, this.backgroundImageUri);
        ParcelUtils.writeInteger(dest, this.backgroundColor);
        // The pair is written only when both colors are set. For example, with the start color set
        // and the end color null, only byte 0 is written, and the read copy has both colors null.
        if (this.backgroundLinearGradientStartColor == null
                || this.backgroundLinearGradientEndColor == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            // Unboxing here cannot hit null because the branch above has already checked both
            // values.
            dest.writeInt(this.backgroundLinearGradientStartColor);
            dest.writeInt(this.backgroundLinearGradientEndColor);
        }
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        final FeedItemStylingContent that = (FeedItemStylingContent) other;
        // Every field is nullable, so all five go through `Objects.equals`, where two nulls count
        // as equal.
        return Objects.equals(this.textColor, that.textColor) && Objects
                .equals(this.backgroundImageUri, that.backgroundImageUri) && Objects
                .equals(this.backgroundColor, that.backgroundColor) && Objects
                .equals(this.backgroundLinearGradientStartColor,
                        that.backgroundLinearGradientStartColor) && Objects
                .equals(this.backgroundLinearGradientEndColor,
                        that.backgroundLinearGradientEndColor);
    }

    @Nullable
    @ColorInt
    public Integer getBackgroundColor() {
        return this.backgroundColor;
    }

    @Nullable
    public Uri getBackgroundImageUri() {
        return this.backgroundImageUri;
    }

    /**
     * Returns null unless both gradient colors are set. Otherwise each call makes a new
     * top-to-bottom `GradientDrawable`, start color at the top and end color at the bottom, so
     * changes a caller makes to one drawable do not reach another.
     */
    @Nullable
    public GradientDrawable getBackgroundLinearGradient() {
        if (this.backgroundLinearGradientStartColor == null || this.backgroundLinearGradientEndColor == null) {
            return null;
        } else {
            return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {this.backgroundLinearGradientStartColor, this.backgroundLinearGradientEndColor});
        }
    }

    @Nullable
    @ColorInt
    public Integer getBackgroundLinearGradientEndColor() {
        return this.backgroundLinearGradientEndColor;
    }

    @Nullable
    @ColorInt
    public Integer getBackgroundLinearGradientStartColor() {
        return this.backgroundLinearGradientStartColor;
    }

    @Nullable
    @ColorInt
    public Integer getTextColor() {
        return this.textColor;
    }

    /**
     * Hashes the same five fields that `equals` compares, so equal instances get equal hashes.
     */
    @Override
    public int hashCode() {
        return Objects
                .hash(this.textColor, this.backgroundImageUri, this.backgroundColor, this.backgroundLinearGradientStartColor, this.backgroundLinearGradientEndColor);
    }
}
