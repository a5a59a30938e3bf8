/*
 * Models an offer as Moshi decodes it from the API's JSON, with each field bound to a snake_case
 * key by @Json. The offer type and publisher type are string-coded enums that convert through
 * hand-written adapters, mapping the wire string to a constant and back. An unknown string decodes
 * to null instead of failing. Publisher holds one type tag plus three optional sub-objects, and
 * its getters read from the sub-object that matches the tag. Nested Ribbon, Cashback and
 * ListResult describe embedded JSON objects and the list response.
 */
package com.selreto.partnersdk.api.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.okhttp.HttpUrl;

import java.io.IOException;
import java.util.Date;
import java.util.List;

public class Offer {

    /**
     * Each constant carries the exact string the API sends, and toString returns that same string,
     * so PROMO_CODE prints as "promo-code".
     */
    public enum Type {
        BASIC("basic"),
        COUPON("coupon"),
        URL("url"),
        PROMO_CODE("promo-code"),
        CASHBACK_RECEIPT("cashback-receipt"),
        WEB_COUPON_CATALINA("web-coupon-catalina");

        @NonNull
        private String value;

        Type(@NonNull String value) {
            this.value = value;
        }

        /**
         * Scans every constant and compares wire strings, returning null for unknown input, so
         * get("gift") gives null. Calling equals on the constant's value rather than on the
         * argument keeps a null argument from throwing.
         */
        @Nullable
        public static Type get(String value) {
            for (Type type : Type.values()) {
                if (type.value.equals(value)) {
                    return type;
                }
            }
            return null;
        }

        @Override
        public String toString() {
            return value;
        }

        /**
         * The enum fields decode by wire string only if this adapter is registered on the Moshi
         * instance. nullSafe lets a JSON null read as null and writes null for a null field
         * without reaching toJson. An unrecognized string still yields null through get.
         */
        public static JsonAdapter<Type> newAdapter() {
            return new JsonAdapter<Type>() {
                @Override
                public Type fromJson(JsonReader reader) throws IOException {
                    return get(reader.nextString());
                }

                @Override
                public void toJson(JsonWriter writer, Type type) throws IOException {
                    writer.value(type.value);
                }
            }.nullSafe();
        }

    }

    public static class Publisher {

        /**
         * Follows the same string-mapping scheme as Offer.Type but is a separate enum with its own
         * wire values, so Moshi looks up its own adapter from this class's newAdapter.
         */
        public enum Type {
            BRAND("brand"),
            SIGN("sign"),
            CONTENT_PROVIDER("content_provider");

            @NonNull
            private String value;

            Type(@NonNull String value) {
                this.value = value;
            }

            @Nullable
            public static Type get(String value) {
                for (Type type : Type.values()) {
                    if (type.value.equals(value)) {
                        return type;
                    }
                }
                return null;
            }

            @Override
            public String toString() {
                return value;
            }

            public static JsonAdapter<Type> newAdapter() {
                return new JsonAdapter<Type>() {
                    @Override
                    public Type fromJson(JsonReader reader) throws IOException {
                        return get(reader.nextString());
                    }

                    @Override
                    public void toJson(JsonWriter writer, Type type) throws IOException {
                        writer.value(type.value);
                    }
                }.nullSafe();
            }

        }

        /**
         * Chooses which of brand, sign or contentProvider the getters below read; the other two
         * are ignored even if they are present.
         */
        @Nullable
        @Json(name = "type")
        public Type type;

        @Nullable
        @Json(name = "brand")
        public Brand brand;

        @Nullable
        @Json(name = "sign")
        public Sign sign;

        @Nullable
        @Json(name = "content_provider")
        public ContentProvider contentProvider;

