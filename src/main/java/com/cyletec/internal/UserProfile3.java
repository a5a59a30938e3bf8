/*
 * Holds one user profile as an immutable Room row: a first and last name, email and phone number,
 * each with its own verified flag, plus an embedded address, a locale and an age confirmation.
 * Every field is final and there are no setters. Room therefore builds instances through the
 * constructor, and callers can only replace a profile with a new instance.
 */
package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.cyletec.model.domain.place.Address;

/**
 * The stored user profile: one row of user_profile, keyed by a fixed id. The address columns are
 * embedded with the "address_" prefix.
 */
@Entity(tableName = "user_profile")
public class UserProfile3 {
    /**
     * The id is the sole primary key, so a second row with the same id conflicts with the stored
     * one. The insert call decides how that conflict is handled.
     */
    @NonNull
    @PrimaryKey
    private final String id;

    private final String firstName;

    private final String lastName;

    private final boolean nameVerified;

    private final String email;

    private final boolean emailVerified;

    private final String phoneNumber;

    private final boolean phoneNumberVerified;

    /**
     * Each Address field becomes its own column whose name starts with address_. When every one of
     * those columns is null, Room reads the address back as null.
     */
    @Embedded(prefix = "address_")
    private final Address address;

    private final String locale;

    private final boolean ageConfirmed;

    /**
     * Parameter names match the field names one for one, which Room relies on to pass each column
     * to the right parameter.
     */
    public UserProfile3(@NonNull final String id, final String firstName, final String lastName, final boolean nameVerified, final String email, final boolean emailVerified, final String phoneNumber, final boolean phoneNumberVerified, final Address address, final String locale, final boolean ageConfirmed) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
        this.nameVerified = nameVerified;
        this.email = email;
        this.emailVerified = emailVerified;
        this.phoneNumber = phoneNumber;
        this.phoneNumberVerified = phoneNumberVerified;
        this.address = address;
        this.locale = locale;
        this.ageConfirmed = ageConfirmed;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public boolean isNameVerified() {
        return nameVerified;
    }

    public String getEmail() {
        return email;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public boolean isPhoneNumberVerified() {
        return phoneNumberVerified;
    }

    public Address getAddress() {
        return address;
    }

    public String getLocale() {
        return locale;
    }

    public boolean isAgeConfirmed() {
        return ageConfirmed;
    }
}
