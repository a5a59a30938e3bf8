package com.cyletec.model.domain.campaign;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.SpannableString;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyletec.internal.ColorDeserializer;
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

import java.util.Objects;

import net.jcip.annotations.Immutable;

/**
 * Campaign or demographic data.
 */
@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
public class Community implements Parcelable {
    /**
     * Rebuilds through the private parcel constructor, which reads fields in the order
     * writeToParcel writes them.
     */
    public static final Creator<Community> CREATOR = new Creator<Community>() {
        @Override
        public Community createFromParcel(Parcel in) {
            return new Community(in);
        }

        @Override
        public Community[] newArray(int size) {
            return new Community[size];
        }
    };

    /**
     * With class-level NON_DEFAULT, any field whose value matches the one from the no-argument
     * constructor is left out of the JSON.
     */
    @JsonProperty("id")
    private final String id;

    @JsonProperty("title")
    private final String title;

    @JsonProperty("text")
    private final String text;

    @JsonProperty("category")
    private final String category;

    @JsonProperty("terms")
    @JsonSerialize(using = UriSerializer.class)
    @JsonDeserialize(using = UriDeserializer.class)
    private final Uri terms;

    @JsonProperty("status")
    private final SubscriptionStatus status;

    @JsonProperty("logo")
    @JsonSerialize(using = UriSerializer.class)
    @JsonDeserialize(using = UriDeserializer.class)
    private final Uri logo;

    @JsonProperty("logoAlternative")
    @JsonSerialize(using = UriSerializer.class)
    @JsonDeserialize(using = UriDeserializer.class)
    private final Uri logoAlternative;

    @JsonProperty("backgroundImage")
    @JsonSerialize(using = UriSerializer.class)
    @JsonDeserialize(using = UriDeserializer.class)
    private final Uri backgroundImage;

    @JsonProperty("backgroundImageAlternative")
    @JsonSerialize(using = UriSerializer.class)
    @JsonDeserialize(using = UriDeserializer.class)
    private final Uri backgroundImageAlternative;

    @JsonProperty("backgroundColor")
    @JsonSerialize(using = IntegerSerializer.class)
    @JsonDeserialize(using = ColorDeserializer.class)
    @ColorInt
    private final int backgroundColor;

    /**
     * Creates a new community.
     *
     * @param id                     of campaign
     * @param title                  of campaign
     * @param text                   of campaign
     * @param category               of community
     * @param status                 of subscription
     * @param termsAndConditionsLink to the campaign
     * @param logo                   of campaign
     * @param logoAlternative        of campaign
     * @param backgroundImage        of campaign
     * @param backgroundImageAlt     of campaign
     * @param backgroundColor        of campaign
     * @see Builder
     */
    protected Community(@NonNull String id, @NonNull String title, @Nullable String text,
            @NonNull String category, @NonNull SubscriptionStatus status,
            @NonNull Uri termsAndConditionsLink, @NonNull Uri logo,
            @NonNull Uri logoAlternative, @NonNull Uri backgroundImage,
            @NonNull Uri backgroundImageAlt, @ColorInt int backgroundColor
    ) {
        // The fields are stored without checks, and the values are not in declaration order:
        // status comes before the terms link.
        this.id = id;
        this.title = title;
        this.text = text;
        this.terms = termsAndConditionsLink;
        this.status = status;
        this.category = category;
        this.logo = logo;
        this.logoAlternative = logoAlternative;
        this.backgroundImage = backgroundImage;
        this.backgroundImageAlternative = backgroundImageAlt;
        this.backgroundColor = backgroundColor;
    }

    /**
     * Recreates community from parcel.
     *
     * @param parcel data
     */
    private Community(Parcel parcel) {
        // Parcel order is id, title, text, category, terms, status, the two logos, the two
        // background images, then colour. Only text may be null. The other strings throw
        // NullPointerException if the parcel holds null.
        id = Objects.requireNonNull(parcel.readString());
        title = Objects.requireNonNull(parcel.readString());
        text = parcel.readString();
        category = Objects.requireNonNull(parcel.readString());
        terms = ParcelUtils.readCreatedParcelable(parcel, Uri.CREATOR);
        status = ParcelUtils.readEnumNonNull(parcel, SubscriptionStatus.values());
        logo = ParcelUtils.readCreatedParcelable(parcel, Uri.CREATOR);
        logoAlternative = ParcelUtils.readCreatedParcelable(parcel, Uri.CREATOR);
        backgroundImage = ParcelUtils.readCreatedParcelable(parcel, Uri.CREATOR);
        backgroundImageAlternative = ParcelUtils.readCreatedParcelable(parcel, Uri.CREATOR);
        backgroundColor = parcel.readInt();
    }

