/*
 * Describes a chain of business locations: an id, a name, an optional community id, three image
 * URIs and three packed colour ints, readable from JSON through Jackson and passable through an
 * Android Parcel. Instances come from the nested Builder, from Jackson, or from a Parcel. The
 * nine-argument constructor swaps null URIs for Uri.EMPTY, so objects built that way never return
 * null from the URI getters. Parceling writes and reads fields in one fixed order, and the parcel
 * constructor requires id and name to be present.
 */
package com.cyletec.model.domain.place;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.ColorInt;

import com.cyletec.internal.ColorDeserializer;
import com.cyletec.internal.IntegerSerializer;
import com.cyletec.internal.UriDeserializer;
import com.cyletec.internal.UriSerializer;
import com.cyletec.internal.ParcelUtils;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Objects;

import net.jcip.annotations.Immutable;

/**
 * Business chain class. Contains all information about a chain of business locations.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Immutable
public final class BusinessChain implements Parcelable {
    /**
     * Android rebuilds instances through this creator, which delegates to the private parcel
     * constructor.
     */
    public static final Creator<BusinessChain> CREATOR = new Creator<BusinessChain>() {
        public BusinessChain createFromParcel(Parcel source) {
            return new BusinessChain(source);
        }

        public BusinessChain[] newArray(int size) {
            return new BusinessChain[size];
        }
    };
    /**
     * equals calls id.equals and name.equals directly, so id and name must be non-null; Builder
     * callers are expected to pass non-null values.
     */
    @JsonProperty("id") private final String id;
    @JsonProperty("name") private final String name;
    /**
     * The only string compared null-tolerantly, through Objects.equals, so it may legitimately
     * stay null.
     */
    @JsonProperty("communityId") private final String communityId;
    /**
     * Holds Uri.EMPTY instead of null when set through the nine-argument constructor, so equals
     * can call icon.equals without a null check.
     */
    @JsonProperty("icon") @JsonDeserialize(using = UriDeserializer.class)
    @JsonSerialize(using = UriSerializer.class) private final Uri icon;
    @JsonProperty("alternateIcon") @JsonDeserialize(using = UriDeserializer.class)
    @JsonSerialize(using = UriSerializer.class) private final Uri alternateIcon;
    @JsonProperty("logo") @JsonDeserialize(using = UriDeserializer.class)
    @JsonSerialize(using = UriSerializer.class) private final Uri logo;
    /**
     * A packed ARGB colour int; it stays 0, fully transparent black, when never set.
     */
    @ColorInt @JsonProperty("brandColor") @JsonDeserialize(using = ColorDeserializer.class)
    @JsonSerialize(using = IntegerSerializer.class) private final int brandColor;
    @ColorInt @JsonProperty("textColor") @JsonDeserialize(using = ColorDeserializer.class)
    @JsonSerialize(using = IntegerSerializer.class) private final int textColor;
    @ColorInt @JsonProperty("alternateTextColor") @JsonDeserialize(using = ColorDeserializer.class)
    @JsonSerialize(using = IntegerSerializer.class) private final int alternateTextColor;

    /**
     * Empty id and name with zero colours; the null URIs passed on become Uri.EMPTY in the
     * delegated constructor.
     */
    private BusinessChain() {
        this("", "", null, null, null, null, 0, 0, 0);
    }

    private BusinessChain(final String id, final String name, final String communityId,
            final Uri icon,
            final Uri alternateIcon,
            final Uri logo, final int brandColor, final int textColor, final int alternateTextColor) {
        this.id = id;
        this.name = name;
        this.communityId = communityId;
        // A Builder that never calls withIcon or withLogo passes null here, so these fields end up
        // as Uri.EMPTY.
        this.icon = icon == null ? Uri.EMPTY : icon;
        this.alternateIcon = alternateIcon == null ? Uri.EMPTY : alternateIcon;
        this.logo = logo == null ? Uri.EMPTY : logo;
        this.brandColor = brandColor;
        this.textColor = textColor;
        this.alternateTextColor = alternateTextColor;
    }

    /**
     * Reads id, name, communityId, the three URIs and the three colours in the order writeToParcel
     * writes them; requireNonNull throws NullPointerException if the parcel holds a null id or
     * name.
     */
    private BusinessChain(final Parcel parcel) {
        this.id = Objects.requireNonNull(parcel.readString());
        this.name = Objects.requireNonNull(parcel.readString());
        this.communityId = parcel.readString();
        this.icon = ParcelUtils.readCreatedParcelable(parcel, Uri.CREATOR);
        this.alternateIcon = ParcelUtils.readCreatedParcelable(parcel, Uri.CREATOR);
        this.logo = ParcelUtils.readCreatedParcelable(parcel, Uri.CREATOR);
        this.brandColor = parcel.readInt();
        this.textColor = parcel.readInt();
        this.alternateTextColor = parcel.readInt();
    }

    @Override public boolean equals(final Object o) {
        if (this == o) return true;
        // The class is final, so this exact class check behaves the same as an instanceof test.
        if (o == null || BusinessChain.class != o.getClass()) return false;
        final BusinessChain that = (BusinessChain)o;
        return this.id.equals(that.id) &&
                this.name.equals(that.name) &&
                Objects.equals(this.communityId, that.communityId) &&
                this.icon.equals(that.icon) &&
                this.alternateIcon.equals(that.alternateIcon) &&
                this.logo.equals(that.logo) &&
                this.brandColor == that.brandColor &&
                this.textColor == that.textColor &&
                this.alternateTextColor == that.alternateTextColor;
    }

    public Uri getAlternateIcon() {
        return this.alternateIcon;
    }

    @ColorInt public int getAlternateTextColor() {
        return this.alternateTextColor;
    }

    @ColorInt public int getBrandColor() {
        return this.brandColor;
    }

    public String getCommunityId() {
        return this.communityId;
    }

    public Uri getIcon() {
        return this.icon;
    }

    public String getId() {
        return this.id;
    }

    public Uri getLogo() {
        return this.logo;
    }

    public String getName() {
        return this.name;
    }

    @ColorInt public int getTextColor() {
        return this.textColor;
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Covers every field that equals compares, keeping the two consistent; the three ints are
     * boxed for Objects.hash.
     */
    @Override public int hashCode() {
        return Objects.hash(this.id, this.name, this.communityId, this.icon, this.alternateIcon,
                this.logo, this.brandColor, this.textColor, this.alternateTextColor);
    }

    /**
     * This order fixes the parcel layout; changing it without changing the parcel constructor
     * shifts every later value into the wrong field.
     */
    @Override public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.communityId);
        ParcelUtils.writeParcelable(dest, flags, this.icon);
        ParcelUtils.writeParcelable(dest, flags, this.alternateIcon);
        ParcelUtils.writeParcelable(dest, flags, this.logo);
        dest.writeInt(this.brandColor);
        dest.writeInt(this.textColor);
        dest.writeInt(this.alternateTextColor);
    }

    /**
     * Collects optional values around a required id and name; anything not set stays null or 0
     * until build, where null URIs become Uri.EMPTY.
     */
    public static class Builder {
        private final String id;
        private final String name;
        private String communityId;
        private Uri icon;
        private Uri alternateIcon;
        private Uri logo;
        @ColorInt private int brandColor = 0;
        @ColorInt private int textColor = 0;
        @ColorInt private int alternateTextColor = 0;

        public Builder(final String id, final String name) {
            this.id = id;
            this.name = name;
        }

        /**
         * Builds the {@link BusinessChain}.
         *
         * @return the created {@link BusinessChain}
         */
        public BusinessChain build() {
            // Each call creates a new instance from the current values, so the builder can be
            // changed and built again.
            return new BusinessChain(this.id, this.name, this.communityId, this.icon,
                    this.alternateIcon, this.logo, this.brandColor, this.textColor,
                    this.alternateTextColor);
        }

        /**
         * Sets the {@link BusinessChain} brandColor.
         *
         * @param brandColor the brandColor to set
         * @return the {@link Builder}
         */
        public Builder withBrandColor(@ColorInt final int brandColor) {
            this.brandColor = brandColor;
            return this;
        }

        /**
         * Sets the {@link BusinessChain} communityId.
         *
         * @param communityId the communityId to set, the chain's community ID
         * @return the {@link Builder}
         */
        public Builder withCommunityId(final String communityId) {
            this.communityId = communityId;
            return this;
        }

        /**
         * Sets the {@link BusinessChain} icon.
         *
         * @param icon the icon to set, the alternate icon is set empty.
         * @return the {@link Builder}
         */
        public Builder withIcon(final Uri icon) {
            // Resets the alternate icon, so calling withIcon(icon) after withIcon(icon, alternate)
            // drops the alternate; call the two-argument form last when both are wanted.
            this.icon = icon;
            this.alternateIcon = Uri.EMPTY;
            return this;
        }

        /**
         * Sets the {@link BusinessChain} logo.
         *
         * @param logo the logo to set, chain logo
         * @return the {@link Builder}
         */
        public Builder withLogo(final Uri logo) {
            this.logo = logo;
            return this;
        }

        /**
         * Sets the {@link BusinessChain} textColor.
         *
         * @param textColor the textColor to set
         * @return the {@link Builder}
         */
        public Builder withTextColor(@ColorInt final int textColor) {
            // Unlike withIcon(Uri), this leaves alternateTextColor as it was, so an alternate
            // colour from an earlier two-argument call is kept.
            this.textColor = textColor;
            return this;
        }

        /**
         * Sets the {@link BusinessChain} textColor and alternateTextColor.
         *
         * @param textColor          the textColor to set
         * @param alternateTextColor the alternateTextColor to set
         * @return the {@link Builder}
         */
        public Builder withTextColor(@ColorInt final int textColor,
                @ColorInt final int alternateTextColor) {
            this.textColor = textColor;
            this.alternateTextColor = alternateTextColor;
            return this;
        }

        /**
         * Sets the {@link BusinessChain} icon and alternateIcon.
         *
         * @param icon          the icon to set
         * @param alternateIcon the alternate icon to set
         * @return the {@link Builder}
         */
        public Builder withIcon(final Uri icon, final Uri alternateIcon) {
            // A null alternate icon is accepted here; build passes it to the constructor, which
            // stores Uri.EMPTY in its place.
            this.icon = icon;
            this.alternateIcon = alternateIcon;
            return this;
        }
    }
}
