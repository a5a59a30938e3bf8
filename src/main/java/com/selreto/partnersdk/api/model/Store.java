/*
 * Describes a store decoded from JSON. It nests a required Address and an optional Contact, and it
 * can also carry a Sign and an image. Offer refers to one of these as its nearest store.
 */
package com.selreto.partnersdk.api.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.squareup.moshi.Json;

import java.util.List;

public class Store {

    public static class Address {

        @NonNull
        @Json(name = "street")
        public String street;
        @NonNull
        @Json(name = "postal_code")
        public String postalCode;
        @NonNull
        @Json(name = "city")
        public String city;

    }

    public static class Contact {

        @Nullable
        @Json(name = "email")
        public String email;
        @Nullable
        @Json(name = "phone")
        public String phone;

    }

    public static class ListResult extends ObjectListResult {

        @NonNull
        public List<Store> stores;

    }

    @NonNull
    @Json(name = "id")
    public String id;

    @NonNull
    @Json(name = "location")
    public Location location;

    @NonNull
    @Json(name = "name")
    public String name;

    @Nullable
    @Json(name = "sign")
    public Sign sign;

    @Nullable
    @Json(name = "description")
    public String description;

    @NonNull
    @Json(name = "address")
    public Address address;

    @Nullable
    @Json(name = "contact")
    public Contact contact;

    @Nullable
    @Json(name = "image_picture")
    public Image imagePicture;

}
