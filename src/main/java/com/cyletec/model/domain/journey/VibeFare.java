/*
 * Immutable fare value that can be built three ways: through the Builder, from JSON via the
 * annotated fields, or from a Parcel. It is written back out as JSON or to a Parcel. Every
 * constructor copies the tariff list and attribute map into fresh collections owned by the
 * instance, and the getters expose them only as read-only views, so neither a caller nor the
 * Builder can change a fare after it is made. With class-level NON_DEFAULT inclusion, null fields,
 * a false discounted flag and empty collections are left out of the JSON.
 */
package com.cyletec.model.domain.journey;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyletec.internal.ParcelUtils;
import com.cyletec.internal.UriDeserializer;
import com.cyletec.internal.UriSerializer;
import com.cyletec.model.domain.mobility.TariffCategory;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.IntStream;

import net.jcip.annotations.Immutable;

import org.jetbrains.annotations.VisibleForTesting;

/**
 * Contains pricing and price-related attributes along with any other meta information which could
 * be useful in communicating pricing.
 */
@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
public class VibeFare implements Parcelable {

    /**
     * Rebuilds a fare through the private Parcel constructor, which reads fields in the order
     * writeToParcel writes them.
     */
    public static final Creator<VibeFare> CREATOR = new Creator<VibeFare>() {

        @NonNull
        @Override
        public VibeFare createFromParcel(@NonNull final Parcel source) {
            return new VibeFare(source);
        }

        @NonNull
        @Override
        public VibeFare[] newArray(final int size) {
            return new VibeFare[size];
        }
    };

    @JsonProperty("price")
    private final Double price;

    @JsonProperty("currency")
    private final String currency;

    @JsonProperty("purchaseDeepLink")
    @JsonSerialize(using = UriSerializer.class)
    @JsonDeserialize(using = UriDeserializer.class)
    private final Uri purchaseDeepLink;

    @JsonProperty("travelClass")
    private final String travelClass;

    @JsonProperty("discounted")
    private final boolean discounted;

    @JsonProperty("tariffCategories")
    private final List<TariffCategory> tariffCategories;

    @JsonProperty("attributes")
    private final Map<String, String> attributes;

    /**
     * Starts every field as null, false or empty, which is also the baseline the class-level
     * NON_DEFAULT inclusion compares against.
     */
    private VibeFare() {
        this(null, null, null, null, false, null, null);
    }

    @VisibleForTesting
    protected VibeFare(@Nullable final Double price,
                       @Nullable final String currency,
                       @Nullable final Uri purchaseDeepLink,
                       @Nullable final String travelClass,
                       final boolean discounted,
                       @Nullable final List<TariffCategory> tariffCategories,
                       @Nullable final Map<String, String> attributes) {
        // Fresh collections are made here rather than keeping the caller's, so a Builder that
        // keeps adding after build() does not alter fares already built.
        this.tariffCategories = new ArrayList<>();
        // ConcurrentHashMap accepts no null keys or values, so an attributes map holding either
        // makes putAll below throw NullPointerException.
        this.attributes = new ConcurrentHashMap<>();
        this.price = price;
        this.currency = currency;
        this.purchaseDeepLink = purchaseDeepLink;
        this.travelClass = travelClass;
        this.discounted = discounted;
        // A null list or map is treated as empty.
        if (tariffCategories != null) {
            this.tariffCategories.addAll(tariffCategories);
        }
        if (attributes != null) {
            this.attributes.putAll(attributes);
        }
    }

    private VibeFare(@NonNull final Parcel source) {
        this.tariffCategories = new ArrayList<>();
        this.attributes = new ConcurrentHashMap<>();
        // Reads must follow writeToParcel exactly: price, currency, deep link, travel class,
        // discounted byte, tariff list, then the attribute count and its key/value pairs.
        this.price = ParcelUtils.readDouble(source);
        this.currency = source.readString();
        this.purchaseDeepLink = ParcelUtils.readNullableParcelable(source, Uri.CREATOR);
        this.travelClass = source.readString();
        // Any non-zero byte reads as true, and writeToParcel only ever writes 1 or 0.
        this.discounted = source.readByte() != 0;
        source.readTypedList(this.tariffCategories, TariffCategory.CREATOR);
        // The count is read once to bound the range, then each step reads one key and one value.
        // For example, {a=1, b=2} is stored as 2, "a", "1", "b", "2", though the pair order may
        // differ.
        IntStream.range(0, source.readInt())
                .forEach(
                        i -> {
                            final String key = source.readString();
                            final String value = source.readString();
                            this.attributes.put(key, value);
                        }
                );
    }

    /**
     * Additional metadata about the Fare.
     */
    public Map<String, String> getAttributes() {
        // Read-only view over the fare's own map, so modifying it throws
        // UnsupportedOperationException.
        return Collections.unmodifiableMap(this.attributes);
    }

    /**
     * The fare currency.
     */
    public String getCurrency() {
        return this.currency;
    }

    /**
     * The fare price.
     */
    public Double getPrice() {
        return this.price;
    }

    /**
     * The URL which opens the app which can be used to purchase the fare.
     */
    public Uri getPurchaseDeepLink() {
        return this.purchaseDeepLink;
    }

