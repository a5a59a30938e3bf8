package com.cyletec.model.domain.journey;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.camera.featurecombinationquery.c;

import com.cyletec.internal.UriDeserializer;
import com.cyletec.internal.InstantDeserializer;
import com.cyletec.internal.UriSerializer;
import com.cyletec.internal.InstantEpochMillisSerializer;
import com.cyletec.internal.ParcelUtils;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.time.Instant;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.IntStream;

import net.jcip.annotations.Immutable;

/**
 * Value domainObject containing additional informational data for journey or a particular vibe, for
 * instance presence of a delay or disruption information
 */
@Immutable
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@JsonIgnoreProperties(ignoreUnknown = true)
public final class VibeServiceMessage implements Parcelable {
    /**
     * Overrides the class-level NON_DEFAULT rule, so an empty extId is left out of the JSON.
     */
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("extId")
    private final String extId;
    @JsonInclude
    @JsonProperty("category")
    private final VibeServiceMessageCategory category;
    @JsonProperty("header")
    private final String header;
    @JsonProperty("text")
    private final String text;
    @JsonProperty("url")
    @JsonSerialize(using = UriSerializer.class)
    @JsonDeserialize(using = UriDeserializer.class)
    private final Uri url;
    /**
     * Timestamp of the last update of this information as {@link Instant}
     */
    @JsonProperty("lastUpdatedTimestamp")
    @JsonDeserialize(using = InstantDeserializer.class)
    @JsonSerialize(using = InstantEpochMillisSerializer.class)
    private final Instant lastUpdated;
    /**
     * A ConcurrentHashMap rejects null keys and values. A null in the input, whether from JSON,
     * the Parcel or the constructor, throws NullPointerException.
     */
    @JsonProperty("attributes")
    private final Map<String, String> attributes = new ConcurrentHashMap<>();
    /**
     * Start of transport stop range, for which the service messages is valid.
     */
    @JsonProperty("stopIndexFrom")
    private Integer stopIndexFrom;
    /**
     * End of transport stop range, for which the service messages is valid.
     */
    @JsonProperty("stopIndexTo")
    private Integer stopIndexTo;

    /**
     * Default state used for JSON deserialization: empty strings, the DISRUPTION category,
     * Uri.EMPTY, an EPOCH timestamp, no stop range and no attributes.
     */
    private VibeServiceMessage() {
        this("",
             VibeServiceMessageCategory.DISRUPTION,
             "",
             "",
             Uri.EMPTY,
             Instant.EPOCH,
             null,
             null,
             null);
    }

    /**
     * @param extId         message external identifier
     * @param category      message domain
     * @param header        description header
     * @param text          description message
     * @param url           info link
     * @param lastUpdated   last update time
     * @param stopIndexFrom start of transport stop range
     * @param stopIndexTo   end of transport stop range
     * @param attributes    additional attributes
     */
    private VibeServiceMessage(String extId,
                               VibeServiceMessageCategory category,
                               String header,
                               String text,
                               Uri url,
                               Instant lastUpdated,
                               Integer stopIndexFrom,
                               Integer stopIndexTo,
                               Map<String, String> attributes) {
        this.extId = extId;
        this.category = category;
        this.header = header;
        this.text = text;
        this.url = url;
        this.lastUpdated = lastUpdated;
        this.stopIndexFrom = stopIndexFrom;
        this.stopIndexTo = stopIndexTo;
        // The attributes are copied into this instance's own map, so later changes to the caller's
        // map do not show here. A null map leaves it empty.
        if (attributes != null) {
            this.attributes.putAll(attributes);
        }
    }

    /**
     * Reads fields in the order writeToParcel writes them. extId, header and text must be
     * non-null, or requireNonNull throws.
     */
    private VibeServiceMessage(Parcel in) {
        this.extId = Objects.requireNonNull(in.readString());
        this.category = ParcelUtils.readEnumNonNull(in, VibeServiceMessageCategory.values());
        this.header = Objects.requireNonNull(in.readString());
        this.text = Objects.requireNonNull(in.readString());
        this.url = ParcelUtils.readParcelable(in, Uri.CREATOR);
        this.lastUpdated = ParcelUtils.readInstantValue(in);
        this.stopIndexFrom = (Integer) in.readValue(Integer.class.getClassLoader());
        this.stopIndexTo = (Integer) in.readValue(Integer.class.getClassLoader());
        // The attribute count comes first, then that many key/value string pairs.
        IntStream.range(0, in.readInt()).forEach(ignored -> {
            var key = in.readString();
            var value = in.readString();
            this.attributes.put(key, value);
        });
    }

    /**
     * @return unique identifier which can be used to reference the service message
     */
    public String getExtId() {
        return extId;
    }

    /**
     * @return header of service message or an alert, for instance Disruption Information
     */
    public String getHeader() {
        return header;
    }

