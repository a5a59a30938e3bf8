/*
 * Holds a user's name, contact details, verification flags, address, locale, image URI and age
 * confirmation as an immutable value that Gson and Jackson map through the field annotations, that
 * Android can pass in a Parcel, and that compares by value. Changes go through Builder: edit()
 * copies every field into a Builder, its with-methods overwrite fields and return the same Builder
 * for chaining, and build() makes a new profile. writeToParcel and the Parcel constructor must
 * handle fields in the same order, since the parcel carries no field names. Because of NON_DEFAULT
 * inclusion, Jackson leaves null fields and false flags out of the JSON it writes.
 */
package com.cyletec.model.domain.profile;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyletec.internal.ParcelUtils;
import com.cyletec.internal.UriAdapter;
import com.cyletec.internal.UriDeserializer;
import com.cyletec.internal.UriSerializer;
import com.cyletec.model.domain.place.Address;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.Locale;
import java.util.Objects;

import net.jcip.annotations.Immutable;

/**
 * <p>Represents the profile data of a vibe user</p>
 *
 * @deprecated scheduled for removal.
 */
@Deprecated(forRemoval = true)
@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
public class VibeUserProfile implements Parcelable {

    /**
     * Yields a profile with every reference null and every flag false, giving libraries that build
     * objects reflectively a blank instance to fill in.
     */
    private VibeUserProfile() {
        this(null, null, false, null, false, null, false, null, null, null, false);
    }

    /**
     * Stores the arguments as given with no checks; unlike Builder.build(), a null locale stays
     * null here.
     */
    @Deprecated
    public VibeUserProfile(
            @Nullable String firstName,
            @Nullable String lastName,
            boolean nameVerified,
            @Nullable String email,
            boolean emailVerified,
            @Nullable String phoneNumber,
            boolean phoneNumberVerified,
            @Nullable Address address,
            @Nullable String locale,
            @Nullable Uri imageUrl,
            boolean ageConfirmed
    ) {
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
        this.ageConfirmed = ageConfirmed;
    }

    @SerializedName("emailVerified")
    @JsonProperty("emailVerified")
    private final boolean emailVerified;
    @SerializedName("nameVerified")
    @JsonProperty("nameVerified")
    private final boolean nameVerified;
    @SerializedName("phoneNumberVerified")
    @JsonProperty("phoneNumberVerified")
    private final boolean phoneNumberVerified;
    @SerializedName("firstName")
    @JsonProperty("firstName")
    @Nullable
    private final String firstName;
    @SerializedName("lastName")
    @JsonProperty("lastName")
    @Nullable
    private final String lastName;
    @SerializedName("email")
    @JsonProperty("email")
    @Nullable
    private final String email;
    @SerializedName("phoneNumber")
    @JsonProperty("phoneNumber")
    @Nullable
    private final String phoneNumber;
    @SerializedName("address")
    @JsonProperty("address")
    @Nullable
    private final Address address;
    @SerializedName("locale")
    @JsonProperty("locale")
    @Nullable
    private final String locale;
    /**
     * Uri needs its own converters, so Jackson uses UriSerializer and UriDeserializer and Gson
     * uses UriAdapter for this field.
     */
    @SerializedName("imageUrl")
    @JsonProperty("imageUrl")
    @JsonSerialize(using = UriSerializer.class)
    @JsonDeserialize(using = UriDeserializer.class)
    @JsonAdapter(UriAdapter.class)
    @Nullable
    private final Uri imageUrl;
    @SerializedName("ageConfirmed")
    @JsonProperty("ageConfirmed")
    private final boolean ageConfirmed;

