/*
 * Builds an immutable Twitter user, either from the API's JSON user object or from every field
 * given one by one. Both constructors derive the same two convenience fields: screenName copies
 * screen_name, and profileImageUrl prefers the https picture url over the plain one. The object
 * travels between components by writing itself whole as a Serializable into the parcel, and
 * CREATOR reads it back with readSerializable. The Parcelable and Serializable sides therefore
 * depend on each other, and every field must stay serializable.
 */
package com.lansavo.ratp.bo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A Twitter account as the Twitter API's user object gives it (JSON keys as field names) and as the Twitter cache
 * table stores it; screenName and profileImageUrl are the names the timeline reads.
 */
public class TwitterUser implements Parcelable, Serializable {
    public final String location;
    public final boolean default_profile;
    public final int statuses_count;
    public final boolean profile_background_tile;
    public final String lang;
    public final String profile_link_color;
    public final long id;
    public final String following;
    public final int favourites_count;
    /**
     * Read from the JSON key protected; that key is a Java keyword, so it cannot be the field
     * name.
     */
    public final boolean isprotected;
    /**
     * Read with optInt, so a value that cannot be read as a number gives 0.
     */
    public final int profile_text_color;
    public final boolean contributors_enabled;
    public final boolean verified;
    public final String description;
    public final String name;
    public final String profile_sidebar_border_color;
    public final String profile_background_color;
    public final String created_at;
    public final boolean default_profile_image;
    public final int followers_count;
    public final String profile_image_url_https;
    public final boolean geo_enabled;
    public final String profile_background_image_url;
    public final String profile_background_image_url_https;
    public final String follow_request_sent;
    public final String url;
    public final String utc_offset;
    public final String time_zone;
    public final String notifications;
    public final boolean profile_use_background_image;
    public final int friends_count;
    public final String profile_sidebar_fill_color;
    public final String screen_name;
    public final String id_str;
    public final String profile_image_url;
    public final boolean show_all_inline_media;
    public final boolean is_translator;
    public final int listed_count;
    /**
     * Set from screen_name by both constructors, so the two always hold the same value.
     */
    public final String screenName;
    /**
     * The https picture url when there is one, otherwise profile_image_url; it is null only when
     * both are null.
     */
    public final String profileImageUrl;

    /**
     * Reads each field with org.json's opt methods, so a missing key never throws. Numbers become
     * 0 and booleans false. Each string field is null when its key is missing or holds JSON null,
     * since isNull is true in both cases.
     */
    public TwitterUser(JSONObject json) {
        // A null json is treated as an empty object, which gives a user with id 0, every count 0,
        // every flag false and every string null.
        if (json == null) json = new JSONObject();
        // The isNull test comes first because optString alone would turn a missing key into an
        // empty string rather than null.
        this.location = json.isNull("location") ? null : json.optString("location");
        this.default_profile = json.optBoolean("default_profile");
        this.statuses_count = json.optInt("statuses_count");
        this.profile_background_tile = json.optBoolean("profile_background_tile");
        this.lang = json.isNull("lang") ? null : json.optString("lang");
        this.profile_link_color = json.isNull("profile_link_color") ? null : json.optString("profile_link_color");
        // optLong gives 0 when the id key is missing or not a number.
        this.id = json.optLong("id");
        this.following = json.isNull("following") ? null : json.optString("following");
        this.favourites_count = json.optInt("favourites_count");
        this.isprotected = json.optBoolean("protected");
        this.profile_text_color = json.optInt("profile_text_color");
        this.contributors_enabled = json.optBoolean("contributors_enabled");
        this.verified = json.optBoolean("verified");
        this.description = json.isNull("description") ? null : json.optString("description");
        this.name = json.isNull("name") ? null : json.optString("name");
        this.profile_sidebar_border_color = json.isNull("profile_sidebar_border_color") ? null : json.optString("profile_sidebar_border_color");
        this.profile_background_color = json.isNull("profile_background_color") ? null : json.optString("profile_background_color");
        this.created_at = json.isNull("created_at") ? null : json.optString("created_at");
        this.default_profile_image = json.optBoolean("default_profile_image");
        this.followers_count = json.optInt("followers_count");
        this.profile_image_url_https = json.isNull("profile_image_url_https") ? null : json.optString("profile_image_url_https");
        this.geo_enabled = json.optBoolean("geo_enabled");
        this.profile_background_image_url = json.isNull("profile_background_image_url") ? null : json.optString("profile_background_image_url");
        this.profile_background_image_url_https = json.isNull("profile_background_image_url_https") ? null : json.optString("profile_background_image_url_https");
        this.follow_request_sent = json.isNull("follow_request_sent") ? null : json.optString("follow_request_sent");
        this.url = json.isNull("url") ? null : json.optString("url");
        this.utc_offset = json.isNull("utc_offset") ? null : json.optString("utc_offset");
        this.time_zone = json.isNull("time_zone") ? null : json.optString("time_zone");
        this.notifications = json.isNull("notifications") ? null : json.optString("notifications");
        this.profile_use_background_image = json.optBoolean("profile_use_background_image");
        this.friends_count = json.optInt("friends_count");
        this.profile_sidebar_fill_color = json.isNull("profile_sidebar_fill_color") ? null : json.optString("profile_sidebar_fill_color");
        this.screen_name = json.isNull("screen_name") ? null : json.optString("screen_name");
        this.id_str = json.isNull("id_str") ? null : json.optString("id_str");
        this.profile_image_url = json.isNull("profile_image_url") ? null : json.optString("profile_image_url");
        this.show_all_inline_media = json.optBoolean("show_all_inline_media");
        this.is_translator = json.optBoolean("is_translator");
        this.listed_count = json.optInt("listed_count");
        this.screenName = screen_name;
        // Example: with profile_image_url_https set to an https url and profile_image_url to an
        // http url, the https one is kept; with the https key missing or null, the http one is
        // used.
        this.profileImageUrl = profile_image_url_https != null ? profile_image_url_https : profile_image_url;
    }

