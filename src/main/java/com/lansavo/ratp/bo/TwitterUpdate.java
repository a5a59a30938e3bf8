/*
 * Models one tweet as Twitter's JSON returns it, with its author, an optional retweeted original,
 * and URL and media entities, and makes it parcelable so Android can pass it between components.
 * The JSON constructor parses nested objects recursively: retweeted_status becomes another
 * TwitterUpdate and user becomes a TwitterUser. writeToParcel and the Parcel constructor must list
 * the fields in exactly the same order and with the same types, because a Parcel carries no field
 * names. getTextWithExpandedLinks turns the raw text into display markup on its first call and
 * caches the result in expandedText.
 */
package com.lansavo.ratp.bo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.lansavo.ratp.util.Logs;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TwitterUpdate implements Parcelable {

    private static final String CONTRIBUTORS = "contributors";
    private static final String COORDINATES = "coordinates";
    private static final String CREATED_AT = "created_at";
    private static final String CURRENT_USER_RETWEET = "current_user_retweet";
    private static final String ENTITIES = "entities";
    private static final String FAVORITED = "favorited";
    private static final String GEO = "geo";
    private static final String ID = "id";
    private static final String ID_STR = "id_str";
    private static final String IN_REPLY_TO_SCREEN_NAME = "in_reply_to_screen_name";
    private static final String IN_REPLY_TO_STATUS_ID = "in_reply_to_status_id";
    private static final String IN_REPLY_TO_STATUS_ID_STR = "in_reply_to_status_id_str";
    private static final String IN_REPLY_TO_USER_ID = "in_reply_to_user_id";
    private static final String IN_REPLY_TO_USER_ID_STR = "in_reply_to_user_id_str";
    private static final String MEDIA = "media";
    private static final String PLACE = "place";
    private static final String RETWEET_COUNT = "retweet_count";
    private static final String RETWEETED = "retweeted";
    private static final String RETWEETED_STATUS = "retweeted_status";
    private static final String SOURCE = "source";
    private static final String TEXT = "text";
    private static final String TRUNCATED = "truncated";
    private static final String URLS = "urls";
    private static final String USER = "user";

    private static final String HTTP = "http";

    public final String text;
    /**
     * Null when the tweet is not a retweet; otherwise a full nested update with its own user and
     * entities.
     */
    public TwitterUpdate retweeted_status;
    public final String contributors;
    public final String geo;
    public boolean retweeted;
    public final String in_reply_to_screen_name;
    public final String truncated;
    public final long in_reply_to_status_id_str;
    public final long id;
    public final String in_reply_to_user_id_str;
    public final String source;
    public boolean favorited;
    public final long in_reply_to_status_id;
    public final long in_reply_to_user_id;
    public String created_at;
    public final int retweet_count;
    public final String id_str;
    public final String place;
    public final TwitterUser user;
    public final String coordinates;
    public final String current_user_retweet;
    /**
     * After JSON parsing these stay null unless the entities object has a non-empty urls or media
     * array. After a Parcel round trip they are lists, which are empty if null was written.
     */
    public ArrayList<UrlEntity> url_entities;
    public ArrayList<MediaEntity> media_entities;
    /**
     * Cache for getTextWithExpandedLinks, null until its first call; it is not parcelled, so a
     * copy rebuilt from a Parcel computes it again.
     */
    public Spanned expandedText = null;

    public TwitterUpdate(Parcel in) {
        this.text = in.readString();
        // Nested parcelables are read with this class's loader, and a null written by
        // writeParcelable comes back as null.
        this.retweeted_status = in.readParcelable(getClass().getClassLoader());
        this.contributors = in.readString();
        this.geo = in.readString();
        // Booleans travel as one byte, 1 for true and 0 for false, mirroring writeToParcel.
        this.retweeted = in.readByte() == 1;
        this.in_reply_to_screen_name = in.readString();
        this.truncated = in.readString();
        this.in_reply_to_status_id_str = in.readLong();
        this.id = in.readLong();
        this.in_reply_to_user_id_str = in.readString();
        this.source = in.readString();
        this.favorited = in.readByte() == 1;
        this.in_reply_to_status_id = in.readLong();
        this.in_reply_to_user_id = in.readLong();
        this.created_at = in.readString();
        this.retweet_count = in.readInt();
        this.id_str = in.readString();
        this.place = in.readString();
        this.user = in.readParcelable(getClass().getClassLoader());
        this.coordinates = in.readString();
        this.current_user_retweet = in.readString();
        // Each list is created before readList because readList appends into an existing list.
        this.url_entities = new ArrayList<UrlEntity>();
        in.readList(this.url_entities, UrlEntity.class.getClassLoader());
        this.media_entities = new ArrayList<MediaEntity>();
        in.readList(this.media_entities, MediaEntity.class.getClassLoader());
    }

    public TwitterUpdate(JSONObject json) {
        this.text = json.optString(TEXT);
        // The retweeted original is parsed by this same constructor, so any retweet nested inside
        // it is parsed the same way.
        if (json.has(RETWEETED_STATUS)) {
            this.retweeted_status = new TwitterUpdate(
                    json.optJSONObject(RETWEETED_STATUS));
        } else {
            this.retweeted_status = null;
        }
        this.contributors = json.optString(CONTRIBUTORS);
        this.geo = json.optString(GEO);
        // With a default of false, a missing key reads as not retweeted.
        this.retweeted = json.optBoolean(RETWEETED, false);
        this.in_reply_to_screen_name = json.optString(IN_REPLY_TO_SCREEN_NAME);
        this.truncated = json.optString(TRUNCATED);
        // Each entity list is created only if its array exists and has at least one element, so an
        // empty urls array leaves url_entities null.
        if (json.has(ENTITIES)) {
            JSONObject entities = json.optJSONObject(ENTITIES);
            JSONArray url = entities.optJSONArray(URLS);
            if (url != null && url.length() != 0) {
                this.url_entities = new ArrayList<UrlEntity>();
                for (int i = 0; i < url.length(); i++) {
                    try {
                        // A JSONException on one element is logged and that element skipped while
                        // the loop goes on, so the list can hold fewer entities than the array.
                        this.url_entities.add(new UrlEntity(url.getJSONObject(i)));
                    } catch (JSONException e) {
                        Logs.e(new Object() {
                        }, "Erreur lors du parsing del'objet JSON", e);
                    }
                }
            }

            JSONArray media = entities.optJSONArray(MEDIA);
            if (media != null && media.length() != 0) {
                this.media_entities = new ArrayList<MediaEntity>();
                for (int i = 0; i < media.length(); i++) {
                    try {
                        this.media_entities.add(new MediaEntity(media.getJSONObject(i)));
                    } catch (JSONException e) {
                        Logs.e(new Object() {
                        }, "Erreur lors du parsing de l'objet JSON", e);
                    }
                }
            }
        }
        // Numeric fields read 0, and string fields an empty string, when their key is missing.
        this.in_reply_to_status_id_str = json.optLong(IN_REPLY_TO_STATUS_ID_STR);
        this.id = json.optLong(ID);
        this.in_reply_to_user_id_str = json.optString(IN_REPLY_TO_USER_ID_STR);
        this.source = json.optString(SOURCE);
        this.favorited = json.optBoolean(FAVORITED, false);
        this.in_reply_to_status_id = json.optLong(IN_REPLY_TO_STATUS_ID);
        this.in_reply_to_user_id = json.optLong(IN_REPLY_TO_USER_ID);
        this.created_at = json.optString(CREATED_AT);
        this.retweet_count = json.optInt(RETWEET_COUNT);
        this.id_str = json.optString(ID_STR);
        this.place = json.optString(PLACE);
        this.user = new TwitterUser(json.optJSONObject(USER));
        this.coordinates = json.optString(COORDINATES);
        this.current_user_retweet = json.optString(CURRENT_USER_RETWEET);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order defines the Parcel format: each line here matches a read at the same
        // position in the Parcel constructor, and a field added in only one place misaligns every
        // later read.
        dest.writeString(this.text);
        dest.writeParcelable(this.retweeted_status, 0);
        dest.writeString(this.contributors);
        dest.writeString(this.geo);
        dest.writeByte((byte) (this.retweeted ? 1 : 0));
        dest.writeString(this.in_reply_to_screen_name);
        dest.writeString(this.truncated);
        dest.writeLong(this.in_reply_to_status_id_str);
        dest.writeLong(this.id);
        dest.writeString(this.in_reply_to_user_id_str);
        dest.writeString(this.source);
        dest.writeByte((byte) (this.favorited ? 1 : 0));
        dest.writeLong(this.in_reply_to_status_id);
        dest.writeLong(this.in_reply_to_user_id);
        dest.writeString(this.created_at);
        dest.writeInt(this.retweet_count);
        dest.writeString(this.id_str);
        dest.writeString(this.place);
        dest.writeParcelable(this.user, 0);
        dest.writeString(this.coordinates);
        dest.writeString(this.current_user_retweet);
        // writeList accepts the null lists left by JSON parsing, and they read back as empty
        // lists.
        dest.writeList(this.url_entities);
        dest.writeList(this.media_entities);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<TwitterUpdate> CREATOR = new Parcelable.Creator<TwitterUpdate>() {
        public TwitterUpdate createFromParcel(Parcel in) {
            return new TwitterUpdate(in);
        }

        public TwitterUpdate[] newArray(int size) {
            return new TwitterUpdate[size];
        }
    };

    /**
     * Builds the display text once and caches it. Each URL entity whose expanded_url starts with
     * "http" has its short url in the text replaced by an anchor that points at expanded_url and
     * shows display_url in blue. Entities that fail that test stay as plain short links, and the
     * resulting HTML string is parsed into a Spanned.
     */
    public Spanned getTextWithExpandedLinks() {
        if (this.expandedText == null) {
            if (this.url_entities != null && this.url_entities.size() != 0) {
                // Replace every link in turn so that all of them end up expanded
                String expanded = this.text;
                for (UrlEntity urlentity : this.url_entities) {
                    if (urlentity.expanded_url.startsWith(HTTP)) {
                        // String.replace swaps every occurrence, so a short link that appears
                        // twice becomes two anchors.
                        expanded = expanded.replace(
                                urlentity.url,
                                "<a href=\""
                                        + urlentity.expanded_url
                                        + "\" ><font color=\"blue\">"
                                        + urlentity.display_url + "</font></a>");
                    }
                }
                // Parsing happens only after all replacements, so the anchors from every entity
                // are interpreted together.
                this.expandedText = Html.fromHtml(expanded);
            } else {
                // Even without entities the text goes through Html.fromHtml, so entities in it are
                // decoded, e.g. "&amp;" shows as "&".
                this.expandedText = Html.fromHtml(this.text);
            }
        }
        return expandedText;
    }

    /**
     * True when the tweet's own retweeted flag is set or current_user_retweet is non-empty; a
     * missing key gives an empty string through optString, so the result then depends on the flag
     * alone.
     */
    public boolean isRetweetedByUser() {
        return retweeted || !TextUtils.isEmpty(current_user_retweet);
    }
}