    /**
     * Android calls createFromParcel to rebuild a profile that writeToParcel wrote; newArray only
     * allocates an empty array of the requested size.
     */
    public static final Creator<VibeUserProfile> CREATOR = new Creator<VibeUserProfile>() {
        @Override
        public VibeUserProfile createFromParcel(Parcel in) {
            return new VibeUserProfile(in);
        }

        @Override
        public VibeUserProfile[] newArray(int size) {
            return new VibeUserProfile[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them; reading one out of place would
     * shift every later value.
     */
    private VibeUserProfile(Parcel in) {
        this.firstName = in.readString();
        this.lastName = in.readString();
        // Flags travel as single bytes, and only the byte 1 reads as true, so a written true (1)
        // comes back true and 0 comes back false.
        this.nameVerified = in.readByte() == 1;
        this.email = in.readString();
        this.emailVerified = in.readByte() == 1;
        this.phoneNumber = in.readString();
        this.phoneNumberVerified = in.readByte() == 1;
        // Must stay paired with the ParcelUtils.writeParcelable call in writeToParcel so the
        // nested object's encoding matches on both sides.
        this.address = ParcelUtils.readParcelable(in, Address.CREATOR);
        this.locale = in.readString();
        this.imageUrl = ParcelUtils.readParcelable(in, Uri.CREATOR);
        this.ageConfirmed = in.readByte() == 1;
    }

    /**
     * Get the current address of the user
     *
     * @return Address current address
     */
    @Nullable
    public Address getAddress() {
        return this.address;
    }

    /**
     * Get the attached email of the user
     *
     * @return String email
     */
    @Nullable
    public String getEmail() {
        return this.email;
    }

    /**
     * Get the first name of the user
     *
     * @return String firstname
     */
    @Nullable
    public String getFirstName() {
        return this.firstName;
    }

    /**
     * Return URI of the personal image of the user
     *
     * @return URI imageUri
     */
    @Nullable
    public Uri getImageUrl() {
        return this.imageUrl;
    }

    /**
     * Get the last name of the user
     *
     * @return String lastname
     */
    @Nullable
    public String getLastName() {
        return this.lastName;
    }

    /**
     * Get the preferred locale for the user profile
     *
     * @return locale
     */
    @Nullable
    public String getLocale() {
        return this.locale;
    }

    /**
     * Get the linked phone number of the user
     *
     * @return String phoneNumber
     */
    @Nullable
    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    /**
     * Check if the a valid age has been confirmed for this user
     *
     * @return boolean
     */
    public boolean isAgeConfirmed() {
        return this.ageConfirmed;
    }

    /**
     * Is the users email verified
     *
     * @return boolean isEmailVerified
     */
    public boolean isEmailVerified() {
        return this.emailVerified;
    }

    /**
     * Is the users name verified
     *
     * @return boolean isNameVerified
     */
    public boolean isNameVerified() {
        return this.nameVerified;
    }

    /**
     * Is the users phoneNumber verified
     *
     * @return boolean isPhoneNumberVerified
     */
    public boolean isPhoneNumberVerified() {
        return this.phoneNumberVerified;
    }

    /**
     * Build a new VibeUserProfile from the current data
     *
     * @return {@link VibeUserProfile.Builder}
     */
    @NonNull
    public VibeUserProfile.Builder edit() {
        // The profile is not changed; build() yields a separate instance. Since build() fills a
        // null locale with the device default, editing a profile whose locale is null and
        // rebuilding gives a profile that no longer equals the original.
        return new VibeUserProfile.Builder(this);
    }

    @Override
    public int describeContents() {
        // No file descriptors or other special objects are written, so no content flags are
        // reported.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Field order here defines the parcel layout; a new field must be added at the same
        // position in the Parcel constructor.
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        // Encodes the flag as byte 1 for true and 0 for false, matching the comparison with 1 on
        // read.
        dest.writeByte((byte) (this.nameVerified ? 1 : 0));
        dest.writeString(this.email);
        dest.writeByte((byte) (this.emailVerified ? 1 : 0));
        dest.writeString(this.phoneNumber);
        dest.writeByte((byte) (this.phoneNumberVerified ? 1 : 0));
        ParcelUtils.writeParcelable(dest, flags, this.address);
        dest.writeString(this.locale);
        ParcelUtils.writeParcelable(dest, flags, this.imageUrl);
        dest.writeByte((byte) (this.ageConfirmed ? 1 : 0));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        VibeUserProfile that = (VibeUserProfile) o;

        // Compares all eleven fields; Objects.equals makes two null values equal and a null never
        // equal to a non-null one.
        return nameVerified == that.nameVerified &&
                phoneNumberVerified == that.phoneNumberVerified &&
                emailVerified == that.emailVerified &&
                ageConfirmed == that.ageConfirmed &&
                Objects.equals(firstName, that.firstName) &&
                Objects.equals(lastName, that.lastName) &&
                Objects.equals(email, that.email) &&
                Objects.equals(phoneNumber, that.phoneNumber) &&
                Objects.equals(address, that.address) &&
                Objects.equals(locale, that.locale) &&
                Objects.equals(imageUrl, that.imageUrl);
    }

    @Override
    public int hashCode() {
        // Hashes the same eleven fields that equals compares, so equal profiles always get equal
        // hash codes.
        return Objects.hash(firstName, lastName, nameVerified, email, emailVerified, phoneNumber, phoneNumberVerified,
                address, locale, imageUrl, ageConfirmed);
    }

    /**
     * <p>Builder you to customize the VibeUserProfile</p>
     * <p>For example, you can build a profile like this:
     * <pre>{@code
     * VibeUserProfile userProfile=new VibeUserProfile.Builder()
     *      .withName("Jon", "Doe")
     *      .withAgeConfirmed(true)
     *      .build();
     * }
     * </pre>
     */
    public static final class Builder {

        /**
         * With the public constructor these start as null and false; with edit() they start as
         * copies of the source profile.
         */
        private String firstName;
        private String lastName;
        private boolean nameVerified;
        private String email;
        private boolean emailVerified;
        private String phoneNumber;
        private boolean phoneNumberVerified;
        private Address address;
        private String locale;
        private Uri imageUrl;
        private boolean ageConfirmed;

        /**
         * Reachable only through edit(); copies references, so the new builder shares the same
         * Address and Uri objects as the source profile.
         */
        private Builder(@NonNull VibeUserProfile userProfile) {
            firstName = userProfile.firstName;
            lastName = userProfile.lastName;
            nameVerified = userProfile.nameVerified;
            email = userProfile.email;
            emailVerified = userProfile.emailVerified;
            phoneNumber = userProfile.phoneNumber;
            phoneNumberVerified = userProfile.phoneNumberVerified;
            address = userProfile.address;
            locale = userProfile.locale;
            imageUrl = userProfile.imageUrl;
            ageConfirmed = userProfile.ageConfirmed;
        }

        public Builder() {

        }

        /**
         * Sets the email and its verified flag together, so the flag always belongs to the value
         * just stored.
         */
        public Builder withEmail(@Nullable String email, boolean isEmailVerified) {
            this.email = email;
            this.emailVerified = isEmailVerified;
            return this;
        }

        /**
         * Always stores the flag as false, so replacing the email on a profile whose email was
         * verified resets emailVerified.
         */
        public Builder withEmail(@Nullable String email) {
            withEmail(email, false);
            return this;
        }

        /**
         * Both name parts and the flag are replaced together; passing null for one part clears it
         * rather than keeping the old value.
         */
        public Builder withName(@Nullable String firstName, @Nullable String lastName, boolean isNameVerified) {
            this.firstName = firstName;
            this.lastName = lastName;
            this.nameVerified = isNameVerified;
            return this;
        }

        /**
         * Always marks the name unverified, even when the builder came from a verified profile.
         */
        public Builder withName(@Nullable String firstName, @Nullable String lastName) {
            withName(firstName, lastName, false);
            return this;
        }

        public Builder withPhoneNumber(@Nullable String phoneNumber, boolean isPhoneNumberVerified) {
            this.phoneNumber = phoneNumber;
            this.phoneNumberVerified = isPhoneNumberVerified;
            return this;
        }

        /**
         * Like the single-argument email setter, this resets phoneNumberVerified to false.
         */
        public Builder withPhoneNumber(@Nullable String phoneNumber) {
            withPhoneNumber(phoneNumber, false);
            return this;
        }

        public Builder withAddress(@Nullable Address address) {
            this.address = address;
            return this;
        }

        /**
         * Keeps the Locale's toString() form, so Locale.UK becomes "en_GB"; a null argument clears
         * it, but build() will then substitute the default.
         */
        public Builder withLocale(@Nullable Locale locale) {
            this.locale = locale == null ? null : locale.toString();
            return this;
        }

        public Builder withImageUri(@Nullable Uri imageUri) {
            this.imageUrl = imageUri;
            return this;
        }

        public Builder withAgeConfirmed(boolean ageConfirmed) {
            this.ageConfirmed = ageConfirmed;
            return this;
        }

        /**
         * Performs no validation; every field except locale passes through as stored in the
         * builder.
         */
        public VibeUserProfile build() {
            // fall back to the device locale when none was set
            if (locale == null) {
                // The fallback is written back into the builder, so later build() calls on this
                // builder keep the same locale even if the device default changes.
                locale = Locale.getDefault().toString();
            }
            return new VibeUserProfile(firstName, lastName, nameVerified, email, emailVerified, phoneNumber,
                    phoneNumberVerified, address, locale, imageUrl, ageConfirmed);
        }
    }
}
