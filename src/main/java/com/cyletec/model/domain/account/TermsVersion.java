package com.cyletec.model.domain.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Objects;

import net.jcip.annotations.Immutable;

/**
 * {@link TermsVersion} contains a combination of terms major and minor version.
 */
@Immutable
public class TermsVersion implements Comparable<TermsVersion>, Parcelable {
	private final int majorVersion;

	private final int minorVersion;

	/**
	 * Terms version created from the version string.
	 * <p>
	 * The version string has the format {@code major.minor}.
	 *
	 * @param version String representing certain terms version
	 * @return the parsed {@link TermsVersion}
	 * @throws IllegalArgumentException if the version string format is not supported
	 */
	@JsonCreator
	public static TermsVersion parse(final String version) {
		// split drops trailing empty strings, so "1." gives one part and is rejected. "1.2.3"
		// gives three parts and is also rejected.
		final String[] versions = version.split("\\.");
		if (versions.length != 2) {
			throw new IllegalArgumentException("Incorrectly formatted terms version string: " + version);
		}

		// Non-numeric parts, including an empty major as in ".1", throw NumberFormatException,
		// which is itself an IllegalArgumentException.
		final int majorVersion = Integer.parseInt(versions[0]);
		final int minorVersion = Integer.parseInt(versions[1]);

		return new TermsVersion(majorVersion, minorVersion);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}

		if ((o == null) || (getClass() != o.getClass())) {
			return false;
		}

		final TermsVersion that = (TermsVersion) o;

		return (this.majorVersion == that.majorVersion) && (this.minorVersion == that.minorVersion);
	}

	/**
	 * Returns the version major, for example version 1.0 would return 1.
	 *
	 * @return the version major
	 */
	public int getMajorVersion() {
		return majorVersion;
	}

	/**
	 * Returns the version minor, for example version 1.0 would return 0.
	 *
	 * @return the version minor
	 */
	public int getMinorVersion() {
		return minorVersion;
	}

	@Override
	public int hashCode() {
		return Objects.hash(majorVersion, minorVersion);
	}

	@Override
	@JsonValue
	public String toString() {
		// This is the JSON inverse of parse: TermsVersion(2, 10) prints "2.10". Leading zeros, as
		// in "01.2", are not kept.
		return majorVersion + "." + minorVersion;
	}

	/**
	 * Creates a terms version with the major and minor value.
	 *
	 * @param majorVersion major version
	 * @param minorVersion minor version
	 */
	public TermsVersion(final int majorVersion, final int minorVersion) {
		this.majorVersion = majorVersion;
		this.minorVersion = minorVersion;
	}

	@Override
	public int compareTo(final TermsVersion other) {
		// Ordering is numeric and major-first, so 1.10 sorts after 1.9, unlike a string
		// comparison.
		if (majorVersion != other.majorVersion) {
			return Integer.compare(majorVersion, other.majorVersion);
		}

		if (minorVersion != other.minorVersion) {
			return Integer.compare(minorVersion, other.minorVersion);
		}

		return 0;
	}

	private TermsVersion(final Parcel parcel) {
		// Same order as writeToParcel: major, then minor.
		majorVersion = parcel.readInt();
		minorVersion = parcel.readInt();
	}

	@Override
	public void writeToParcel(final Parcel parcel, final int flags) {
		parcel.writeInt(majorVersion);
		parcel.writeInt(minorVersion);
	}

	/**
	 * The TermsVersion parcel creator.
	 */
	public static final Creator<TermsVersion> CREATOR = new Creator<>() {
		@Override
		public TermsVersion createFromParcel(final Parcel parcel) {
			return new TermsVersion(parcel);
		}

		@Override
		public TermsVersion[] newArray(final int size) {
			return new TermsVersion[size];
		}
	};
}
