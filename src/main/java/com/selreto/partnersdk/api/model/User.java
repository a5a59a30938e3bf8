/*
 * Models a user profile decoded from JSON. Gender is a string-mapped enum with its own Moshi
 * adapter. Birthdate is typed as ShortDate, so its value is read and written in the short date
 * format, and bank details sit in a nested object.
 */
package com.selreto.partnersdk.api.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

public class User {

    public enum Gender {
        MALE("male"),
        FEMALE("female");

        @NonNull
        private String value;

        Gender(@NonNull String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }

        /**
         * Compares each constant's toString against the argument, which is safe for a null
         * argument and returns null. Unknown input such as get("other") also gives null.
         */
        public static Gender get(String value) {
            for (Gender gender : Gender.values()) {
                if (gender.toString().equals(value)) {
                    return gender;
                }
            }
            return null;
        }

        /**
         * nullSafe handles JSON null, and an unknown string still decodes to null through get
         * instead of throwing.
         */
        public static JsonAdapter<Gender> newAdapter() {
            return new JsonAdapter<Gender>() {
                @Override
                public Gender fromJson(JsonReader reader) throws IOException {
                    String value = reader.nextString();
                    return Gender.get(value);
                }

                @Override
                public void toJson(JsonWriter writer, Gender value) throws IOException {
                    writer.value(value.toString());
                }
            }.nullSafe();
        }
    }

    public static class BankDetails {

        @NonNull
        @Json(name = "iban")
        public String iban;
        @NonNull
        @Json(name = "bic")
        public String bic;

    }

    @NonNull
    @Json(name = "id")
    public String id;

    @Nullable
    @Json(name = "gender")
    public Gender gender;

    @Nullable
    @Json(name = "firstname")
    public String firstname;

    @Nullable
    @Json(name = "lastname")
    public String lastname;

    @Nullable
    @Json(name = "email")
    public String email;

    /**
     * Declaring this ShortDate rather than Date makes Moshi pick ShortDate's adapter, so the value
     * uses Api.DATE_SHORT_FORMAT.
     */
    @Nullable
    @Json(name = "birthdate")
    public ShortDate birthdate;

    @Nullable
    @Json(name = "bank_details")
    public BankDetails bankDetails;

}
