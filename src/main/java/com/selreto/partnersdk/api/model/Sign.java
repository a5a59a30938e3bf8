/*
 * Holds a sign as decoded from JSON, with required id and name and optional details;
 * Offer.Publisher reads its name, description and image when the publisher type is SIGN.
 */
package com.selreto.partnersdk.api.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.squareup.moshi.Json;

public class Sign {

    @NonNull
    @Json(name = "id")
    public String id;

    @NonNull
    @Json(name = "name")
    public String name;

    @Nullable
    @Json(name = "description")
    public String description;

    @Nullable
    @Json(name = "website_url")
    public String websiteUrl;

    @Nullable
    @Json(name = "image_offer_publisher")
    public Image imageOfferPublisher;

}