        /**
         * Returns the name from the sub-object that type selects. It gives null when type is null
         * or when the selected sub-object is absent, so type SIGN with sign null returns null even
         * if brand is set.
         */
        @Nullable
        public String getName() {
            String name = null;
            if (type != null) {
                switch (type) {
                    case BRAND:
                        if (brand != null) {
                            name = brand.name;
                        }
                        break;
                    case SIGN:
                        if (sign != null) {
                            name = sign.name;
                        }
                        break;
                    case CONTENT_PROVIDER:
                        if (contentProvider != null) {
                            name = contentProvider.name;
                        }
                        break;
                }
            }
            return name;
        }

        /**
         * Only BRAND and SIGN carry an image here; CONTENT_PROVIDER matches no case and the method
         * returns null.
         */
        @Nullable
        public Image getImage() {
            Image imageOfferPublisher = null;
            if (type != null) {
                switch (type) {
                    case BRAND:
                        if (brand != null) {
                            imageOfferPublisher = brand.imageOfferPublisher;
                        }
                        break;
                    case SIGN:
                        if (sign != null) {
                            imageOfferPublisher = sign.imageOfferPublisher;
                        }
                        break;
                }
            }
            return imageOfferPublisher;
        }

        /**
         * Selects the sub-object the same way getImage does, so CONTENT_PROVIDER again gives null.
         */
        @Nullable
        public String getDescription() {
            String description = null;
            if (type != null) {
                switch (type) {
                    case BRAND:
                        if (brand != null) {
                            description = brand.description;
                        }
                        break;
                    case SIGN:
                        if (sign != null) {
                            description = sign.description;
                        }
                        break;
                }
            }
            return description;
        }

    }

    public static class Ribbon {

        @NonNull
        @Json(name = "color")
        public Color color;

        @NonNull
        @Json(name = "text")
        public String text;

        @NonNull
        @Json(name = "image_url")
        public HttpUrl imageUrl;

    }

    public static class Cashback {

        @Nullable
        @Json(name = "image_pictures")
        public List<Image> imagePictures;

    }

    /**
     * Response wrapper whose "offers" key holds the offers. Moshi's class adapter also decodes the
     * fields inherited from ObjectListResult.
     */
    public static class ListResult extends ObjectListResult {

        @NonNull
        @Json(name = "offers")
        public List<Offer> offers;

    }

    @NonNull
    @Json(name = "id")
    public String id;

    /**
     * Null when the key is missing or when its string matches no Type constant.
     */
    @Nullable
    @Json(name = "type")
    public Type type;

    @NonNull
    @Json(name = "publisher")
    public Publisher publisher;

    /**
     * A primitive, so it stays 0 when the key is absent.
     */
    @Nullable
    @Json(name = "store_count")
    public int storeCount;

    @Nullable
    @Json(name = "nearest_store")
    public Store nearestStore;

    /**
     * Decoding a plain Date needs an adapter bound to Date. The ShortDate adapter is bound to
     * ShortDate only, so Moshi does not use it here.
     */
    @Nullable
    @Json(name = "start_at")
    public Date startAt;

    @Nullable
    @Json(name = "end_at")
    public Date endAt;

    @Nullable
    @Json(name = "ribbon")
    public Ribbon ribbon;

    @NonNull
    @Json(name = "title")
    public String title;

    @Nullable
    @Json(name = "baseline")
    public String baseline;

    @Nullable
    @Json(name = "cashback")
    public Cashback cashback;

    @Nullable
    @Json(name = "image_picture")
    public Image imagePicture;

    @NonNull
    @Json(name = "short_description")
    public String shortDescription;

    @NonNull
    @Json(name = "long_description")
    public String longDescription;

    @NonNull
    @Json(name = "long_description_formatted")
    public String longDescriptionFormatted;

    @Nullable
    @Json(name = "how_to_use")
    public String howToUse;

    @Nullable
    @Json(name = "terms_of_use")
    public String termsOfUse;

    @Nullable
    @Json(name = "use_button_text")
    public String useButtonText;

    @NonNull
    @Json(name = "url")
    public HttpUrl url;

    /**
     * A primitive, so it stays false when the key is absent.
     */
    @Nullable
    @Json(name = "registration_required")
    public boolean registrationRequired;

}
