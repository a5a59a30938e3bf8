/*
 * Models a universe decoded from JSON with its name, color, images and offer count, plus the list
 * response that wraps several universes under "universes".
 */
package com.selreto.partnersdk.api.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.squareup.moshi.Json;

import java.util.List;

public class Universe {

    public static class ListResult {

        @NonNull
        @Json(name = "universes")
        public List<Universe> universes;

    }

    @NonNull
    @Json(name = "id")
    public String id;

    @NonNull
    @Json(name = "name")
    public String name;

    @Nullable
    @Json(name = "image_pictures")
    public List<Image> imagePictures;

    @NonNull
    @Json(name = "color")
    public Color color;

    /**
     * A primitive long, so it stays 0 when the key is missing.
     */
    @Json(name = "offer_count")
    public long offerCount;

}