    /**
     * @return reference to the link with detailed information
     */
    public Uri getUrl() {
        return url;
    }

    /**
     * @return detailed message to describe a disruption or a delay
     */
    public String getText() {
        return text;
    }

    /**
     * @return instant message was last updated
     */
    public Instant getLastUpdated() {
        return lastUpdated;
    }

    public VibeServiceMessageCategory getCategory() {
        return category;
    }

    public Map<String, String> getAttributes() {
        // A read-only view of the message's own map, so callers cannot change the attributes
        // through it.
        return Collections.unmodifiableMap(attributes);
    }

    public Integer getStopIndexFrom() {
        return stopIndexFrom;
    }

    public Integer getStopIndexTo() {
        return stopIndexTo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VibeServiceMessage)) return false;
        VibeServiceMessage that = (VibeServiceMessage) o;
        // The stop index range is not compared, so two messages that differ only in stop range are
        // equal. hashCode uses the same seven fields.
        return Objects.equals(this.extId, that.extId) &&
               Objects.equals(this.category, that.category) &&
               Objects.equals(this.header, that.header) &&
               Objects.equals(this.text, that.text) &&
               Objects.equals(this.url, that.url) &&
               Objects.equals(this.lastUpdated, that.lastUpdated) &&
               Objects.equals(this.attributes, that.attributes);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.extId,
                            this.category,
                            this.header,
                            this.text,
                            this.url,
                            this.lastUpdated,
                            this.attributes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order must match the Parcel constructor exactly. The url is written with its class
        // name here and read back the same way there.
        dest.writeString(this.extId);
        ParcelUtils.writeEnumValue(dest, this.category);
        dest.writeString(this.header);
        dest.writeString(this.text);
        ParcelUtils.writeParcelable(dest, flags, this.url);
        ParcelUtils.writeInstantValue(dest, this.lastUpdated);
        dest.writeValue(this.stopIndexFrom);
        dest.writeValue(this.stopIndexTo);
        // Writes the size and then the pairs in map iteration order. The reader puts them back
        // into a map, so the order does not matter.
        dest.writeInt(this.attributes.size());
        this.attributes.forEach((k, v) -> {
            dest.writeString(k);
            dest.writeString(v);
        });
    }

    public static final Creator<VibeServiceMessage> CREATOR = new Creator<>() {
        @Override
        public VibeServiceMessage createFromParcel(Parcel in) {
            return new VibeServiceMessage(in);
        }

        @Override
        public VibeServiceMessage[] newArray(int size) {
            return new VibeServiceMessage[size];
        }
    };

    /**
     * Builder for {@link VibeServiceMessage} service message class
     */

    public static class Builder {
        /**
         * extId and category are fixed in the constructor. header and text default to "" and the
         * link to Uri.EMPTY, so these are never null unless a caller passes null.
         */
        private final String extId;
        private final VibeServiceMessageCategory category;
        private String header = "";
        private String text = "";
        private Uri link = Uri.EMPTY;
        private Instant lastUpdated;
        private Map<String, String> attributes;

        /**
         * Constructor taking the mandatory values
         *
         * @param extId    message external identifier
         * @param category message category
         */
        public Builder(String extId,
                       VibeServiceMessageCategory category) {
            this.extId = extId;
            this.category = category;
        }

        /**
         * Sets message domain {@code header} and {@code text}
         *
         * @param header short description
         * @param text   text of message
         * @return builder
         */
        public Builder withMessage(String header, String text) {
            this.header = header;
            this.text = text;
            return this;
        }

        /**
         * Sets {@code link} for additional information
         *
         * @param link link for detailed information
         * @return builder
         */
        public Builder withInfo(Uri link) {
            this.link = link;
            return this;
        }

        /**
         * Sets last updated time
         *
         * @param lastUpdated last update time
         * @return builder
         */
        public Builder lastUpdatedTime(Instant lastUpdated) {
            this.lastUpdated = lastUpdated;
            return this;
        }

        /**
         * Sets map of additional attributes
         *
         * @param attributes optional attributes
         * @return builder
         */
        public Builder withCustomAttributes(Map<String, String> attributes) {
            this.attributes = c.a(attributes);
            return this;
        }

        /**
         * Returns new service message instance based on provided data
         *
         * @return service message
         */
        public VibeServiceMessage build() {
            // With no timestamp set, build() stamps the current time. Two builds from the same
            // builder can therefore differ in lastUpdated and not be equal. The builder never sets
            // a stop range.
            return new VibeServiceMessage(this.extId,
                                          this.category,
                                          this.header,
                                          this.text,
                                          this.link,
                                          this.lastUpdated == null ?
                                              Instant.now() :
                                              this.lastUpdated,
                                          null,
                                          null,
                                          this.attributes);
        }
    }
}