    /**
     * These defaults (empty strings, UNKNOWN status, Uri.EMPTY and colour 0) are the baseline that
     * NON_DEFAULT compares against when writing JSON.
     */
    private Community() {
        this(
                "", "", null, "", SubscriptionStatus.UNKNOWN, Uri.EMPTY, Uri.EMPTY, Uri.EMPTY,
                Uri.EMPTY, Uri.EMPTY, 0
        );
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel destination, int flags) {
        // This order must stay in step with the parcel constructor. Category is written before
        // terms, which is not the order of the fields.
        destination.writeString(id);
        destination.writeString(title);
        destination.writeString(text);
        destination.writeString(category);
        ParcelUtils.writeParcelable2(destination, flags, terms);
        ParcelUtils.writeEnumValue(destination, status);
        ParcelUtils.writeParcelable2(destination, flags, logo);
        ParcelUtils.writeParcelable2(destination, flags, logoAlternative);
        ParcelUtils.writeParcelable2(destination, flags, backgroundImage);
        ParcelUtils.writeParcelable2(destination, flags, backgroundImageAlternative);
        destination.writeInt(backgroundColor);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (other == null || getClass() != other.getClass()) {
            return false;
        } else {
            Community sponsor = (Community) other;

            // Every field except category is compared, so communities that differ only in category
            // are equal. Text is the only field that may be null.
            return id.equals(sponsor.id) && title.equals(sponsor.title) && Objects.equals(
                    text, sponsor.text) && terms.equals(sponsor.terms) && status == sponsor.status
                    && logo.equals(sponsor.logo) && logoAlternative.equals(sponsor.logoAlternative)
                    && backgroundImage.equals(sponsor.backgroundImage)
                    && backgroundImageAlternative.equals(sponsor.backgroundImageAlternative)
                    && backgroundColor == sponsor.backgroundColor;
        }
    }

    /**
     * Gets background color of community.
     *
     * @return background color of community
     */
    @ColorInt
    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Gets background image of community.
     *
     * @return background image of community
     */
    @NonNull
    public Uri getBackgroundImage() {
        return backgroundImage;
    }

    /**
     * Gets background image alternative of community.
     *
     * @return background image alternative of community
     */
    @NonNull
    public Uri getBackgroundImageAlternative() {
        return backgroundImageAlternative;
    }

    /**
     * Gets category of community.
     *
     * @return category of community
     */
    @NonNull
    public String getCategory() {
        return category;
    }

    /**
     * Gets ID of community.
     *
     * @return ID of community
     */
    @NonNull
    public String getId() {
        return id;
    }

    /**
     * Gets logo of community.
     *
     * @return logo of community
     */
    @NonNull
    public Uri getLogo() {
        return logo;
    }

    /**
     * Gets logo alternative of community.
     *
     * @return logo alternative of community
     */
    @NonNull
    public Uri getLogoAlternative() {
        return logoAlternative;
    }

    /**
     * Gets status of community.
     *
     * @return status of community
     */
    @NonNull
    public SubscriptionStatus getStatus() {
        return status;
    }

    /**
     * Gets link to the community terms.
     *
     * @return link to the community terms
     */
    @NonNull
    public Uri getTerms() {
        return terms;
    }

    /**
     * Gets text of community.
     *
     * @return text of community
     */
    @Nullable
    public SpannableString getText() {
        // The HTML is parsed again on each call and the result is a new SpannableString. A null
        // text gives null.
        return text == null ? null : new SpannableString(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
    }

    /**
     * Gets title of community.
     *
     * @return title of community
     */
    @NonNull
    public SpannableString getTitle() {
        // The raw HTML title is stored and parsed on each call, giving a new SpannableString every
        // time.
        return new SpannableString(Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY));
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, with category left out, so the two stay
        // consistent.
        return Objects.hash(id, title, text, terms, status, logo, logoAlternative, backgroundImage,
                backgroundImageAlternative, backgroundColor
        );
    }

    /**
     * Helper class for {@link Community} construction with optional parameters and defaults.
     *
     * @see Community
     */
    public static class Builder {
        @NonNull
        private final String id;
        @Nullable
        private String title;
        @Nullable
        private String text;
        @NonNull
        private Uri termsAndConditions;
        @Nullable
        private String category;
        @NonNull
        private SubscriptionStatus status;
        @NonNull
        private Uri logo;
        @NonNull
        private Uri logoAlternative;
        @NonNull
        private Uri backgroundImage;
        @NonNull
        private Uri backgroundImageAlternative;
        @ColorInt
        private int backgroundColor;

