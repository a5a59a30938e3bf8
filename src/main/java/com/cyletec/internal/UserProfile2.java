/*
 * Immutable user profile that Jackson reads from and writes to JSON. It holds names, email, phone
 * number, address, locale, image and verification flags. Unknown properties are ignored, and under
 * the class-wide NON_DEFAULT rule null strings and false flags are left out of the output. The
 * image URL goes through the custom Uri deserializer and serializer, and can also be read under
 * the key imageURL.
 */
package com.cyletec.internal;

import android.net.Uri;

import com.cyletec.model.domain.place.Address;
import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import net.jcip.annotations.Immutable;

/**
 * This class aggregates the user profile information.
 */
@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
public class UserProfile2 {
    /**
     * Shared blank profile built by the private constructor, with every reference null and every
     * flag false.
     */
    public static final UserProfile2 EMPTY = new UserProfile2();

    @JsonProperty("firstName")
    private final String firstName;
    @JsonProperty("lastName")
    private final String lastName;
    @JsonProperty("nameVerified")
    private final boolean nameVerified;
    @JsonProperty("email")
    private final String email;
    @JsonProperty("emailVerified")
    private final boolean emailVerified;
    @JsonProperty("phoneNumber")
    private final String phoneNumber;
    @JsonProperty("phoneNumberVerified")
    private final boolean phoneNumberVerified;
    @JsonProperty("address")
    private final Address address;
    @JsonProperty("locale")
    private final String locale;
    /**
     * On read, either imageUrl or imageURL fills this field; on write, the key is always imageUrl.
     */
    @JsonProperty("imageUrl")
    @JsonAlias({"imageURL"})
    @JsonDeserialize(using = UriDeserializer.class)
    @JsonSerialize(using = UriSerializer.class)
    private final Uri imageUrl;
    @JsonProperty("imageData")
    private final String imageData;
    @JsonProperty("ageConfirmed")
    private final boolean ageConfirmed;

    /**
     * Delegates with null references and false flags, giving the same state as EMPTY.
     */
    private UserProfile2() {
        this(null, null, false, null, false, null, false, null, null, null, null, false);
    }

    /**
     * @return optional address
     */
    public Address getAddress() {
        return address;
    }

    /**
     * @return optional email address
     */
    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    /**
     * @return optional image data
     */
    public String getImageData() {
        return imageData;
    }

    /**
     * @return optional image URL
     */
    public Uri getImageUrl() {
        return imageUrl;
    }

    public String getLastName() {
        return lastName;
    }

    /**
     * @return optional user locale
     */
    public String getLocale() {
        return locale;
    }

    /**
     * @return optional phone number
     */
    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * @return whether the user's age has been confirmed
     */
    public boolean isAgeConfirmed() {
        return ageConfirmed;
    }

    /**
     * @return whether the {@link #getEmail()} has been verified
     */
    public boolean isEmailVerified() {
        return emailVerified;
    }

    /**
     * @return whether the first- and last name have been verified
     */
    public boolean isNameVerified() {
        return nameVerified;
    }

    /**
     * @return whether the {@link #getPhoneNumber()} has been verified
     */
    public boolean isPhoneNumberVerified() {
        return phoneNumberVerified;
    }

    /**
     * Stores every argument as given, with no null checks, so any reference field may be null.
     */
    public UserProfile2(String firstName, String lastName, boolean nameVerified, String email, boolean emailVerified, String phoneNumber, boolean phoneNumberVerified, Address address, String locale, Uri imageUrl, String imageData, boolean ageConfirmed) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.nameVerified = nameVerified;
        this.email = email;
        this.emailVerified = emailVerified;
        this.phoneNumber = phoneNumber;
        this.phoneNumberVerified = phoneNumberVerified;
        this.address = address;
        this.locale = locale;
        this.imageUrl = imageUrl;
        this.imageData = imageData;
        this.ageConfirmed = ageConfirmed;
    }
}
