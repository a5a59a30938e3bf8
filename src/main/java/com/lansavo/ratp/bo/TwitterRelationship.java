/*
 * Describes how one Twitter account relates to the current user, built from a JSON object holding
 * an id, names and a list of connection strings, and carried between Android components as a
 * Parcel. The JSON constructor drops "none" entries, so connections holds only actual relations.
 * isFollowing and isFollowedBy each look up one keyword in that list. The Parcel constructor reads
 * fields in exactly writeToParcel's order.
 */
package com.lansavo.ratp.bo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TwitterRelationship implements Parcelable {

    private static final String CONNECTIONS = "connections";
    private static final String ID = "id";
    private static final String ID_STR = "id_str";
    private static final String NAME = "name";
    private static final String SCREEN_NAME = "screen_name";

    private static final String FOLLOWING = "following";
    private static final String FOLLOWED_BY = "followed_by";
    private static final String NONE = "none";

    public final ArrayList<String> connections = new ArrayList<String>();
    public final long id;
    public final String name;
    public final String screen_name;
    public final int id_str;

    public TwitterRelationship(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.screen_name = in.readString();
        // connections is the fourth item and id_str the last, matching writeToParcel; moving
        // either write without its read would shift every later value.
        in.readList(this.connections, String.class.getClassLoader());
        this.id_str = in.readInt();
    }

    public TwitterRelationship(JSONObject json) {
        // Missing keys give defaults instead of exceptions: 0 for id and id_str, and an empty
        // string for the two names.
        this.id = json.optLong(ID);
        this.name = json.optString(NAME);
        this.screen_name = json.optString(SCREEN_NAME);
        this.id_str = json.optInt(ID_STR);

        JSONArray connectionsArray = json.optJSONArray(CONNECTIONS);
        for (int i = 0; i < connectionsArray.length(); i++) {
            // A connections array of ["following", "none"] leaves only "following" in the list, so
            // isFollowing is true and isFollowedBy false.
            if (!connectionsArray.optString(i).equals(NONE)) {
                connections.add(connectionsArray.optString(i));
            }
        }
    }

    public boolean isFollowing() {
        return this.connections != null && this.connections.size() != 0 && this.connections.contains(FOLLOWING);
    }

    public boolean isFollowedBy() {
        return this.connections != null && this.connections.size() != 0 && this.connections.contains(FOLLOWED_BY);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.screen_name);
        dest.writeList(this.connections);
        dest.writeInt(this.id_str);
    }

    public static final Parcelable.Creator<TwitterRelationship> CREATOR =
            new Parcelable.Creator<TwitterRelationship>() {
                @Override
                public TwitterRelationship createFromParcel(Parcel in) {
                    return new TwitterRelationship(in);
                }

                @Override
                public TwitterRelationship[] newArray(int size) {
                    return new TwitterRelationship[size];
                }
            };
}