    /**
     * Stores each argument exactly as given, with no null handling. It then derives screenName and
     * profileImageUrl by the same rule as the JSON constructor, so both ways of building a user
     * agree on those two fields.
     */
    public TwitterUser(String location,
            boolean default_profile,
            int statuses_count,
            boolean profile_background_tile,
            String lang,
            String profile_link_color,
            long id,
            String following,
            int favourites_count,
            boolean isprotected,
            int profile_text_color,
            boolean contributors_enabled,
            boolean verified,
            String description,
            String name,
            String profile_sidebar_border_color,
            String profile_background_color,
            String created_at,
            boolean default_profile_image,
            int followers_count,
            String profile_image_url_https,
            boolean geo_enabled,
            String profile_background_image_url,
            String profile_background_image_url_https,
            String follow_request_sent,
            String url,
            String utc_offset,
            String time_zone,
            String notifications,
            boolean profile_use_background_image,
            int friends_count,
            String profile_sidebar_fill_color,
            String screen_name,
            String id_str,
            String profile_image_url,
            boolean show_all_inline_media,
            boolean is_translator,
            int listed_count) {
        this.location = location;
        this.default_profile = default_profile;
        this.statuses_count = statuses_count;
        this.profile_background_tile = profile_background_tile;
        this.lang = lang;
        this.profile_link_color = profile_link_color;
        this.id = id;
        this.following = following;
        this.favourites_count = favourites_count;
        this.isprotected = isprotected;
        this.profile_text_color = profile_text_color;
        this.contributors_enabled = contributors_enabled;
        this.verified = verified;
        this.description = description;
        this.name = name;
        this.profile_sidebar_border_color = profile_sidebar_border_color;
        this.profile_background_color = profile_background_color;
        this.created_at = created_at;
        this.default_profile_image = default_profile_image;
        this.followers_count = followers_count;
        this.profile_image_url_https = profile_image_url_https;
        this.geo_enabled = geo_enabled;
        this.profile_background_image_url = profile_background_image_url;
        this.profile_background_image_url_https = profile_background_image_url_https;
        this.follow_request_sent = follow_request_sent;
        this.url = url;
        this.utc_offset = utc_offset;
        this.time_zone = time_zone;
        this.notifications = notifications;
        this.profile_use_background_image = profile_use_background_image;
        this.friends_count = friends_count;
        this.profile_sidebar_fill_color = profile_sidebar_fill_color;
        this.screen_name = screen_name;
        this.id_str = id_str;
        this.profile_image_url = profile_image_url;
        this.show_all_inline_media = show_all_inline_media;
        this.is_translator = is_translator;
        this.listed_count = listed_count;
        this.screenName = screen_name;
        // Same fallback as the JSON constructor: a null https url falls back to the plain one.
        this.profileImageUrl = profile_image_url_https != null ? profile_image_url_https : profile_image_url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the whole object, every field included, as one serialized value; no field is
        // written to the parcel separately.
        dest.writeSerializable(this);
    }

    public static final Creator<TwitterUser> CREATOR = new Creator<TwitterUser>() {
        @Override
        public TwitterUser createFromParcel(Parcel in) {
            // Reads back the object that writeToParcel serialized; the cast assumes the parcel
            // holds a TwitterUser at this position.
            return (TwitterUser) in.readSerializable();
        }

        @Override
        public TwitterUser[] newArray(int size) {
            return new TwitterUser[size];
        }
    };
}
