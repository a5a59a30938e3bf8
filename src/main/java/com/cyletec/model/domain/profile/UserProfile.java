package com.cyletec.model.domain.profile;

import android.net.Uri;

import com.cyletec.internal.UriAdapter;
import com.cyletec.internal.UriDeserializer;
import com.cyletec.internal.UriSerializer;
import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import net.jcip.annotations.Immutable;

/**
 * This data class represents the user's profile data.
 *
 * @deprecated scheduled for removal.
 */
@Deprecated(forRemoval = true)
@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
public class UserProfile {

    /**
     * Gives reflection-based deserializers an instance to fill. Any field absent from the JSON
     * stays null or 0.
     */
    private UserProfile() {
        this(null, null, null, 0L);
    }

    /**
     * Values are stored as given, and null strings and a null URI are allowed.
     */
    public UserProfile(String vid, String name, Uri imageUri, long createdTimestamp) {
        this.vid = vid;
        this.name = name;
        this.imageUri = imageUri;
        this.createdTimestamp = createdTimestamp;
    }

    /**
     * Stored under the key "createdDate". With NON_DEFAULT inclusion, a value of 0 is left out
     * when serializing.
     */
    @SerializedName("createdDate")
    @JsonProperty("createdDate")
    private final long createdTimestamp;
    /**
     * Both Gson and Jackson accept either "imageUrl" or "imageURL" on input, but the key written
     * is "imageUrl".
     */
    @SerializedName(alternate = "imageURL", value = "imageUrl")
    @JsonProperty("imageUrl")
    @JsonAlias("imageURL")
    @JsonSerialize(using = UriSerializer.class)
    @JsonDeserialize(using = UriDeserializer.class)
    @JsonAdapter(UriAdapter.class)
    private final Uri imageUri;
    @SerializedName("name")
    @JsonProperty("name")
    private final String name;
    @SerializedName("vid")
    @JsonProperty("vid")
    private final String vid;

    /**
     * Get the creation timestamp of the profile
     *
     * @return long
     */
    public long getCreatedDate() {
        return this.createdTimestamp;
    }

    /**
     * Get a URI with information about the users profile picture
     *
     * @return URI
     */
    public Uri getImageUri() {
        return this.imageUri;
    }

    /**
     * Get the name of the user
     *
     * @return String
     */
    public String getName() {
        return name;
    }

    /**
     * Get the user unique identifier
     *
     * @return String
     */
    public String getVid() {
        return this.vid;
    }
}
