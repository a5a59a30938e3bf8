package com.cyletec.model.domain.campaign;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyletec.internal.ColorDeserializer;
import com.cyletec.internal.ColorGradientDeserializer;
import com.cyletec.internal.IntArraySerializer;
import com.cyletec.internal.IntegerSerializer;
import com.cyletec.internal.ParcelUtils;
import com.cyletec.internal.UriDeserializer;
import com.cyletec.internal.UriSerializer;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Arrays;
import java.util.Objects;

import net.jcip.annotations.Immutable;

/**
 * Generic properties about content fill. Used for example for pages and buttons.
 */
@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
public final class FillContent implements Parcelable {
    /**
     * Rebuilds through the private parcel constructor, which reads fields in the order
     * writeToParcel writes them.
     */
    public static final Creator<FillContent> CREATOR = new Creator<FillContent>() {
        @Override
        public FillContent createFromParcel(Parcel in) {
            return new FillContent(in);
        }

        @Override
        public FillContent[] newArray(int size) {
            return new FillContent[size];
        }
    };

    /**
     * Shared empty fill. Builder.build() returns this instance for any type without its own
     * branch.
     */
    public static final FillContent NONE = new FillContent();

    @JsonProperty("type")
    private final ContentType type;

    @JsonProperty("image")
    @JsonSerialize(using = UriSerializer.class)
    @JsonDeserialize(using = UriDeserializer.class)
    private final Uri image;

    @JsonProperty("color")
    @JsonSerialize(using = IntegerSerializer.class)
    @JsonDeserialize(using = ColorDeserializer.class)
    @ColorInt
    private final int color;

    @JsonProperty("gradient")
    @JsonSerialize(using = IntArraySerializer.class)
    @JsonDeserialize(using = ColorGradientDeserializer.class)
    @ColorInt
    private final int[] gradient;

    /**
     * Creates a new campaign fill content.
     *
     * @param type     of fill content.
     * @param image    url of fill content.
     * @param color    of fill content.
     * @param gradient of fill content.
     * @see Builder
     */
    private FillContent(
            @NonNull ContentType type, @NonNull Uri image, @ColorInt int color,
            @NonNull @ColorInt int... gradient
    ) {
        this.type = type;
        this.image = image;
        this.color = color;
        // The array is copied so later changes to the caller's array cannot alter this instance.
        this.gradient = gradient.clone();
    }

    /**
     * Recreates fill content effect from parcel.
     *
     * @param parcel data
     */
    private FillContent(Parcel parcel) {
        type = ParcelUtils.readEnumNonNull(parcel, ContentType.values());
        image = ParcelUtils.readCreatedParcelable(parcel, Uri.CREATOR);
        color = parcel.readInt();
        // Every constructor stores a non-null array, empty unless the type is GRADIENT, so a null
        // here means a malformed parcel.
        gradient = Objects.requireNonNull(parcel.createIntArray());
    }

    private FillContent() {
        // No varargs are passed, so the gradient is an empty array.
        this(ContentType.NONE, Uri.EMPTY, 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel destination, int flags) {
        // This order must match the parcel constructor: type, image, colour, gradient.
        ParcelUtils.writeEnumValue(destination, type);
        ParcelUtils.writeParcelable2(destination, flags, image);
        destination.writeInt(color);
        destination.writeIntArray(gradient);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (other == null || FillContent.class != other.getClass()) {
            return false;
        } else {
            FillContent content = (FillContent) other;

            // The gradient is compared by content, not by reference.
            return type.equals(content.type) && Objects.equals(image, content.image)
                    && Integer.valueOf(color).equals(content.color)
                    && Arrays.equals(gradient, content.gradient);
        }
    }

    /**
     * Gets color of fill content.
     *
     * @return color of fill content.
     */
    @ColorInt
    public int getColor() {
        return color;
    }

    /**
     * Gets gradient colors of fill content.
     *
     * @return gradient colors of fill content.
     */
    @NonNull
    @ColorInt
    public int[] getGradient() {
        // Returns a copy so callers cannot change this instance.
        return gradient.clone();
    }

    /**
     * Gets image of fill content.
     *
     * @return image of fill content.
     */
    @NonNull
    public Uri getImage() {
        return image;
    }

    /**
     * Gets the content type.
     *
     * @return {@link ContentType}
     */
    @NonNull
    public ContentType getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode makes equal gradient contents hash the same, matching Arrays.equals in
        // equals.
        return Objects.hash(type, image, color, Arrays.hashCode(gradient));
    }

    /**
     * Helper class for {@link FillContent} construction with optional parameters and defaults.
     *
     * @see FillContent
     */
    public static class Builder {
        @Nullable
        private Uri image;
        @NonNull
        private ContentType type;
        @ColorInt
        private int color;
        @ColorInt
        private int[] gradient;

        /**
         * Instantiates the builder with default parameter.
         *
         * @see FillContent
         */
        public Builder() {
            this.type = ContentType.NONE;
        }

        /**
         * Builds an instance of {@link FillContent} from via {@link Builder}.
         *
         * @return {@link FillContent} instance
         * @see FillContent
         */
        @NonNull
        public FillContent build() {
            // Only the part that fits the final type is kept, and the rest is dropped. For
            // example, withColor(c).withImage(u) builds an IMAGE fill with colour 0 and an empty
            // gradient.
            return switch (type) {
                case IMAGE -> new FillContent(type, image, 0);
                case COLOR -> new FillContent(type, Uri.EMPTY, color);
                case GRADIENT -> new FillContent(type, Uri.EMPTY, 0, gradient);
                default -> FillContent.NONE;
            };
        }

        /**
         * Sets fill color.
         *
         * @param color of fill content
         * @return this builder instance for chaining
         * @see Builder#build()
         * @see FillContent#getColor()
         */
        @CanIgnoreReturnValue
        @NonNull
        public Builder withColor(@ColorInt int color) {
            this.color = color;

            // A colour of 0 leaves the type unchanged, so it never turns the fill into a COLOR
            // fill.
            if (color != 0) {
                type = ContentType.COLOR;
            }

            return this;
        }

        /**
         * Sets fill gradient.
         *
         * @param gradient colors of fill content
         * @return this builder instance for chaining
         * @see Builder#build()
         * @see FillContent#getGradient()
         */
        @CanIgnoreReturnValue
        @NonNull
        public Builder withGradient(@ColorInt int... gradient) {
            // The array is copied so later changes to the caller's array are not picked up.
            this.gradient = gradient.clone();

            // A gradient needs at least two colours. With one colour or none, the earlier type is
            // kept.
            if (gradient.length > 1) {
                type = ContentType.GRADIENT;
            }

            return this;
        }

        /**
         * Sets fill image.
         *
         * @param uri to image of fill content
         * @return this builder instance for chaining
         * @see Builder#build()
         * @see FillContent#getImage()
         */
        @CanIgnoreReturnValue
        @NonNull
        public Builder withImage(@NonNull Uri uri) {
            this.image = uri;

            // This is a reference check against Uri.EMPTY, so any other Uri instance switches the
            // type to IMAGE.
            if (uri != Uri.EMPTY) {
                type = ContentType.IMAGE;
            }

            return this;
        }
    }
}
