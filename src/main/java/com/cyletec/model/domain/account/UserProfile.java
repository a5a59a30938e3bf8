package com.cyletec.model.domain.account;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.cyletec.internal.UriDeserializer;
import com.cyletec.internal.UriSerializer;
import com.cyletec.internal.ParcelUtils;
import com.cyletec.model.domain.place.Address;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Locale;
import java.util.Objects;

import net.jcip.annotations.Immutable;

/**
 * {@link UserProfile} representing a Vibe account with name, locale, optional email, phone number
 * and age confirmation information.
 */
@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
public final class UserProfile implements Parcelable {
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

	@JsonProperty("imageUrl")
	@JsonSerialize(using = UriSerializer.class)
	@JsonDeserialize(using = UriDeserializer.class)
	private final Uri imageUrl;

	@JsonProperty("ageConfirmed")
	private final boolean ageConfirmed;

	/**
	 * This gives an all-null, all-false instance. Class-level NON_DEFAULT compares each property
	 * against it, so false flags and null fields are left out of the JSON.
	 */
	private UserProfile() {
		this(null, null, false, null, false, null, false, null, null, null, false);
	}

	/**
	 * Stores values as given. Blank email and phone normalization and the default locale happen
	 * only in the Builder.
	 */
	private UserProfile(final String firstName, final String lastName, final boolean nameVerified,
						final String email, final boolean emailVerified, final String phoneNumber,
						final boolean phoneNumberVerified, final Address address,
						final String locale, final Uri imageUrl, final boolean ageConfirmed) {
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

	private UserProfile(final Parcel parcel) {
		// Must read in writeToParcel order. Booleans travel as bytes, and only 1 is read back as
		// true.
		firstName = parcel.readString();
		lastName = parcel.readString();
		nameVerified = parcel.readByte() == 1;
		email = parcel.readString();
		emailVerified = parcel.readByte() == 1;
		phoneNumber = parcel.readString();
		phoneNumberVerified = parcel.readByte() == 1;
		// Nullable parcelables are read with the ParcelUtils counterpart of the writer used in
		// writeToParcel.
		address = ParcelUtils.readNullableParcelable(parcel, Address.CREATOR);
		locale = parcel.readString();
		imageUrl = ParcelUtils.readNullableParcelable(parcel, Uri.CREATOR);
		ageConfirmed = parcel.readByte() == 1;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Use the builder pattern to edit an existing user profile.
	 *
	 * @return editable user profile builder.
	 */
	public Builder edit() {
		// The builder starts from a copy of every field. Building it yields a new profile and
		// leaves this one unchanged.
		return new Builder(this);
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}

		// The class is final, so this exact-class check matches any UserProfile.
		if (o == null || UserProfile.class != o.getClass()) {
			return false;
		}

		final UserProfile profile = (UserProfile) o;

		return nameVerified == profile.nameVerified
				&& phoneNumberVerified == profile.phoneNumberVerified
				&& emailVerified == profile.emailVerified
				&& ageConfirmed == profile.ageConfirmed
				&& Objects.equals(firstName, profile.firstName)
				&& Objects.equals(lastName, profile.lastName)
				&& Objects.equals(email, profile.email)
				&& Objects.equals(phoneNumber, profile.phoneNumber)
				&& Objects.equals(address, profile.address)
				&& Objects.equals(locale, profile.locale)
				&& Objects.equals(imageUrl, profile.imageUrl);
	}

	public Address getAddress() {
		return address;
	}

	public String getEmail() {
		return email;
	}

	public String getFirstName() {
		return firstName;
	}

	public Uri getImageUrl() {
		return imageUrl;
	}

	public String getLastName() {
		return lastName;
	}

	public String getLocale() {
		return locale;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	@Override
	public int hashCode() {
		// Hashes the same fields that equals compares.
		return Objects.hash(firstName, lastName, nameVerified, email, emailVerified, phoneNumber,
				phoneNumberVerified, address, locale, imageUrl, ageConfirmed);
	}

	/**
	 * {@code true} if the age has been confirmed for the user, {@code false} otherwise.
	 *
	 * @return flag whether the age has been confirmed
	 */
	public boolean isAgeConfirmed() {
		return ageConfirmed;
	}

	/**
	 * Indicates whether the email is verified.
	 *
	 * @return {@code true} if the email was verified and {@code false} otherwise or if the email is
	 * not set
	 */
	public boolean isEmailVerified() {
		return emailVerified;
	}

	/**
	 * Indicates whether the name is verified.
	 *
	 * @return {@code true} if the name was verified and {@code false} otherwise.
	 */
	public boolean isNameVerified() {
		return nameVerified;
	}

	/**
	 * Indicates whether the phone number is verified.
	 *
	 * @return {@code true} if the phone number was verified and {@code false} otherwise or if the
	 * phone number is not set
	 */
	public boolean isPhoneNumberVerified() {
		return phoneNumberVerified;
	}

	@Override
	public void writeToParcel(final Parcel parcel, final int flags) {
		// The field order here defines the parcel layout read by the Parcel constructor, so keep
		// both in step.
		parcel.writeString(firstName);
		parcel.writeString(lastName);
		parcel.writeByte((byte) (nameVerified ? 1 : 0));
		parcel.writeString(email);
		parcel.writeByte((byte) (emailVerified ? 1 : 0));
		parcel.writeString(phoneNumber);
		parcel.writeByte((byte) (phoneNumberVerified ? 1 : 0));
		ParcelUtils.writeNullableParcelable(parcel, flags, address);
		parcel.writeString(locale);
		ParcelUtils.writeNullableParcelable(parcel, flags, imageUrl);
		parcel.writeByte((byte) (ageConfirmed ? 1 : 0));
	}

	/**
	 * Builder for {@link UserProfile}s.
	 */
	public static final class Builder {
		private String firstName;

		private String lastName;

		private boolean nameVerified;

		private String email;

		private boolean emailVerified;

		private String phoneNumber;

		private boolean phoneNumberVerified;

		private Address address;

		private String locale;

		private Uri imageUri;

		private boolean ageConfirmed;

		public Builder() {
			// empty builder
		}

		/**
		 * The profile's imageUrl maps to the builder's imageUri.
		 */
		private Builder(final UserProfile profile) {
			firstName = profile.firstName;
			lastName = profile.lastName;
			nameVerified = profile.nameVerified;
			email = profile.email;
			emailVerified = profile.emailVerified;
			phoneNumber = profile.phoneNumber;
			phoneNumberVerified = profile.phoneNumberVerified;
			address = profile.address;
			locale = profile.locale;
			imageUri = profile.imageUrl;
			ageConfirmed = profile.ageConfirmed;
		}

		/**
		 * Builds a user profile from the input given to the builder.
		 *
		 * @return new user profile with the given values
		 */
		public UserProfile build() {
			if (locale == null) {
				// Filled with the platform default, for example "en_US". The value stays in the
				// builder, so later builds reuse it even if the default changes.
				locale = Locale.getDefault().toString();
			}

			return new UserProfile(firstName, lastName, nameVerified, email, emailVerified, phoneNumber,
					phoneNumberVerified, address, locale, imageUri, ageConfirmed);
		}

		/**
		 * Initialize with the address of the user.
		 */
		public Builder withAddress(final Address address) {
			this.address = address;

			return this;
		}

		/**
		 * Initialize the age confirmed status for the user.
		 */
		public Builder withAgeConfirmed(final boolean ageConfirmed) {
			this.ageConfirmed = ageConfirmed;

			return this;
		}

		/**
		 * Initialize with the email of the account owner, marked as not verified.
		 */
		public Builder withEmail(final String email) {
			// Resets the email verified flag to false, even when editing a profile whose email was
			// verified.
			return withEmail(email, false);
		}

		/**
		 * Initialize with the image uri of the user account.
		 */
		public Builder withImageUri(final Uri imageUri) {
			this.imageUri = imageUri;

			return this;
		}

		/**
		 * In case the locale is {@code null} the platform default locale will be used.
		 */
		public Builder withLocale(final Locale locale) {
			// Stored as Locale.toString(). A null locale defers to the default chosen at build
			// time.
			this.locale = locale == null ? null : locale.toString();

			return this;
		}

		/**
		 * Initialize with the first name and last name of the account owner, marked as not
		 * verified.
		 */
		public Builder withName(final String firstName, final String lastName) {
			// Clears any earlier name verification.
			return withName(firstName, lastName, false);
		}

		/**
		 * Initialize with the phone number of the account, marked as not verified.
		 */
		public Builder withPhoneNumber(final String phoneNumber) {
			// Clears any earlier phone verification.
			return withPhoneNumber(phoneNumber, false);
		}

		/**
		 * Initialize with the email of the account owner together with the verification status. A blank
		 * or {@code null} email is stored as {@code null} and is never marked as verified.
		 *
		 * @param verified flag whether the email has already been verified
		 */
		public Builder withEmail(final String email, final boolean verified) {
			// Blank includes whitespace-only, so "  " is stored as null and verified is then
			// forced to false.
			this.email = email == null || email.isBlank() ? null : email;
			this.emailVerified = (this.email != null) && verified;

			return this;
		}

		/**
		 * Initialize with the first name and last name of the account owner together with the verification status.
		 *
		 * @param verified  {@code true} whether the name has already been verified
		 */
		public Builder withName(final String firstName, final String lastName,
								final boolean verified) {
			// Unlike email and phone, names are not normalized, and verified is kept as given even
			// for null names.
			this.firstName = firstName;

			this.lastName = lastName;

			this.nameVerified = verified;

			return this;
		}

		/**
		 * Initialize with the phone number of the account together with the verification status. A blank
		 * or {@code null} phone number is stored as {@code null} and is never marked as verified.
		 *
		 * @param verified flag whether the phone number has already been verified
		 */
		public Builder withPhoneNumber(final String phoneNumber, final boolean verified) {
			// Same rule as email: a blank number becomes null and can never be verified.
			this.phoneNumber = phoneNumber == null || phoneNumber.isBlank() ? null : phoneNumber;
			this.phoneNumberVerified = (this.phoneNumber != null) && verified;

			return this;
		}
	}

	public static final Creator<UserProfile> CREATOR = new Creator<>() {
		@Override
		public UserProfile createFromParcel(final Parcel source) {
			return new UserProfile(source);
		}

		@Override
		public UserProfile[] newArray(final int size) {
			return new UserProfile[size];
		}
	};
}