        /**
         * Instantiates the builder with required parameters.
         *
         * @param id of campaign
         * @see Community
         */
        public Builder(@NonNull String id) {
            // These defaults match the ones in the private no-argument constructor, so links,
            // images and status that are never set are left out of the JSON.
            this.termsAndConditions = Uri.EMPTY;
            this.status = SubscriptionStatus.UNKNOWN;
            this.logo = Uri.EMPTY;
            this.logoAlternative = Uri.EMPTY;
            this.backgroundImage = Uri.EMPTY;
            this.backgroundImageAlternative = Uri.EMPTY;
            this.id = id;
        }

        /**
         * Builds an instance of {@link Community} from via {@link Builder}.
         *
         * @return {@link Community} instance
         * @see Community
         */
        @NonNull
        public Community build() {
            // Title and category must be set, or build throws IllegalArgumentException. Text may
            // stay null.
            if (title == null) {
                throw new IllegalArgumentException("Community title must be provided");
            }

            if (category == null) {
                throw new IllegalArgumentException("Community category must be provided");
            }

            return new Community(id, title, text, category, status, termsAndConditions, logo,
                    logoAlternative, backgroundImage, backgroundImageAlternative, backgroundColor
            );
        }

        /**
         * Sets background url of community.
         *
         * @param url of the asset
         * @return this builder instance for chaining
         * @see Builder#build()
         */
        @CanIgnoreReturnValue
        @NonNull
        public Builder withBackground(@NonNull Uri url) {
            this.backgroundImage = url;
            return this;
        }

        /**
         * Sets background image url and alternative of community.
         *
         * @param url    of the asset
         * @param urlAlt of the alternative asset
         * @return this builder instance for chaining
         * @see Builder#build()
         */
        @CanIgnoreReturnValue
        @NonNull
        public Builder withBackground(@NonNull Uri url, @NonNull Uri urlAlt) {
            // Sets the alternative first, then uses the one-argument overload for the main image.
            this.backgroundImageAlternative = urlAlt;
            return withBackground(url);
        }

        /**
         * Sets background color of community.
         *
         * @param color of background
         * @return this builder instance for chaining
         * @see Builder#build()
         */
        @CanIgnoreReturnValue
        @NonNull
        public Builder withBackground(@ColorInt int color) {
            // Despite the shared name, this overload sets only the colour. A colour of 0 is the
            // default.
            this.backgroundColor = color;
            return this;
        }

        /**
         * Sets category of community.
         *
         * @param category of community
         * @return this builder instance for chaining
         * @see Builder#build()
         * @see Community#getCategory()
         */
        @CanIgnoreReturnValue
        @NonNull
        public Builder withCategory(@Nullable String category) {
            // Null is accepted here, but build() rejects it until a category is set again.
            this.category = category;
            return this;
        }

        /**
         * Sets logo url of community.
         *
         * @param url of the asset
         * @return this builder instance for chaining
         * @see Builder#build()
         */
        @CanIgnoreReturnValue
        @NonNull
        public Builder withLogo(@NonNull Uri url) {
            this.logo = url;
            return this;
        }

        /**
         * Sets logo and alternative url of community.
         *
         * @param url    of the asset
         * @param urlAlt of the alternative asset
         * @return this builder instance for chaining
         * @see Builder#build()
         */
        @CanIgnoreReturnValue
        @NonNull
        public Builder withLogo(@NonNull Uri url, @NonNull Uri urlAlt) {
            // Sets the alternative first, then uses the one-argument overload for the main logo.
            this.logoAlternative = urlAlt;
            return withLogo(url);
        }

        /**
         * Sets subscription status of community.
         *
         * @param status of subscription
         * @return this builder instance for chaining
         * @see Builder#build()
         * @see Community#getStatus()
         */
        @CanIgnoreReturnValue
        @NonNull
        public Builder withSubscriptionStatus(@NonNull SubscriptionStatus status) {
            this.status = status;
            return this;
        }

        /**
         * Sets terms and conditions link of community.
         *
         * @param link to the terms
         * @return this builder instance for chaining
         * @see Builder#build()
         * @see Community#getTerms()
         */
        @CanIgnoreReturnValue
        @NonNull
        public Builder withTermsAndConditionsLink(@NonNull Uri link) {
            this.termsAndConditions = link;
            return this;
        }

        /**
         * Sets text of community.
         *
         * @param text of community
         * @return this builder instance for chaining
         * @see Builder#build()
         * @see Community#getText()
         */
        @CanIgnoreReturnValue
        @NonNull
        public Builder withText(@Nullable String text) {
            this.text = text;
            return this;
        }

        /**
         * Sets title of community.
         *
         * @param title of community
         * @return this builder instance for chaining
         * @see Builder#build()
         * @see Community#getTitle()
         */
        @CanIgnoreReturnValue
        @NonNull
        public Builder withTitle(@NonNull String title) {
            this.title = title;
            return this;
        }
    }
}