    /**
     * The tariff categories of the fare.
     */
    public List<TariffCategory> getTariffCategories() {
        // Same read-only view approach as getAttributes.
        return Collections.unmodifiableList(this.tariffCategories);
    }

    /**
     * The name of the travel class. e.g. Business, Economy, Coach, First.
     */
    public String getTravelClass() {
        return this.travelClass;
    }

    /**
     * {@link VibeFare} are considered equal if the {@code price}, the {@code currency}, the {@code
     * purchaseDeepLink}, the {@code travelClass}, the {@code discounted}, the {@code
     * tariffCategories} and the {@code attributes} are the same.
     */
    @Override
    public boolean equals(@Nullable final Object o) {
        if (this == o) {
            return true;
        }
        // The getClass comparison means an instance of a subclass is never equal to a plain
        // VibeFare, even with identical fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final VibeFare vibeFare = (VibeFare) o;
        // Price uses Double.equals, so 0.0 and -0.0 differ while NaN equals NaN. The tariff lists
        // must match in order, so the same categories in another order are unequal, while
        // attribute maps compare regardless of order.
        return Objects.equals(price, vibeFare.price) &&
                Objects.equals(currency, vibeFare.currency) &&
                Objects.equals(purchaseDeepLink, vibeFare.purchaseDeepLink) &&
                Objects.equals(travelClass, vibeFare.travelClass) &&
                discounted == vibeFare.discounted &&
                tariffCategories.equals(vibeFare.tariffCategories) &&
                attributes.equals(vibeFare.attributes);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal fares always get equal hashes.
        return Objects
                .hash(price,
                        currency,
                        purchaseDeepLink,
                        travelClass,
                        discounted,
                        tariffCategories,
                        attributes);
    }

    /**
     * {@code true} if the fare is not the full price but a discounted one.
     */
    public boolean isDiscounted() {
        return this.discounted;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull final Parcel dest, final int flags) {
        ParcelUtils.writeDouble(dest, this.price);
        dest.writeString(this.currency);
        ParcelUtils.writeNullableParcelable(dest, flags, this.purchaseDeepLink);
        dest.writeString(this.travelClass);
        dest.writeByte((byte) (this.discounted ? 1 : 0));
        dest.writeTypedList(this.tariffCategories);
        // The size is written before the pairs so the reader knows how many to read.
        // ConcurrentHashMap iteration order is unspecified, but the reader rebuilds a map, so the
        // order does not matter.
        dest.writeInt(this.attributes.size());
        this.attributes.forEach(
                (key, value) -> {
                    dest.writeString(key);
                    dest.writeString(value);
                }
        );
    }

    /**
     * Builder helper class for {@link VibeFare}.
     */
    public static class Builder {

        /**
         * Collections are filled by the add methods and copied by build(), so one Builder can
         * produce several fares.
         */
        private final List<TariffCategory> tariffCategories;
        private final Map<String, String> attributes;
        private Double price;
        private String currency;
        private Uri purchaseDeepLink;
        private String travelClass;
        private boolean discounted;

        public Builder() {
            this.tariffCategories = new ArrayList<>();
            this.attributes = new ConcurrentHashMap<>();
        }

        /**
         * Adds an attribute.
         *
         * @param key the attribute key.
         * @param value the attribute value.
         *
         * @return {@code this} instance.
         */
        public Builder addAttribute(final String key, final String value) {
            // A repeated key replaces the earlier value, and a null key or value throws
            // NullPointerException.
            this.attributes.put(key, value);
            return this;
        }

        /**
         * Adds the {@link TariffCategory} to the fare.
         */
        public Builder addTariffCategories(final TariffCategory... tariffCategories) {
            // Appends in call order and keeps duplicates; calling with no arguments adds nothing.
            this.tariffCategories.addAll(Arrays.asList(tariffCategories));
            return this;
        }

        /**
         * Builds the {@link VibeFare} with all mandatory attributes.
         */
        public VibeFare build() {
            // Unset fields stay null or false. For example, build() after only
            // withTravelClass("First") gives a fare with a null price and currency.
            return new VibeFare(price,
                    currency,
                    purchaseDeepLink,
                    travelClass,
                    discounted,
                    this.tariffCategories,
                    this.attributes);
        }

        /**
         * Sets the fare's {@code price} and {@code currency}. It assumes that the fare is not
         * discounted.
         */
        public Builder withPrice(final double price, final String currency) {
            // Resets discounted to false even if an earlier call set it to true.
            return withPrice(price, currency, false);
        }

        /**
         * Sets the fare's {@code price}, {@code currency} and {@code discounted}.
         */
        public Builder withPrice(final double price,
                                 final String currency,
                                 final boolean discounted) {
            // The primitive price is boxed here, so once this has been called, getPrice on the
            // built fare is not null.
            this.price = price;
            this.currency = currency;
            this.discounted = discounted;
            return this;
        }

        /**
         * Sets the fare's {@code purchaseDeepLink}.
         */
        public Builder withPurchaseDeepLink(final Uri purchaseDeepLink) {
            this.purchaseDeepLink = purchaseDeepLink;
            return this;
        }

        /**
         * Sets the fare's {@code travelClass}.
         */
        public Builder withTravelClass(final String travelClass) {
            this.travelClass = travelClass;
            return this;
        }
    }
}
